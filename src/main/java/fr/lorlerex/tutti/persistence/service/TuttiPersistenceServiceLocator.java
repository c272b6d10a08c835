package fr.lorlerex.tutti.persistence.service;

import fr.lorlerex.tutti.persistence.service.synchro.SynchroClientService;
import fr.lorlerex.tutti.persistence.service.synchro.SynchroRestClientService;

import org.springframework.beans.factory.access.BeanFactoryReference;
import org.springframework.context.access.ContextSingletonBeanFactoryLocator;

/**
 * Le service locator : donne les services du contexte Spring nommé par {@link #initTutti}.
 */
public class TuttiPersistenceServiceLocator {

    private static final TuttiPersistenceServiceLocator instance = new TuttiPersistenceServiceLocator();

    protected BeanFactoryReference beanFactoryReference;

    /**
     * @param beanFactoryReferenceLocation the bean ref factory file, on the classpath
     * @param beanRefFactoryReferenceId    the id of the context in that file
     */
    public static void initTutti(String beanFactoryReferenceLocation, String beanRefFactoryReferenceId) {
        instance.beanFactoryReference = ContextSingletonBeanFactoryLocator
                .getInstance("classpath:" + beanFactoryReferenceLocation)
                .useBeanFactory(beanRefFactoryReferenceId);
    }

    public static TuttiPersistenceServiceLocator instance() {
        return instance;
    }

    public <S> S getService(String name, Class<S> serviceType) {
        return beanFactoryReference.getFactory().getBean(name, serviceType);
    }

    public static SynchroClientService getSynchroClientService() {
        return new SynchroClientService();
    }

    public static SynchroRestClientService getSynchroRestClientService() {
        return new SynchroRestClientService();
    }
}
