/*
 * Describes one length-frequency row. It holds a length step and the Caracteristic it is measured
 * against, a count, a weight, a rank order and a back reference to its SpeciesBatch. SpeciesBatch
 * itself declares no list of these rows, so the link is held on the row side.
 */
package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.TuttiEntity;
import fr.lorlerex.tutti.persistence.entities.referential.Caracteristic;

public interface SpeciesBatchFrequency extends SpeciesAbleBatchFrequency, TuttiEntity {

    static final java.lang.String PROPERTY_LENGTH_STEP_CARACTERISTIC = "lengthStepCaracteristic";

    static final java.lang.String PROPERTY_LENGTH_STEP = "lengthStep";

    static final java.lang.String PROPERTY_NUMBER = "number";

    static final java.lang.String PROPERTY_WEIGHT = "weight";

    static final java.lang.String PROPERTY_RANK_ORDER = "rankOrder";

    static final java.lang.String PROPERTY_BATCH = "batch";

    @Override
    Caracteristic getLengthStepCaracteristic();

    @Override
    void setLengthStepCaracteristic(Caracteristic lengthStepCaracteristic);

    /**
     * Nullable Float, set independently of the step Caracteristic; nothing here checks that the
     * two agree.
     */
    @Override
    java.lang.Float getLengthStep();

    @Override
    void setLengthStep(java.lang.Float lengthStep);

    @Override
    java.lang.Integer getNumber();

    @Override
    void setNumber(java.lang.Integer number);

    @Override
    java.lang.Float getWeight();

    @Override
    void setWeight(java.lang.Float weight);

    @Override
    java.lang.Integer getRankOrder();

    @Override
    void setRankOrder(java.lang.Integer rankOrder);

    SpeciesBatch getBatch();

    void setBatch(SpeciesBatch batch);
}
