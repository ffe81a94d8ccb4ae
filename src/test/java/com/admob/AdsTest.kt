/*
 * Robolectric tests for the ad layer: the interstitial loader and manager, the native ad loader,
 * app-open ads, their lifecycle adapters and the consent flow. Unit ids are plain strings. The
 * tests expect FILLS to load and "bad" to fail, and they count outcomes from the ADMOB_LOG_ log
 * tag.
 */
package com.admob

import android.app.Application.ActivityLifecycleCallbacks
import android.content.pm.ApplicationInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MethodCallsLogger
import app.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.main.TestSupport.idle
import com.main.TestSupport.launch
import com.main.ShellSteps.interstitialsShown
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy

private const val FILLS = "ca-app-pub-1/2"

/**
 * Every ActivityLifecycleCallbacks method on this proxy returns null, so the hosts below can
 * delegate the interface without implementing it.
 */
private val noCallbacks = Proxy.newProxyInstance(AdsTest::class.java.classLoader,
    arrayOf(ActivityLifecycleCallbacks::class.java)) { _, _, _ -> null } as ActivityLifecycleCallbacks

/**
 * Counts onStart calls so the lifecycle adapter test can see how often the adapter reached it.
 */
private class AppOpenHost : AppOpenAdLifecycleHost(), ActivityLifecycleCallbacks by noCallbacks {
    var starts = 0
    override fun onStart() { starts++ }
}

private class MultipleHost : MultipleAppOpenAdLifecycleHost(), ActivityLifecycleCallbacks by noCallbacks {
    var starts = 0
    override fun onStart() { starts++ }
}

/**
 * Counts the failed loads logged since the last ShadowLog.clear.
 */
