package config

object AppConfig {
    // Google's public test units: interstitial and native.
    private const val TEST_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712"
    private const val TEST_NATIVE_ID = "ca-app-pub-3940256099942544/2247696110"

    val defaultAdUnitId = TEST_INTERSTITIAL_ID
    val mediumAdUnitId = TEST_INTERSTITIAL_ID
    val maxAdUnitId = TEST_INTERSTITIAL_ID

    val nativeMaxId = TEST_NATIVE_ID
    val nativeMediumId = TEST_NATIVE_ID
    val nativeDefaultId = TEST_NATIVE_ID

    @JvmStatic
    fun isAdsEnabled() = true

    fun maxInterstitialId() = maxAdUnitId

    fun adMobInterstitialId() = mediumAdUnitId

    fun ironSourceInterstitialId() = defaultAdUnitId

    /**
     * The interstitial shows on every third showInterstitial call.
     */
    fun interstitialAdId(): Int? = 3

    /**
     * A run can point the app at another server with -Dapp.searchApiBaseUrl=...
     */
    fun searchApiBaseUrl(): String =
        System.getProperty("app.searchApiBaseUrl") ?: "https://tenor.googleapis.com/v2/"
}
