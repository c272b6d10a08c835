/*
 * Keeps cruise data in plain fields and implements Cruise with direct reads and writes. Setters
 * store the given object as is, with no validation, so later changes to a passed Date or List show
 * through the bean. For the three list properties, size and emptiness treat a null list as empty.
 * Add, remove and contains go through the list getter, so a list must have been set first. Indexed
 * getters pass the list and index to the inherited getChild helper.
 */
package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.TuttiEntityBean;
import fr.lorlerex.tutti.persistence.entities.referential.GearWithOriginalRankOrder;
import fr.lorlerex.tutti.persistence.entities.referential.Person;
import fr.lorlerex.tutti.persistence.entities.referential.TuttiLocation;
import fr.lorlerex.tutti.persistence.entities.referential.Vessel;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public class CruiseBean extends TuttiEntityBean implements Cruise {

    /**
     * Changing this value makes deserializing instances written with the old value fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 3703145706462602036L;

    protected String name;

    protected String surveyPart;

    /**
     * Holds the caller's Date instance; getBeginDate returns that same mutable object.
     */
    protected Date beginDate;

    protected Date endDate;

    /**
     * Null means no multirig number has been set.
     */
    protected Integer multirigNumber;

    protected String comment;

    protected Program program;

    /**
     * Starts as null and this class never creates a list, so setHeadOfMission must supply one
     * before items are added.
     */
    protected List<Person> headOfMission;

    protected List<Person> headOfSortRoom;

    protected Vessel vessel;

    protected TuttiLocation departureLocation;

    protected TuttiLocation returnLocation;

    /**
     * Null until setGear is called; until then sizeGear reports 0 and isGearEmpty reports true.
     */
    protected List<GearWithOriginalRankOrder> gear;

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return name;
    }

    /** {@inheritDoc} */
    @Override
    public void setName(String name) {
        this.name = name;
    }

    /** {@inheritDoc} */
    @Override
    public String getSurveyPart() {
        return surveyPart;
    }

    /** {@inheritDoc} */
    @Override
    public void setSurveyPart(String surveyPart) {
        this.surveyPart = surveyPart;
    }

    /** {@inheritDoc} */
    @Override
    public Date getBeginDate() {
        return beginDate;
    }

    /** {@inheritDoc} */
    @Override
    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    /** {@inheritDoc} */
    @Override
    public Date getEndDate() {
        return endDate;
    }

    /** {@inheritDoc} */
    @Override
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /** {@inheritDoc} */
    @Override
    public Integer getMultirigNumber() {
        return multirigNumber;
    }

    /** {@inheritDoc} */
    @Override
    public void setMultirigNumber(Integer multirigNumber) {
        this.multirigNumber = multirigNumber;
    }

    /** {@inheritDoc} */
    @Override
    public String getComment() {
        return comment;
    }

    /** {@inheritDoc} */
    @Override
    public void setComment(String comment) {
        this.comment = comment;
    }

    /** {@inheritDoc} */
    @Override
    public Program getProgram() {
        return program;
    }

    /** {@inheritDoc} */
    @Override
    public void setProgram(Program program) {
        this.program = program;
    }

    /** {@inheritDoc} */
    @Override
    public Person getHeadOfMission(int index) {
        // Passes the list, which may be null, and the index to the inherited getChild.
        Person o = getChild(headOfMission, index);
        return o;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isHeadOfMissionEmpty() {
        // A null list and an empty list both count as empty, so this does not throw on an unset
        // list.
        return headOfMission == null || headOfMission.isEmpty();
    }

    /** {@inheritDoc} */
    @Override
    public int sizeHeadOfMission() {
        // Null counts as size 0; for a list of three people the result is 3.
        return headOfMission == null ? 0 : headOfMission.size();
    }

    /** {@inheritDoc} */
    @Override
    public void addHeadOfMission(Person headOfMission) {
        // Goes through getHeadOfMission() rather than the field; with no list set, this
        // dereferences null and throws NullPointerException.
        getHeadOfMission().add(headOfMission);
    }

    /** {@inheritDoc} */
    @Override
    public void addAllHeadOfMission(Collection<Person> headOfMissions) {
        getHeadOfMission().addAll(headOfMissions);
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeHeadOfMission(Person headOfMission) {
        // Returns the List.remove result: true when an equal person was found, in which case only
        // the first equal element is removed.
        boolean removed = getHeadOfMission().remove(headOfMission);
        return removed;
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeAllHeadOfMission(Collection<Person> headOfMissions) {
        // True if at least one element was removed; every element equal to one in the argument is
        // dropped.
        boolean removed = getHeadOfMission().removeAll(headOfMissions);
        return removed;
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsHeadOfMission(Person headOfMission) {
        // List.contains matches by the elements' equals, not by identity.
        boolean contains = getHeadOfMission().contains(headOfMission);
        return contains;
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsAllHeadOfMission(Collection<Person> headOfMissions) {
        boolean contains = getHeadOfMission().containsAll(headOfMissions);
        return contains;
    }

    /** {@inheritDoc} */
    @Override
    public List<Person> getHeadOfMission() {
        return headOfMission;
    }

    /** {@inheritDoc} */
    @Override
    public void setHeadOfMission(List<Person> headOfMission) {
        // Keeps the given list itself, not a copy, so later add and remove calls also change the
        // caller's list.
        this.headOfMission = headOfMission;
    }

    /** {@inheritDoc} */
    @Override
    public Person getHeadOfSortRoom(int index) {
        Person o = getChild(headOfSortRoom, index);
        return o;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isHeadOfSortRoomEmpty() {
        // Same null-as-empty rule as isHeadOfMissionEmpty.
        return headOfSortRoom == null || headOfSortRoom.isEmpty();
    }

    /** {@inheritDoc} */
    @Override
    public int sizeHeadOfSortRoom() {
        return headOfSortRoom == null ? 0 : headOfSortRoom.size();
    }

    /** {@inheritDoc} */
    @Override
    public void addHeadOfSortRoom(Person headOfSortRoom) {
        // Needs a list set through setHeadOfSortRoom first, as for the heads of mission.
        getHeadOfSortRoom().add(headOfSortRoom);
    }

    /** {@inheritDoc} */
    @Override
    public void addAllHeadOfSortRoom(Collection<Person> headOfSortRooms) {
        getHeadOfSortRoom().addAll(headOfSortRooms);
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeHeadOfSortRoom(Person headOfSortRoom) {
        boolean removed = getHeadOfSortRoom().remove(headOfSortRoom);
        return removed;
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeAllHeadOfSortRoom(Collection<Person> headOfSortRooms) {
        boolean removed = getHeadOfSortRoom().removeAll(headOfSortRooms);
        return removed;
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsHeadOfSortRoom(Person headOfSortRoom) {
        boolean contains = getHeadOfSortRoom().contains(headOfSortRoom);
        return contains;
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsAllHeadOfSortRoom(Collection<Person> headOfSortRooms) {
        boolean contains = getHeadOfSortRoom().containsAll(headOfSortRooms);
        return contains;
    }

    /** {@inheritDoc} */
    @Override
    public List<Person> getHeadOfSortRoom() {
        return headOfSortRoom;
    }

    /** {@inheritDoc} */
    @Override
    public void setHeadOfSortRoom(List<Person> headOfSortRoom) {
        this.headOfSortRoom = headOfSortRoom;
    }

    /** {@inheritDoc} */
    @Override
    public Vessel getVessel() {
        return vessel;
    }

    /** {@inheritDoc} */
    @Override
    public void setVessel(Vessel vessel) {
        this.vessel = vessel;
    }

    /** {@inheritDoc} */
    @Override
    public TuttiLocation getDepartureLocation() {
        return departureLocation;
    }

    /** {@inheritDoc} */
    @Override
    public void setDepartureLocation(TuttiLocation departureLocation) {
        this.departureLocation = departureLocation;
    }

    /** {@inheritDoc} */
    @Override
    public TuttiLocation getReturnLocation() {
        return returnLocation;
    }

    /** {@inheritDoc} */
    @Override
    public void setReturnLocation(TuttiLocation returnLocation) {
        this.returnLocation = returnLocation;
    }

    /** {@inheritDoc} */
    @Override
    public GearWithOriginalRankOrder getGear(int index) {
        // Same index lookup as the people lists, through the inherited getChild.
        GearWithOriginalRankOrder o = getChild(gear, index);
        return o;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isGearEmpty() {
        return gear == null || gear.isEmpty();
    }

    /** {@inheritDoc} */
    @Override
    public int sizeGear() {
        return gear == null ? 0 : gear.size();
    }

    /** {@inheritDoc} */
    @Override
    public void addGear(GearWithOriginalRankOrder gear) {
        // Appends to the end of the gear list, so insertion order is kept; a list must have been
        // set.
        getGear().add(gear);
    }

    /** {@inheritDoc} */
    @Override
    public void addAllGear(Collection<GearWithOriginalRankOrder> gears) {
        getGear().addAll(gears);
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeGear(GearWithOriginalRankOrder gear) {
        boolean removed = getGear().remove(gear);
        return removed;
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeAllGear(Collection<GearWithOriginalRankOrder> gears) {
        boolean removed = getGear().removeAll(gears);
        return removed;
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsGear(GearWithOriginalRankOrder gear) {
        // Matching uses the elements' equals method through List.contains.
        boolean contains = getGear().contains(gear);
        return contains;
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsAllGear(Collection<GearWithOriginalRankOrder> gears) {
        boolean contains = getGear().containsAll(gears);
        return contains;
    }

    /** {@inheritDoc} */
    @Override
    public List<GearWithOriginalRankOrder> getGear() {
        return gear;
    }

    /** {@inheritDoc} */
    @Override
    public void setGear(List<GearWithOriginalRankOrder> gear) {
        // Shares the caller's list; gear order afterwards is that list's order.
        this.gear = gear;
    }
}
