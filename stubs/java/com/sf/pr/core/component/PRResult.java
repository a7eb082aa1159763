package com.sf.pr.core.component;

/**
 * Stand-in for the component router's call result: success or an error message, with one extra
 * value a component may attach.
 */
public class PRResult {
    private final boolean success;
    private final String errorMessage;
    private Object ext1;

    private PRResult(boolean success, String errorMessage) {
        this.success = success;
        this.errorMessage = errorMessage;
    }

    public static PRResult success() {
        return new PRResult(true, null);
    }

    public static PRResult error(String message) {
        return new PRResult(false, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getExt1() {
        return ext1;
    }

    public void setExt1(Object ext1) {
        this.ext1 = ext1;
    }

    @Override
    public String toString() {
        return success ? "PRResult{success, ext1=" + ext1 + "}" : "PRResult{error=" + errorMessage + "}";
    }
}
