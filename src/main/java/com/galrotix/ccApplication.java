package com.galrotix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.galrotix.currencyconverter.aed_pkr.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import unnamed.AdPrefs;
import unnamed.CalculatorApp;
import unnamed.HttpRequest;
import unnamed.Prefs;
import unnamed.RateStore;
import unnamed.Validators;

public class ccApplication extends CalculatorApp
{
    public RateStore rates;
    public boolean swapped;
    // Codes a build may lock to one side; "" leaves both sides free to pick.
    public String lockedResultCurrency = "", lockedChangeCurrency = "";
    // A currency whose icon is drawn from another png, and that png's name.
    public String iconCurrency = "", iconReplacement = "";

    @Override
    public void onCreate()
    {
        super.onCreate();

        Prefs.preferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        AdPrefs.prefs = Prefs.preferences;
        HttpRequest.endpoint = getString(R.string.serverUrl);
        rates = parseRates(Prefs.preferences.getString("exchangeRates", ""));
    }

    public String getLockedResultCurrency() { return lockedResultCurrency; }

    public String getLockedChangeCurrency() { return lockedChangeCurrency; }

    // Reads {"date": ..., "rates": {code: rate, ...}}; "" or text it cannot read gives no rates:
    public RateStore parseRates(final String text)
    {
        HashMap<String, Double> values = new HashMap<>();

        try
        {
            JSONObject json = new JSONObject(text);
            JSONObject rateValues = json.getJSONObject("rates");

            for(Iterator<String> codes = rateValues.keys(); codes.hasNext();)
            {
                String code = codes.next();
                values.put(code, rateValues.getDouble(code));
            }

            return new RateStore(json.getString("date"), values);
        }
        catch(JSONException e)
        {
            return new RateStore("", new HashMap<>());
        }
    }

    // The png of the currency from the assets, as a drawable of the given height and at most the
    // given width, or null when there is none:
    public Drawable getCurrencyIcon(final String code, final int width, final int height)
    {
        byte[] data = Validators.readFile(this, "png", code + ".png");
        Bitmap bitmap = data != null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;

        if(bitmap == null || height <= 0)
            return null;

        int scaledWidth = Math.max(1, Math.min(width, bitmap.getWidth() * height / bitmap.getHeight()));

        return new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, scaledWidth, height, true));
    }
}
