package unnamed;

import com.google.android.ump.ConsentInformation;

/** Without a consent answer no banner is set up. */
public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final ConsentRequest request;

    public ConsentFailureListener(ConsentRequest request) {
        this.request = request;
    }

    @Override
    public void onConsentInfoUpdateFailure(String error) {
    }
}
