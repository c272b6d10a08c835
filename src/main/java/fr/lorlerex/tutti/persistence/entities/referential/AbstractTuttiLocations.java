package fr.lorlerex.tutti.persistence.entities.referential;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * Helper on <tt>TuttiLocation</tt>.
 */
public abstract class AbstractTuttiLocations {

    /**
     * Return the bean type implementing the {@link TuttiLocation} contract.
     *
     * @param <BeanType> type of bean contract
     * @return the bean type
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends TuttiLocation> Class<BeanType> typeOfTuttiLocation() {
        // Raw Class cast bridges Class<TuttiLocationBean> to Class<BeanType>; BeanType is
        // unchecked and must be a type TuttiLocationBean implements.
        return (Class<BeanType>) (Class) TuttiLocationBean.class;
    }

    /**
     * Return a new instance of {@link TuttiLocation}.
     *
     * @return the new instance
     */
    public static TuttiLocation newTuttiLocation() {
        // Always a TuttiLocationBean, whatever type the caller expects.
        return new TuttiLocationBean();
    }

    /**
     * Copy a newly instanciate {@link TuttiLocation}.
     *
     * @param source source instance to copy
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends TuttiLocation> BeanType newTuttiLocation(BeanType source) {
        // obtain the bean type to copy
        Class<BeanType> sourceType = typeOfTuttiLocation();

        // obtain a new binder on type of object to copy
        Binder<BeanType, BeanType> binder = BinderFactory.newBinder(sourceType);

        // A new binder is built on each call; callers copying many locations can pass one to the
        // two-argument overload.
        BeanType result = newTuttiLocation(source, binder);
        return result;
    }

    /**
     * Copy a newly instanciate {@link TuttiLocation}.
     *
     * @param source source instance to copy
     * @param binder binder to use
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends TuttiLocation> BeanType newTuttiLocation(BeanType source, Binder<BeanType, BeanType> binder) {
        // Unchecked cast that holds only when TuttiLocationBean is a BeanType; otherwise the
        // caller gets a ClassCastException.
        BeanType result = (BeanType) newTuttiLocation();

        // use the binder on the whole object
        binder.copy(source, result, new String[0]);
        return result;
    }
}
