// Stand-in for the consent SDK: zza(context).zzb() gives the consent information, whose
// requestConsentInfoUpdate answers at once that the update succeeded.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class zzd {
    public static zzd zza(Context context) {
        return new zzd();
    }

    public ConsentInformation zzb() {
        return (activity, parameters, onSuccess, onFailure) -> onSuccess.onConsentInfoUpdateSuccess();
    }
}
