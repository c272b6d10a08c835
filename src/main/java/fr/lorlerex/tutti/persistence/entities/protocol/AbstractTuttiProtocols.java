package fr.lorlerex.tutti.persistence.entities.protocol;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

public abstract class AbstractTuttiProtocols {

    /**
     * Obtain the Class of type {@link TuttiProtocol}.
     *
     * @param <BeanType> generic type of returned class object
     * @return type
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends TuttiProtocol> Class<BeanType> typeOfTuttiProtocol() {
        // Unchecked cast. Only TuttiProtocol or TuttiProtocolBean are correct choices for
        // BeanType.
        return (Class<BeanType>) TuttiProtocolBean.class;
    }

    /**
     * Create a new instance of type {@link TuttiProtocol}.
     *
     * @return new instance
     */
    public static TuttiProtocol newTuttiProtocol() {
        return new TuttiProtocolBean();
    }

    /**
     * Create a new instance of type {@link TuttiProtocol}, and copy the content of the given {@code source}.
     *
     * @param source source for new instance
     * @return instance
     */
    public static <BeanType extends TuttiProtocol> BeanType newTuttiProtocol(BeanType source) {
        // A new binder is made for TuttiProtocolBean on each call. Pass one to the other overload
        // to reuse it.
        Class<BeanType> sourceType = typeOfTuttiProtocol();
        Binder<BeanType, BeanType> binder = BinderFactory.newBinder(sourceType);
        BeanType target = newTuttiProtocol(source, binder);
        return target;
    }

    /**
     * Create a new instance of type {@link TuttiProtocol}, and copy the content of the given {@code source},
     * using the given {@code binder} to copy properties.
     *
     * @param source source for new instance
     * @param binder binder to use to copy properties
     * @return instance
     */
    public static <BeanType extends TuttiProtocol> BeanType newTuttiProtocol(BeanType source, Binder<BeanType, BeanType> binder) {
        // The target is always a TuttiProtocolBean. A caller whose BeanType is another
        // implementation gets ClassCastException where it uses the result.
        BeanType target = (BeanType) newTuttiProtocol();
        binder.copy(source, target);
        return target;
    }
}