private fun failedLoads() = ShadowLog.getLogsForTag("ADMOB_LOG_").count { it.msg.contains("FailedToLoad") }

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val a = launch()

    init {
        // Not debuggable, so the configured unit ids are used rather than Google's test ids.
        assertEquals(0, a.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
        // JUnit builds a new instance per test, so clearing here makes each test's log counts
        // start from zero.
        ShadowLog.clear()
    }

    @Test
    fun interstitialLoaderTriesMaxMediumDefaultAndFinishesOnce() {
        // (default, medium, max) ids -> failed loads before the fill, or null when none fills
        for ((ids, failures) in listOf(
            listOf("bad", "bad", FILLS) to 0, listOf("bad", FILLS, "bad") to 1,
            listOf(FILLS, "bad", "bad") to 2, listOf("bad", "bad", "bad") to 3)) {
            // Cleared for each case so failure counts do not add up across the four id triples.
            ShadowLog.clear()
            val loader = InterstitialAdLoader(a, ids[0], ids[1], ids[2])
            var finished = 0
            loader.loadMaxInters { finished++ }
            idle()
            assertEquals(1, finished)
            // The loader tries max, then medium, then default, so FILLS in the default slot comes
            // after two failures.
            assertEquals(failures, failedLoads())
            var done = false
            loader.showInters({}) { done = true }
            idle()
            assertTrue(done)
            // The completion callback runs even when no id filled; only a loaded ad counts as
            // shown.
            assertEquals(if (failures < 3) 1 else 0, interstitialsShown())
        }
    }

    @Test
    fun interstitialManagerShowsEveryNthCallAndNeverAtZero() {
        val manager = InterstitialAdManager(a, "bad", "bad", FILLS)
        manager.loadMaxInters()
        idle()
        var finished = 0
        // With frequency 3 every third call shows, so six calls show two ads, yet all six finish.
        repeat(6) { manager.showInters(3, {}) { finished++ }; idle() }
        assertEquals(6, finished)
        assertEquals(2, interstitialsShown())
        // Frequency 0 shows nothing but still finishes each call.
        repeat(2) { manager.showInters(0, {}) { finished++ }; idle() }
        assertEquals(8, finished)
        assertEquals(2, interstitialsShown())

        // A failed chain skips one show and starts a new chain.
        val failing = InterstitialAdManager(a, "bad", "bad", "bad")
        failing.loadMaxInters()
        idle()
        assertEquals(3, failedLoads())
        // Three more failures mean the whole max, medium, default chain ran again.
        failing.showInters(null, {}) { finished++ }
        idle()
        assertEquals(9, finished)
        assertEquals(6, failedLoads())
    }

    @Test
    fun interstitialShowsAnAdOnceAndFinishesWhenAShowFails() {
        var finished = 0
        val manager = InterstitialAdManager(a, "bad", "bad", FILLS)
        manager.loadMaxInters()
        idle()
        // Called again on dismissal, before the reload answers: the used ad is not shown again.
        manager.showInters(null, {}) { finished++; manager.showInters(null, {}) { finished++ } }
        idle()
        assertEquals(2, finished)
        // Two calls at once: the second show of the ad on screen fails, and still finishes.
        repeat(2) { manager.showInters(null, {}) { finished++ } }
        idle()
        assertEquals(4, finished)

        val loader = InterstitialAdLoader(a, "bad", "bad", FILLS)
        loader.loadMaxInters {}
        idle()
        repeat(2) { loader.showInters({}) { finished++ }; idle() }
        assertEquals(6, finished)
        loader.loadMaxInters {}
        idle()
        repeat(2) { loader.showInters({}) { finished++ } }
        idle()
        assertEquals(8, finished)
        // Four shows in all, two per class: a call that finds no fresh ad finishes without
        // showing.
        assertEquals(4, interstitialsShown())
    }

    @Test
    fun nativeAdFallsBackAndFillsItsContainer() {
        val container = LinearLayout(a)
        var finished = 0
        // The native loader also falls back through the three ids, and the filled ad's view
        // becomes the container's first child.
        NativeAdLoader(a, "bad", "bad", FILLS).setFinishedCallback { finished++ }.attachToContainer(container)
        idle()
        assertEquals(1, finished)
        val view = container.getChildAt(0) as NativeAdView
        assertNotNull(view.nativeAd)
        // The headline view holds the ad's own headline text.
        assertEquals(view.nativeAd.headline, view.findViewById<TextView>(R.id.ad_headline).text.toString())

        val empty = LinearLayout(a)
        NativeAdLoader(a, "bad", "bad", "bad").setFinishedCallback { finished++ }.attachToContainer(empty)
        idle()
        assertEquals(2, finished)
        // When no id fills, the finished callback still runs and the container stays empty.
        assertEquals(0, empty.childCount)
    }

    @Test
    fun appOpenAdShowsFirstFillOrReportsUnavailable() {
        val heard = mutableListOf<String>()
        val listener = object : AppOpenAdManager.AppOpenAdListener {
            override fun onAdDismissed() { heard += "dismissed" }
            override fun onAdUnavailable() { heard += "unavailable" }
        }
        // The constructor starts loading by itself; with a fill the listener later hears
        // dismissed, and with none it hears unavailable.
        AppOpenAdManager(a, "bad", "bad", FILLS, listener)
        idle()
        AppOpenAdManager(a, "bad", "bad", "bad", listener)
        idle()
        assertEquals(listOf("dismissed", "unavailable"), heard)
    }

    @Test
    fun lifecycleAdaptersCallTheHostsStartHandlerOnStartOnly() {
        val single = AppOpenHost()
        val multiple = MultipleHost()
        for (event in listOf(Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP)) {
            // Both events are passed, and only ON_START may reach onStart.
            AppOpenAd_LifecycleAdapter(single).callMethods(a, event, false, null)
            MultipleAppOpenAd_LifecycleAdapter(multiple).callMethods(a, event, false, MethodCallsLogger())
        }
        assertEquals(1, single.starts)
        assertEquals(1, multiple.starts)
    }

    @Test
    fun consentFlowContinuesAfterConsent() {
        var continued = false
        // The test needs only that the callback runs once the looper idles.
        ConsentManager.gatherConsent(a) { continued = true }
        idle()
        assertTrue(continued)
    }
}
