// Stand-in for the ad service's load error: the code and message of an ad that failed to load.
package n2;

/** Why an ad failed to load. */
public class k_2 {

    private final int code;
    private final String message;

    public k_2(int code, String message) {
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
