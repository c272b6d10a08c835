/*
 * Appends a unit in parentheses to a label, for example "Depth (m)".
 */
package fr.lorlerex.tutti.util;

public class Units {

    public static String getLabelWithUnit(String label, String unit) {
        return label + " (" + unit + ")";
    }
}
