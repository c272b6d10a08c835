/*
 * Holds a FishingOperation's values in plain fields, with the id inherited from TuttiEntityBean.
 * Each setter stores the given reference as it is and each getter returns it, so the Cruise and
 * the mutable Date are shared with callers: changing the returned Date changes this bean.
 * Serializable through its base class, with its own serialVersionUID.
 */
package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.TuttiEntityBean;

import java.util.Date;

public class FishingOperationBean extends TuttiEntityBean implements FishingOperation {

    private static final long serialVersionUID = 1L;

    protected Cruise cruise;

    protected String stationNumber;

    protected Integer fishingOperationNumber;

    protected Date gearShootingStartDate;

    @Override
    public Cruise getCruise() {
        return cruise;
    }

    @Override
    public void setCruise(Cruise cruise) {
        this.cruise = cruise;
    }

    @Override
    public String getStationNumber() {
        return stationNumber;
    }

    @Override
    public void setStationNumber(String stationNumber) {
        this.stationNumber = stationNumber;
    }

    @Override
    public Integer getFishingOperationNumber() {
        return fishingOperationNumber;
    }

    @Override
    public void setFishingOperationNumber(Integer fishingOperationNumber) {
        this.fishingOperationNumber = fishingOperationNumber;
    }

    @Override
    public Date getGearShootingStartDate() {
        return gearShootingStartDate;
    }

    @Override
    public void setGearShootingStartDate(Date gearShootingStartDate) {
        this.gearShootingStartDate = gearShootingStartDate;
    }
}
