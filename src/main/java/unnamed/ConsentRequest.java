package unnamed;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zzd;

/** A consent information request; onConsentReady runs once the consent answer is in. */
public abstract class ConsentRequest {

    public Activity activity;
    public int geography;
    public zzd consentInfo;

    public abstract void onConsentReady();
}
