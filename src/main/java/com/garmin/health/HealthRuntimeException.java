/*
 * Unchecked exception for health-layer failures, created with no detail, with a message, or with a
 * wrapped IOException kept as the cause.
 */
package com.garmin.health;

import java.io.IOException;

public class HealthRuntimeException extends RuntimeException {

    /**
     * Fixed serialization identifier, so serialized instances stay readable as long as this value
     * is unchanged.
     */
    private static final long serialVersionUID = 970213851171816735L;


    /**
     * Default constructor
     */
    public HealthRuntimeException() {
    }

    /**
     * Constructor wrapping an I/O error
     * 
     * @param e the cause
     */
    public HealthRuntimeException(IOException e) {
        super(e);
    }
    
    public HealthRuntimeException(String msg) {
        super(msg);
    }

}
