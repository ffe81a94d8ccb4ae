/*
 * Hosts the navigation graph behind a toolbar and side drawer, sends drawer picks to screens (Home
 * and Settings only after an interstitial), lets the user crop a gallery picture into a round
 * profile image, and stops back at home. onCreate wires the nav controller, the app bar, the
 * drawer listener, the profile header and the crop launcher. A cropped image is stored as a Base64
 * JPEG in PreferenceStore, and setupProfileImage reads it back on the next start. Until initAds
 * runs, interstitialManager stays null and showInterstitial calls its continuation at once.
 */
package com.main

import android.Manifest
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.download.LinkHelper
import app.download.PreferenceStore
import coil.load
import coil.transform.CircleCropTransformation
import com.admob.InterstitialAdManager
import com.admob.InterstitialClickListener
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.main.utils.loadBitmap
import com.main.utils.decodeBase64Bitmap
import com.main.utils.toBase64Jpeg
import com.permissionx.guolindev.PermissionX
import config.AppConfig
import databinding.ActivityMainBinding
import dialogs.BackPressDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prompts.PromptDialog
import res.R

class MainActivity : AppCompatActivity(),
    NavController.OnDestinationChangedListener,
    NavigationView.OnNavigationItemSelectedListener {

    private lateinit var binding: ActivityMainBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navController: NavController
    /**
     * Null until initAds builds it; showInterstitial checks for this.
     */
    private var interstitialManager: InterstitialAdManager? = null
    /**
     * Set in onCreate, because an activity result launcher must be registered before the activity
     * reaches STARTED; openCropper launches it through a safe call.
     */
    private var cropImageLauncher: ActivityResultLauncher<CropImageContractOptions>? = null
    private lateinit var imageProfile: ImageView
    /**
     * Set by setupProfileImage; handleCropResult later writes the new image through it.
     */
    private lateinit var prefSettings: PreferenceStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBar.toolbar)
        binding.appBar.toolbar.setTitleTextAppearance(this, R.style.ToolbarText)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController = navHostFragment.findNavController()
        navController.addOnDestinationChangedListener(this)

        // Only home is top level. There the toolbar shows the drawer toggle, and
        // every other destination shows an up arrow.
        val topLevel = setOf(R.id.homeFragment)
        appBarConfiguration =
            AppBarConfiguration.Builder(topLevel)
                .setOpenableLayout(binding.drawerLayout)
                .setFallbackOnNavigateUpListener {
                    // Returning false means that when navigateUp cannot handle the press,
                    // onSupportNavigateUp falls through to super.
                    false
                }
                .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.navView.setupWithNavController(navController)
        // Replaces the item listener that setupWithNavController installed, so menu taps reach
        // onNavigationItemSelected instead of navigating automatically.
        binding.navView.setNavigationItemSelectedListener(this)

        setupProfileImage()

        // Runs after the cropper returns, whether it succeeded or not.
        cropImageLauncher = registerForActivityResult(CropImageContract()) {
            handleCropResult(this, it)
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // With no arguments bundle the toolbar shows, but a bundle that lacks the "showToolbar"
        // key makes getBoolean return false and hides it.
        val shouldShowToolbar =
            arguments?.getBoolean("showToolbar") ?: true

        binding.appBar.toolbar.visibility =
            if (shouldShowToolbar) View.VISIBLE else View.GONE
    }

    override fun onSupportNavigateUp(): Boolean {
        // At home, the top-level destination, this opens the drawer instead of going up.
        return navController.navigateUp(appBarConfiguration) ||
                super.onSupportNavigateUp()
    }

    fun initAds() {
        interstitialManager = InterstitialAdManager(
            this,
            AppConfig.maxInterstitialId(),
            AppConfig.adMobInterstitialId(),
            AppConfig.ironSourceInterstitialId()
        )
        interstitialManager?.loadMaxInters()
    }

    fun requestWritePermission(granted: (Boolean) -> Unit) {
        PermissionX.init(this)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onExplainRequestReason { scope, denied ->
                scope.showRequestReasonDialog(
                    denied,
                    getString(R.string.permission_reason),
                    getString(R.string.permission_positive),
                    getString(R.string.permission_negative)
                )
            }
            .request { allGranted, _, _ ->
                if (!allGranted) {
                    Snackbar.make(
                        binding.root,
                        getString(R.string.permission_denied),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }

                // The caller learns the outcome in both cases; on refusal the snackbar has already
                // been shown.
                granted(allGranted)
            }
    }

    fun showInterstitial(intersFinished: () -> Unit) {
        // When interstitialManager is null, the elvis runs intersFinished straight away, so
        // navigation does not depend on ads being set up.
        interstitialManager?.showInters(
            AppConfig.interstitialAdId(),
            InterstitialCallback(),
            intersFinished
        ) ?: intersFinished()
    }


    override fun onNavigationItemSelected(
        item: MenuItem
    ): Boolean {

        // Closes the drawer before handling the item, so the next screen is not covered by it.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }

        // The event name is the menu item's resource entry name; for menuHome, logEvent sends
        // "bayern__menuHome".
        logEvent(
            resources.getResourceEntryName(item.itemId)
        )
        // Home and Settings navigate only once the interstitial callback fires, while Prompt and
        // Link act at once; item ids not listed here do nothing.
        when (item.itemId) {

            R.id.menuHome -> {
                showInterstitial { navigateHome(this) }
            }

            R.id.menuSettings -> {
                showInterstitial { navigateToSettings(this) }
            }

            R.id.menuPrompt -> {
                PromptDialog(this).show()
            }

            R.id.menuLink -> {
                LinkHelper.open(this, getString(R.string.link))
            }
        }

        // Returning true marks the tapped item as selected in the drawer, even for the dialog and
        // link items.
        return true
    }

    private fun setupProfileImage() {
        // Header 0 is the header view of the drawer that holds the profile image.
        imageProfile =
            binding.navView
                .getHeaderView(0)
                .findViewById(R.id.imageProfile)
        prefSettings = PreferenceStore(this)

        // An empty stored string means no image has been saved, so the layout's default picture
        // stays.
        if (prefSettings.profileImage.isNotEmpty()) {
            val bitmap =
                prefSettings.profileImage.decodeBase64Bitmap()

            imageProfile.load(bitmap) {
                crossfade(true)
                transformations(CircleCropTransformation())
            }
        }

        // The click listener is set whether or not an image was stored, so the picture can always
        // be replaced.
        imageProfile.setOnClickListener {
            openCropper(this, it)
        }
    }

    private fun openCropper(
        activity: MainActivity,
        view: View
    ) {
        // With a null uri the cropper picks the source itself; only the gallery is offered, and
        // the crop is fixed to a 1:1 oval.
        val options = CropImageContractOptions(
            uri = null,
            cropImageOptions = CropImageOptions(
                imageSourceIncludeGallery = true,
                imageSourceIncludeCamera = false,
                cropShape = CropImageView.CropShape.OVAL,
                scaleType = CropImageView.ScaleType.CENTER_CROP,
                fixAspectRatio = true,
                aspectRatioX = 1,
                aspectRatioY = 1
            )
        )

        activity.cropImageLauncher?.launch(options)
    }

    private fun handleCropResult(
        activity: MainActivity,
        result: CropImageView.CropResult
    ) {
        if (result.isSuccessful) {

            // Decoding the bitmap and encoding the JPEG run on the Default dispatcher to keep that
            // work off the main thread.
            CoroutineScope(Dispatchers.Default).launch {

                // If the uri is null, or decoding or encoding returns null, nothing is stored, yet
                // the view below still loads the cropped uri.
                result.uriContent?.loadBitmap(activity)?.let { bitmap ->
                    bitmap.toBase64Jpeg()?.let {
                        activity.prefSettings.profileImage = it
                    }
                }

                // View updates must run on the main thread.
                withContext(Dispatchers.Main) {
                    activity.imageProfile.load(result.uriContent) {
                        transformations(CircleCropTransformation())
                    }
                }
            }

        } else {
            result.error
        }
    }

    private fun navigateHome(activity: MainActivity) {
        activity.navController.navigate(R.id.home)
    }

    private fun navigateToSettings(activity: MainActivity) {
        activity.navController.navigate(R.id.settings)
    }

    override fun onBackPressed() {

        // Back closes an open drawer first and does nothing else.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            return
        }

        val currentDestination =
            navController.currentDestination

        // At home, back shows a dialog instead of leaving.
        if (
            currentDestination != null &&
            currentDestination.id == R.id.homeFragment
        ) {
            // BackPressCallback.onBack is empty, so the activity stays open when the dialog
            // reports back.
            BackPressDialog.show(this, BackPressCallback())
            return
        }

        super.onBackPressed()
    }

    companion object {
        var isSharedFlag = false
        fun logEvent(event: String) {
            // Each event name gets the "bayern__" prefix, and no parameters are sent.
            Firebase.analytics.logEvent("bayern__$event", null)
        }
    }

    private class BackPressCallback : BackPressDialog.Callback {
        override fun onBack() {}
    }

    private class InterstitialCallback : InterstitialClickListener {
        /**
         * Records that the main interstitial was clicked, using the shared prefix from logEvent.
         */
        override fun onClicked() {
            logEvent("main_inters_clicked")
        }
    }

}
