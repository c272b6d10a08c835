/*
 * Declares one fishing operation as a getter and setter contract: its cruise, a station number
 * kept as text, an operation number, and a gear shooting start date, plus the id from TuttiEntity.
 */
package fr.lorlerex.tutti.persistence.entities.data;

import fr.lorlerex.tutti.persistence.entities.TuttiEntity;

import java.util.Date;

/**
 * One fishing operation (trait) of a cruise.
 */
public interface FishingOperation extends TuttiEntity {

    Cruise getCruise();

    void setCruise(Cruise cruise);

    String getStationNumber();

    void setStationNumber(String stationNumber);

    Integer getFishingOperationNumber();

    void setFishingOperationNumber(Integer fishingOperationNumber);

    Date getGearShootingStartDate();

    void setGearShootingStartDate(Date gearShootingStartDate);
}
