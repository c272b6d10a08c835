/*
 * Describes a protocol as a whole: a name, a comment, a version number, four ordered lists of
 * String pmfm ids, and two ordered lists of SpeciesProtocol entries, one for species and one for
 * benthos. Every list gets the same eleven accessors: indexed get, empty check, size, add, addAll,
 * remove, removeAll, contains, containsAll, and a getter and setter for the whole list. Callers
 * can therefore edit entries one at a time or swap a list wholesale. AbstractTuttiProtocols
 * creates TuttiProtocolBean instances and copies them through a Binder.
 */
package fr.lorlerex.tutti.persistence.entities.protocol;

import fr.lorlerex.tutti.persistence.entities.CommentAware;
import fr.lorlerex.tutti.persistence.entities.TuttiEntity;

import java.util.Collection;
import java.util.List;

public interface TuttiProtocol extends CommentAware, TuttiEntity {

    static final java.lang.String PROPERTY_NAME = "name";

    static final java.lang.String PROPERTY_COMMENT = "comment";

    static final java.lang.String PROPERTY_GEAR_USE_FEATURE_PMFM_ID = "gearUseFeaturePmfmId";

    static final java.lang.String PROPERTY_VESSEL_USE_FEATURE_PMFM_ID = "vesselUseFeaturePmfmId";

    static final java.lang.String PROPERTY_LENGTH_CLASSES_PMFM_ID = "lengthClassesPmfmId";

    static final java.lang.String PROPERTY_INDIVIDUAL_OBSERVATION_PMFM_ID = "individualObservationPmfmId";

    /**
     * A plain nullable Integer like the others; nothing in this interface increments or checks it.
     */
    static final java.lang.String PROPERTY_VERSION = "version";

    /**
     * Shares its string with SpeciesBatch.PROPERTY_SPECIES, but here it names a list of
     * SpeciesProtocol and there a single Species, so the name alone does not say which type it
     * reads.
     */
    static final java.lang.String PROPERTY_SPECIES = "species";

    static final java.lang.String PROPERTY_BENTHOS = "benthos";

    java.lang.String getName();

    void setName(java.lang.String name);

    @Override
    java.lang.String getComment();

    @Override
    void setComment(java.lang.String comment);

    /**
     * The four pmfm id lists are independent: the same id may sit in more than one of them, and
     * nothing here ties them together.
     */
    java.lang.String getGearUseFeaturePmfmId(int index);

    boolean isGearUseFeaturePmfmIdEmpty();

    int sizeGearUseFeaturePmfmId();

    void addGearUseFeaturePmfmId(java.lang.String gearUseFeaturePmfmId);

    void addAllGearUseFeaturePmfmId(Collection<java.lang.String> gearUseFeaturePmfmId);

    /**
     * Remove reports through its boolean whether the list changed, while add returns nothing, so a
     * duplicate add cannot be detected from the call.
     */
    boolean removeGearUseFeaturePmfmId(java.lang.String gearUseFeaturePmfmId);

    boolean removeAllGearUseFeaturePmfmId(Collection<java.lang.String> gearUseFeaturePmfmId);

    boolean containsGearUseFeaturePmfmId(java.lang.String gearUseFeaturePmfmId);

    boolean containsAllGearUseFeaturePmfmId(Collection<java.lang.String> gearUseFeaturePmfmId);

    List<java.lang.String> getGearUseFeaturePmfmId();

    void setGearUseFeaturePmfmId(List<java.lang.String> gearUseFeaturePmfmId);

    java.lang.String getVesselUseFeaturePmfmId(int index);

    boolean isVesselUseFeaturePmfmIdEmpty();

    int sizeVesselUseFeaturePmfmId();

    void addVesselUseFeaturePmfmId(java.lang.String vesselUseFeaturePmfmId);

    void addAllVesselUseFeaturePmfmId(Collection<java.lang.String> vesselUseFeaturePmfmId);

    boolean removeVesselUseFeaturePmfmId(java.lang.String vesselUseFeaturePmfmId);

