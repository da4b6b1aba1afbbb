package com.google.android.ump;

/** Stand-in for the UMP SDK's FormError: why a consent request or form failed. */
public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError: " + message;
    }
}
