/* Stand-in for the User Messaging Platform SDK, which no registry here serves: consent needs no form and ads are allowed. */
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

    /** No consent is required where this stand-in runs. */
    public static final int CONSENT_STATUS_NOT_REQUIRED = 1;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        successListener.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return true;
    }

    public int getConsentStatus() {
        return CONSENT_STATUS_NOT_REQUIRED;
    }

    public void reset() {
    }
}
