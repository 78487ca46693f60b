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
    public MediationNativeAdConfiguration(Context context, String firstText, Bundle firstBundle, Bundle secondBundle, boolean flag, Location location, int firstNumber, int secondNumber, String secondText, String thirdText, AdOptions options) {
        super(context, firstText, firstBundle, secondBundle, flag, location, firstNumber, secondNumber, secondText, thirdText);
        this.options = options;
    }
}
