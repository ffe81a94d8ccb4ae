/*
 * Shows one GIF from the navigation args as a title plus an image loaded with Glide, and offers
 * download and share buttons. The args are copied into imageUrl and title in onViewCreated, and
 * the download and share helpers read those fields later. Both buttons wait for
 * MainActivity.showInterstitial before acting. On each resume an AdManager loader, if one is
 * returned, is attached to the ad container.
 */
package com.main.ui.gif.detail

import app.AdManager
import app.R
import databinding.GifDetailBinding
import args.GifDetailArgs
import app.download.DownloadHelper
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.main.MainActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy

class GifDetailFragment : Fragment(R.layout.gif_detail_fragment) {

    private lateinit var binding: GifDetailBinding
    private val args: GifDetailArgs by navArgs()
    private var imageUrl: String = ""
    private var title: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GifDetailBinding.bind(view)

        MainActivity.logEvent("gif_detail_started")

        this.imageUrl = args.imageUrl
        this.title = args.title

        binding.titleView.text = title
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk, so
        // reopening the same URL can reuse it.
        Glide.with(view.context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.imageView)

        // The listeners are set only while an activity is attached, and that captured activity is
        // the one handed to the helpers.
        activity?.let { activity ->
            binding.downloadButton.setOnClickListener { view ->
                MainActivity.logEvent("gif_download_clicked")
                (this.activity as MainActivity).showInterstitial {
                    downloadImage(activity)
                }
            }

            binding.shareButton.setOnClickListener { view ->
                (this.activity as MainActivity).showInterstitial {
                    shareImage(activity)
                }
            }
        }
    }

    /**
     * Runs on every resume, so the ad is reattached whenever the screen returns; a null loader
     * attaches nothing.
     */
    override fun onResume() {
        super.onResume()
        activity?.let { activity ->
            AdManager.getAdLoader(activity)?.attachToContainer(binding.adContainer)
        }
    }

    private fun downloadImage(activity: FragmentActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DownloadHelper.saveGif(activity, imageUrl, title)
        } else {
            // Below Android 10 the write permission is requested first
            (this.activity as MainActivity).requestWritePermission { granted ->
                if (granted) {
                    DownloadHelper.saveGif(activity, imageUrl, title)
                }
            }
        }
    }

    private fun shareImage(activity: FragmentActivity) {
        MainActivity.logEvent("gif_share_clicked")
        DownloadHelper.shareGif(activity, this.imageUrl)
    }
}
