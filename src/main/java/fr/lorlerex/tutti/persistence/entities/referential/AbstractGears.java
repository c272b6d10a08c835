package fr.lorlerex.tutti.persistence.entities.referential;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * Helper on <tt>Gear</tt>.
 */
public abstract class AbstractGears {

    /**
     * Return the bean type implementing the {@link Gear} contract.
     *
     * @param <BeanType> type of bean contract
     * @return the bean type
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends Gear> Class<BeanType> typeOfGear() {
        // Raw Class cast bridges Class<GearBean> to Class<BeanType>; the caller's BeanType is
        // unchecked and must be a type GearBean implements.
        return (Class<BeanType>) (Class) GearBean.class;
    }

    /**
     * Return a new instance of {@link Gear}.
     *
     * @return the new instance
     */
    public static Gear newGear() {
        // Always a GearBean.
        return new GearBean();
    }

    /**
     * Copy a newly instanciate {@link Gear}.
     *
     * @param source source instance to copy
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends Gear> BeanType newGear(BeanType source) {
        // obtain the bean type to copy
        Class<BeanType> sourceType = typeOfGear();

        // obtain a new binder on type of object to copy
        Binder<BeanType, BeanType> binder = BinderFactory.newBinder(sourceType);

        // Fresh binder per call; reuse one through the two-argument overload for bulk copies.
        BeanType result = newGear(source, binder);
        return result;
    }

    /**
     * Copy a newly instanciate {@link Gear}.
     *
     * @param source source instance to copy
     * @param binder binder to use
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends Gear> BeanType newGear(BeanType source, Binder<BeanType, BeanType> binder) {
        // Unchecked cast that holds only when GearBean is a BeanType; otherwise the caller gets a
        // ClassCastException.
        BeanType result = (BeanType) newGear();

        // use the binder on the whole object
        binder.copy(source, result, new String[0]);
        return result;
    }
}
