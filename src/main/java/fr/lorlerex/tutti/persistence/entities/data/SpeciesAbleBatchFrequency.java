/*
 * Contract for one length-class row of a species batch. It holds a length step measured under a
 * caracteristic, a count, a weight, and an Integer rank order giving the row's place.
 */
package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.referential.Caracteristic;

/**
 * One length-step line of a species batch.
 */
public interface SpeciesAbleBatchFrequency {

    Caracteristic getLengthStepCaracteristic();

    void setLengthStepCaracteristic(Caracteristic lengthStepCaracteristic);

    Float getLengthStep();

    void setLengthStep(Float lengthStep);

    Integer getNumber();

    void setNumber(Integer number);

    Float getWeight();

    void setWeight(Float weight);

    Integer getRankOrder();

    void setRankOrder(Integer rankOrder);
}
