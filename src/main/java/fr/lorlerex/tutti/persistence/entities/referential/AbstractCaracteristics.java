package fr.lorlerex.tutti.persistence.entities.referential;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * Helper on <tt>Caracteristic</tt>.
 */
public abstract class AbstractCaracteristics {

    /**
     * Return the bean type implementing the {@link Caracteristic} contract.
     *
     * @param <BeanType> type of bean contract
     * @return the bean type
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends Caracteristic> Class<BeanType> typeOfCaracteristic() {
        // Raw Class cast bridges Class<CaracteristicBean> to Class<BeanType>; the caller's
        // BeanType is unchecked and must be a type CaracteristicBean implements.
        return (Class<BeanType>) (Class) CaracteristicBean.class;
    }

    /**
     * Return a new instance of {@link Caracteristic}.
     *
     * @return the new instance
     */
    public static Caracteristic newCaracteristic() {
        // Always a CaracteristicBean.
        return new CaracteristicBean();
    }

    /**
     * Copy a newly instanciate {@link Caracteristic}.
     *
     * @param source source instance to copy
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends Caracteristic> BeanType newCaracteristic(BeanType source) {
        // obtain the bean type to copy
        Class<BeanType> sourceType = typeOfCaracteristic();

        // obtain a new binder on type of object to copy
        Binder<BeanType, BeanType> binder = BinderFactory.newBinder(sourceType);

        // Builds a fresh binder per call; reuse one through the two-argument overload when copying
        // in bulk.
        BeanType result = newCaracteristic(source, binder);
        return result;
    }

    /**
     * Copy a newly instanciate {@link Caracteristic}.
     *
     * @param source source instance to copy
     * @param binder binder to use
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends Caracteristic> BeanType newCaracteristic(BeanType source, Binder<BeanType, BeanType> binder) {
        // Unchecked cast that holds only when CaracteristicBean is a BeanType; otherwise a
        // ClassCastException appears where the caller uses the result.
        BeanType result = (BeanType) newCaracteristic();

        // use the binder on the whole object
        binder.copy(source, result, new String[0]);
        return result;
    }
}
