/*
 * Mutable holder for the current processing state: program id, cruise id, persistence service and
 * sample category model. Each is set on its own through a setter that accepts any value, null
 * included, and stays null until set. The fields are protected for subclasses and the package to
 * read.
 */
package fr.lorlerex.tutti.service;

import fr.lorlerex.tutti.persistence.entities.data.SampleCategoryModel;

/**
 * Les données courantes d'un traitement : programme, campagne, service de persistance et modèle
 * des catégories d'échantillonnage.
 */
public class TuttiDataContext {

    protected String programId;

    protected Integer cruiseId;

    protected PersistenceService persistenceService;

    protected SampleCategoryModel sampleCategoryModel;

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setCruiseId(Integer cruiseId) {
        this.cruiseId = cruiseId;
    }

    public void setPersistenceService(PersistenceService persistenceService) {
        this.persistenceService = persistenceService;
    }

    public void setSampleCategoryModel(SampleCategoryModel sampleCategoryModel) {
        this.sampleCategoryModel = sampleCategoryModel;
    }
}
