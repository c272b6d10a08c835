package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.TuttiEntityBean;

/**
 * Holds the catch weight totals of one batch. Names without "Computed" are values entered as
 * measured; names with "Computed" are values derived from them. Every accessor here only stores or
 * returns the reference, and nothing validates, converts or recomputes.
 */
public class CatchBatchBean extends TuttiEntityBean implements CatchBatch {

    /**
     * Keep this value fixed while the serialized form stays compatible. Changing it makes
     * instances serialized before the change fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 3761407715292034914L;

    /**
     * somme du poids total des EspècesTotales vivantes "non spécifiées"
     */
    protected Float speciesTotalLivingNotItemizedWeight;

    /**
     * somme du poids total des EspècesTotales inertes
     */
    protected Float speciesTotalInertWeight;

    /**
     * somme du poids total des EspècesTotales triées
     */
    protected Float speciesTotalSortedWeight;

    /**
     * somme du poids total du Plancton (hors QV)
     */
    protected Float planktonTotalWeight;

    /**
     * somme du poids total du Plancton (sous-échantillon QV)
     */
    protected Float planktonTotalSampleWeight;

    /**
     * somme du poids total de la capture
     */
    protected Float catchTotalWeight;

    /**
     * somme du poids total de la capture triée via la trémie
     */
    protected Float catchTotalSortedTremisWeight;

    /**
     * somme du poids total de la capture triée via le carrousel
     */
    protected Float catchTotalSortedCarousselWeight;

    /**
     * somme du poids total de la capture rejetée
     */
    protected Float catchTotalRejectedWeight;

    /**
     * somme du poids total des Déchets
     */
    protected Float marineLitterTotalWeight;

    /**
     * somme du poids total des EspècesBenthos benthos vivantes "non spécifiées"
     */
    protected Float benthosTotalLivingNotItemizedWeight;

    /**
     * somme du poids total des EspècesBenthos inertes
     */
    protected Float benthosTotalInertWeight;

    /**
     * somme du poids total des EspècesBenthos triées
     */
    protected Float benthosTotalSortedWeight;

    /**
     * poids total calculé de la capture vivante
     */
    protected Float catchTotalComputedWeight;

    /**
     * poids total calculé de la capture triée
     */
    protected Float catchTotalSortedComputedWeight;

    /**
     * poids total calculé de la capture non triée
     */
    protected Float catchTotalUnsortedComputedWeight;

    /**
     * poids total calculé des captures rejetées (vrac rejeté et officier de
     * pêche/équipage)
     */
    protected Float catchTotalRejectedComputedWeight;

    /**
     * poids total calculé des espèces totales
     */
    protected Float speciesTotalComputedWeight;

    /**
     * poids total calculé des espèces totales triées
     */
    protected Float speciesTotalSortedComputedWeight;

    /**
     * poids total calculé des espèces totales non triées
     */
    protected Float speciesTotalUnsortedComputedWeight;

    /**
     * poids total calculé des espèces totales triées calculé à partir de vrac
     * trié et des échantillons QV
     */
    protected Float speciesTotalSampleSortedComputedWeight;

    /**
     * poids total des espèces totales inertes
     */
    protected Float speciesTotalInertComputedWeight;

    /**
     * poids total calculé des espèces totales vivantes non individualisées
     */
    protected Float speciesTotalLivingNotItemizedComputedWeight;

    /**
     * poids total calculé des espèces benthos
     */
    protected Float benthosTotalComputedWeight;

    /**
     * poids total calculé des espèces benthos triées
     */
    protected Float benthosTotalSortedComputedWeight;

    /**
     * poids total calculé des espèces benthos non triées
     */
    protected Float benthosTotalUnsortedComputedWeight;

    /**
     * poids total des espèces benthos triées calculé à partir de vrac
     * trié et des échantillons QV
     */
    protected Float benthosTotalSampleSortedComputedWeight;

    /**
     * poids total calculé des espèces benthos inertes
     */
    protected Float benthosTotalInertComputedWeight;

    /**
     * poids total calculé des espèces benthos vivantes non individualisés
     */
    protected Float benthosTotalLivingNotItemizedComputedWeight;

    /**
     * poids total calculé des déchets
     */
    protected Float marineLitterTotalComputedWeight;

