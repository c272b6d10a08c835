package fr.lorlerex.tutti.persistence.entities.referential;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * Helper on <tt>Person</tt>.
 */
public abstract class AbstractPersons {

    /**
     * Return the bean type implementing the {@link Person} contract.
     *
     * @param <BeanType> type of bean contract
     * @return the bean type
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends Person> Class<BeanType> typeOfPerson() {
        // Raw Class cast bridges Class<PersonBean> to Class<BeanType>; BeanType is unchecked and
        // must be a type PersonBean implements.
        return (Class<BeanType>) (Class) PersonBean.class;
    }

    /**
     * Return a new instance of {@link Person}.
     *
     * @return the new instance
     */
    public static Person newPerson() {
        // Always a PersonBean.
        return new PersonBean();
    }

    /**
     * Copy a newly instanciate {@link Person}.
     *
     * @param source source instance to copy
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends Person> BeanType newPerson(BeanType source) {
        // obtain the bean type to copy
        Class<BeanType> sourceType = typeOfPerson();

        // obtain a new binder on type of object to copy
        Binder<BeanType, BeanType> binder = BinderFactory.newBinder(sourceType);

        // Fresh binder per call; reuse one through the two-argument overload for bulk copies.
        BeanType result = newPerson(source, binder);
        return result;
    }

    /**
     * Copy a newly instanciate {@link Person}.
     *
     * @param source source instance to copy
     * @param binder binder to use
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends Person> BeanType newPerson(BeanType source, Binder<BeanType, BeanType> binder) {
        // Unchecked cast that holds only when PersonBean is a BeanType; otherwise the caller gets
        // a ClassCastException.
        BeanType result = (BeanType) newPerson();

        // use the binder on the whole object
        binder.copy(source, result, new String[0]);
        return result;
    }
}
