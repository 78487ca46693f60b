// Stand-in for the ad service's internals: an int format setting applied to a loader; the stand-in stores it only.
package internal;

/** A format setting for a loader. */
public final class AdFormatConfig {

    private final int value;

    public AdFormatConfig(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
