package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import internal.AdOptions;

@ParametersAreNonnullByDefault
public class MediationNativeAdConfiguration extends MediationAdConfiguration {
    public final AdOptions options;

    /**
     * Every parameter is non-null by default under the class annotation. The first ten arguments
     * pass to the superclass in the same order; the options are kept here.
     */
    public MediationNativeAdConfiguration(Context context, String bidResponse, Bundle serverParameters, Bundle mediationExtras, boolean isTesting, Location location, int childDirectedTreatment, int underAgeTreatment, String maxAdContentRating, String watermark, AdOptions options) {
        super(context, bidResponse, serverParameters, mediationExtras, isTesting, location, childDirectedTreatment, underAgeTreatment, maxAdContentRating, watermark);
        this.options = options;
    }
}
