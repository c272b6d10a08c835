package fr.lorlerex.tutti.persistence.entities.referential;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * Helper on <tt>CaracteristicQualitativeValue</tt>.
 */
public abstract class AbstractCaracteristicQualitativeValues {

    /**
     * Return the bean type implementing the {@link CaracteristicQualitativeValue} contract.
     *
     * @param <BeanType> type of bean contract
     * @return the bean type
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends CaracteristicQualitativeValue> Class<BeanType> typeOfCaracteristicQualitativeValue() {
        // Raw Class cast is needed because Class<CaracteristicQualitativeValueBean> does not
        // convert to Class<BeanType>; nothing checks the caller's BeanType, so it must be a type
        // the bean class implements.
        return (Class<BeanType>) (Class) CaracteristicQualitativeValueBean.class;
    }

    /**
     * Return a new instance of {@link CaracteristicQualitativeValue}.
     *
     * @return the new instance
     */
    public static CaracteristicQualitativeValue newCaracteristicQualitativeValue() {
        // Always the concrete bean class, whatever type the caller expects.
        return new CaracteristicQualitativeValueBean();
    }

    /**
     * Copy a newly instanciate {@link CaracteristicQualitativeValue}.
     *
     * @param source source instance to copy
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends CaracteristicQualitativeValue> BeanType newCaracteristicQualitativeValue(BeanType source) {
        // obtain the bean type to copy
        Class<BeanType> sourceType = typeOfCaracteristicQualitativeValue();

        // obtain a new binder on type of object to copy
        Binder<BeanType, BeanType> binder = BinderFactory.newBinder(sourceType);

        // A new binder is built on every call; when copying many values, build one and pass it to
        // the two-argument overload.
        BeanType result = newCaracteristicQualitativeValue(source, binder);
        return result;
    }

    /**
     * Copy a newly instanciate {@link CaracteristicQualitativeValue}.
     *
     * @param source source instance to copy
     * @param binder binder to use
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends CaracteristicQualitativeValue> BeanType newCaracteristicQualitativeValue(BeanType source, Binder<BeanType, BeanType> binder) {
        // Unchecked cast; it holds only when BeanType is implemented by
        // CaracteristicQualitativeValueBean, else a ClassCastException appears where the caller
        // uses the result.
        BeanType result = (BeanType) newCaracteristicQualitativeValue();

        // use the binder on the whole object
        binder.copy(source, result, new String[0]);
        return result;
    }
}
