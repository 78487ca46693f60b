// Stand-in for the ad service's internals: names the ad format a loader is made for.
package internal;

/** The format of the ads a loader loads. */
public final class AdSlot {

    private final String format;

    private AdSlot(String format) {
        this.format = format;
    }

    /** The slot of a full-screen ad shown when the app comes to the foreground. */
    public static AdSlot forAppOpen() {
        return new AdSlot("app_open");
    }

    public String getFormat() {
        return format;
    }
}
