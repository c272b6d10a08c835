package fr.lorlerex.tutti.persistence.entities.data;

/**
 * One sample category (a caracteristic that splits species batches) of the model.
 */
public class SampleCategoryModelEntry {
}
