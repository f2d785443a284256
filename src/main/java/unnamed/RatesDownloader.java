package unnamed;

import android.content.Intent;

import com.galrotix.ccApplication;

import java.util.HashMap;

/**
 * Downloads the latest rates; on an answer stores them as "exchangeRates", hands them to the
 * application and broadcasts actionUpdateDone, otherwise broadcasts actionUpdateFailed and keeps
 * the stored rates.
 */
public final class RatesDownloader extends ServerRequest {

    public final ccApplication application;

    public RatesDownloader(ccApplication application) {
        this.application = application;
    }

    public void start() {
        HashMap<String, String> params = new HashMap<>();
        params.put(dataParam, Validators.encode(ratesKey + "="));
        send("POST", endpoint, ratesKey, params);
    }

    @Override
    public void onResult(String key, String answer, String error) {
        String action = actionUpdateFailed;
        RateStore downloaded = answer != null ? application.parseRates(answer) : null;

        if (downloaded != null && downloaded.getRates().size() > 0) {
            Prefs.preferences.edit().putString("exchangeRates", answer).commit();
            application.rates = downloaded;
            action = actionUpdateDone;
        }
        application.sendBroadcast(new Intent(action).setPackage(application.getPackageName()));
    }
}
