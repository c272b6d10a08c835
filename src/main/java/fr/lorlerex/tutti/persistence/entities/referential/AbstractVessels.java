package fr.lorlerex.tutti.persistence.entities.referential;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * Helper on <tt>Vessel</tt>.
 */
public abstract class AbstractVessels {

    /**
     * Return the bean type implementing the {@link Vessel} contract.
     *
     * @param <BeanType> type of bean contract
     * @return the bean type
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends Vessel> Class<BeanType> typeOfVessel() {
        // Raw Class cast bridges Class<VesselBean> to Class<BeanType>; BeanType is unchecked and
        // must be a type VesselBean implements.
        return (Class<BeanType>) (Class) VesselBean.class;
    }

    /**
     * Return a new instance of {@link Vessel}.
     *
     * @return the new instance
     */
    public static Vessel newVessel() {
        // Always a VesselBean.
        return new VesselBean();
    }

    /**
     * Copy a newly instanciate {@link Vessel}.
     *
     * @param source source instance to copy
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends Vessel> BeanType newVessel(BeanType source) {
        // obtain the bean type to copy
        Class<BeanType> sourceType = typeOfVessel();

        // obtain a new binder on type of object to copy
        Binder<BeanType, BeanType> binder = BinderFactory.newBinder(sourceType);

        // Fresh binder per call; reuse one through the two-argument overload for bulk copies.
        BeanType result = newVessel(source, binder);
        return result;
    }

    /**
     * Copy a newly instanciate {@link Vessel}.
     *
     * @param source source instance to copy
     * @param binder binder to use
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends Vessel> BeanType newVessel(BeanType source, Binder<BeanType, BeanType> binder) {
        // Unchecked cast that holds only when VesselBean is a BeanType; otherwise the caller gets
        // a ClassCastException.
        BeanType result = (BeanType) newVessel();

        // use the binder on the whole object
        binder.copy(source, result, new String[0]);
        return result;
    }
}
