// Stand-in for the ad service's ad size: a width and height in dp plus a flag the app sets on sizes it computed.
package com.google.android.gms.ads;

/**
 * A banner size in dp. Field {@code anchoredAdaptive} is set by the app on a size it computed for
 * the screen; it starts false.
 */
public final class AdSize {

    /** The size used when the screen size is unknown: width and height are both -1. */
    public static final AdSize INVALID = new AdSize(-1, -1);

    public boolean anchoredAdaptive;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
