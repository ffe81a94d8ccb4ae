/*
 * Builds the home menu screen, schedules notifications once permission allows, and routes menu
 * taps. A tap on the channel entry opens an external link directly. Every other entry shows an
 * interstitial first, then navigates from home through a destination check. Resuming the screen
 * runs the rating prompt and, once per process, starts ads.
 */
package com.main.ui.home

import res.R
import databinding.HomeBinding
import adapter.MenuAdapter
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.main.MainActivity
import com.main.utils.navigateSafely
import notification.Notifications
import rating.Prompter

class HomeFragment : Fragment(R.layout.home) {
    private lateinit var binding: HomeBinding

    /**
     * Registered during construction because activity-result launchers must be registered before
     * the fragment is started. A grant schedules notifications, and a denial does nothing.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                Notifications.schedule(requireContext())
            }
        }
    /**
     * When the system reports that a rationale should be shown, neither branch matches, so nothing
     * is requested or scheduled.
     */
    fun requestNotificationPermission() {
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
                // Permission already granted
                Notifications.schedule(requireContext())
                return
            }
            !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                // Request permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
    private companion object {
        /**
         * HISTORY passes an action id while the others pass destination ids, and navigate accepts
         * both. CHANNEL and any other value fall through to the empty branch.
         */
        private fun dispatchMenu(menu: HomeMenu, fragment: HomeFragment) {
            when (menu) {
                HomeMenu.WALLPAPER -> fragment.navigateTo(R.id.wallPaperFragment)
                HomeMenu.STICKER ->fragment.navigateTo(R.id.stickerFragment)
                HomeMenu.HISTORY ->fragment.navigateTo(R.id.action_homeFragment_to_historyFragment)
                else ->{}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity!=null)
            Prompter(activity!!).prompt(promptLimit = 5)
        // The flag is read through MainActivity's class, so ads are initialised only on the first
        // resume in the process, not on each return to home.
        if(!MainActivity.isSharedFlag) {
            MainActivity.isSharedFlag = true
            (activity as MainActivity).initAds()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = HomeBinding.bind(view)
        MainActivity.logEvent("home_started")
        val adapter=MenuAdapter {
            handleMenuClick(it)
        }
        binding.recyclerView.adapter=adapter
        // From Android 13 (API 33), posting notifications needs the runtime POST_NOTIFICATIONS
        // permission. Older versions grant it at install time.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            requestNotificationPermission()
        } else {
            Notifications.schedule(requireContext())
        }

    }

    private fun handleMenuClick(homeMenu: HomeMenu) {
        if (homeMenu == HomeMenu.CHANNEL) {
            val url = "https://t.me/examplechannel"
            val telegramIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // resolveActivity returns null when no installed app handles the link, and in that
            // case startActivity would throw ActivityNotFoundException.
            if (telegramIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(telegramIntent)
            } else {
                Toast.makeText(
                    requireContext(),
                    "No application can handle this request.",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        } else {
            (activity as MainActivity).showInterstitial {
                dispatchMenu(homeMenu, this)
            }
        }
    }


    private fun navigateTo(destinationId: Int) {
        navigateSafely(R.id.homeFragment) {
            findNavController().navigate(destinationId)
        }
    }
}
