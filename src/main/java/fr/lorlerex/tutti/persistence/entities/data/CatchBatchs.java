/*
 * Concrete class that adds nothing; all behavior comes from AbstractCatchBatchs.
 */
package fr.lorlerex.tutti.persistence.entities.data;

public class CatchBatchs extends AbstractCatchBatchs {

}
