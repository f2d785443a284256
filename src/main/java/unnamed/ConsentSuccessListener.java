/*
 * Passes a successful consent information update to its request by calling onConsentReady; nothing
 * else happens here.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;

public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final ConsentRequest request;

    public ConsentSuccessListener(ConsentRequest request) {
        this.request = request;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        request.onConsentReady();
    }
}
