package com.main

import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.main.data.MyAppDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Shared steps of the tests: the app is started and driven as a user would. */
object TestSupport {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Robolectric keeps static state between tests: start each one as a fresh process would. */
    fun freshProcess() {
        MainActivity.isSharedFlag = false
        MyAppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // FileProvider caches its roots, and each test has a new filesDir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        ShadowLog.clear()
    }

    /** Launches MainActivity as Android does and lets the ad loads answer. */
    fun launch(): MainActivity {
        freshProcess()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    fun MainActivity.nav(): NavController = Navigation.findNavController(this, app.R.id.navHostFragment)

    fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /** Start screen: Next shows page 2, Next again shows the interstitial, then home. */
    fun launchHome(): MainActivity {
        val activity = launch()
        activity.click(app.R.id.text_next)
        activity.click(app.R.id.text_next)
        idle()
        return activity
    }

    /** Analytics events that reached the Firebase stand-in. */
    fun events(): List<String> =
        ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.removePrefix("event: ") }
}
