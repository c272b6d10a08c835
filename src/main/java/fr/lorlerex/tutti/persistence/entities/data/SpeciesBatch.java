/*
 * Defines a species batch as a node in a tree of batches. Each node carries one sample category
 * (id, value, weight), entered and computed counts and weights, a to-confirm flag and a Species
 * reference. It links down through an ordered child list and up through a single parent. From
 * TuttiBatchEntity it inherits the fishing operation, weight, comment and rank order. The
 * PROPERTY_ constants give each property name as a string matching its getter and setter pair.
 */
package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.referential.Species;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public interface SpeciesBatch extends SpeciesAbleBatch, TuttiBatchEntity, Serializable {

    static final java.lang.String PROPERTY_SAMPLE_CATEGORY_ID = "sampleCategoryId";

    static final java.lang.String PROPERTY_SAMPLE_CATEGORY_VALUE = "sampleCategoryValue";

    static final java.lang.String PROPERTY_SAMPLE_CATEGORY_WEIGHT = "sampleCategoryWeight";

    static final java.lang.String PROPERTY_NUMBER = "number";

    static final java.lang.String PROPERTY_SPECIES_TO_CONFIRM = "speciesToConfirm";

    static final java.lang.String PROPERTY_SAMPLE_CATEGORY_COMPUTED_WEIGHT = "sampleCategoryComputedWeight";

    static final java.lang.String PROPERTY_COMPUTED_NUMBER = "computedNumber";

    static final java.lang.String PROPERTY_COMPUTED_WEIGHT = "computedWeight";

    static final java.lang.String PROPERTY_CHILD_BATCHS = "childBatchs";

    static final java.lang.String PROPERTY_PARENT_BATCH = "parentBatch";

    static final java.lang.String PROPERTY_SPECIES = "species";

    @Override
    java.lang.Integer getSampleCategoryId();

    @Override
    void setSampleCategoryId(java.lang.Integer sampleCategoryId);

    /**
     * The value is typed only as Serializable, so any serializable object fits and readers have to
     * cast it to the type they expect.
     */
    @Override
    java.io.Serializable getSampleCategoryValue();

    @Override
    void setSampleCategoryValue(java.io.Serializable sampleCategoryValue);

    @Override
    java.lang.Float getSampleCategoryWeight();

    @Override
    void setSampleCategoryWeight(java.lang.Float sampleCategoryWeight);

    @Override
    java.lang.Integer getNumber();

    @Override
    void setNumber(java.lang.Integer number);

    /**
     * Primitive boolean, unlike the wrapped numeric properties, so it can't be unset and always
     * answers true or false.
     */
    @Override
    boolean isSpeciesToConfirm();

    @Override
    void setSpeciesToConfirm(boolean speciesToConfirm);

    @Override
    java.lang.Float getSampleCategoryComputedWeight();

    @Override
    void setSampleCategoryComputedWeight(java.lang.Float sampleCategoryComputedWeight);

    @Override
    java.lang.Integer getComputedNumber();

    @Override
    void setComputedNumber(java.lang.Integer computedNumber);

    @Override
    java.lang.Float getComputedWeight();

    @Override
    void setComputedWeight(java.lang.Float computedWeight);

    /**
     * The indexed getter, size, empty check and the add, remove and contains variants all act on
     * the same list that getChildBatchs() returns.
     */
    SpeciesBatch getChildBatchs(int index);

    @Override
    boolean isChildBatchsEmpty();

    int sizeChildBatchs();

    void addChildBatchs(SpeciesBatch childBatchs);

    void addAllChildBatchs(Collection<SpeciesBatch> childBatchs);

    boolean removeChildBatchs(SpeciesBatch childBatchs);

    boolean removeAllChildBatchs(Collection<SpeciesBatch> childBatchs);

    boolean containsChildBatchs(SpeciesBatch childBatchs);

    boolean containsAllChildBatchs(Collection<SpeciesBatch> childBatchs);

    @Override
    List<SpeciesBatch> getChildBatchs();

    void setChildBatchs(List<SpeciesBatch> childBatchs);

    /**
     * The parent link is set on its own, and nothing in this interface ties it to the parent's
     * child list, so callers keep both sides in step.
     */
    SpeciesBatch getParentBatch();

    void setParentBatch(SpeciesBatch parentBatch);

    @Override
    Species getSpecies();

    void setSpecies(Species species);
}
