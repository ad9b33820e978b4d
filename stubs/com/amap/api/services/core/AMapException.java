// Stand-in for the AMap search SDK (com.amap.api.services, not served): search errors and result codes.
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** rCode of a search that was answered. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** rCode when the privacy consent is missing. */
    public static final int CODE_AMAP_CLIENT_ERRORCODE_MISSSING = 1800;

    private final int errorCode;

    public AMapException(String message) {
        this(message, CODE_AMAP_CLIENT_ERRORCODE_MISSSING);
    }

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
