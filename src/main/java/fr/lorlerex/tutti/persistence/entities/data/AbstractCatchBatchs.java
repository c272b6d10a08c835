package fr.lorlerex.tutti.persistence.entities.data;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * Helper on <tt>CatchBatch</tt>.
 */
public abstract class AbstractCatchBatchs {

    /**
     * Return the bean type implementing the {@link CatchBatch} contract.
     *
     * @param <BeanType> type of bean contract
     * @return the bean type
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends CatchBatch> Class<BeanType> typeOfCatchBatch() {
        return (Class<BeanType>) (Class) CatchBatchBean.class;
    }

    /**
     * Return a new instance of {@link CatchBatch}.
     *
     * @return the new instance
     */
    public static CatchBatch newCatchBatch() {
        return new CatchBatchBean();
    }

    /**
     * Copy a newly instanciate {@link CatchBatch}.
     *
     * @param source source instance to copy
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends CatchBatch> BeanType newCatchBatch(BeanType source) {
        // obtain the bean type to copy
        Class<BeanType> sourceType = typeOfCatchBatch();

        // obtain a new binder on type of object to copy
        Binder<BeanType, BeanType> binder = BinderFactory.newBinder(sourceType);

        BeanType result = newCatchBatch(source, binder);
        return result;
    }

    /**
     * Copy a newly instanciate {@link CatchBatch}.
     *
     * @param source source instance to copy
     * @param binder binder to use
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends CatchBatch> BeanType newCatchBatch(BeanType source, Binder<BeanType, BeanType> binder) {
        BeanType result = (BeanType) newCatchBatch();

        // use the binder on the whole object
        binder.copy(source, result, new String[0]);
        return result;
    }
}
