/*
 * Loads one native ad as soon as it is constructed, trying three ad unit ids in turn: the max
 * unit, then the medium unit if that fails, then the default unit. A successful load goes through
 * onNativeAdLoaded, which keeps the ad and inflates and fills a NativeAdView. Each listener's
 * onAdLoaded then runs the finished callback and puts the view into the last container given to
 * attachToContainer. If the default unit also fails, the finished callback still runs but no view
 * is produced. Callers may call attachToContainer before or after loading ends, because the
 * container is remembered and the view is added once both exist.
 */
package com.admob

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class NativeAdLoader(
    private val activity: Activity,
    private val nativeAdMax: String,
    private val nativeAdMedium: String,
    private val nativeAdDefault: String,
) : ActivityLifecycleTracker(activity) {
    /**
     * The ad currently held. It is destroyed when a newer ad replaces it and in onDestroyed.
     */
    private var nativeAd: NativeAd? = null
    private var nativeAdView: NativeAdView? = null
    /**
     * Container remembered from the last attachToContainer call, so a load that finishes later can
     * still place its view. It is null until that call.
     */
    private var container: LinearLayout? = null
    /**
     * Runs when the fallback chain ends, either on a load or on the last failure. Loading starts
     * in init, so it only fires if setFinishedCallback is called before the result arrives.
     */
    private var finishedCallback: (() -> Unit)? = null

    /**
     * Appended to native_ad_clicked_ to form the click event name that every listener logs.
     */
    private var adTag: String = ""

    /**
     * Loading starts during construction, before any callback or container can be set. That is why
     * both are stored and applied when the result arrives.
     */
    init {
        loadMaxAd()
    }

    /**
     * Returns a builder whose native-ad callback is onNativeAdLoaded. Each load method adds its
     * own listener, so the fallback logic lives in the listeners rather than here.
     */
    private fun buildLoader(unitId: String): AdLoader.Builder {
        activity.application.registerActivityLifecycleCallbacks(createLifecycleCallbacks())
        // Google's test native ad unit is used instead of the real one
        val actualId = if (isDebuggable()) {
            "ca-app-pub-3940256099942544/2247696110"
        } else {
            unitId
        }
        return AdLoader
            .Builder(activity, actualId)
            .forNativeAd {
                onNativeAdLoaded(it)
            }

    }

    private fun loadMaxAd() {
        // First attempt. Its failure handler moves on to the medium unit, so only one attempt is
        // in flight at a time.
        val builder = buildLoader(nativeAdMax).withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(
                    "ADMOB_LOG_",
                    "onAdFailedToLoad: MyNativeAdNew native onAdFailedToLoad loadAdError:${loadAdError.message}"
                )
                loadMediumAd()
            }

            override fun onAdClicked() {
                Firebase.analytics.logEvent("native_ad_clicked_$adTag", null)
            }

            // The callback runs before the view is attached. attachToContainer adds nothing if no
            // container was stored yet.
            override fun onAdLoaded() {
                finishedCallback?.invoke()
                attachToContainer(container)
                Log.d("ADMOB_LOG_", "onAdLoaded: MyNativeAdNew native onAdLoaded")
            }


            override fun onAdOpened() {
                Log.d("ADMOB_LOG_", "onAdOpened: MyNativeAdNew native onAdOpened")
            }

        }).build()
        builder.loadAd(AdRequest.Builder().build())
    }

    /**
     * Second attempt, reached only from the max unit's failure. A failure here falls through to
     * the default unit.
     */
    private fun loadMediumAd() {
        // mediumTU
        val builder = buildLoader(nativeAdMedium).withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(
                    "ADMOB_LOG_",
                    "onAdFailedToLoad: MyNativeAdNew native onAdFailedToLoad loadAdError:${loadAdError.message}"
                )
                loadDefaultAd()
            }

            override fun onAdClicked() {
                Firebase.analytics.logEvent("native_ad_clicked_$adTag", null)
                Log.d("ADMOB_LOG_", "onAdClicked: MyNativeAdNew native onAdClicked")
            }

            override fun onAdLoaded() {
                finishedCallback?.invoke()
                attachToContainer(container)
                Log.d("ADMOB_LOG_", "onAdLoaded: MyNativeAdNew native onAdLoaded")
            }


            override fun onAdOpened() {
                Log.d("ADMOB_LOG_", "onAdOpened: MyNativeAdNew native onAdOpened")
            }

        }).build()
        builder.loadAd(AdRequest.Builder().build())
    }

    /**
     * Last attempt. There is no further fallback, so its failure handler still runs the finished
     * callback to signal that the chain ended with no ad.
     */
    private fun loadDefaultAd() {
        // defaultTU
        val builder = buildLoader(nativeAdDefault).withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                finishedCallback?.invoke()
                Log.d(
                    "ADMOB_LOG_",
                    "onAdFailedToLoad: MyNativeAdNew native onAdFailedToLoad loadAdError:${loadAdError.message}"
                )
            }

            override fun onAdLoaded() {
                finishedCallback?.invoke()
                attachToContainer(container)
                Log.d("ADMOB_LOG_", "onAdLoaded: MyNativeAdNew native onAdLoaded")
            }


            override fun onAdOpened() {
                Log.d("ADMOB_LOG_", "onAdOpened: MyNativeAdNew native onAdOpened")
            }

            override fun onAdClicked() {
                Firebase.analytics.logEvent("native_ad_clicked_$adTag", null)
                Log.d("ADMOB_LOG_", "onAdClicked: MyNativeAdNew native onAdClicked")
            }

        }).build()
        builder.loadAd(AdRequest.Builder().build())
    }

    /**
     * Receives the loaded ad from whichever unit succeeded, before the listener's onAdLoaded
     * attaches it.
     */
    private fun onNativeAdLoaded(ad: NativeAd) {
        // An ad that arrives while the activity is finishing, destroyed or being recreated is
        // destroyed at once instead of shown, because its view would belong to an activity that is
        // going away.
        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            ad.destroy()
            return
        }
        // Destroys the previous ad before replacing it, so only one loaded ad is held.
        if (nativeAd != null) {
            nativeAd?.destroy()
        }
        nativeAd = ad

        // inflating the ad layout
        val nativeAdView = activity.layoutInflater.inflate(
            R.layout.native_ad_view, null
        ) as NativeAdView

        // The view was inflated with no parent, so it stays detached until attachToContainer adds
        // it.
        this.nativeAdView = nativeAdView

        populateAdView(ad, nativeAdView)
    }

    /**
     * Binds the asset views by id before filling them. The inflated layout must contain these ids,
     * with TextViews for headline and call to action and an ImageView for the icon, or the casts
     * below fail.
     */
    private fun populateAdView(ad: NativeAd, nativeAdView: NativeAdView) {
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_icon)

        // Headline
        (nativeAdView.headlineView as TextView).text = ad.headline

        // Call to action
        if (ad.callToAction == null) {
            // INVISIBLE keeps the button's space in the layout. A missing icon below uses GONE,
            // which frees its space.
            nativeAdView.callToActionView?.visibility = View.INVISIBLE
        } else {
            nativeAdView.callToActionView?.visibility = View.VISIBLE
            (nativeAdView.callToActionView as TextView).text = ad.callToAction
        }

        // Icon
        if (ad.icon == null) {
            nativeAdView.iconView?.visibility = View.GONE
        } else {
            (nativeAdView.iconView as ImageView).setImageDrawable(ad.icon?.drawable)
            nativeAdView.iconView?.visibility = View.VISIBLE
        }

        // Called after the asset views are bound and filled, so the ad is tied to a view whose
        // assets are already in place.
        nativeAdView.setNativeAd(ad)

    }


    /**
     * Releases the held ad in the onDestroyed hook of ActivityLifecycleTracker. The view is not
     * removed from its container here.
     */
    override fun onDestroyed() {
        nativeAd?.destroy()
    }

    /**
     * Clears the container first, so its old contents are replaced by the ad view. If no ad has
     * loaded yet, the container is left empty.
     */
    fun attachToContainer(mContainer: LinearLayout?) {
        container = mContainer

        container?.removeAllViews()

        nativeAdView?.let {
            // A View can have only one parent. Removing it from its old parent first keeps addView
            // from throwing when the ad moves to a new container.
            if (it.parent != null) {
                (it.parent as ViewGroup).removeView(it)
            }

            container?.addView(it)
        }

    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    fun setFinishedCallback(mFinished: () -> Unit): NativeAdLoader {
        finishedCallback = mFinished
        return this
    }
}
