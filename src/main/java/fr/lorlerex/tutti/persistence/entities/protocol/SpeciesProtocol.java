/*
 * Holds the settings for one species inside a protocol. These are a reference taxon id, a survey
 * code, a length-step pmfm id, enable flags, a length step, a referent-taxon flag and an ordered
 * list of mandatory sample category ids. The list has per-element indexed, size, add, remove and
 * contains accessors, plus a getter and setter for the whole list. The PROPERTY_ constants give
 * each property name as a string matching its accessors.
 */
package fr.lorlerex.tutti.persistence.entities.protocol;

import fr.lorlerex.tutti.persistence.entities.TuttiEntity;

import java.util.Collection;
import java.util.List;

public interface SpeciesProtocol extends TuttiEntity {

    static final java.lang.String PROPERTY_SPECIES_REFERENCE_TAXON_ID = "speciesReferenceTaxonId";

    static final java.lang.String PROPERTY_SPECIES_SURVEY_CODE = "speciesSurveyCode";

    static final java.lang.String PROPERTY_LENGTH_STEP_PMFM_ID = "lengthStepPmfmId";

    static final java.lang.String PROPERTY_WEIGHT_ENABLED = "weightEnabled";

    static final java.lang.String PROPERTY_COUNT_IF_NO_FREQUENCY_ENABLED = "countIfNoFrequencyEnabled";

    static final java.lang.String PROPERTY_CALCIFY_SAMPLE_ENABLED = "calcifySampleEnabled";

    static final java.lang.String PROPERTY_LENGTH_STEP = "lengthStep";

    static final java.lang.String PROPERTY_MADE_FROM_AREFERENT_TAXON = "madeFromAReferentTaxon";

    static final java.lang.String PROPERTY_MANDATORY_SAMPLE_CATEGORY_ID = "mandatorySampleCategoryId";

    java.lang.Integer getSpeciesReferenceTaxonId();

    void setSpeciesReferenceTaxonId(java.lang.Integer speciesReferenceTaxonId);

    java.lang.String getSpeciesSurveyCode();

    void setSpeciesSurveyCode(java.lang.String speciesSurveyCode);

    /**
     * The pmfm id is a String, while the taxon id and the mandatory category ids are Integers, so
     * values can't be passed between them without conversion.
     */
    java.lang.String getLengthStepPmfmId();

    void setLengthStepPmfmId(java.lang.String lengthStepPmfmId);

    /**
     * The flags are primitive booleans and so can't be unset, whereas lengthStep, being a Float,
     * can be null.
     */
    boolean isWeightEnabled();

    void setWeightEnabled(boolean weightEnabled);

    boolean isCountIfNoFrequencyEnabled();

    void setCountIfNoFrequencyEnabled(boolean countIfNoFrequencyEnabled);

    boolean isCalcifySampleEnabled();

    void setCalcifySampleEnabled(boolean calcifySampleEnabled);

    java.lang.Float getLengthStep();

    void setLengthStep(java.lang.Float lengthStep);

    boolean isMadeFromAReferentTaxon();

    void setMadeFromAReferentTaxon(boolean madeFromAReferentTaxon);

    /**
     * The getter exposes a List, and the interface makes no promise against the same category id
     * being added twice.
     */
    java.lang.Integer getMandatorySampleCategoryId(int index);

    boolean isMandatorySampleCategoryIdEmpty();

    int sizeMandatorySampleCategoryId();

    void addMandatorySampleCategoryId(java.lang.Integer mandatorySampleCategoryId);

    void addAllMandatorySampleCategoryId(Collection<java.lang.Integer> mandatorySampleCategoryId);

    boolean removeMandatorySampleCategoryId(java.lang.Integer mandatorySampleCategoryId);

    boolean removeAllMandatorySampleCategoryId(Collection<java.lang.Integer> mandatorySampleCategoryId);

    boolean containsMandatorySampleCategoryId(java.lang.Integer mandatorySampleCategoryId);

    boolean containsAllMandatorySampleCategoryId(Collection<java.lang.Integer> mandatorySampleCategoryId);

    List<java.lang.Integer> getMandatorySampleCategoryId();

    void setMandatorySampleCategoryId(List<java.lang.Integer> mandatorySampleCategoryId);
}
