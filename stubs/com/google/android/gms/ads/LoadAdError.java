// Stand-in for the ad service's load error: the code and message of an ad that failed to load.
package com.google.android.gms.ads;

/** Why an ad failed to load. */
public class LoadAdError {

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Code: " + code + ", Message: " + message;
    }
}
