/*
 * Stand-in for the maker's shared synchronisation library (not available): the type of the
 * synchronisation configuration that the Tutti export configuration keeps a field of.
 */
package fr.lorlerex.common.synchro.config;

public class SynchroConfiguration {
}
