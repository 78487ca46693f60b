// Stand-in for the ad service's ad size: a width and height in dp plus a flag the app sets on sizes it computed.
package n2;

/**
 * A banner size in dp. Field {@code d} is set by the app on a size it computed for the screen
 * (an adaptive size); it starts false.
 */
public final class f_2 {

    /** The standard 320x50 banner. */
    public static final f_2 i = new f_2(320, 50);

    /** The size used when the screen size is unknown: width and height are both -1. */
    public static final f_2 q = new f_2(-1, -1);

    public boolean d;

    private final int width;
    private final int height;

    public f_2(int width, int height) {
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
