package fr.lorlerex.tutti.persistence.entities.data;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * Helper on <tt>SpeciesBatchFrequency</tt>.
 */
public abstract class AbstractSpeciesBatchFrequencys {

    /**
     * Return the bean type implementing the {@link SpeciesBatchFrequency} contract.
     *
     * @param <BeanType> type of bean contract
     * @return the bean type
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends SpeciesBatchFrequency> Class<BeanType> typeOfSpeciesBatchFrequency() {
        return (Class<BeanType>) (Class) SpeciesBatchFrequencyBean.class;
    }

    /**
     * Return a new instance of {@link SpeciesBatchFrequency}.
     *
     * @return the new instance
     */
    public static SpeciesBatchFrequency newSpeciesBatchFrequency() {
        return new SpeciesBatchFrequencyBean();
    }

    /**
     * Copy a newly instanciate {@link SpeciesBatchFrequency}.
     *
     * @param source source instance to copy
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends SpeciesBatchFrequency> BeanType newSpeciesBatchFrequency(BeanType source) {
        // obtain the bean type to copy
        Class<BeanType> sourceType = typeOfSpeciesBatchFrequency();

        // obtain a new binder on type of object to copy
        Binder<BeanType, BeanType> binder = BinderFactory.newBinder(sourceType);

        BeanType result = newSpeciesBatchFrequency(source, binder);
        return result;
    }

    /**
     * Copy a newly instanciate {@link SpeciesBatchFrequency}.
     *
     * @param source source instance to copy
     * @param binder binder to use
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends SpeciesBatchFrequency> BeanType newSpeciesBatchFrequency(BeanType source, Binder<BeanType, BeanType> binder) {
        BeanType result = (BeanType) newSpeciesBatchFrequency();

        // use the binder on the whole object
        binder.copy(source, result, new String[0]);
        return result;
    }
}
