package fr.lorlerex.tutti.persistence.entities.data;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * Helper on <tt>Cruise</tt>.
 */
public abstract class AbstractCruises {

    /**
     * Return the bean type implementing the {@link Cruise} contract.
     *
     * @param <BeanType> type of bean contract
     * @return the bean type
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends Cruise> Class<BeanType> typeOfCruise() {
        return (Class<BeanType>) (Class) CruiseBean.class;
    }

    /**
     * Return a new instance of {@link Cruise}.
     *
     * @return the new instance
     */
    public static Cruise newCruise() {
        return new CruiseBean();
    }

    /**
     * Copy a newly instanciate {@link Cruise}.
     *
     * @param source source instance to copy
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends Cruise> BeanType newCruise(BeanType source) {
        // obtain the bean type to copy
        Class<BeanType> sourceType = typeOfCruise();

        // obtain a new binder on type of object to copy
        Binder<BeanType, BeanType> binder = BinderFactory.newBinder(sourceType);

        BeanType result = newCruise(source, binder);
        return result;
    }

    /**
     * Copy a newly instanciate {@link Cruise}.
     *
     * @param source source instance to copy
     * @param binder binder to use
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends Cruise> BeanType newCruise(BeanType source, Binder<BeanType, BeanType> binder) {
        BeanType result = (BeanType) newCruise();

        // use the binder on the whole object
        binder.copy(source, result, new String[0]);
        return result;
    }
}
