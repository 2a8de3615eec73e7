/*
 * Stand-in for the CC (bokecc) live SDK's DWLiveException, which is not served: an error of a login, a room or a
 * replay, with its code.
 */
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    /** A needed login parameter is missing. */
    public static final int ERROR_PARAMS = 1;
    /** A call that needs a login came before it. */
    public static final int ERROR_NOT_LOGIN = 2;
    /** A local replay package can't be read. */
    public static final int ERROR_LOCAL_FILE = 3;

    private final int errorCode;

    public DWLiveException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
