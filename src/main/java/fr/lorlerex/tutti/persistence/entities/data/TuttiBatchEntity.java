/*
 * Common contract of batch entities: the owning FishingOperation, a nullable Float weight, a
 * comment required by CommentAware and a nullable Integer rank order. The PROPERTY_ constants
 * spell these property names as strings matching the accessors.
 */
package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.CommentAware;
import fr.lorlerex.tutti.persistence.entities.TuttiEntity;

public interface TuttiBatchEntity extends CommentAware, TuttiEntity {

    static final java.lang.String PROPERTY_FISHING_OPERATION = "fishingOperation";

    static final java.lang.String PROPERTY_WEIGHT = "weight";

    static final java.lang.String PROPERTY_COMMENT = "comment";

    static final java.lang.String PROPERTY_RANK_ORDER = "rankOrder";

    FishingOperation getFishingOperation();

    void setFishingOperation(FishingOperation fishingOperation);

    java.lang.Float getWeight();

    void setWeight(java.lang.Float weight);

    @Override
    java.lang.String getComment();

    @Override
    void setComment(java.lang.String comment);

    java.lang.Integer getRankOrder();

    void setRankOrder(java.lang.Integer rankOrder);
}
