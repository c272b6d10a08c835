package fr.lorlerex.tutti.persistence.entities.referential;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * Helper on <tt>ObjectType</tt>.
 */
public abstract class AbstractObjectTypes {

    /**
     * Return the bean type implementing the {@link ObjectType} contract.
     *
     * @param <BeanType> type of bean contract
     * @return the bean type
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends ObjectType> Class<BeanType> typeOfObjectType() {
        // Raw Class cast bridges Class<ObjectTypeBean> to Class<BeanType>; BeanType is unchecked
        // and must be a type ObjectTypeBean implements.
        return (Class<BeanType>) (Class) ObjectTypeBean.class;
    }

    /**
     * Return a new instance of {@link ObjectType}.
     *
     * @return the new instance
     */
    public static ObjectType newObjectType() {
        // Always an ObjectTypeBean.
        return new ObjectTypeBean();
    }

    /**
     * Copy a newly instanciate {@link ObjectType}.
     *
     * @param source source instance to copy
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends ObjectType> BeanType newObjectType(BeanType source) {
        // obtain the bean type to copy
        Class<BeanType> sourceType = typeOfObjectType();

        // obtain a new binder on type of object to copy
        Binder<BeanType, BeanType> binder = BinderFactory.newBinder(sourceType);

        // Fresh binder per call; pass one to the two-argument overload when copying many.
        BeanType result = newObjectType(source, binder);
        return result;
    }

    /**
     * Copy a newly instanciate {@link ObjectType}.
     *
     * @param source source instance to copy
     * @param binder binder to use
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends ObjectType> BeanType newObjectType(BeanType source, Binder<BeanType, BeanType> binder) {
        // Unchecked cast that holds only when ObjectTypeBean is a BeanType; otherwise the caller
        // gets a ClassCastException.
        BeanType result = (BeanType) newObjectType();

        // use the binder on the whole object
        binder.copy(source, result, new String[0]);
        return result;
    }
}
