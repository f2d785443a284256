package unnamed;

import com.google.android.gms.internal.consent_sdk.zzd;

/** Without a consent answer no banner is set up. */
public final class ConsentFailureListener implements zzd.FailureListener {

    public final ConsentRequest request;

    public ConsentFailureListener(ConsentRequest request) {
        this.request = request;
    }

    @Override
    public void onConsentInfoUpdateFailure(String error) {
    }
}
