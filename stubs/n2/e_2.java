// Stand-in for the ad service's ad request: an immutable request made from its builder, which has no options.
package n2;

import java.util.Objects;

/** One ad request. The builder has nothing to set, so a request carries no options. */
public final class e_2 {

    public e_2(a_2 builder) {
        Objects.requireNonNull(builder, "builder");
    }

    /** Builds an {@link e_2}. */
    public static class a_2 {

        public a_2() {
        }
    }
}
