/*
 * Shows a paged list of GIFs or stickers fetched through GifListViewModel and opens a detail
 * screen for the tapped item. onViewCreated builds the adapter and attaches a PagerSnapHelper so
 * scrolling settles on one item. It starts a GIF search and observes the results, which hide the
 * progress bar and go to the adapter. Each tab shows an interstitial, marks itself active by alpha
 * and reruns the search with or without the sticker filter.
 */
package com.main.ui.gif.list

import app.R
import databinding.GifListBinding
import viewmodel.GifListViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.PagerSnapHelper
import com.main.MainActivity
import com.main.ui.gif.tenor.TenorResultModel
import com.main.utils.navigateSafely

class GifListFragment : Fragment(R.layout.gif_list_fragment) {

    private lateinit var binding: GifListBinding
    private lateinit var gifListAdapter: GifListAdapter
    private val viewModel: GifListViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GifListBinding.bind(view)

        MainActivity.logEvent("gif_list_started")

        gifListAdapter = GifListAdapter(requireContext(), object : GifListAdapter.OnGifClickListener {
            override fun onGifClick(tenorResultModel: TenorResultModel) {
                (this@GifListFragment.activity as MainActivity).showInterstitial {
                    // Passes the item's title and GIF URL, matching the detail fragment's args.
                    navigateSafely(R.id.gifListFragment) {
                        findNavController().navigate(
                            GifListFragmentDirections.actionGifListFragmentToGifDetailFragment(
                                tenorResultModel.title, tenorResultModel.media_formats.gif.url
                            )
                        )
                    }
                }
            }
        })

        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = gifListAdapter
        }

        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)

        fetchGifs(false)

        binding.gifTab.setOnClickListener {
            (this@GifListFragment.activity as MainActivity).showInterstitial {
                binding.gifTab.alpha = 1.0f
                binding.stickerTab.alpha = 0.5f
                fetchGifs(false)
            }
        }

        binding.stickerTab.setOnClickListener {
            (this@GifListFragment.activity as MainActivity).showInterstitial {
                binding.gifTab.alpha = 0.5f
                binding.stickerTab.alpha = 1.0f
                fetchGifs(true)
            }
        }

        // Bound to viewLifecycleOwner, so it stops when the view is destroyed; null results leave
        // the progress bar visible.
        viewModel.results.observe(viewLifecycleOwner) { tenorModel ->
            tenorModel?.results?.let {
                binding.progressBar.visibility = View.GONE
                gifListAdapter.setGifs(it)
            }
        }
    }

    /**
     * Only the fourth argument differs between tabs: "sticker" for stickers, an empty string for
     * GIFs.
     */
    private fun fetchGifs(isSticker: Boolean) {
        viewModel.search(
            "bayern-munich",
            "YOUR_TENOR_API_KEY",
            "bayern-munich",
            if (isSticker) "sticker" else "",
            50
        )
    }
}
