// Stand-in for the analytics service's entry object: an empty holder that its extension properties attach to.
package com.google.firebase.ktx

object Firebase
