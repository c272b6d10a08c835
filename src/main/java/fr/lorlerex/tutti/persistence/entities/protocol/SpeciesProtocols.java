/*
 * Adds nothing of its own; its inherited statics create SpeciesProtocolBean instances and copy one
 * into another through a Binder from BinderFactory.
 */
package fr.lorlerex.tutti.persistence.entities.protocol;

public class SpeciesProtocols extends AbstractSpeciesProtocols {
}
