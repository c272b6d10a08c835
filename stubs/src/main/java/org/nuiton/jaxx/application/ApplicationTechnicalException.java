/*
 * Stand-in for JAXX's application library (no served artifact): the unchecked technical error.
 */
package org.nuiton.jaxx.application;

public class ApplicationTechnicalException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ApplicationTechnicalException(String message, Throwable cause) {
        super(message, cause);
    }
}
