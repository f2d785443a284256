package unnamed;

import com.google.android.gms.internal.consent_sdk.zzd;

public final class ConsentSuccessListener implements zzd.SuccessListener {

    public final ConsentRequest request;

    public ConsentSuccessListener(ConsentRequest request) {
        this.request = request;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        request.onConsentReady();
    }
}
