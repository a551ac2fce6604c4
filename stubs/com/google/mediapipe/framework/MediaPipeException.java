// Stand-in for MediaPipeException: an error with a canonical status code (StatusCode ordinals are the code numbers).
package com.google.mediapipe.framework;

public class MediaPipeException extends RuntimeException {
    private final int statusCode;

    public MediaPipeException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "MediaPipeException{statusCode=" + statusCode + ", message=" + getMessage() + "}";
    }

    /** Canonical status codes in code order, up to the last one used. */
    public enum StatusCode {
        OK,
        CANCELLED,
        UNKNOWN,
        INVALID_ARGUMENT,
        DEADLINE_EXCEEDED,
        NOT_FOUND,
        ALREADY_EXISTS,
        PERMISSION_DENIED,
        RESOURCE_EXHAUSTED,
        FAILED_PRECONDITION
    }
}
