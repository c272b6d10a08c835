/*
 * Lazily creates one instance of each service type asked for, gives it this context and closes all
 * of them together. A service is built through its no-argument constructor and cached under the
 * exact class that was requested, so later calls with that class return the same instance. The map
 * keeps insertion order, so close shuts services down in the order they were cached. Every service
 * reads the shared configuration and data context through this object.
 */
package fr.lorlerex.tutti.service;

import fr.lorlerex.tutti.TuttiConfiguration;

import java.io.Closeable;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Crée chaque service une seule fois et lui donne ce contexte.
 */
public class TuttiServiceContext implements Closeable {

    protected final TuttiConfiguration config;

    protected final TuttiDataContext dataContext = new TuttiDataContext();

    protected final Map<Class<?>, TuttiService> services = new LinkedHashMap<>();

    public TuttiServiceContext(TuttiConfiguration config) {
        this.config = config;
    }

    public TuttiConfiguration getConfig() {
        return config;
    }

    public TuttiDataContext getDataContext() {
        return dataContext;
    }

    public <S extends TuttiService> S getService(Class<S> serviceType) {
        TuttiService service = services.get(serviceType);
        if (service == null) {
            try {
                // A type without an accessible no-argument constructor fails here and is wrapped
                // in an IllegalStateException.
                service = serviceType.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create service " + serviceType.getName(), e);
            }
            service.setServiceContext(this);
            services.put(serviceType, service);
        }
        return serviceType.cast(service);
    }

    @Override
    public void close() throws IOException {
        for (TuttiService service : services.values()) {
            service.close();
        }
        services.clear();
    }
}
