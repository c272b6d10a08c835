package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.TuttiEntity;

/**
 * One fishing operation (trait) of a cruise.
 */
public interface FishingOperation extends TuttiEntity {
}
