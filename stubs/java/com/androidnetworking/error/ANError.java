package com.androidnetworking.error;

/** Stand-in for Fast Android Networking's error: why a download failed. */
public class ANError extends Exception {
    public ANError(String message) {
        super(message);
    }
}
