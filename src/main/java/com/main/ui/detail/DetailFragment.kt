/*
 * Shows a swipeable pager of wallpapers from the navigation arguments and lets the user share,
 * save or apply the one in view. onViewCreated drops locked entries, gives the rest to the adapter
 * and scrolls to the selected item, and the three buttons then route through onClick. Every action
 * uses the pager's current position as an index into the same filtered list, so that list and the
 * adapter's items must stay in step.
 */
package com.main.ui.detail

import app.AdManager
import app.R
import databinding.DetailBinding
import detail.DetailAdapter
import detail.DetailFragmentArgs
import app.download.GalleryStorage
import app.download.PreferenceStore
import download.downloadFile
import download.shareFile
import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.main.MainActivity
import com.main.model.WallpaperModel
import com.main.utils.toCenterCropBitmap
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DetailFragment : Fragment(R.layout.detail), View.OnClickListener {
    private val navArgs: DetailFragmentArgs by navArgs()
    private lateinit var binding: DetailBinding
    /**
     * Selected wallpaper from the navigation arguments, used only to find the pager's starting
     * position.
     */
    private var model: WallpaperModel? = null
    private lateinit var detailAdapter: DetailAdapter

    /**
     * Replaced in onViewCreated by the unlocked subset, which is the same list given to the
     * adapter, so pager positions index into it directly.
     */
    private var wallpapers: List<WallpaperModel> = emptyList()

    /**
     * requests the write permission below Android Q, then saves the image to the gallery
     * */
    private fun requestPermissionAndSave(context: Context) {
        // On Q and later no permission is requested; below it, the save runs only when
        // MainActivity's callback passes true, and a denial ends silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageToGallery(context)
        } else {
            (activity as MainActivity).requestWritePermission {
                if (it) saveImageToGallery(context)
            }
        }
    }

    /**
     * saves the currently displayed wallpaper to the gallery
     **/
    private fun saveImageToGallery(context: Context) {
        // The wallpaper is picked on the calling thread before the coroutine starts, so the saved
        // image is the one in view at the tap even if the pager moves during the download.
        val viewPagerPosition = binding.wallpaperPager.currentItem
        val currentWallpaper = wallpapers[viewPagerPosition]

        lifecycleScope.launch(Dispatchers.IO) {
            val file = GalleryStorage.getImageFile(context)
            if (!file.exists()) file.createNewFile()

            // The gallery insert happens only when downloadFile reports success; otherwise the
            // coroutine ends without a message.
            val isDownloadFile = downloadFile(context, file, currentWallpaper.source)
            if (isDownloadFile) {
                val uri = GalleryStorage.saveBitmapInExternalStorage(
                    context,
                    file.name,
                    file
                ) {
                    // The success message shows only when the storage callback reports true; the
                    // returned uri is logged either way.
                    if (it) Snackbar.make(binding.root, getString(R.string.success_msg), Snackbar.LENGTH_SHORT).show()
                }
                Log.d("DetailFragment", "saveImageToGallery: uri:${uri}")
            }
        }
    }

    /**
     * Sets the currently displayed wallpaper as the device wallpaper.
     *
     * @param wallType The type of the wallpaper. It can be one of the following: HOME_SCREEN, LOCK_SCREEN, or BOTH.
     *
     */
    private fun setWallpaper(wallType: WallPaperEnums) {
        val wallpaperManager = WallpaperManager.getInstance(requireContext())
        // BOTH combines the two flags into one bitmask, FLAG_LOCK or FLAG_SYSTEM.
        val flag = when (wallType) {
            WallPaperEnums.HOME_SCREEN -> {
                WallpaperManager.FLAG_SYSTEM
            }
            WallPaperEnums.LOCK_SCREEN -> {
                WallpaperManager.FLAG_LOCK
            }
            WallPaperEnums.BOTH -> {
                WallpaperManager.FLAG_LOCK or WallpaperManager.FLAG_SYSTEM
            }
        }
        // Each check shows its message and returns before any decoding, and each runs only from
        // the API level that has the property: N for isSetWallpaperAllowed, M for
        // isWallpaperSupported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !wallpaperManager.isSetWallpaperAllowed) {
            Snackbar.make(binding.root, getString(R.string.wallpaper_off_msg), Snackbar.LENGTH_SHORT).show()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !wallpaperManager.isWallpaperSupported) {
            Snackbar.make(
                binding.root,
                getString(R.string.wallpaper_not_supported_msg),
                Snackbar.LENGTH_SHORT
            ).show()
            return
        }
        val viewPagerPosition = binding.wallpaperPager.currentItem
        val currentWallpaper = wallpapers[viewPagerPosition]
        val context = context ?: return
        // source is decoded as a drawable resource id; the non-null assertion throws if decoding
        // returns null.
        val bitmap = BitmapFactory.decodeResource(context.resources, currentWallpaper.source)!!
        val centerCrop = bitmap.toCenterCropBitmap(context)

        // Only from N does setBitmap take the flag, with no crop hint and backup allowed; the
        // older overload applies the bitmap without the menu choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            wallpaperManager.setBitmap(centerCrop, null, true, flag)
        } else {
            wallpaperManager.setBitmap(centerCrop)
        }
        Snackbar.make(
            binding.root,
            getString(R.string.wallpaper_set_on_msg),
            Snackbar.LENGTH_SHORT
        ).show()
    }

    private fun shareWallpaper(context: Context) {
        val viewPagerPosition = binding.wallpaperPager.currentItem
        val currentWallpaper = wallpapers[viewPagerPosition]
        val file = GalleryStorage.getImageFile(context)
        if (!file.exists()) file.createNewFile()
        val imageFile = downloadFile(context, file, currentWallpaper.source)
        // shareFile is called only when downloadFile returns true; otherwise nothing is shown.
        if (imageFile) {
            activity.shareFile(file)
        }
    }

    private fun showWallpaperOptions(context: Context) {
        val wallTypes =
            arrayOf(
                getString(R.string.home_screen_wall_msg),
                getString(R.string.lock_screen_wall_msg),
                getString(R.string.both_wall_msg),
            )
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.set_wallpaper_msg))
            .setItems(wallTypes) { _, which ->
                val wallType = when (which) {
                    0 -> {
                        WallPaperEnums.HOME_SCREEN
                    }
                    1 -> {
                        WallPaperEnums.LOCK_SCREEN
                    }
                    else -> {
                        WallPaperEnums.BOTH
                    }
                }
                setWallpaper(wallType)
            }
            .setCancelable(true)
            .show()
    }

    override fun onClick(view: View?) {
        // A null view or a detached fragment ends the click silently; each button logs an event
        // before its action.
        view ?: return
        val context: Context = context ?: return
        when (view.id) {
            R.id.share_button -> {
                MainActivity.logEvent("_wp_share_clicked")
                shareWallpaper(context)
            }
            R.id.download_button -> {
                MainActivity.logEvent("_wp_share_download")
                requestPermissionAndSave(context)
            }
            R.id.set_button -> {
                MainActivity.logEvent("_wp_set_clicked")
                showWallpaperOptions(context)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        val activity = this.activity ?: return
        // Runs on every resume, after onViewCreated has set binding; when AdManager returns no
        // loader, nothing is attached.
        val adLoader = AdManager.getAdLoader(activity)
        adLoader?.attachToContainer(binding.adContainer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DetailBinding.bind(view)
        model = navArgs.selected
        MainActivity.logEvent("wp_detail_started")
        val context = requireContext()
        val prefs = PreferenceStore(context)
        detailAdapter = DetailAdapter()
        wallpapers = navArgs.wallpaperSet.list
        // keep only wallpapers whose name is not in the stored set; while none is stored, the
        // catalogue's lock flags apply, as the list would seed them
        val unlockedWallpapers = mutableListOf<WallpaperModel>()
        for (wallpaper in wallpapers) {
            // Example: with a stored set {"a"}, wallpaper "a" is dropped and "b" is kept whatever
            // their flags; with no stored set, a wallpaper is kept only if its addToLockList is
            // false.
            if (!(prefs.lockedList?.contains(wallpaper.name) ?: wallpaper.addToLockList)) {
                unlockedWallpapers.add(wallpaper)
            }
        }
        wallpapers = unlockedWallpapers
        detailAdapter.setItems(wallpapers)
        InfiniteScrollAdapter.wrap(detailAdapter)
        binding.wallpaperPager.setAdapter(detailAdapter)
        // The start index is looked up in the filtered list with indexOf, which matches by equals.
        binding.wallpaperPager.scrollToPosition(wallpapers.indexOf(model))
        binding.wallpaperPager.setItemTransformer(
            ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build()
        )
        // The fragment itself listens to all three buttons, and onClick tells them apart by view
        // id.
        binding.shareButton.setOnClickListener(this)
        binding.downloadButton.setOnClickListener(this)
        binding.setButton.setOnClickListener(this)

    }

}
