// Stand-in for the ad service's ad request: an immutable request made from its builder, which has no options.
package com.google.android.gms.ads;

import java.util.Objects;

/** One ad request. The builder has nothing to set, so a request carries no options. */
public final class AdRequest {

    public AdRequest(Builder builder) {
        Objects.requireNonNull(builder, "builder");
    }

    /** Builds an {@link AdRequest}. */
    public static class Builder {

        public Builder() {
        }
    }
}
