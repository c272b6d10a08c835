package fr.lorlerex.tutti.service;

import java.io.Closeable;

/**
 * Minimal service contract: {@link Closeable#close()} plus the service context setter.
 *
 */
public interface TuttiService extends Closeable {

    void setServiceContext(TuttiServiceContext context);
}
