// Stand-in for the ad service's load error: the code and message of an app-open ad that failed to load.
package ads;

/** Why an ad failed to load. */
public final class AdLoadError {

    private final int code;
    private final String message;

    public AdLoadError(int code, String message) {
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
