/*
 * Carries a message string; the constructor keeps only its message argument.
 */
package com.evtaza.connectworld.viewmodels;

public final class ApiResult {
    public String message;

    public ApiResult(Boolean status, String message) {
        this.message = message;
    }
}
