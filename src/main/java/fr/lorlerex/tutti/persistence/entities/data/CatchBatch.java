/*
 * Declares the weight totals recorded for the catch of one fishing operation, as Float getter and
 * setter pairs grouped by species, plankton, whole catch, marine litter and benthos. Alongside the
 * entered values stands a second set whose names contain "Computed"; this interface holds no link
 * or rule between the two sets. The batch points to its fishing operation, and the id comes from
 * TuttiEntity.
 */
package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.TuttiEntity;

/**
 * Total weights of the catch of one fishing operation, entered and computed.
 */
public interface CatchBatch extends TuttiEntity {

    /**
     * All weights are boxed Float, so any of them may be null; callers must check before unboxing,
     * since null then throws NullPointerException.
     */
    Float getSpeciesTotalLivingNotItemizedWeight();

    void setSpeciesTotalLivingNotItemizedWeight(Float speciesTotalLivingNotItemizedWeight);

    Float getSpeciesTotalInertWeight();

    void setSpeciesTotalInertWeight(Float speciesTotalInertWeight);

    Float getSpeciesTotalSortedWeight();

    void setSpeciesTotalSortedWeight(Float speciesTotalSortedWeight);

    /**
     * Plankton has a total and a sample weight but, unlike species and benthos, no sorted, inert
     * or "Computed" counterpart here.
     */
    Float getPlanktonTotalWeight();

    void setPlanktonTotalWeight(Float planktonTotalWeight);

    Float getPlanktonTotalSampleWeight();

    void setPlanktonTotalSampleWeight(Float planktonTotalSampleWeight);

    /**
     * The whole-catch group splits the sorted weight by "Tremis" and "Caroussel" next to the total
     * and rejected weights.
     */
    Float getCatchTotalWeight();

    void setCatchTotalWeight(Float catchTotalWeight);

    Float getCatchTotalSortedTremisWeight();

    void setCatchTotalSortedTremisWeight(Float catchTotalSortedTremisWeight);

    Float getCatchTotalSortedCarousselWeight();

    void setCatchTotalSortedCarousselWeight(Float catchTotalSortedCarousselWeight);

    Float getCatchTotalRejectedWeight();

    void setCatchTotalRejectedWeight(Float catchTotalRejectedWeight);

    /**
     * Marine litter has one entered total here, and its "Computed" counterpart is declared further
     * down.
     */
    Float getMarineLitterTotalWeight();

    void setMarineLitterTotalWeight(Float marineLitterTotalWeight);

    /**
     * The benthos totals mirror the species totals one for one: living not itemized, inert and
     * sorted.
     */
    Float getBenthosTotalLivingNotItemizedWeight();

    void setBenthosTotalLivingNotItemizedWeight(Float benthosTotalLivingNotItemizedWeight);

    Float getBenthosTotalInertWeight();

    void setBenthosTotalInertWeight(Float benthosTotalInertWeight);

    Float getBenthosTotalSortedWeight();

    void setBenthosTotalSortedWeight(Float benthosTotalSortedWeight);

    /**
     * The "Computed" properties start here and hold a second value for each group, with no setter
     * calls between them shown.
     */
    Float getCatchTotalComputedWeight();

    void setCatchTotalComputedWeight(Float catchTotalComputedWeight);

    Float getCatchTotalSortedComputedWeight();

    void setCatchTotalSortedComputedWeight(Float catchTotalSortedComputedWeight);

    Float getCatchTotalUnsortedComputedWeight();

    void setCatchTotalUnsortedComputedWeight(Float catchTotalUnsortedComputedWeight);

    Float getCatchTotalRejectedComputedWeight();

    void setCatchTotalRejectedComputedWeight(Float catchTotalRejectedComputedWeight);

    Float getSpeciesTotalComputedWeight();

    void setSpeciesTotalComputedWeight(Float speciesTotalComputedWeight);

    Float getSpeciesTotalSortedComputedWeight();

    void setSpeciesTotalSortedComputedWeight(Float speciesTotalSortedComputedWeight);

    Float getSpeciesTotalUnsortedComputedWeight();

    void setSpeciesTotalUnsortedComputedWeight(Float speciesTotalUnsortedComputedWeight);

    Float getSpeciesTotalSampleSortedComputedWeight();

    void setSpeciesTotalSampleSortedComputedWeight(Float speciesTotalSampleSortedComputedWeight);

    Float getSpeciesTotalInertComputedWeight();

    void setSpeciesTotalInertComputedWeight(Float speciesTotalInertComputedWeight);

    Float getSpeciesTotalLivingNotItemizedComputedWeight();

    void setSpeciesTotalLivingNotItemizedComputedWeight(Float speciesTotalLivingNotItemizedComputedWeight);

    Float getBenthosTotalComputedWeight();

    void setBenthosTotalComputedWeight(Float benthosTotalComputedWeight);

    Float getBenthosTotalSortedComputedWeight();

    void setBenthosTotalSortedComputedWeight(Float benthosTotalSortedComputedWeight);

    Float getBenthosTotalUnsortedComputedWeight();

    void setBenthosTotalUnsortedComputedWeight(Float benthosTotalUnsortedComputedWeight);

    Float getBenthosTotalSampleSortedComputedWeight();

    void setBenthosTotalSampleSortedComputedWeight(Float benthosTotalSampleSortedComputedWeight);

    Float getBenthosTotalInertComputedWeight();

    void setBenthosTotalInertComputedWeight(Float benthosTotalInertComputedWeight);

    Float getBenthosTotalLivingNotItemizedComputedWeight();

    void setBenthosTotalLivingNotItemizedComputedWeight(Float benthosTotalLivingNotItemizedComputedWeight);

    Float getMarineLitterTotalComputedWeight();

    void setMarineLitterTotalComputedWeight(Float marineLitterTotalComputedWeight);

    /**
     * The operation is held by reference, and this interface does not keep the link in step with
     * the operation.
     */
    FishingOperation getFishingOperation();

    void setFishingOperation(FishingOperation fishingOperation);
}
