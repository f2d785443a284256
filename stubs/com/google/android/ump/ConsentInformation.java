// Stand-in for the consent SDK's ConsentInformation: requestConsentInfoUpdate asks for the user's
// consent status and answers through one of the two listeners.
package com.google.android.ump;

import android.app.Activity;

import unnamed.ConsentParameters;

public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(String error);
    }

    void requestConsentInfoUpdate(Activity activity, ConsentParameters parameters, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);
}
