/*
 * Declares a species batch that can be split by sample category: the category id, its value and
 * weight, counts, a to-confirm flag, computed counterparts, and the child batches with their
 * species.
 */
package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.referential.Species;

import java.io.Serializable;
import java.util.List;

/**
 * A batch of one species, split by sample category into child batches.
 */
public interface SpeciesAbleBatch {

    Integer getSampleCategoryId();

    void setSampleCategoryId(Integer sampleCategoryId);

    /**
     * The category value is typed Serializable, so its concrete type depends on the category.
     */
    Serializable getSampleCategoryValue();

    void setSampleCategoryValue(Serializable sampleCategoryValue);

    Float getSampleCategoryWeight();

    void setSampleCategoryWeight(Float sampleCategoryWeight);

    Integer getNumber();

    void setNumber(Integer number);

    boolean isSpeciesToConfirm();

    void setSpeciesToConfirm(boolean speciesToConfirm);

    Float getSampleCategoryComputedWeight();

    void setSampleCategoryComputedWeight(Float sampleCategoryComputedWeight);

    Integer getComputedNumber();

    void setComputedNumber(Integer computedNumber);

    Float getComputedWeight();

    void setComputedWeight(Float computedWeight);

    boolean isChildBatchsEmpty();

    /**
     * The wildcard list can be read as SpeciesAbleBatch, but nothing can be added through this
     * type.
     */
    List<? extends SpeciesAbleBatch> getChildBatchs();

    Species getSpecies();
}
