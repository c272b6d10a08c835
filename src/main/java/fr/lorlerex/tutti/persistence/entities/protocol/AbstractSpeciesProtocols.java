package fr.lorlerex.tutti.persistence.entities.protocol;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

public abstract class AbstractSpeciesProtocols {

    /**
     * Obtain the Class of type {@link SpeciesProtocol}.
     *
     * @param <BeanType> generic type of returned class object
     * @return type
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends SpeciesProtocol> Class<BeanType> typeOfSpeciesProtocol() {
        // The cast is unchecked. BeanType must be SpeciesProtocol or SpeciesProtocolBean, or the
        // caller holds a Class that misstates its type.
        return (Class<BeanType>) SpeciesProtocolBean.class;
    }

    /**
     * Create a new instance of type {@link SpeciesProtocol}.
     *
     * @return new instance
     */
    public static SpeciesProtocol newSpeciesProtocol() {
        return new SpeciesProtocolBean();
    }

    /**
     * Create a new instance of type {@link SpeciesProtocol}, and copy the content of the given {@code source}.
     *
     * @param source source for new instance
     * @return instance
     */
    public static <BeanType extends SpeciesProtocol> BeanType newSpeciesProtocol(BeanType source) {
        // Builds a fresh binder for SpeciesProtocolBean on every call. The two-argument overload
        // lets one binder serve many copies.
        Class<BeanType> sourceType = typeOfSpeciesProtocol();
        Binder<BeanType, BeanType> binder = BinderFactory.newBinder(sourceType);
        BeanType target = newSpeciesProtocol(source, binder);
        return target;
    }

    /**
     * Create a new instance of type {@link SpeciesProtocol}, and copy the content of the given {@code source},
     * using the given {@code binder} to copy properties.
     *
     * @param source source for new instance
     * @param binder binder to use to copy properties
     * @return instance
     */
    public static <BeanType extends SpeciesProtocol> BeanType newSpeciesProtocol(BeanType source, Binder<BeanType, BeanType> binder) {
        // Always creates a SpeciesProtocolBean, whatever the source's class. The erased cast is
        // not checked here, so a mismatched BeanType fails with ClassCastException at the caller.
        BeanType target = (BeanType) newSpeciesProtocol();
        binder.copy(source, target);
        return target;
    }
}
