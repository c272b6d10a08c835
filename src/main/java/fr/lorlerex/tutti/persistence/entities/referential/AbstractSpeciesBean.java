/*
 * Base bean for a species entry holding four string codes, a reference taxon id and a
 * reference-taxon flag. Each is stored and returned through plain accessors with no validation,
 * trimming or lookup.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

/**
 * Abstract implementation of {@link Species}.
 */
public abstract class AbstractSpeciesBean extends TuttiReferentialEntityBean implements Species {

    private static final long serialVersionUID = 4051044155590259512L;

    /**
     * Attribute {@link #surveyCode} de l'entité.
     *
     */
    protected String surveyCode;

    /**
     * Attribute {@link #refTaxCode} de l'entité.
     *
     */
    protected String refTaxCode;

    /**
     * Attribute {@link #referenceTaxonId} de l'entité.
     *
     */
    protected Integer referenceTaxonId;

    /**
     * Attribute {@link #referenceTaxon} de l'entité.
     *
     */
    protected boolean referenceTaxon;

    /**
     * Attribute {@link #vernacularCode} de l'entité.
     *
     */
    protected String vernacularCode;

    /**
     * Attribute {@link #externalCode} de l'entité.
     *
     */
    protected String externalCode;

    /**
     * Codes are kept as given; null, empty and values repeated across entries are all accepted.
     */
    @Override
    public String getSurveyCode() {
        return surveyCode;
    }

    @Override
    public void setSurveyCode(String surveyCode) {
        this.surveyCode = surveyCode;
    }

    @Override
    public String getRefTaxCode() {
        return refTaxCode;
    }

    @Override
    public void setRefTaxCode(String refTaxCode) {
        this.refTaxCode = refTaxCode;
    }

    /**
     * Boxed, so null means no id is set. It is stored independently of the referenceTaxon flag,
     * and setting one never updates the other.
     */
    @Override
    public Integer getReferenceTaxonId() {
        return referenceTaxonId;
    }

    @Override
    public void setReferenceTaxonId(Integer referenceTaxonId) {
        this.referenceTaxonId = referenceTaxonId;
    }

    /**
     * Primitive flag, false on a new bean until set, whatever referenceTaxonId holds.
     */
    @Override
    public boolean isReferenceTaxon() {
        return referenceTaxon;
    }

    @Override
    public void setReferenceTaxon(boolean referenceTaxon) {
        this.referenceTaxon = referenceTaxon;
    }

    @Override
    public String getVernacularCode() {
        return vernacularCode;
    }

    @Override
    public void setVernacularCode(String vernacularCode) {
        this.vernacularCode = vernacularCode;
    }

    @Override
    public String getExternalCode() {
        return externalCode;
    }

    @Override
    public void setExternalCode(String externalCode) {
        this.externalCode = externalCode;
    }

} //AbstractSpeciesBean
