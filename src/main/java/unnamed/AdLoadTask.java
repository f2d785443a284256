package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.galrotix.currencyconverter.aed_pkr.R;

/**
 * Asks the user to rate the app; rating opens the app's store page and calls refreshAd, so the
 * question is not asked again.
 */
public final class AdLoadTask implements Runnable {

    public final CalculatorActivity activity;

    public AdLoadTask(CalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rateAppTitle)
                .setMessage(R.string.rateAppMessage)
                .setPositiveButton(R.string.rateAppYes, (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException ignored) {
                    }
                    activity.refreshAd();
                })
                .setNegativeButton(R.string.rateAppNo, null)
                .show();
    }
}
