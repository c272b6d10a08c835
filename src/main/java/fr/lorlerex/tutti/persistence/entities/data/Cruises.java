/*
 * Concrete class adding nothing; all behavior is inherited from AbstractCruises.
 */
package fr.lorlerex.tutti.persistence.entities.data;

public class Cruises extends AbstractCruises {

}
