package fr.lorlerex.tutti.persistence.entities;

import fr.lorlerex.tutti.persistence.entities.referential.Caracteristic;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Values of caracteristics, by caracteristic, in insertion order.
 */
public class CaracteristicMap extends LinkedHashMap<Caracteristic, Serializable> {

    private static final long serialVersionUID = 1L;
}
