/*
 * Groups one program with its cruises, each mapped to its list of fishing operations;
 * PersistenceService.loadCruises fills it with one addCruise per cruise. The LinkedHashMap keeps
 * cruises in insertion order, so getCruises returns them in load order. getNbOperations sums the
 * list sizes across every cruise.
 */
package fr.lorlerex.tutti.persistence.model;

import fr.lorlerex.tutti.persistence.entities.data.Cruise;
import fr.lorlerex.tutti.persistence.entities.data.FishingOperation;
import fr.lorlerex.tutti.persistence.entities.data.Program;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Les données d'un programme à exporter : ses campagnes et leurs traits.
 */
public class ProgramDataModel {

    protected final Program program;

    /**
     * Adding an existing key again replaces its list but keeps its first position. Lists are
     * stored as passed in, not copied.
     */
    protected final Map<Cruise, List<FishingOperation>> operations = new LinkedHashMap<>();

    public ProgramDataModel(Program program) {
        this.program = program;
    }

    public Program getProgram() {
        return program;
    }

    public void addCruise(Cruise cruise, List<FishingOperation> cruiseOperations) {
        operations.put(cruise, cruiseOperations);
    }

    /**
     * Returns a fresh list each call, so a caller changing it leaves the map untouched.
     */
    public List<Cruise> getCruises() {
        return new ArrayList<>(operations.keySet());
    }

    /**
     * Gives null for a cruise that was never added.
     */
    public List<FishingOperation> getOperations(Cruise cruise) {
        return operations.get(cruise);
    }

    public int getNbOperations() {
        int result = 0;
        for (List<FishingOperation> cruiseOperations : operations.values()) {
            result += cruiseOperations.size();
        }
        return result;
    }
}
