/*
 * Declares the contract for a cruise entity. It holds plain values (name, survey part, begin and
 * end dates, multirig number, comment), single references to a program, a vessel and departure and
 * return locations, and three ordered lists: two of people and one of gear. Each list property has
 * an index getter, emptiness and size queries, add, remove and contains methods for one item or a
 * collection, and whole-list get and set. String constants hold each property's name, matching the
 * name its getter and setter are built from, so code can refer to a property by that string.
 */
package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.CommentAware;
import fr.lorlerex.tutti.persistence.entities.TuttiEntity;
import fr.lorlerex.tutti.persistence.entities.referential.GearWithOriginalRankOrder;
import fr.lorlerex.tutti.persistence.entities.referential.Person;
import fr.lorlerex.tutti.persistence.entities.referential.TuttiLocation;
import fr.lorlerex.tutti.persistence.entities.referential.Vessel;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface Cruise extends CommentAware, TuttiEntity {

    String PROPERTY_NAME = "name";

    String PROPERTY_SURVEY_PART = "surveyPart";

    String PROPERTY_BEGIN_DATE = "beginDate";

    String PROPERTY_END_DATE = "endDate";

    String PROPERTY_MULTIRIG_NUMBER = "multirigNumber";

    /**
     * Listed with the other property names even though getComment and setComment come from
     * CommentAware.
     */
    String PROPERTY_COMMENT = "comment";

    String PROPERTY_PROGRAM = "program";

    String PROPERTY_HEAD_OF_MISSION = "headOfMission";

    String PROPERTY_HEAD_OF_SORT_ROOM = "headOfSortRoom";

    String PROPERTY_VESSEL = "vessel";

    String PROPERTY_DEPARTURE_LOCATION = "departureLocation";

    String PROPERTY_RETURN_LOCATION = "returnLocation";

    String PROPERTY_GEAR = "gear";

    String getName();

    void setName(String name);

    String getSurveyPart();

    void setSurveyPart(String surveyPart);

    /**
     * Dates are mutable java.util.Date objects, and CruiseBean keeps them by reference.
     */
    Date getBeginDate();

    void setBeginDate(Date beginDate);

    Date getEndDate();

    void setEndDate(Date endDate);

    /**
     * Boxed Integer, so a cruise can have no multirig number (null).
     */
    Integer getMultirigNumber();

    void setMultirigNumber(Integer multirigNumber);

    /**
     * Overrides the CommentAware accessor with the same signature; the comment is stored like any
     * other cruise property.
     */
    @Override
    String getComment();

    @Override
    void setComment(String comment);

    Program getProgram();

    void setProgram(Program program);

    /**
     * Index-based access to one element of the heads-of-mission list; getHeadOfMission() below
     * returns the whole list.
     */
    Person getHeadOfMission(int index);

    boolean isHeadOfMissionEmpty();

    int sizeHeadOfMission();

    void addHeadOfMission(Person headOfMission);

    void addAllHeadOfMission(Collection<Person> headOfMissions);

    /**
     * In CruiseBean this is the result of List.remove, true only when an equal element was found
     * and removed.
     */
    boolean removeHeadOfMission(Person headOfMission);

    boolean removeAllHeadOfMission(Collection<Person> headOfMissions);

    boolean containsHeadOfMission(Person headOfMission);

    boolean containsAllHeadOfMission(Collection<Person> headOfMissions);

    List<Person> getHeadOfMission();

    void setHeadOfMission(List<Person> headOfMission);

    Person getHeadOfSortRoom(int index);

    boolean isHeadOfSortRoomEmpty();

    int sizeHeadOfSortRoom();

    void addHeadOfSortRoom(Person headOfSortRoom);

    void addAllHeadOfSortRoom(Collection<Person> headOfSortRooms);

    boolean removeHeadOfSortRoom(Person headOfSortRoom);

    boolean removeAllHeadOfSortRoom(Collection<Person> headOfSortRooms);

    boolean containsHeadOfSortRoom(Person headOfSortRoom);

    boolean containsAllHeadOfSortRoom(Collection<Person> headOfSortRooms);

    List<Person> getHeadOfSortRoom();

    void setHeadOfSortRoom(List<Person> headOfSortRoom);

    Vessel getVessel();

    void setVessel(Vessel vessel);

    TuttiLocation getDepartureLocation();

    void setDepartureLocation(TuttiLocation departureLocation);

    TuttiLocation getReturnLocation();

    void setReturnLocation(TuttiLocation returnLocation);

    /**
     * Gear entries are GearWithOriginalRankOrder values, kept in list order and addressable by
     * position.
     */
    GearWithOriginalRankOrder getGear(int index);

    boolean isGearEmpty();

    int sizeGear();

    void addGear(GearWithOriginalRankOrder gear);

    void addAllGear(Collection<GearWithOriginalRankOrder> gears);

    boolean removeGear(GearWithOriginalRankOrder gear);

    boolean removeAllGear(Collection<GearWithOriginalRankOrder> gears);

    boolean containsGear(GearWithOriginalRankOrder gear);

    boolean containsAllGear(Collection<GearWithOriginalRankOrder> gears);

    List<GearWithOriginalRankOrder> getGear();

    void setGear(List<GearWithOriginalRankOrder> gear);

}
