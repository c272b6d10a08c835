package fr.lorlerex.tutti.ui.swing;

import fr.lorlerex.tutti.TuttiConfiguration;
import fr.lorlerex.tutti.TuttiConfigurationOption;
import fr.lorlerex.tutti.persistence.entities.referential.Person;
import fr.lorlerex.tutti.persistence.entities.referential.PersonBean;
import fr.lorlerex.tutti.persistence.service.synchro.AuthenticationInfo;
import fr.lorlerex.tutti.ui.swing.content.synchro.AbstractSynchroAction;
import fr.lorlerex.tutti.ui.swing.content.synchro.SynchroUIHandler;

import org.nuiton.config.ApplicationConfig;

/**
 * Contexte de l'interface : la configuration, l'utilisateur et la fabrique d'actions.
 * L'utilisateur et ses identifiants sont ceux de la configuration (tutti.authentication.*) : il n'y
 * a pas d'écran de connexion.
 */
public class TuttiUIContext {

    protected final TuttiConfiguration config;

    protected final ActionFactory actionFactory = new ActionFactory();

    public TuttiUIContext(TuttiConfiguration config) {
        this.config = config;
    }

    public TuttiConfiguration getConfig() {
        return config;
    }

    public Person getAuthenticatedUser() {
        Person person = new PersonBean();
        person.setId(config.getApplicationConfig().getOption(TuttiConfigurationOption.AUTHENTICATION_PERSON_ID.getKey()));
        return person;
    }

    public AuthenticationInfo getAuthenticationInfo() {
        ApplicationConfig applicationConfig = config.getApplicationConfig();
        return new AuthenticationInfo(applicationConfig.getOption(TuttiConfigurationOption.AUTHENTICATION_LOGIN.getKey()),
                                      applicationConfig.getOption(TuttiConfigurationOption.AUTHENTICATION_PASSWORD.getKey()));
    }

    public ActionFactory getActionFactory() {
        return actionFactory;
    }

    public static class ActionFactory {

        /**
         * @return a new action of this type on the handler; its work runs off the event thread
         */
        public <A extends AbstractSynchroAction> A createNonBlockingUIAction(SynchroUIHandler handler, Class<A> actionType) {
            try {
                return actionType.getConstructor(SynchroUIHandler.class).newInstance(handler);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create action " + actionType.getName(), e);
            }
        }
    }
}
