/*
 * Plain mutable implementation of SpeciesBatch: each getter returns its protected field and each
 * setter overwrites it, with no validation, copying or derivation between properties. The
 * child-list helpers wrap the stored List. The fishing operation, weight, comment and rank order
 * accessors come from the TuttiBatchEntityBean superclass chain.
 */
package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.referential.Species;

import java.util.Collection;
import java.util.List;

public class SpeciesBatchBean extends TuttiBatchEntityBean implements SpeciesBatch {

    /**
     * Fixed serialization id; changing it makes instances serialized before the change fail to
     * deserialize.
     */
    private static final long serialVersionUID = 3774355554808576097L;

    /**
     * Wrapper types leave each numeric property null until set, so readers must allow for null;
     * the primitive speciesToConfirm starts as false instead.
     */
    protected java.lang.Integer sampleCategoryId;

    protected java.io.Serializable sampleCategoryValue;

    protected java.lang.Float sampleCategoryWeight;

    protected java.lang.Integer number;

    protected boolean speciesToConfirm;

    /**
     * Computed and entered values sit side by side, and nothing in this class calculates the
     * computed ones, so they hold whatever a caller last stored.
     */
    protected java.lang.Float sampleCategoryComputedWeight;

    protected java.lang.Integer computedNumber;

    protected java.lang.Float computedWeight;

    /**
     * This class gives the list no initial value, so one must be supplied through setChildBatchs
     * before any add, remove or contains call.
     */
    protected List<SpeciesBatch> childBatchs;

    protected SpeciesBatch parentBatch;

    protected Species species;

    @Override
    public java.lang.Integer getSampleCategoryId() {
        return sampleCategoryId;
    }

    @Override
    public void setSampleCategoryId(java.lang.Integer sampleCategoryId) {
        this.sampleCategoryId = sampleCategoryId;
    }

    @Override
    public java.io.Serializable getSampleCategoryValue() {
        return sampleCategoryValue;
    }

    @Override
    public void setSampleCategoryValue(java.io.Serializable sampleCategoryValue) {
        this.sampleCategoryValue = sampleCategoryValue;
    }

    @Override
    public java.lang.Float getSampleCategoryWeight() {
        return sampleCategoryWeight;
    }

    @Override
    public void setSampleCategoryWeight(java.lang.Float sampleCategoryWeight) {
        this.sampleCategoryWeight = sampleCategoryWeight;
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
    public boolean isSpeciesToConfirm() {
        return speciesToConfirm;
    }

    @Override
    public void setSpeciesToConfirm(boolean speciesToConfirm) {
        this.speciesToConfirm = speciesToConfirm;
    }

    @Override
    public java.lang.Float getSampleCategoryComputedWeight() {
        return sampleCategoryComputedWeight;
    }

    @Override
    public void setSampleCategoryComputedWeight(java.lang.Float sampleCategoryComputedWeight) {
        this.sampleCategoryComputedWeight = sampleCategoryComputedWeight;
    }

    @Override
    public java.lang.Integer getComputedNumber() {
        return computedNumber;
    }

    @Override
    public void setComputedNumber(java.lang.Integer computedNumber) {
        this.computedNumber = computedNumber;
    }

    @Override
    public java.lang.Float getComputedWeight() {
        return computedWeight;
    }

    @Override
    public void setComputedWeight(java.lang.Float computedWeight) {
        this.computedWeight = computedWeight;
    }

    @Override
    public SpeciesBatch getChildBatchs(int index) {
        // Passes the raw field to the inherited getChild helper, so that helper decides what
        // happens with a null list or an out-of-range index.
        SpeciesBatch batch = getChild(childBatchs, index);
        return batch;
    }

    @Override
    public boolean isChildBatchsEmpty() {
        // A null list and an empty list both report empty, so callers can test this without first
        // checking whether a list was ever set.
        return childBatchs == null || childBatchs.isEmpty();
    }

    @Override
    public int sizeChildBatchs() {
        // For the same reason, a null list counts as size 0.
        return childBatchs == null ? 0 : childBatchs.size();
    }

    @Override
    public void addChildBatchs(SpeciesBatch childBatchs) {
        // Goes through getChildBatchs(), which returns the field as is. With no list set, this
        // dereferences null and throws NullPointerException. Otherwise the child is appended to
        // that very list, which is shared with whoever supplied it. The child's parentBatch is
        // left untouched.
        getChildBatchs().add(childBatchs);
    }

    @Override
    public void addAllChildBatchs(Collection<SpeciesBatch> childBatchs) {
        getChildBatchs().addAll(childBatchs);
    }

    @Override
    public boolean removeChildBatchs(SpeciesBatch childBatchs) {
        // List.remove(Object) drops only the first element equal to the argument and reports
        // whether it found one; removeAll below drops every equal element.
        boolean removed = getChildBatchs().remove(childBatchs);
        return removed;
    }

    @Override
    public boolean removeAllChildBatchs(Collection<SpeciesBatch> childBatchs) {
        boolean removed = getChildBatchs().removeAll(childBatchs);
        return removed;
    }

    @Override
    public boolean containsChildBatchs(SpeciesBatch childBatchs) {
        boolean contains = getChildBatchs().contains(childBatchs);
        return contains;
    }

    @Override
    public boolean containsAllChildBatchs(Collection<SpeciesBatch> childBatchs) {
        boolean contains = getChildBatchs().containsAll(childBatchs);
        return contains;
    }

    @Override
    public List<SpeciesBatch> getChildBatchs() {
        // Returns the live list, not a copy, so edits made through the returned list change this
        // batch.
        return childBatchs;
    }

    @Override
    public void setChildBatchs(List<SpeciesBatch> childBatchs) {
        // Stores the caller's reference itself, so later changes on either side show up on the
        // other.
        this.childBatchs = childBatchs;
    }

    @Override
    public SpeciesBatch getParentBatch() {
        return parentBatch;
    }

    @Override
    public void setParentBatch(SpeciesBatch parentBatch) {
        this.parentBatch = parentBatch;
    }

    @Override
    public Species getSpecies() {
        return species;
    }

    @Override
    public void setSpecies(Species species) {
        this.species = species;
    }

}
