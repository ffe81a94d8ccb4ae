// Stand-in for Firebase Analytics' FirebaseAnalytics: one shared instance that records each event
// in Logcat.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "event: $name")
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}
