package fr.lorlerex.tutti.persistence.entities.data;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * Helper on <tt>SpeciesBatch</tt>.
 */
public abstract class AbstractSpeciesBatchs {

    /**
     * Return the bean type implementing the {@link SpeciesBatch} contract.
     *
     * @param <BeanType> type of bean contract
     * @return the bean type
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends SpeciesBatch> Class<BeanType> typeOfSpeciesBatch() {
        return (Class<BeanType>) (Class) SpeciesBatchBean.class;
    }

    /**
     * Return a new instance of {@link SpeciesBatch}.
     *
     * @return the new instance
     */
    public static SpeciesBatch newSpeciesBatch() {
        return new SpeciesBatchBean();
    }

    /**
     * Copy a newly instanciate {@link SpeciesBatch}.
     *
     * @param source source instance to copy
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends SpeciesBatch> BeanType newSpeciesBatch(BeanType source) {
        // obtain the bean type to copy
        Class<BeanType> sourceType = typeOfSpeciesBatch();

        // obtain a new binder on type of object to copy
        Binder<BeanType, BeanType> binder = BinderFactory.newBinder(sourceType);

        BeanType result = newSpeciesBatch(source, binder);
        return result;
    }

    /**
     * Copy a newly instanciate {@link SpeciesBatch}.
     *
     * @param source source instance to copy
     * @param binder binder to use
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends SpeciesBatch> BeanType newSpeciesBatch(BeanType source, Binder<BeanType, BeanType> binder) {
        BeanType result = (BeanType) newSpeciesBatch();

        // use the binder on the whole object
        binder.copy(source, result, new String[0]);
        return result;
    }
}
