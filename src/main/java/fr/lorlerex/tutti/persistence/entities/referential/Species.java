/*
 * Contract for a referential species. On top of the name, it has survey, reference-taxon,
 * vernacular and external codes, a reference taxon id, and a flag telling whether the species is
 * itself a reference taxon.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

/**
 * Referential Species entity.
 */
public interface Species extends TuttiReferentialEntity {

    String getSurveyCode();

    void setSurveyCode(String surveyCode);

    String getRefTaxCode();

    void setRefTaxCode(String refTaxCode);

    Integer getReferenceTaxonId();

    void setReferenceTaxonId(Integer referenceTaxonId);

    boolean isReferenceTaxon();

    void setReferenceTaxon(boolean referenceTaxon);

    String getVernacularCode();

    void setVernacularCode(String vernacularCode);

    String getExternalCode();

    void setExternalCode(String externalCode);
}
