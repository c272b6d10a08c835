/*
 * Declares the three coordinate editor types DMS, DD and DMD.
 */
package fr.lorlerex.tutti.type;

public enum CoordinateEditorType {
    DMS, DD, DMD
}
