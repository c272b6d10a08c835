package fr.lorlerex.tutti.persistence.entities.referential;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * Helper on <tt>Species</tt>.
 */
public abstract class AbstractSpeciess {

    /**
     * Return the bean type implementing the {@link Species} contract.
     *
     * @param <BeanType> type of bean contract
     * @return the bean type
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends Species> Class<BeanType> typeOfSpecies() {
        // Raw Class cast bridges Class<SpeciesBean> to Class<BeanType>; BeanType is unchecked and
        // must be a type SpeciesBean implements.
        return (Class<BeanType>) (Class) SpeciesBean.class;
    }

    /**
     * Return a new instance of {@link Species}.
     *
     * @return the new instance
     */
    public static Species newSpecies() {
        // Always a SpeciesBean.
        return new SpeciesBean();
    }

    /**
     * Copy a newly instanciate {@link Species}.
     *
     * @param source source instance to copy
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends Species> BeanType newSpecies(BeanType source) {
        // obtain the bean type to copy
        Class<BeanType> sourceType = typeOfSpecies();

        // obtain a new binder on type of object to copy
        Binder<BeanType, BeanType> binder = BinderFactory.newBinder(sourceType);

        // Fresh binder per call; pass one to the two-argument overload when copying many.
        BeanType result = newSpecies(source, binder);
        return result;
    }

    /**
     * Copy a newly instanciate {@link Species}.
     *
     * @param source source instance to copy
     * @param binder binder to use
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends Species> BeanType newSpecies(BeanType source, Binder<BeanType, BeanType> binder) {
        // Unchecked cast that holds only when SpeciesBean is a BeanType; otherwise the caller gets
        // a ClassCastException.
        BeanType result = (BeanType) newSpecies();

        // use the binder on the whole object
        binder.copy(source, result, new String[0]);
        return result;
    }
}
