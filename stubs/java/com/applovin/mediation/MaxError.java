package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's MaxError: why a load or display failed.
 */
public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
