package fr.lorlerex.tutti.persistence.entities.referential;

public class CaracteristicBean extends AbstractCaracteristicBean {

    private static final long serialVersionUID = 1L;

    /**
     * @return the given length, in the unit of this caracteristic, as a whole number of millimetres
     */
    @Override
    public Integer getLengthStepInMm(Float length) {
        if (length == null) {
            return null;
        }
        float factor = "m".equals(unit) ? 1000f : "cm".equals(unit) ? 10f : 1f;
        return Math.round(length * factor);
    }
}
