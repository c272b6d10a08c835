package fr.lorlerex.tutti.persistence.entities.referential;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * Helper on <tt>GearWithOriginalRankOrder</tt>.
 */
public abstract class AbstractGearWithOriginalRankOrders {

    /**
     * Return the bean type implementing the {@link GearWithOriginalRankOrder} contract.
     *
     * @param <BeanType> type of bean contract
     * @return the bean type
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends GearWithOriginalRankOrder> Class<BeanType> typeOfGearWithOriginalRankOrder() {
        // Raw Class cast bridges Class<GearWithOriginalRankOrderBean> to Class<BeanType>; BeanType
        // is not checked and must be a type that bean class implements.
        return (Class<BeanType>) (Class) GearWithOriginalRankOrderBean.class;
    }

    /**
     * Return a new instance of {@link GearWithOriginalRankOrder}.
     *
     * @return the new instance
     */
    public static GearWithOriginalRankOrder newGearWithOriginalRankOrder() {
        // Always a GearWithOriginalRankOrderBean, whatever type the caller expects.
        return new GearWithOriginalRankOrderBean();
    }

    /**
     * Copy a newly instanciate {@link GearWithOriginalRankOrder}.
     *
     * @param source source instance to copy
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends GearWithOriginalRankOrder> BeanType newGearWithOriginalRankOrder(BeanType source) {
        // obtain the bean type to copy
        Class<BeanType> sourceType = typeOfGearWithOriginalRankOrder();

        // obtain a new binder on type of object to copy
        Binder<BeanType, BeanType> binder = BinderFactory.newBinder(sourceType);

        // A new binder is built on each call; callers copying many gears can pass one to the
        // two-argument overload.
        BeanType result = newGearWithOriginalRankOrder(source, binder);
        return result;
    }

    /**
     * Copy a newly instanciate {@link GearWithOriginalRankOrder}.
     *
     * @param source source instance to copy
     * @param binder binder to use
     * @param <BeanType> type of bean contract
     * @return new instance with the properties of {@code source}
     */
    public static <BeanType extends GearWithOriginalRankOrder> BeanType newGearWithOriginalRankOrder(BeanType source, Binder<BeanType, BeanType> binder) {
        // Unchecked cast; it holds only when GearWithOriginalRankOrderBean is a BeanType,
        // otherwise the caller gets a ClassCastException.
        BeanType result = (BeanType) newGearWithOriginalRankOrder();

        // use the binder on the whole object
        binder.copy(source, result, new String[0]);
        return result;
    }
}
