package fr.lorlerex.tutti.ui.swing.content.synchro;

import fr.lorlerex.adagio.core.config.AdagioConfiguration;
import fr.lorlerex.tutti.TuttiConfiguration;
import fr.lorlerex.tutti.ui.swing.TuttiUIContext;

import javax.swing.SwingWorker;
import java.util.concurrent.ExecutionException;

/**
 * Action de l'écran de synchronisation : {@link #initAction()} sur le thread de l'interface,
 * {@link #doAction()} en tâche de fond, puis {@link #doneAction()} et {@link #disposeAction()} sur
 * le thread de l'interface. Une erreur de {@link #doAction()} est montrée à l'utilisateur par le
 * handler.
 */
public abstract class AbstractSynchroAction {

    protected final SynchroUIHandler handler;

    protected final String baseUri;

    protected boolean wait;

    public AbstractSynchroAction(SynchroUIHandler handler) {
        this.handler = handler;
        this.baseUri = AdagioConfiguration.getInstance().getSynchronizationSiteUrl();
    }

    public boolean initAction() {
        return true;
    }

    public abstract void doAction() throws Exception;

    public void doneAction() {
    }

    public void disposeAction() {
    }

    public void execute() {
        if (!initAction()) {
            disposeAction();
            return;
        }
        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                doAction();
                return null;
            }

            @Override
            protected void done() {
                try {
                    get();
                    doneAction();
                } catch (ExecutionException e) {
                    handler.reportError(e.getCause());
                } catch (InterruptedException e) {
                    handler.reportError(e);
                } finally {
                    disposeAction();
                }
            }
        }.execute();
    }

    /**
     * @return true when the action must not go on to the next one
     */
    public boolean isWait() {
        return wait;
    }

    public SynchroUIModel getModel() {
        return handler.getModel();
    }

    public SynchroUIHandler getHandler() {
        return handler;
    }

    public TuttiUIContext getContext() {
        return handler.getContext();
    }

    public TuttiConfiguration getConfig() {
        return getContext().getConfig();
    }

    public SynchroUI getUI() {
        return handler.getUI();
    }
}
