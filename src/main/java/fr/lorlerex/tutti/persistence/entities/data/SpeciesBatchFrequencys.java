/*
 * Adds no members; everything it offers is inherited from AbstractSpeciesBatchFrequencys.
 */
package fr.lorlerex.tutti.persistence.entities.data;

public class SpeciesBatchFrequencys extends AbstractSpeciesBatchFrequencys {
}
