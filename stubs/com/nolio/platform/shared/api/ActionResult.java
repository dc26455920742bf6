// Stand-in for the host's result of an action run: whether it succeeded, and its message.
package com.nolio.platform.shared.api;

public class ActionResult {

    private final boolean succeeded;
    private final String message;

    public ActionResult(boolean succeeded, String message) {
        this.succeeded = succeeded;
        this.message = message;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    public String getMessage() {
        return message;
    }
}
