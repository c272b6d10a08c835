package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.referential.TuttiReferentialEntity;

/**
 * A survey program; its id is the program code.
 */
public interface Program extends TuttiReferentialEntity {
}