    boolean removeAllVesselUseFeaturePmfmId(Collection<java.lang.String> vesselUseFeaturePmfmId);

    boolean containsVesselUseFeaturePmfmId(java.lang.String vesselUseFeaturePmfmId);

    boolean containsAllVesselUseFeaturePmfmId(Collection<java.lang.String> vesselUseFeaturePmfmId);

    List<java.lang.String> getVesselUseFeaturePmfmId();

    void setVesselUseFeaturePmfmId(List<java.lang.String> vesselUseFeaturePmfmId);

    java.lang.String getLengthClassesPmfmId(int index);

    boolean isLengthClassesPmfmIdEmpty();

    int sizeLengthClassesPmfmId();

    void addLengthClassesPmfmId(java.lang.String lengthClassesPmfmId);

    void addAllLengthClassesPmfmId(Collection<java.lang.String> lengthClassesPmfmId);

    boolean removeLengthClassesPmfmId(java.lang.String lengthClassesPmfmId);

    boolean removeAllLengthClassesPmfmId(Collection<java.lang.String> lengthClassesPmfmId);

    boolean containsLengthClassesPmfmId(java.lang.String lengthClassesPmfmId);

    boolean containsAllLengthClassesPmfmId(Collection<java.lang.String> lengthClassesPmfmId);

    List<java.lang.String> getLengthClassesPmfmId();

    void setLengthClassesPmfmId(List<java.lang.String> lengthClassesPmfmId);

    java.lang.String getIndividualObservationPmfmId(int index);

    boolean isIndividualObservationPmfmIdEmpty();

    int sizeIndividualObservationPmfmId();

    void addIndividualObservationPmfmId(java.lang.String individualObservationPmfmId);

    void addAllIndividualObservationPmfmId(Collection<java.lang.String> individualObservationPmfmId);

    boolean removeIndividualObservationPmfmId(java.lang.String individualObservationPmfmId);

    boolean removeAllIndividualObservationPmfmId(Collection<java.lang.String> individualObservationPmfmId);

    boolean containsIndividualObservationPmfmId(java.lang.String individualObservationPmfmId);

    boolean containsAllIndividualObservationPmfmId(Collection<java.lang.String> individualObservationPmfmId);

    List<java.lang.String> getIndividualObservationPmfmId();

    void setIndividualObservationPmfmId(List<java.lang.String> individualObservationPmfmId);

    java.lang.Integer getVersion();

    void setVersion(java.lang.Integer version);

    /**
     * Species and benthos entries share the SpeciesProtocol type, which declares no property of
     * its own marking the kind. The list an entry sits in is what classes it, so moving an entry
     * means removing it from one list and adding it to the other.
     */
    SpeciesProtocol getSpecies(int index);

    boolean isSpeciesEmpty();

    int sizeSpecies();

    void addSpecies(SpeciesProtocol species);

    void addAllSpecies(Collection<SpeciesProtocol> species);

    boolean removeSpecies(SpeciesProtocol species);

    boolean removeAllSpecies(Collection<SpeciesProtocol> species);

    boolean containsSpecies(SpeciesProtocol species);

    boolean containsAllSpecies(Collection<SpeciesProtocol> species);

    List<SpeciesProtocol> getSpecies();

    /**
     * Replaces the whole list in one call; whether the given list is stored or copied is up to the
     * implementation.
     */
    void setSpecies(List<SpeciesProtocol> species);

    SpeciesProtocol getBenthos(int index);

    boolean isBenthosEmpty();

    int sizeBenthos();

    void addBenthos(SpeciesProtocol benthos);

    void addAllBenthos(Collection<SpeciesProtocol> benthos);

    boolean removeBenthos(SpeciesProtocol benthos);

    boolean removeAllBenthos(Collection<SpeciesProtocol> benthos);

    boolean containsBenthos(SpeciesProtocol benthos);

    boolean containsAllBenthos(Collection<SpeciesProtocol> benthos);

    List<SpeciesProtocol> getBenthos();

    void setBenthos(List<SpeciesProtocol> benthos);
}
