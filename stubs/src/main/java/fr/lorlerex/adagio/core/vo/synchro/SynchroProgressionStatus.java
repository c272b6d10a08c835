/*
 * Stand-in for the maker's shared Adagio library (not available): the states of a
 * synchronisation job on the server.
 */
package fr.lorlerex.adagio.core.vo.synchro;

public enum SynchroProgressionStatus {
    NOT_STARTED, RUNNING, SUCCESS, FAILED, NO_DATA
}
