/*
 * Runs a two-page intro screen that loads an interstitial ad in the background and then moves to
 * the home screen. onViewCreated binds the layout, attaches a native ad when ads are enabled,
 * builds the interstitial loader from three ad unit ids, starts loading it and shows page one.
 * Taps on Next step through the pages using pageIndex. While adLoaded is false, page two shows a
 * wait label instead of Next, and onAdReady flips that once loading reports back. The last tap
 * hands the home directions to the interstitial so that navigation runs from the ad's callback.
 */
package com.main.ui.start;

import kotlin.jvm.internal.Intrinsics;

import app.AdManager;
import res.R;

import databinding.FragmentStartBinding;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.FragmentKt;

import com.admob.InterstitialAdLoader;
import com.admob.NativeAdLoader;
import com.main.MainActivity;
import com.main.utils.ExtensionsKt;

import config.AppConfig;

import androidx.navigation.NavDirections;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class StartFragment extends Fragment {
    /**
     * Set in onViewCreated, and the click and ad callbacks read it, so they depend on the view
     * having been created.
     */
    private FragmentStartBinding binding;
    private InterstitialAdLoader interstitialAd;
    /**
     * Index into createPages, toggled between 0 and 1 on each Next tap.
     */
    private int pageIndex;
    /**
     * Set by onAdReady, it decides whether page two shows Next or the wait label.
     */
    private boolean adLoaded;

    public StartFragment() {
        super(R.layout.fragment_start);
    }

    /**
     * Builds a fresh two-item list on every call, and callers index it by pageIndex, so only 0 and
     * 1 are valid.
     */
    private final List<StartPage> createPages() {
        List<StartPage> list = new ArrayList<>();
        list.add(new StartPage(R.string.start_text_one, R.drawable.start_image_one));
        list.add(new StartPage(R.string.start_text_two, R.drawable.start_image_two));
        return list;
    }

    private final void showInterstitialAndNavigate(NavDirections directions) {
        // The click listener only logs, while the lambda carries the directions through to
        // navigateAfterAd.
        this.interstitialAd.showInters(new InterstitialClickListener(), () -> navigateAfterAd(this, directions));
    }

    private static final Unit navigateAfterAd(StartFragment fragment, NavDirections directions) {
        // Navigation is wrapped in navigateSafely together with the start fragment's id rather
        // than called directly.
        ExtensionsKt.navigateSafely(fragment, R.id.startFragment, () -> navigateToHome(fragment, directions));
        return Unit.INSTANCE;
    }

    private static final Unit navigateToHome(StartFragment fragment, NavDirections directions) {
        FragmentKt.findNavController(fragment).navigate(directions);
        return Unit.INSTANCE;
    }

    private static final Unit doNothing() {
        return Unit.INSTANCE;
    }

    private static final Unit onAdReady(StartFragment fragment) {
        fragment.adLoaded = true;
        // If the user is already waiting on the second page, this swaps the wait text for Next.
        fragment.binding.textPleaseWait.setVisibility(View.GONE);
        fragment.binding.textNext.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }

    // The first tap shows the second page; the next tap shows the ad and opens home.
    private static final void onNextClicked(StartFragment fragment, View view) {
        // Example: 0 becomes 1 and shows page two, and a second tap turns 1 back into 0 and falls
        // to the else branch.
        fragment.pageIndex = fragment.pageIndex == 0 ? 1 : 0;
        if (fragment.pageIndex == 1) {
            fragment.binding.imageStart.setImageResource(fragment.createPages().get(fragment.pageIndex).getImageRes());
            fragment.binding.textDescription.setText(fragment.getString(fragment.createPages().get(fragment.pageIndex).getTextRes()));
            // If the ad reported ready first, Next stays visible and the user can leave straight
            // away.
            if (!fragment.adLoaded) {
                fragment.binding.textPleaseWait.setVisibility(View.VISIBLE);
                fragment.binding.textNext.setVisibility(View.GONE);
            }
        } else {
            fragment.showInterstitialAndNavigate(StartFragmentDirections.actionStartFragmentToHomeFragment());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentStartBinding.bind(view);
        MainActivity.Companion.logEvent("start_started");
        // The native ad is optional and is skipped when ads are disabled, when there is no
        // activity, or when AdManager returns no loader.
        if (AppConfig.isAdsEnabled()) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                NativeAdLoader nativeLoader = AdManager.INSTANCE.getAdLoader(activity);
                if (nativeLoader != null) {
                    nativeLoader.setFinishedCallback(() -> doNothing()).attachToContainer(binding.adContainer);
                }
            }
        }

        AppConfig appConfig = AppConfig.INSTANCE;
        String defaultId = appConfig.getDefaultAdUnitId();
        String mediumId = appConfig.getMediumAdUnitId();
        String maxId = appConfig.getMaxAdUnitId();
        // Unlike the native ad, the interstitial is created whatever the ads flag says, and it
        // needs an attached activity because requireActivity throws otherwise.
        this.interstitialAd = new InterstitialAdLoader(requireActivity(), defaultId, mediumId, maxId);
        this.interstitialAd.loadMaxInters(() -> onAdReady(this));
        // Shows page one from pageIndex, which is 0 on first creation.
        binding.imageStart.setImageResource(createPages().get(pageIndex).getImageRes());
        binding.textDescription.setText(this.getString(createPages().get(pageIndex).getTextRes()));
        binding.textNext.setOnClickListener(view1 -> onNextClicked(this, view1));
    }

    /**
     * Passed to showInters, it only records that the ad was clicked.
     */
    static final class InterstitialClickListener implements com.admob.InterstitialClickListener {
        InterstitialClickListener() {}

        @Override
        public void onClicked() {
            MainActivity.Companion.logEvent("start_inters_clicked");
        }
    }

}
