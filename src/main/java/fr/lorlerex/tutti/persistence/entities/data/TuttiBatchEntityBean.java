/*
 * Abstract base holding the state that batch beans share: the owning fishing operation, a weight,
 * a free comment and a rank order. These are plain fields behind the accessors of
 * TuttiBatchEntity. The fields are protected, so subclasses may read them directly. No setter
 * checks its argument, so null is kept as given for each.
 */
package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.TuttiEntityBean;

/**
 * Base of the batch beans: fishing operation, weight, comment and rank order.
 */
public abstract class TuttiBatchEntityBean extends TuttiEntityBean implements TuttiBatchEntity {

    private static final long serialVersionUID = 1L;

    protected FishingOperation fishingOperation;

    protected Float weight;

    protected String comment;

    /**
     * Boxed Integer, so a batch may carry no rank order at all.
     */
    protected Integer rankOrder;

    @Override
    public FishingOperation getFishingOperation() {
        return fishingOperation;
    }

    @Override
    public void setFishingOperation(FishingOperation fishingOperation) {
        this.fishingOperation = fishingOperation;
    }

    @Override
    public Float getWeight() {
        return weight;
    }

    @Override
    public void setWeight(Float weight) {
        this.weight = weight;
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public Integer getRankOrder() {
        return rankOrder;
    }

    @Override
    public void setRankOrder(Integer rankOrder) {
        this.rankOrder = rankOrder;
    }
}
