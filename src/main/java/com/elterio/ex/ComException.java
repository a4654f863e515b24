package com.elterio.ex;

/**
 * Raised when a frame cannot be built from the given title and content.
 */
public class ComException extends Exception {

    public ComException(String message) {
        super(message);
    }
}
