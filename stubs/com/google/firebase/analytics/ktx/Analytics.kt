// Stand-in for the analytics service's accessor: gives every caller the same local analytics logger.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val sharedAnalytics = FirebaseAnalytics()

/** The one shared analytics logger. */
val Firebase.analytics: FirebaseAnalytics
    get() = sharedAnalytics
