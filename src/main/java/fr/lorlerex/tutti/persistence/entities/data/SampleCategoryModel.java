package fr.lorlerex.tutti.persistence.entities.data;

import java.util.List;

/**
 * The sample categories used to split species batches, in order.
 */
public class SampleCategoryModel {

    protected final List<SampleCategoryModelEntry> category;

    public SampleCategoryModel(List<SampleCategoryModelEntry> category) {
        this.category = category;
    }
}
