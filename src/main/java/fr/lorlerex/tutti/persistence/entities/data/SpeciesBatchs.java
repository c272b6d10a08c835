/*
 * Adds no members; everything it offers is inherited from AbstractSpeciesBatchs.
 */
package fr.lorlerex.tutti.persistence.entities.data;

public class SpeciesBatchs extends AbstractSpeciesBatchs {
    
    
}
