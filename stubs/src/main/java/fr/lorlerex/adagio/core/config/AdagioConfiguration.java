/*
 * Stand-in for the maker's shared Adagio library (not available): the type of the Adagio
 * configuration that the Tutti export configuration keeps a field of.
 */
package fr.lorlerex.adagio.core.config;

public class AdagioConfiguration {
}
