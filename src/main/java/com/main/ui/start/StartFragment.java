package com.main.ui.start;

import kotlin.jvm.internal.Intrinsics;

import app.AdManager;
import res.R;

import databinding.FragmentStartBinding;

import com.main.ui.start.StartPage;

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

/**
 * Two-page start screen that loads an interstitial in the background and opens home after it. On
 * the last page, Next stays hidden until the ad reports ready.
 */
public final class StartFragment extends Fragment {
    private FragmentStartBinding binding;
    private InterstitialAdLoader interstitialAd;
    /**
     * Only ever 0 or 1, the indices that createPages returns. Because it is a field, a recreated
     * view shows the page last reached.
     */
    private int pageIndex;
    private boolean adLoaded;

    public StartFragment() {
        super(R.layout.fragment_start);
    }

    /**
     * Builds a fresh two-item list on every call; index 0 is the first page shown.
     */
    private final List createPages() {
        List list = new ArrayList();
        list.add(new StartPage(R.string.start_text_one, R.drawable.start_image_one));
        list.add(new StartPage(R.string.start_text_two, R.drawable.start_image_two));
        return list;
    }

    /**
     * interstitialAd is assigned in onViewCreated, so this must only run after the view exists.
     */
    private final void showInterstitialAndNavigate(NavDirections directions) {
        InterstitialAdLoader loader = this.interstitialAd;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("startIntersAd");
            loader = null;
        }
        StartFragment fragment = this;
        // Navigation is passed as the after-ad callback, so home opens only once the ad flow ends.
        loader.showInters(new StartFragment$InterstitialClickListener(), () -> navigateAfterAd(fragment, directions));
    }

    private static final Unit navigateAfterAd(StartFragment fragment, NavDirections directions) {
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
        // Set first so that a later tap onto the second page keeps Next visible instead of showing
        // the wait text.
        fragment.adLoaded = true;
        FragmentStartBinding binding1 = fragment.binding;
        FragmentStartBinding bindingNonNull = null;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1 = null;
        }
        View textPleaseWait = binding1.textPleaseWait;
        Intrinsics.checkNotNullExpressionValue(textPleaseWait, "textPleaseWait");
        // 8 is GONE and 0 is VISIBLE. If the user is already waiting on the second page, this
        // swaps the wait text for Next.
        textPleaseWait.setVisibility(8);
        FragmentStartBinding binding2 = fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            bindingNonNull = binding2;
        }
        View textNext = bindingNonNull.textNext;
        Intrinsics.checkNotNullExpressionValue(textNext, "textNext");
        textNext.setVisibility(0);
        return Unit.INSTANCE;
    }

    // The first tap shows the second page; the next tap shows the ad and opens home.
    private static final void onNextClicked(StartFragment fragment, View view) {
        // Toggles 0 to 1 and back. The reset to 0 happens before the ad is shown, so if navigation
        // never happens, the next tap shows the second page again.
        int i = fragment.pageIndex == 0 ? 1 : 0;
        fragment.pageIndex = i;
        if (i == 1) {
            FragmentStartBinding binding1 = fragment.binding;
            FragmentStartBinding bindingNonNull = null;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding1 = null;
            }
            binding1.imageStart.setImageResource(((StartPage)fragment.createPages().get(fragment.pageIndex)).getImageRes());
            FragmentStartBinding binding2 = fragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            binding2.textDescription.setText(fragment.getString(((StartPage)fragment.createPages().get(fragment.pageIndex)).getTextRes()));
            // With no ad loaded yet, Next is hidden so the user cannot reach the interstitial
            // early; onAdReady shows it again.
            if (!fragment.adLoaded) {
                FragmentStartBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding3 = null;
                }
                View textPleaseWait = binding3.textPleaseWait;
                Intrinsics.checkNotNullExpressionValue(textPleaseWait, "textPleaseWait");
                textPleaseWait.setVisibility(0);
                FragmentStartBinding binding4 = fragment.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    bindingNonNull = binding4;
                }
                View textNext = bindingNonNull.textNext;
                Intrinsics.checkNotNullExpressionValue(textNext, "textNext");
                textNext.setVisibility(8);
            }
        } else {
            StartFragmentDirections.ActionStartFragmentToHomeFragment action = StartFragmentDirections.actionStartFragmentToHomeFragment();
            Intrinsics.checkNotNullExpressionValue(action, "actionStartFragmentToHomeFragment(...)");
            fragment.showInterstitialAndNavigate(action);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // binding is assigned before the ad load starts, because onAdReady reads it.
        binding = FragmentStartBinding.bind(view);
        MainActivity.Companion.logEvent("start_started");
        // The native ad is optional. It is skipped when ads are off, when there is no activity, or
        // when no loader comes back.
        if (AppConfig.isAdsEnabled()) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                NativeAdLoader nativeLoader = AdManager.INSTANCE.getAdLoader(activity);
                if (nativeLoader != null) {
                    NativeAdLoader finishedCallback = nativeLoader.setFinishedCallback(() -> doNothing());
                    if (finishedCallback != null) {
                        FragmentStartBinding binding1 = binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            binding1 = null;
                        }
                        finishedCallback.attachToContainer(binding1.adContainer);
                    }
                }
            }
        }

        FragmentActivity requiredActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requiredActivity, "requireActivity(...)");
        AppConfig appConfig = AppConfig.INSTANCE;
        String defaultId = appConfig.getDefaultAdUnitId();
        String mediumId = appConfig.getMediumAdUnitId();
        String maxId = appConfig.getMaxAdUnitId();
        StartFragment fragment = this;
        // The interstitial is created whatever isAdsEnabled returns, since the second tap always
        // goes through it.
        this.interstitialAd = new InterstitialAdLoader(requiredActivity, defaultId, mediumId, maxId);
        this.interstitialAd.loadMaxInters(() -> onAdReady(fragment));
        FragmentStartBinding binding2 = binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        // Renders pageIndex rather than page 0, so the screen matches the state kept across view
        // recreation.
        binding2.imageStart.setImageResource(((StartPage)createPages().get(pageIndex)).getImageRes());
        FragmentStartBinding binding3 = binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.textDescription.setText(this.getString(((StartPage)createPages().get(pageIndex)).getTextRes()));
        FragmentStartBinding binding4 = binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.textNext.setOnClickListener(view1 -> onNextClicked(fragment, view1));
    }

}
