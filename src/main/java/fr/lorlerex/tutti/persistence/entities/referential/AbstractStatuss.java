package fr.lorlerex.tutti.persistence.entities.referential;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * Helper on <tt>Status</tt>.
 */
public abstract class AbstractStatuss {

    /**
     * Return the bean type implementing the {@link Status} contract.
     *
     * @param <BeanType> type of bean contract
     * @return the bean type
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends Status> Class<BeanType> typeOfStatus() {
        // Raw Class cast bridges Class<StatusBean> to Class<BeanType>; BeanType is unchecked and
        // must be a type StatusBean implements.
        return (Class<BeanType>) (Class) StatusBean.class;
    }

    /**
     * Return a new instance of {@link Status}.
     *
     * @return the new instance
     */
    public static Status newStatus() {
        // Always a StatusBean.
        return new StatusBean();
    }

    /**
     * Copy a newly instanciate {@link Status}.
     *
     * @param source source instance to copy
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends Status> BeanType newStatus(BeanType source) {
        // obtain the bean type to copy
        Class<BeanType> sourceType = typeOfStatus();

        // obtain a new binder on type of object to copy
        Binder<BeanType, BeanType> binder = BinderFactory.newBinder(sourceType);

        // Fresh binder per call; reuse one through the two-argument overload for bulk copies.
        BeanType result = newStatus(source, binder);
        return result;
    }

    /**
     * Copy a newly instanciate {@link Status}.
     *
     * @param source source instance to copy
     * @param binder binder to use
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends Status> BeanType newStatus(BeanType source, Binder<BeanType, BeanType> binder) {
        // Unchecked cast that holds only when StatusBean is a BeanType; otherwise the caller gets
        // a ClassCastException.
        BeanType result = (BeanType) newStatus();

        // use the binder on the whole object
        binder.copy(source, result, new String[0]);
        return result;
    }
}
