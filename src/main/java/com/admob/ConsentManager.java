/*
 * Runs the consent flow and then always hands control back through afterConsent. gatherConsent
 * refreshes the consent information. If a form is available it is loaded, and it is shown when the
 * status is REQUIRED. Every outcome ends in one call to afterConsent, so callers continue either
 * way: an update failure, a load failure, a status other than REQUIRED, or the form being
 * dismissed.
 */
package com.admob;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentManager {
    public static final ConsentManager INSTANCE = new ConsentManager();
    /**
     * Set by gatherConsent and read by the later callbacks, so gatherConsent must run before any
     * of them.
     */
    private static ConsentInformation consentInformation;

    private ConsentManager() {
    }

    private final void loadConsentForm(final Activity activity, final Function0<Unit> afterConsent) {
        UserMessagingPlatform.loadConsentForm(activity,
                consentForm -> onConsentFormLoaded(activity, afterConsent, consentForm),
                formError -> onConsentFormLoadFailed(afterConsent, formError));
    }

    private static final void onConsentFormLoaded(Activity activity, final Function0<Unit> afterConsent, ConsentForm consentForm) {
        // A form can be available while consent is already settled; in that case the form is
        // skipped.
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm.show(activity, formError -> onConsentFormDismissed(afterConsent, formError));
        } else {
            afterConsent.invoke();
        }
    }

    private static final void onConsentFormDismissed(Function0<Unit> afterConsent, FormError formError) {
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            afterConsent.invoke();
        } else {
            afterConsent.invoke();
        }
    }

    private static final void onConsentFormLoadFailed(Function0<Unit> afterConsent, FormError formError) {
        afterConsent.invoke();
    }

    public static final void gatherConsent(final Activity activity, final Function0<Unit> afterConsent) {
        // Requests consent info with the user not tagged as under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        ConsentInformation information = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation = information;
        information.requestConsentInfoUpdate(activity, params,
                () -> onConsentInfoUpdated(activity, afterConsent),
                formError -> onConsentInfoUpdateFailed(afterConsent, formError));
    }

    private static final void onConsentInfoUpdated(Activity activity, Function0<Unit> afterConsent) {
        if (consentInformation.isConsentFormAvailable()) {
            INSTANCE.loadConsentForm(activity, afterConsent);
        } else {
            afterConsent.invoke();
        }
    }

    /**
     * The error is not inspected; afterConsent runs just as when no form is available.
     */
    private static final void onConsentInfoUpdateFailed(Function0<Unit> afterConsent, FormError formError) {
        afterConsent.invoke();
    }
}
