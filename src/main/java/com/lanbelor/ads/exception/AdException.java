package com.lanbelor.ads.exception;

/**
 * Thrown when an ad or loader cannot be made from its request and data.
 */
public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
