package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

/** A consent information request; onConsentReady runs once the consent answer is in. */
public abstract class ConsentRequest {

    public Activity activity;
    public int geography;
    public ConsentInformation consentInfo;

    public abstract void onConsentReady();
}