    /**
     * Setting this only replaces the reference held here. Any link the operation keeps back to
     * this batch is not touched.
     */
    protected FishingOperation fishingOperation;

    /** {@inheritDoc} */
    @Override
    public Float getSpeciesTotalLivingNotItemizedWeight() {
        // All weights are boxed Float and start as null, which means "no value" rather than zero.
        // Unboxing an unset weight into a float throws NullPointerException.
        return speciesTotalLivingNotItemizedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setSpeciesTotalLivingNotItemizedWeight(Float speciesTotalLivingNotItemizedWeight) {
        // Changing an entered weight does not refresh any computed weight in this bean. The
        // computed fields keep their last written value until set again.
        this.speciesTotalLivingNotItemizedWeight = speciesTotalLivingNotItemizedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getSpeciesTotalInertWeight() {
        return speciesTotalInertWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setSpeciesTotalInertWeight(Float speciesTotalInertWeight) {
        this.speciesTotalInertWeight = speciesTotalInertWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getSpeciesTotalSortedWeight() {
        return speciesTotalSortedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setSpeciesTotalSortedWeight(Float speciesTotalSortedWeight) {
        this.speciesTotalSortedWeight = speciesTotalSortedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getPlanktonTotalWeight() {
        return planktonTotalWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setPlanktonTotalWeight(Float planktonTotalWeight) {
        this.planktonTotalWeight = planktonTotalWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getPlanktonTotalSampleWeight() {
        // This value is separate from planktonTotalWeight. Neither is derived from the other in
        // this bean.
        return planktonTotalSampleWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setPlanktonTotalSampleWeight(Float planktonTotalSampleWeight) {
        this.planktonTotalSampleWeight = planktonTotalSampleWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getCatchTotalWeight() {
        return catchTotalWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setCatchTotalWeight(Float catchTotalWeight) {
        this.catchTotalWeight = catchTotalWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getCatchTotalSortedTremisWeight() {
        return catchTotalSortedTremisWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setCatchTotalSortedTremisWeight(Float catchTotalSortedTremisWeight) {
        this.catchTotalSortedTremisWeight = catchTotalSortedTremisWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getCatchTotalSortedCarousselWeight() {
        return catchTotalSortedCarousselWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setCatchTotalSortedCarousselWeight(Float catchTotalSortedCarousselWeight) {
        this.catchTotalSortedCarousselWeight = catchTotalSortedCarousselWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getCatchTotalRejectedWeight() {
        return catchTotalRejectedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setCatchTotalRejectedWeight(Float catchTotalRejectedWeight) {
        this.catchTotalRejectedWeight = catchTotalRejectedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getMarineLitterTotalWeight() {
        return marineLitterTotalWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setMarineLitterTotalWeight(Float marineLitterTotalWeight) {
        this.marineLitterTotalWeight = marineLitterTotalWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getBenthosTotalLivingNotItemizedWeight() {
        return benthosTotalLivingNotItemizedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setBenthosTotalLivingNotItemizedWeight(Float benthosTotalLivingNotItemizedWeight) {
        this.benthosTotalLivingNotItemizedWeight = benthosTotalLivingNotItemizedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getBenthosTotalInertWeight() {
        return benthosTotalInertWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setBenthosTotalInertWeight(Float benthosTotalInertWeight) {
        this.benthosTotalInertWeight = benthosTotalInertWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getBenthosTotalSortedWeight() {
        return benthosTotalSortedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setBenthosTotalSortedWeight(Float benthosTotalSortedWeight) {
        this.benthosTotalSortedWeight = benthosTotalSortedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getCatchTotalComputedWeight() {
        return catchTotalComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setCatchTotalComputedWeight(Float catchTotalComputedWeight) {
        // Computed totals are Float, so compare them with a tolerance, not with equality: adding
        // 0.1f ten times gives 1.0000001, not 1.0.
        this.catchTotalComputedWeight = catchTotalComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getCatchTotalSortedComputedWeight() {
        return catchTotalSortedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setCatchTotalSortedComputedWeight(Float catchTotalSortedComputedWeight) {
        this.catchTotalSortedComputedWeight = catchTotalSortedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getCatchTotalUnsortedComputedWeight() {
        return catchTotalUnsortedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setCatchTotalUnsortedComputedWeight(Float catchTotalUnsortedComputedWeight) {
        this.catchTotalUnsortedComputedWeight = catchTotalUnsortedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getCatchTotalRejectedComputedWeight() {
        return catchTotalRejectedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setCatchTotalRejectedComputedWeight(Float catchTotalRejectedComputedWeight) {
        this.catchTotalRejectedComputedWeight = catchTotalRejectedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getSpeciesTotalComputedWeight() {
        return speciesTotalComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setSpeciesTotalComputedWeight(Float speciesTotalComputedWeight) {
        this.speciesTotalComputedWeight = speciesTotalComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getSpeciesTotalSortedComputedWeight() {
        return speciesTotalSortedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setSpeciesTotalSortedComputedWeight(Float speciesTotalSortedComputedWeight) {
        this.speciesTotalSortedComputedWeight = speciesTotalSortedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getSpeciesTotalUnsortedComputedWeight() {
        return speciesTotalUnsortedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setSpeciesTotalUnsortedComputedWeight(Float speciesTotalUnsortedComputedWeight) {
        this.speciesTotalUnsortedComputedWeight = speciesTotalUnsortedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getSpeciesTotalSampleSortedComputedWeight() {
        return speciesTotalSampleSortedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setSpeciesTotalSampleSortedComputedWeight(Float speciesTotalSampleSortedComputedWeight) {
        this.speciesTotalSampleSortedComputedWeight = speciesTotalSampleSortedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getSpeciesTotalInertComputedWeight() {
        return speciesTotalInertComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setSpeciesTotalInertComputedWeight(Float speciesTotalInertComputedWeight) {
        this.speciesTotalInertComputedWeight = speciesTotalInertComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getSpeciesTotalLivingNotItemizedComputedWeight() {
        return speciesTotalLivingNotItemizedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setSpeciesTotalLivingNotItemizedComputedWeight(Float speciesTotalLivingNotItemizedComputedWeight) {
        this.speciesTotalLivingNotItemizedComputedWeight = speciesTotalLivingNotItemizedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getBenthosTotalComputedWeight() {
        return benthosTotalComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setBenthosTotalComputedWeight(Float benthosTotalComputedWeight) {
        this.benthosTotalComputedWeight = benthosTotalComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getBenthosTotalSortedComputedWeight() {
        return benthosTotalSortedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setBenthosTotalSortedComputedWeight(Float benthosTotalSortedComputedWeight) {
        this.benthosTotalSortedComputedWeight = benthosTotalSortedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getBenthosTotalUnsortedComputedWeight() {
        return benthosTotalUnsortedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setBenthosTotalUnsortedComputedWeight(Float benthosTotalUnsortedComputedWeight) {
        this.benthosTotalUnsortedComputedWeight = benthosTotalUnsortedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getBenthosTotalSampleSortedComputedWeight() {
        return benthosTotalSampleSortedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setBenthosTotalSampleSortedComputedWeight(Float benthosTotalSampleSortedComputedWeight) {
        this.benthosTotalSampleSortedComputedWeight = benthosTotalSampleSortedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getBenthosTotalInertComputedWeight() {
        return benthosTotalInertComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setBenthosTotalInertComputedWeight(Float benthosTotalInertComputedWeight) {
        this.benthosTotalInertComputedWeight = benthosTotalInertComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getBenthosTotalLivingNotItemizedComputedWeight() {
        return benthosTotalLivingNotItemizedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setBenthosTotalLivingNotItemizedComputedWeight(Float benthosTotalLivingNotItemizedComputedWeight) {
        this.benthosTotalLivingNotItemizedComputedWeight = benthosTotalLivingNotItemizedComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public Float getMarineLitterTotalComputedWeight() {
        return marineLitterTotalComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public void setMarineLitterTotalComputedWeight(Float marineLitterTotalComputedWeight) {
        this.marineLitterTotalComputedWeight = marineLitterTotalComputedWeight;
    }

    /** {@inheritDoc} */
    @Override
    public FishingOperation getFishingOperation() {
        // Returns null until an operation has been set.
        return fishingOperation;
    }

    /** {@inheritDoc} */
    @Override
    public void setFishingOperation(FishingOperation fishingOperation) {
        this.fishingOperation = fishingOperation;
    }
}
