/*
 * Contract for a referential gear. On top of the name, it has a label, a scientific-gear flag, a
 * map of caracteristics and a Short rank order.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

import fr.lorlerex.tutti.persistence.entities.CaracteristicMap;

/**
 * Referential Gear entity.
 */
public interface Gear extends TuttiReferentialEntity {

    String getLabel();

    void setLabel(String label);

    boolean isScientificGear();

    void setScientificGear(boolean scientificGear);

    CaracteristicMap getCaracteristics();

    void setCaracteristics(CaracteristicMap caracteristics);

    Short getRankOrder();

    void setRankOrder(Short rankOrder);
}
