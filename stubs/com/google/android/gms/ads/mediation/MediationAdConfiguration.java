// Stands in for a library's mediation ad configuration.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class MediationAdConfiguration {
    /**
     * In this stub these values are public fields, unlike the library class, which exposes them
     * through getters such as getContext.
     */
    public final Context context;
    public final String bidResponse;
    public final Bundle serverParameters;
    public final Bundle mediationExtras;
    public final boolean isTesting;
    public final Location location;
    public final int childDirectedTreatment;
    public final int underAgeTreatment;
    public final String maxAdContentRating;
    public final String watermark;

    public MediationAdConfiguration(Context context, String bidResponse, Bundle serverParameters, Bundle mediationExtras, boolean isTesting, Location location, int childDirectedTreatment, int underAgeTreatment, String maxAdContentRating, String watermark) {
        this.context = context;
        this.bidResponse = bidResponse;
        this.serverParameters = serverParameters;
        this.mediationExtras = mediationExtras;
        this.isTesting = isTesting;
        this.location = location;
        this.childDirectedTreatment = childDirectedTreatment;
        this.underAgeTreatment = underAgeTreatment;
        this.maxAdContentRating = maxAdContentRating;
        this.watermark = watermark;
    }
}
