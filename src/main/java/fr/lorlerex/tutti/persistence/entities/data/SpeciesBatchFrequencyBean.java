/*
 * Mutable field-per-property implementation of SpeciesBatchFrequency: each getter returns its
 * protected field and each setter replaces it, with no checks between properties. The TuttiEntity
 * members come from the TuttiEntityBean superclass chain.
 */
package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.TuttiEntityBean;
import fr.lorlerex.tutti.persistence.entities.referential.Caracteristic;

public class SpeciesBatchFrequencyBean extends TuttiEntityBean implements SpeciesBatchFrequency {

    /**
     * Fixed serialization id; changing it breaks reading back instances serialized before the
     * change.
     */
    private static final long serialVersionUID = 7089339136464074297L;

    protected Caracteristic lengthStepCaracteristic;

    /**
     * Wrapper types leave the step, count, weight and rank order null until set, so readers must
     * handle null.
     */
    protected java.lang.Float lengthStep;

    protected java.lang.Integer number;

    protected java.lang.Float weight;

    protected java.lang.Integer rankOrder;

    protected SpeciesBatch batch;

    @Override
    public Caracteristic getLengthStepCaracteristic() {
        return lengthStepCaracteristic;
    }

    @Override
    public void setLengthStepCaracteristic(Caracteristic lengthStepCaracteristic) {
        this.lengthStepCaracteristic = lengthStepCaracteristic;
    }

    @Override
    public java.lang.Float getLengthStep() {
        return lengthStep;
    }

    @Override
    public void setLengthStep(java.lang.Float lengthStep) {
        this.lengthStep = lengthStep;
    }

    @Override
    public java.lang.Integer getNumber() {
        return number;
    }

    @Override
    public void setNumber(java.lang.Integer number) {
        this.number = number;
    }

    @Override
    public java.lang.Float getWeight() {
        return weight;
    }

    @Override
    public void setWeight(java.lang.Float weight) {
        this.weight = weight;
    }

    @Override
    public java.lang.Integer getRankOrder() {
        return rankOrder;
    }

    @Override
    public void setRankOrder(java.lang.Integer rankOrder) {
        this.rankOrder = rankOrder;
    }

    @Override
    public SpeciesBatch getBatch() {
        return batch;
    }

    @Override
    public void setBatch(SpeciesBatch batch) {
        // Only stores the reference. The batch is not told about this row, and nothing here stops
        // the row from later pointing at a different batch.
        this.batch = batch;
    }

}
