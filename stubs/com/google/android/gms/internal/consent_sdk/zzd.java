// Stand-in for the consent SDK: zza(context).zzb() gives the consent information, whose
// requestConsentInfoUpdate answers at once that the update succeeded.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;

import unnamed.ConsentParameters;

public final class zzd {
    public interface SuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface FailureListener {
        void onConsentInfoUpdateFailure(String error);
    }

    public static zzd zza(Context context) {
        return new zzd();
    }

    public zzd zzb() {
        return this;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentParameters parameters, SuccessListener onSuccess, FailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
