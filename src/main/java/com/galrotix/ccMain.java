/*
 * Runs a currency converter screen on top of a calculator activity. The keypad edits an input
 * amount, and after each click, once a currency is set, the converted amount is recomputed as
 * input × change rate ÷ result rate and rounded to the 2, 6 or 9 decimals shown on the decimals
 * button. Rates come from three places: stored preferences read on a background thread, a
 * broadcast after an update, or the view model after recreation. finishRateUpdate turns each
 * arrival into a text refresh, a last turn of the update spinner and a recalculation.
 * handleFragmentResult takes intents whose actions name a picked currency or a closed screen.
 * Locked currencies, the swap flag and the chosen codes live on the application object and in
 * preferences, and exchanging the currencies updates all of them together.
 */
package com.galrotix;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.galrotix.currencyconverter.aed_pkr.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import unnamed.CalcStates;
import unnamed.CalculatorActivity;
import unnamed.CurrencyStore;
import unnamed.DeviceIdUtil;
import unnamed.FindCurrencyFragment;
import unnamed.HttpRequest;
import unnamed.MainViewModel;
import unnamed.Prefs;
import unnamed.RateStore;
import unnamed.RatesDownloader;
import unnamed.RatesLoadedTask;
import unnamed.ServerRequest;
import unnamed.SettingsFragment;
import unnamed.UpdateTextTask;
import unnamed.Validators;

/**
 * Views are looked up in onCreate only when the base class has a handler, and every other method
 * dereferences them without checks, so that setup has to have run first.
 */
public class ccMain extends CalculatorActivity
{
  // View-related objects:
    public LinearLayout resultCurrencyLayout, changeCurrencyLayout, moreButton;
    public View toolbar;
    public AppCompatTextView amountView, resultCurrencyView, changeCurrencyView, updateText;
    public AppCompatImageView resultCurrencyTap, changeCurrencyTap, chevronResult, chevronChange;
    public AppCompatButton decimalsButton, exchangeButton, updateButton;
    public ObjectAnimator resultTapAnimator, changeTapAnimator;
    /**
     * Filled in three ways: parsed from preferences on the load thread while still null, taken
     * from the application when a rate broadcast arrives, or restored from the view model. The
     * rate getters treat null or an empty map as "no rates".
     */
    public RateStore rates;
    public int currencyPickerMode; // 0 -> no currency picker shown
                                    // 1 -> result currency picker shown
                                    // 2 -> change currency picker shown
    public boolean settingsShown, chartShown, webShown;
    /**
     * Registered in onResume with intentFilter's two actions. Both the done and the failed action
     * lead to the same refresh, so a failed update still re-reads the application's rates and
     * stops the spinner.
     */
    public BroadcastReceiver ratesReceiver;
    public IntentFilter intentFilter;
    /**
     * Non-null only while a picker is open; onBackPressed and onConfigurationChanged test it to
     * decide what to close, and the FindCurrencyBackPressed result sets it back to null.
     */
    public FindCurrencyFragment currencyFragment;  // Used for displaying source and destination currency selection fragment:
    public SettingsFragment settingsFragment; // Used for displaying settings fragment
    /**
     * Shared by refreshRates and finishRateUpdate, which switch its repeat count between infinite
     * while working and 0 for one final turn.
     */
    public Animation rotateAnimation;


    /**
     * Obtained in onCreate and kept across recreation; it carries rates, both codes and the screen
     * flags from onSaveInstanceState to onRestoreInstanceState.
     */
    public MainViewModel viewModel;
    /**
     * Static, so the values outlive an activity instance. They are read from preferences on the
     * load thread, overwritten by picks and swaps, and read by the global layout listeners that
     * label the currency views.
     */
    public static String sourceCurrency ="", destinationCurrency ="";



    /**
     * The values 0 and false passed to close equal the "nothing shown" values of
     * currencyPickerMode and settingsShown. The default back handling runs only when neither
     * fragment is referenced.
     */
    @Override
    public void onBackPressed()
    {
        // Close an open fragment first:
        if(currencyFragment != null)
            currencyFragment.close(0);
        else if(settingsFragment != null)
            settingsFragment.close(false);
        else
            onBackPressedDispatcher.onBackPressed();
    }








    @Override
    public int getNavigationColorId() { return R.color.colorPrimary; }
    @Override
    public Activity getActivity() { return this; }

    ////////////////////////////////// Calculator Activity methods:


    @Override
    public int getAdContainerId() { return R.id.layoutMain; }
    @Override
    public int getAdViewId() { return R.id.adView; }
    /**
     * The display is the input amount the base calculator edits, while amountView holds the
     * converted result that recalculateResult writes.
     */
    @Override
    public int getDisplayId() { return R.id.result; }


    // Buttons:
    @Override
    public int getAddButtonId() { return R.id.add; }
    @Override
    public int getZeroButtonId() { return R.id.zero; }
    @Override
    public int getDigit1ButtonId() { return R.id.one; }
    @Override
    public int getDigit2ButtonId() { return R.id.two; }
    @Override
    public int getDigit3ButtonId() { return R.id.three; }
    @Override
    public int getDigit4ButtonId() { return R.id.four; }
    @Override
    public int getDigit5ButtonId() { return R.id.five; }
    @Override
    public int getDigit6ButtonId() { return R.id.six; }
    @Override
    public int getDigit7ButtonId() { return R.id.seven; }
    @Override
    public int getDigit8ButtonId() { return R.id.eight; }
    @Override
    public int getDigit9ButtonId() { return R.id.nine; }
    @Override
    public int getClearButtonId() { return R.id.clear; }
    @Override
    public int getEqualsButtonId() { return R.id.equal; }
    @Override
    public int getDecimalButtonId() { return R.id.decimal; }
    @Override
    public int getMultiplyButtonId() { return R.id.multiply; }
    @Override
    public int getDivideButtonId() { return R.id.divide; }
    @Override
    public int getSubtractButtonId() { return R.id.subtract; }
    @Override
    public int getLayoutId() { return R.layout.cc_main; }
    @Override
    public int getKeypadLayoutId() { return R.id.layoutSubMain; }

    ////////////////////////////////////////////////////////////////////



    // Local helper public methods:

    // Refreshes rates from the stored rates if given "false" or downloads them if given "true":
    public final void refreshRates(boolean updateRates)
    {
        // An infinite repeat keeps the update button spinning until finishRateUpdate sets the
        // count to 0.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        updateButton.startAnimation(rotateAnimation);

        // With true, nothing here stops the spin; the receiver built in onCreate calls
        // finishRateUpdate when an update-done or update-failed broadcast arrives. With false, the
        // finish runs at once.
        if(updateRates)
            // Start rates download:
            new RatesDownloader((ccApplication) getApplication()).start();
        else // Refresh from locally stored rates:
            finishRateUpdate();
    }


    /**
     * Looks up the code shown in resultCurrencyView; recalculateResult divides by this value and
     * updateDecimalsButton uses it as the denominator. With null or empty rates it shows a toast
     * and returns 0, so those divisions yield infinity or NaN in double arithmetic rather than
     * throwing.
     */
    public final double getResultRate()
    { // Gets the corresponding rate for the given currency (depends where swap is @ Result/ChangeCurrencyView fields):
        double tempResult;

        if(rates != null && rates.getRates().size() > 0)
        {
            try
            {
                tempResult = rates.getRates().get(resultCurrencyView.getText().toString());
            }
            catch(Exception e)
            {
                // Any failure of the lookup becomes an UnsupportedOperationException. Its message
                // holds the stored value when the key exists and otherwise the looked-up code,
                // which tells the two cases apart.
                throw new UnsupportedOperationException(rates.getRates().containsKey(resultCurrencyView.getText().toString())? "resultRate: " + rates.getRates().get(resultCurrencyView.getText().toString()) : "oResultCurrency: " + resultCurrencyView.getText().toString());
            }
        }
        else
        {
            showToast(R.string.toastNoChange);
            tempResult = 0;
        }

        return tempResult;
    }



    /**
     * Same lookup for changeCurrencyView; this value is the multiplier in recalculateResult.
     * Example: a result rate of 4 and a change rate of 2 turn an input of 10 into 10 × 2 ÷ 4 = 5.
     */
    public final double getChangeRate()
    { // Gets the corresponding rate for the given currency (depends where swap is @ Result/ChangeCurrencyView fields):
        double tempChange;

        if(rates != null && rates.getRates().size() > 0)
        {
            try
            {
                tempChange = rates.getRates().get(changeCurrencyView.getText().toString());
            }
            catch(Exception e)
            {
                throw new UnsupportedOperationException(rates.getRates().containsKey(changeCurrencyView.getText().toString())? "changeRate: " + rates.getRates().get(changeCurrencyView.getText().toString()) : "oChangeCurrency: " + changeCurrencyView.getText().toString());
            }
        }
        else
        {
            showToast(R.string.toastNoChange);
            tempChange = 0;
        }

        return tempChange;
    }


    /**
     * Called by the receiver, by refreshRates(false) and by the load path. The text update is
     * posted to the handler rather than run directly, so it happens on the main thread after the
     * current work.
     */
    public final void finishRateUpdate()
    { // Updates the app information regarding currencies and calculation readiness:

        handler.post(new UpdateTextTask(this));

        // startAnimation attaches the animation to the view at once, so after refreshRates has
        // started the spin this test is true. The else branch therefore bounces through
        // refreshRates(false) at most once before recalculating.
        if(updateButton.getAnimation() != null)
        {
            // Will indicate that currency conversion calculation is ready:
            rotateAnimation.setRepeatCount(0);
            // A repeat count of 0 plus a restart gives exactly one more turn, then the spinner
            // stops.
            updateButton.startAnimation(rotateAnimation);

            // Calculate result:
            recalculateResult();
        }
        else
        {   // Start the update animation first; it comes back here afterwards:
            refreshRates(false);
        }
    }



    /**
     * Needs rates to be set already. A report is built only when both displayed codes are keys of
     * the rate map.
     */
    public final void reportCurrencyPair()
    {// Reports the selected currency pair:

    if(rates.getRates().containsKey(resultCurrencyView.getText().toString()) && rates.getRates().containsKey(changeCurrencyView.getText().toString()))
        {
            // The result callback is empty, so the server's answer and any error are ignored.
            HttpRequest request = new ServerRequest(){
            @Override
            public void onResult(final String key, final String answer, final String error) {

            }
        };

            String strTemp1 = resultCurrencyView.getText().toString();
            String strTemp2 = changeCurrencyView.getText().toString();

        // The report goes out only if at least one side is unlocked, reporting is not disabled,
        // and both codes are non-empty and different. With both currencies locked, nothing is
        // sent.
        if((((ccApplication) getApplicationContext()).getLockedResultCurrency().length() == 0 || (((ccApplication) getApplicationContext()).getLockedChangeCurrency().length() == 0)) && !Validators.isReportingDisabled(this) && strTemp1.length() > 0 && strTemp2.length() > 0 && !strTemp1.equals(strTemp2))
            {
                // Send a report about the used currency pair:

            String[] arrPair = new String[]{strTemp1, strTemp2};
                // Sorting makes the pair independent of direction: USD→GBP and GBP→USD both send
                // GBP|USD.
                Arrays.sort(arrPair);

                HashMap<String, String> params = new HashMap<>();

                // Device id: last 15 digits of the Android id, or a value built from the build properties:
                String deviceId = new BigInteger(Settings.Secure.getString(getContentResolver(), "android_id"), 16).toString();
                deviceId = deviceId.substring(deviceId.length() - 15);

                if(deviceId == null || deviceId.length() == 0)
                {
                    // The fallback id joins device build fields, each passed to
                    // DeviceIdUtil.appendPart with 10, and ends with one digit: the length of
                    // Build.USER modulo 10, so a 12-character user adds "2".
                    StringBuilder idBuilder = new StringBuilder();
                    DeviceIdUtil.appendPart(Build.BOARD, 10, idBuilder);
                    DeviceIdUtil.appendPart(Build.BRAND, 10, idBuilder);
                    // An empty ABI list contributes an empty string instead of indexing past the
                    // array.
                    String[] abis = Build.SUPPORTED_ABIS;
                    DeviceIdUtil.appendPart(abis.length > 0 ? abis[0] : "", 10, idBuilder);
                    DeviceIdUtil.appendPart(Build.DEVICE, 10, idBuilder);
                    DeviceIdUtil.appendPart(Build.DISPLAY, 10, idBuilder);
                    DeviceIdUtil.appendPart(Build.HOST, 10, idBuilder);
                    DeviceIdUtil.appendPart(Build.ID, 10, idBuilder);
                    DeviceIdUtil.appendPart(Build.MANUFACTURER, 10, idBuilder);
                    DeviceIdUtil.appendPart(Build.MODEL, 10, idBuilder);
                    DeviceIdUtil.appendPart(Build.PRODUCT, 10, idBuilder);
                    DeviceIdUtil.appendPart(Build.TAGS, 10, idBuilder);
                    DeviceIdUtil.appendPart(Build.TYPE, 10, idBuilder);
                    deviceId = idBuilder.append(String.valueOf(Build.USER.length() % 10)).toString();
                }

                // The payload is requestKey=first|second|language|package|id, passed through
                // Validators.encode into the data parameter. The fifteen-zero string left-pads the
                // id to 15 characters: an id of 12 digits gets 3 leading zeros.
                params.put(HttpRequest.dataParam, Validators.encode(ServerRequest.requestKey + "=" + arrPair[0] + "|" + arrPair[1] + "|" + Locale.getDefault().getLanguage() + "|" + getPackageName() + "|" + "000000000000000".substring(deviceId.length()) + deviceId));

                // Runs from handleFragmentResult after every currency pick, so each new pair sends
                // one POST.
                request.send("POST", HttpRequest.endpoint, ServerRequest.requestKey, params);
            }
        }
    }







    /**
     * An icon is set only once the view has a size, which is why onCreate labels the currency
     * views from global layout listeners.
     */
    public final void updateCurrencyIcon(final AppCompatTextView textView)
    { // Will display the corresponding country icon near the corresponding currency TextView, if it exists locally:

        // Default is the 3-letter currency code:
        String strTemp = textView.getText().toString();

        // Use the alternative icon configured for this currency, if it is stored:
        if(((ccApplication) getApplication()).iconCurrency.length() > 0 && ((ccApplication) getApplication()).iconReplacement.length() > 0 && ((ccApplication) getApplication()).iconCurrency.equals(strTemp))
        {
            // When the application names a replacement icon for this code, the replacement name is
            // kept only if Validators.readFile finds data for "<name>.png". Otherwise strTemp is
            // emptied and the next check restores the code.
            strTemp = ((ccApplication) getApplication()).iconReplacement;

            byte[] iconData = Validators.readFile(this, "png", strTemp + ".png");

            if(iconData == null || iconData.length == 0)
                // No alternative icon stored, so fall back to the currency code:
                strTemp = "";
        }

        if(strTemp.length() == 0)
            strTemp = textView.getText().toString();


        // The icon goes above the text, as wide as the view and two thirds of its height: a view
        // 90 px tall gets a 60 px icon.
        if(textView.getWidth() > 0 && textView.getHeight() > 0)
            textView.setCompoundDrawablesWithIntrinsicBounds(null, ((ccApplication) getApplication()).getCurrencyIcon(strTemp, textView.getWidth(), (int)((float)textView.getHeight() / 1.5f)), null, null);
    }






    /////////////////////////

    // Base class overrides and helpers:
    @Override
    public void refreshAd()
    {
        // Writing -1 to "rateApp" switches the counter off: isAdReady skips negative counts and so
        // returns false from then on. A failing write is swallowed.
        try
        {
            SharedPreferences.Editor editor = Prefs.preferences.edit();
            editor.putInt("rateApp", -1);
            editor.commit();
        }catch(Exception e) {}
    }

    /**
     * Exchanges the application's locked result and change currencies through a temporary. An
     * unlocked side holds an empty string, so a single lock moves to the other side.
     */
    public void swapStoredCurrencies()
    {
        final String strTemp = ((ccApplication) getApplication()).getLockedResultCurrency();

        ((ccApplication) getApplication()).lockedResultCurrency = ((ccApplication) getApplication()).getLockedChangeCurrency();
        ((ccApplication) getApplication()).lockedChangeCurrency = strTemp;
    }

    public final void recalculateResult()
    { // Useful when input has occurred to Result Currency, Change Currency or the stored Rate has been recently changed:
        double divisor, dividend;
        String resultStr;

        // An input of "0", "∞" or "NaN" is copied to amountView unconverted, so no rate is looked
        // up for zero or failed input.
        if(!display.getText().toString().equals("0") && !display.getText().toString().equals("∞") && !display.getText().toString().equals("NaN"))
        {
            divisor = getResultRate();
            dividend = getChangeRate();

            // Java's double-to-string gives E notation below 10⁻³ and from 10⁷ up, so such results
            // skip the rounding loop and are expanded instead. "." is replaced by the separator
            // shown on the decimal button.
            String temp = (resultStr = String.valueOf(getCurrentValue() * dividend / divisor).replace(".", decimalButton.getText().toString()));

            if(!temp.contains("E"))
            { // Calculate double without E sign:

                double res = getCurrentValue() * dividend / divisor;

                RoundingMode rM;

                BigDecimal bD;

                // HALF_UP rounds ties away from zero and HALF_DOWN toward zero. At two decimals
                // 1.005 becomes 1.01, while -1.005 becomes -1.00.
                if(res >= 0)
                    rM = RoundingMode.HALF_UP;
                else
                    rM = RoundingMode.HALF_DOWN;

                // Scales from 2 to maxDigits−1 are tried in turn. Each rounding that differs from
                // res replaces temp, and the loop stops at the first scale that reproduces res.
                // Example: 1.2345 gives "1.23" at scale 2 and "1.235" at scale 3; scale 4 equals
                // res, so the loop ends with "1.235" in temp.
                for (int i = 2; i < maxDigits; i++) {
                    bD = new BigDecimal(0);

                    // Infinite and NaN results leave bD at zero, and the check below then ends the
                    // loop with temp still holding the unrounded string.
                    if (res == Double.POSITIVE_INFINITY || res == Double.NEGATIVE_INFINITY)
                        res = Double.POSITIVE_INFINITY;
                    else if (Double.isNaN(res))
                        res = Double.NaN;
                    else
                        bD = BigDecimal.valueOf(res);

                    double tempRes = bD.setScale(i, rM).doubleValue();

                    if (res == tempRes || res == Double.POSITIVE_INFINITY || res == Double.NEGATIVE_INFINITY || Double.isNaN(res))
                        // Rounding no longer changes the value:
                        break;
                    else
                    {
                        // A rounding that collapses to zero falls back to the unrounded value, so
                        // small amounts stay visible. 0.004 rounds to 0.00 at scale 2, so temp
                        // becomes "0.004"; at scale 3 the rounding matches res and the loop stops.
                        if (tempRes == 0)

                            tempRes = bD.doubleValue();

                        temp = String.valueOf(tempRes).replace(".", decimalButton.getText().toString());
                    }
                }

                resultStr = temp;

                if(resultStr.length() > 1)
                {
                    // A string ending in the separator keeps its leading zeros. Otherwise the
                    // regex drops leading zeros unless they are the whole string: "007" becomes
                    // "7", and "0" stays "0".
                    if(resultStr.substring(resultStr.length() - 1).equals(decimalButton.getText().toString()))
                        temp = resultStr;
                    else
                        temp = resultStr.replaceFirst("^0+(?!$)", "");
                }
                else // Avoid substring on single-character input:
                    temp = resultStr.replaceFirst("^0+(?!$)", "");

                resultStr = temp;

                amountView.setText(trimTrailingZeros(formatValue(parseValue(resultStr), countDecimals(resultStr))));


            }
            else // Keep the E notation:
                amountView.setText(expandExponent(resultStr));

            // E-notation text stays as it is. Other text is rounded again to the level shown on
            // decimalsButton, and a label other than the three known ones leaves it unrounded.
            if(!amountView.getText().toString().contains("E"))
            { // Round to the selected number of decimals:
                if(decimalsButton.getText().toString().equals("10⁻²"))
                    amountView.setText(formatValue(parseValue(amountView.getText().toString()), 2));
                else if(decimalsButton.getText().toString().equals("10⁻⁶"))
                    amountView.setText(formatValue(parseValue(amountView.getText().toString()), 6));
                else if(decimalsButton.getText().toString().equals("10⁻⁹"))
                    amountView.setText(formatValue(parseValue(amountView.getText().toString()), 9));
            }
        }
        else
            amountView.setText(display.getText().toString());
    }





    @Override
    public boolean isAdReady()
    {
        int i;
        boolean result = false;

        // "rateApp" counts calls from 0. Each call adds one and returns true when the write
        // committed and the new count is a multiple of 50, so calls 50, 100 and 150 return true.
        // At 150 the next call stores -1, and -1 % 50 is -1 in Java, so that call and every later
        // one return false.
        i = Prefs.preferences.getInt("rateApp", 0);

        if(i > -1)
        {
            if(i >= 150)
                i = -1;
            else
                i++;

            try
            {
                SharedPreferences.Editor editor = Prefs.preferences.edit();
                editor.putInt("rateApp", i);

                result = editor.commit();
            }catch(Exception e) { result = false; }
        }

        return result && i % 50 == 0;
    }
    ////////////////////////////////////////////////////////////////////



    public void handleFragmentResult(final Intent i)
    {
        // Intents without an action are ignored, and actions not listed fall through the switch
        // with no effect.
        if(i != null && i.getAction() != null)
        {
            switch(i.getAction())
            {
                // Brings back the keypad that onClick hid when opening settings, and copies the
                // settings flag from the view model.
                case "SettingsBackPressed":
                    keypadLayout.setVisibility(View.VISIBLE);
                    settingsFragment = null;

                    settingsShown = viewModel.settingsShown;

                    break;
                // Fills the result side. Both pick actions carry the code under the "CurrencyDest"
                // extra, matching the intents built in onClick.
                case "CurrencySrc":
                    if(i.getExtras() != null && i.getExtras().containsKey("CurrencyDest"))
                    {
                        // On the first pick the label is still invisible from onCreate. Showing it
                        // and hiding the tap icon lets animateTapIcon cancel that icon's pulse.
                        if(resultCurrencyView.getVisibility() == View.INVISIBLE)
                        {
                            resultCurrencyView.setVisibility(View.VISIBLE);
                            resultCurrencyTap.setVisibility(View.INVISIBLE);

                            animateTapIcon(resultCurrencyTap);
                        }

                        // Setting the text also fires the watcher added in onCreate, which
                        // re-picks the decimals level before the amount is recomputed and the pair
                        // reported.
                        resultCurrencyView.setText(i.getExtras().getString("CurrencyDest"));
                        sourceCurrency = i.getExtras().getString("CurrencyDest");
                        updateCurrencyIcon(resultCurrencyView);
                        recalculateResult();
                        reportCurrencyPair();
                    }

                    break;
                // Same steps for the change side, storing the code in destinationCurrency.
                case "CurrencyDest":
                    if(i.getExtras() != null && i.getExtras().containsKey("CurrencyDest"))
                    {
                        if(changeCurrencyView.getVisibility() == View.INVISIBLE)
                        {
                            changeCurrencyView.setVisibility(View.VISIBLE);
                            changeCurrencyTap.setVisibility(View.INVISIBLE);

                            animateTapIcon(changeCurrencyTap);
                        }

                        changeCurrencyView.setText(i.getExtras().getString("CurrencyDest"));
                        destinationCurrency = i.getExtras().getString("CurrencyDest");
                        updateCurrencyIcon(changeCurrencyView);
                        recalculateResult();
                        reportCurrencyPair();
                    }

                    break;

                case "FindCurrencyBackPressed":
                    // Dropping the reference stops onBackPressed and onConfigurationChanged from
                    // closing the picker again.
                    currencyFragment = null;

                    currencyPickerMode = viewModel.pickerMode;

                    break;
                case "ChartBackPressed":
                    // performClick goes through onClick, so this swap also persists both codes and
                    // the swap flag and recalculates the amount.
                    if(!resultCurrencyView.getTag().equals(resultCurrencyView.getText().toString()) && !changeCurrencyView.getTag().equals(changeCurrencyView.getText().toString()))
                        // Both currencies differ from the chart's tags, so swap them:
                        exchangeButton.performClick();

                    chartShown = viewModel.chartShown;

                    break;
                case "WebBackPressed":
                    webShown = viewModel.webShown;

                    break;
            }
        }
    }



    public static void updateCurrencyLabel(ccMain main, final AppCompatTextView textView, final String value, final AppCompatImageView imageView, final String currency)
    { // Shows the currency label, or the tap icon if no currency is known:

        // value is the saved code and currency the locked one. With either one present, the label
        // is shown; its text is replaced only by a non-empty saved code, so a locked code set
        // earlier stays. With neither, the tap icon is shown instead.
        if(value.length() > 0 || currency.length() > 0)
        {
            imageView.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.VISIBLE);

            if(value.length() > 0)
                textView.setText(value);

            main.updateCurrencyIcon(textView);
        }else
            imageView.setVisibility(View.VISIBLE);

        // Runs in both cases: a visible tap icon starts pulsing, and an invisible one has any
        // pulse cancelled.
        main.animateTapIcon(imageView);
    }




    public static void updateDecimalsButton(ccMain main)
    { // Picks the decimals level from the ratio of the two rates:

        if(main.resultCurrencyView.getText().length() > 0 && main.changeCurrencyView.getText().length() > 0)
        {
            // A ratio below 10⁻⁶, such as 10⁻⁷, selects 10⁻⁹. A ratio of 0.005 selects 10⁻⁶, and
            // 0.01 or more selects 10⁻². With both rates at 0 the ratio is NaN, which fails both
            // comparisons and gives 10⁻².
            double newRate = main.getChangeRate() / main.getResultRate();

            if(newRate < 1e-6)
                main.decimalsButton.setText("10⁻⁹");
            else if(newRate < 0.01)
                main.decimalsButton.setText("10⁻⁶");
            else
                main.decimalsButton.setText("10⁻²");
        }
    }


    @Override
    public void onCreate(final Bundle savedInstance)
    {
        super.onCreate(savedInstance);

        // All setup below, including view lookups, the receiver and the load thread, runs only
        // when the base class left a handler set.
        if(handler != null)
        {
            // Get the view model from the view model store:
            ViewModelStore store = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            String canonicalName = MainViewModel.class.getCanonicalName();

            if(canonicalName == null)
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");

            // Uses the same key format as ViewModelProvider's default key, so the instance is the
            // one the default provider returns for MainViewModel.
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            ViewModel model = store.mMap.get(key);

            // An existing instance is reused and the requery hook told about it. Otherwise a new
            // one is created and stored, and any model it displaced gets onCleared.
            if(MainViewModel.class.isInstance(model))
            {
                if(factory instanceof ViewModelProvider.OnRequeryFactory)
                    ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
            }
            else
            {
                model = factory instanceof ViewModelProvider.KeyedFactory ? ((ViewModelProvider.KeyedFactory) factory).create(key, MainViewModel.class) : factory.create(MainViewModel.class);
                ViewModel previous = store.mMap.put(key, model);

                if(previous != null)
                    previous.onCleared();
            }

            viewModel = (MainViewModel) model;

            /////////////////////////////////////////////////

            toolbar = findViewById(R.id.toolbar);
            resultCurrencyLayout = findViewById(R.id.layoutResultCurrency);
            changeCurrencyLayout = findViewById(R.id.layoutChangeCurrency);
            amountView = findViewById(R.id.change);
            resultCurrencyView = findViewById(R.id.resultCurrency);
            changeCurrencyView = findViewById(R.id.changeCurrency);
            resultCurrencyTap = findViewById(R.id.resultCurrencyTap);
            changeCurrencyTap = findViewById(R.id.changeCurrencyTap);
            decimalsButton = findViewById(R.id.numberDecimals);
            exchangeButton = findViewById(R.id.exchange);
            updateText = findViewById(R.id.update);
            updateButton = findViewById(R.id.updateButton);
            moreButton = findViewById(R.id.moreButton);
            chevronResult = findViewById(R.id.chevronResult);
            chevronChange = findViewById(R.id.chevronChange);
            rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.update_rotation);
            currencyFragment = null;
            settingsFragment = null;
            resultTapAnimator = null;
            changeTapAnimator = null;

            currencyPickerMode = 0;
            settingsShown = false;
            chartShown = false;
            webShown = false;

            // The converted amount takes the same text direction as the input display.
            amountView.setTextDirection(display.getTextDirection());

            // Labels and tap icons all start invisible; the layout listeners later decide which of
            // each pair to show.
            toolbar.setVisibility(View.GONE);
            resultCurrencyView.setVisibility(View.INVISIBLE);
            changeCurrencyView.setVisibility(View.INVISIBLE);
            resultCurrencyTap.setVisibility(View.INVISIBLE);
            changeCurrencyTap.setVisibility(View.INVISIBLE);

            // Rates receiver:
            intentFilter = new IntentFilter();
            intentFilter.addAction(ServerRequest.actionUpdateDone);
            intentFilter.addAction(ServerRequest.actionUpdateFailed);
            // Filters the action again, so only the two update actions trigger a refresh.
            ratesReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent)
                {
                    if(intent != null && intent.getAction() != null && (intent.getAction().equals(ServerRequest.actionUpdateDone) || intent.getAction().equals(ServerRequest.actionUpdateFailed)))
                    { // Currency rate values refresh:
                        // Takes the application's current rates whether the update succeeded or
                        // failed, then finishes the update on the main thread.
                        rates = ((ccApplication) getApplication()).rates;
                        finishRateUpdate();
                    }
                }
            };


        ////////////////////////////////////// Load the stored currencies and rates in the background:
        new Thread()
        {
        @Override
        public void run()
        {
                super.run();

// Preferences are read off the main thread. The static codes are written before the posts below,
// so the layout listeners see them.
sourceCurrency = Prefs.preferences.getString("currencySrc", "");
destinationCurrency = Prefs.preferences.getString("currencyDest", "");
                ((ccApplication) getApplication()).swapped = Prefs.preferences.getBoolean("swap", false);

                    // Rates are parsed only while still null. The text and rates-loaded tasks are
                    // posted ahead of the runnable below, so they run first on the main thread.
                    if(rates == null)
                    {
                        rates = ((ccApplication) getApplication()).parseRates(Prefs.preferences.getString("exchangeRates", ""));
                        handler.post(new UpdateTextTask(ccMain.this));
                        handler.post(new RatesLoadedTask(ccMain.this));
                    }

                    // All view changes from the loaded data are posted, so they run on the main
                    // thread.
                    handler.post(new Runnable() {
                        @Override
                public void run()
                {
                    // When only the result side is locked and the swap flag is set, the lock moves
                    // to the change side, restoring the orientation left by the last exchange.
                    if(((ccApplication)getApplication()).getLockedResultCurrency().length() > 0 && ((ccApplication)getApplication()).getLockedChangeCurrency().length() == 0 && ((ccApplication)getApplication()).swapped)
                        swapStoredCurrencies();

                    // A locked side is made clickable and shows its code. Its chevron becomes GONE
                    // when both sides are locked and INVISIBLE otherwise; onClick's exchange later
                    // trades these visibilities.
                    if(((ccApplication)getApplication()).getLockedResultCurrency().length() > 0)
                    {
                        resultCurrencyView.setClickable(true);
                        resultCurrencyTap.setClickable(true);
                        display.setClickable(true);
                        chevronResult.setVisibility(((ccApplication)getApplication()).getLockedChangeCurrency().length() > 0? View.GONE : View.INVISIBLE);

                        resultCurrencyView.setText(((ccApplication)getApplication()).getLockedResultCurrency());
                    }

                    if(((ccApplication)getApplication()).getLockedChangeCurrency().length() > 0)
                    {
                        changeCurrencyView.setClickable(true);
                        changeCurrencyTap.setClickable(true);
                        amountView.setClickable(true);
                        chevronChange.setVisibility(((ccApplication)getApplication()).getLockedResultCurrency().length() > 0? View.GONE : View.INVISIBLE);

                        changeCurrencyView.setText(((ccApplication)getApplication()).getLockedChangeCurrency());
                    }

                    // Runs after the first layout, when the view has a size for
                    // updateCurrencyIcon, then removes itself so it runs only once.
                    resultCurrencyView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                    {
                        @Override
                        public void onGlobalLayout()
                        {
                            updateCurrencyLabel(ccMain.this, resultCurrencyView, sourceCurrency, resultCurrencyTap, ((ccApplication) getApplication()).getLockedResultCurrency());

                            if(resultCurrencyView.getViewTreeObserver().isAlive())
                                resultCurrencyView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });

                    changeCurrencyView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                    {
                        @Override
                        public void onGlobalLayout()
                        {
                            updateCurrencyLabel(ccMain.this, changeCurrencyView, destinationCurrency, changeCurrencyTap, ((ccApplication) getApplication()).getLockedChangeCurrency());

                            if(changeCurrencyView.getViewTreeObserver().isAlive())
                                changeCurrencyView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });

                    amountView.addTextChangedListener(new TextWatcher() {
                        // Captured once when the watcher is created; every later size is a
                        // fraction of it.
                        float baseTextSize = amountView.getTextSize(); // Amount View text size

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Example: with displayWidth 1000 and charWidth 40, 20 characters
                                // give 1000 ÷ 800 = 1.25. If the text plus one "0" measures within
                                // 1000, the factor is capped to 1, keeping the base size. 40
                                // characters give 0.625, which shrinks the text.
                                float widthOffset = displayWidth / ((float) amountView.getText().length() * charWidth);

                            // The measure text width is the current number width + 0:
                            float measuredTextWidth = amountView.getPaint().measureText(amountView.getText().toString() + "0");

                            if (measuredTextWidth <= displayWidth && widthOffset > 1) {
                                widthOffset = 1;
                            }

                            amountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * widthOffset);
                            // The view height stays at displayHeight whatever text size was just
                            // set.
                            amountView.setHeight(displayHeight);
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });

                    // Any change to either code re-picks the decimals level, including changes
                    // from exchange and from restore.
                    resultCurrencyView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            updateDecimalsButton(ccMain.this);
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    changeCurrencyView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            updateDecimalsButton(ccMain.this);

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            });
        }
    }.start();
    ///////////////////////////////////////////////////////////

            // Add click listeners:
            resultCurrencyLayout.setOnClickListener(this);
            // Every listener here is onClick below; the update and exchange buttons act only once
            // both currencies are set.
            changeCurrencyLayout.setOnClickListener(this);
            decimalsButton.setOnClickListener(this);
            exchangeButton.setOnClickListener(this);
            updateButton.setOnClickListener(this);
            moreButton.setOnClickListener(this);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        // Nothing is copied while finishing. The view model, not the Bundle, carries this state
        // into onRestoreInstanceState.
        if(!isFinishing())
        {
            super.onSaveInstanceState(outState);

            // Rates (RateStore object stored inside the ViewModel):
            viewModel.rates = rates;

            // Result and Change Currency TextViews:
            viewModel.resultCurrency = resultCurrencyView.getText().toString();
            viewModel.changeCurrency = changeCurrencyView.getText().toString();

            // Settings/Find Currency Screen/Web/Chart shown flag(s)
            viewModel.pickerMode = currencyPickerMode;
            viewModel.settingsShown = settingsShown;
            viewModel.chartShown = chartShown;
            viewModel.webShown = webShown;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Found currency settings (fragment):
        if(currencyFragment != null)
            // Restore selections:
            currencyFragment.close(currencyPickerMode);

        if(settingsFragment != null)
        { // Restore:
            settingsFragment.close(settingsShown);
        }

        // Both fragments are closed first. The picker mode and settings flag saved through
        // onSaveInstanceState then reopen them in onRestoreInstanceState after recreate.
        recreate();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if(ratesReceiver != null)
        {
            // Unregistered and nulled, so a repeated call does nothing and onResume cannot
            // register it again.
            unregisterReceiver(ratesReceiver);

            ratesReceiver = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Registers on each resume as long as the receiver exists and the filter has actions.
        if(ratesReceiver != null && intentFilter != null && intentFilter.countActions() > 0)
            registerReceiver(ratesReceiver, intentFilter);
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstance)
    {
        super.onRestoreInstanceState(savedInstance);

        // Rates (RateStore object stored inside the ViewModel):
        rates = viewModel.rates;

        // Result and Change Currency TextViews:
        resultCurrencyView.setText(viewModel.resultCurrency);
        changeCurrencyView.setText(viewModel.changeCurrency);

        // Settings/Find Currency Screen/Web/Chart shown flag(s)
        currencyPickerMode = viewModel.pickerMode;
        settingsShown = viewModel.settingsShown;
        chartShown = viewModel.chartShown;
        webShown = viewModel.webShown;

        // Mode 1 reopens the result picker, mode 2 the change picker, and otherwise settings.
        // performClick goes through onClick, so a picker reopens only if its side is unlocked and
        // rates are non-empty.
        if(currencyPickerMode == 1 || currencyPickerMode == 2 || settingsShown)
        {
            if(currencyPickerMode == 1)
                resultCurrencyLayout.performClick();
            else if(currencyPickerMode == 2)
                changeCurrencyLayout.performClick();
            else if(settingsShown)
                moreButton.performClick();
        }
    }



    public final void animateTapIcon(final AppCompatImageView tap)
    { // Knocking effect:

        if(tap.getVisibility() == View.VISIBLE)
        {
            // Animates both scales from their current value to 0.9 and back, 500 ms each way, with
            // no end until cancelled.
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(tap, PropertyValuesHolder.ofFloat("scaleX", 0.9f), PropertyValuesHolder.ofFloat("scaleY", 0.9f)
            );

            objectAnimator.setDuration(500);
            objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);

            objectAnimator.start();

            // Kept per tap id so a later call on the now-invisible icon can cancel it. An icon
            // with another id is animated but never tracked.
            if(tap.getId() == R.id.resultCurrencyTap)
                resultTapAnimator = objectAnimator;
            else if(tap.getId() == R.id.changeCurrencyTap)
                changeTapAnimator = objectAnimator;
        }


        // A GONE icon neither starts nor cancels an animation.
        if(tap.getVisibility() == View.INVISIBLE)
        { // Cancel animation:
            if(tap.getId() == R.id.resultCurrencyTap && resultTapAnimator != null)
            {
                resultTapAnimator.cancel();

                resultTapAnimator = null;
            }
            else if(tap.getId() == R.id.changeCurrencyTap && changeTapAnimator != null)
            {
                changeTapAnimator.cancel();

                changeTapAnimator = null;
            }
        }
    }




    @Override
    public void onClick(final View v)
    {
        // Clear also empties the converted amount. The click still falls through the chain below
        // and, with both codes set, reaches super.onClick.
        if(v.getId() == clearButton.getId())
            amountView.setText("0");

        // A locked side ignores the tap. The non-empty check reads the application's rates, not
        // the rates field.
        if(v.getId() == R.id.layoutResultCurrency)
        {
            if((((ccApplication) getApplication()).getLockedResultCurrency().length() == 0))
            {
                if(((ccApplication) getApplication()).rates.getRates().size() > 0)
                {
                    // The intent action tells handleFragmentResult which side to fill, and the
                    // current code goes along as the "CurrencyDest" extra.
                    currencyFragment = new FindCurrencyFragment(new Intent("CurrencySrc").putExtra("CurrencyDest", resultCurrencyView.getText().toString()));

                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction fT = fm.beginTransaction();

                    fT.replace(R.id.findCurrency, currencyFragment);
                    fT.commit();

                    currencyPickerMode = 1;
                }
                else
                    showToast(R.string.toastNoChange);
            }
        }
        else if(v.getId() == R.id.layoutChangeCurrency)
        { // Show find currency screen for Change Currency selection:
            if((((ccApplication) getApplication()).getLockedChangeCurrency().length() == 0))
            {
                if(((ccApplication) getApplication()).rates.getRates().size() > 0)
                {
                    currencyFragment = new FindCurrencyFragment(new Intent("CurrencyDest").putExtra("CurrencyDest", changeCurrencyView.getText().toString()));

                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction fT = fm.beginTransaction();

                    fT.replace(R.id.findCurrency, currencyFragment);
                    fT.commit();

                    currencyPickerMode = 2;
                }
                else
                    showToast(R.string.toastNoChange);
            }
        }
        else if(v.getId() == R.id.moreButton)
        { // Set up Settings screen:
            settingsFragment = new SettingsFragment();

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fT = fm.beginTransaction();

            fT.replace(R.id.settings, settingsFragment);
            fT.commit();

            settingsShown = true;

            // The keypad stays hidden while settings cover it, until handleFragmentResult shows it
            // again. The branches after this refuse every other button, keypad included, with a
            // toast until both currencies are set.
            keypadLayout.setVisibility(View.INVISIBLE);
        }
        else if(resultCurrencyView.getText().length() == 0 || changeCurrencyView.getText().length() == 0)
            showToast(R.string.toastPressTap);
        else if(v.getId() == R.id.updateButton)
            refreshRates(true);
        else if(v.getId() == R.id.exchange)
        {  // Swap currencies button pressed:
            // Everything tied to a side is swapped as a pair: code, chevron, clickability, locks,
            // static codes, icons and the two amounts.
            String temp = resultCurrencyView.getText().toString();

            // Swap texts:
            resultCurrencyView.setText(changeCurrencyView.getText().toString());
            changeCurrencyView.setText(temp);

            // Exchange images:
            int chevronTemp = chevronResult.getVisibility();
            chevronResult.setVisibility(chevronChange.getVisibility());
            chevronChange.setVisibility(chevronTemp);

            // Exchange clickable property:
            boolean resultCurrencyViewClickableTemp = resultCurrencyView.isClickable();
            boolean resultCurrencyTapClickableTemp = resultCurrencyTap.isClickable();
            boolean displayClickableTemp = display.isClickable();

            // Clickability moves with its currency, so the flags set in onCreate for a locked side
            // follow it to the other side.
            resultCurrencyView.setClickable(changeCurrencyView.isClickable());
            resultCurrencyTap.setClickable(changeCurrencyTap.isClickable());
            display.setClickable(amountView.isClickable());

            changeCurrencyView.setClickable(resultCurrencyViewClickableTemp);
            changeCurrencyTap.setClickable(resultCurrencyTapClickableTemp);
            amountView.setClickable(displayClickableTemp);

            // Swap the stored currencies:
            swapStoredCurrencies();

            ((ccApplication) getApplication()).swapped = !((ccApplication) getApplication()).swapped;

            // The statics take the swapped codes so later layout labelling uses them.
            sourceCurrency = resultCurrencyView.getText().toString();
            destinationCurrency = changeCurrencyView.getText().toString();

            // Store the new currencies and the swap flag in a background thread:
            new Thread()
            {
                @Override
                public void run()
                {
                    super.run();

                    // Saved on a worker thread, so the blocking commit holds only that thread.
                    CurrencyStore.saveResultCurrency(resultCurrencyView.getText().toString());
                    CurrencyStore.saveChangeCurrency(changeCurrencyView.getText().toString());

                    final boolean result = ((ccApplication) getApplication()).swapped;

                    try
                    {
                        SharedPreferences.Editor editor = Prefs.preferences.edit();
                        editor.putBoolean("swap", result);
                        editor.commit();
                    }catch(Exception e)
                    {
                    }
                }
            }.start();

            // Exchange icons:
            Drawable tempDrawable = resultCurrencyView.getCompoundDrawables()[1];
            // setCompoundDrawables keeps each drawable's current bounds, so the icons move without
            // resizing.
            resultCurrencyView.setCompoundDrawables(null, changeCurrencyView.getCompoundDrawables()[1], null, null);
            changeCurrencyView.setCompoundDrawables(null, tempDrawable, null, null);

            if(amountView.getText().toString().contains("E"))
            { // Overflow below:
                // An E-notation amount is expanded first. If it is longer than maxDigits it
                // becomes "0" before it turns into the input.
                amountView.setText(expandExponent(amountView.getText().toString()));

                // If more than the maximum number of digits are used:
                if(amountView.getText().length() > maxDigits)
                    amountView.setText("0");
            }

            // Swap the display value and the amount:
            String displayText = display.getText().toString();

            // The converted amount becomes the new input, and recalculateResult at the end of
            // onClick recomputes from the swapped rates. Example: input 10 with rates 4 and 2
            // showed 5; after the swap the input is 5, and 5 × 4 ÷ 2 gives 10 again.
            display.setText(trimTrailingZeros(amountView.getText().toString()));
            amountView.setText(displayText);
        }
        else if(v.getId() == decimalsButton.getId())
        { // Change decimals level:

            // The level cycles 10⁻² → 10⁻⁶ → 10⁻⁹ → 10⁻², and any other label resets to 10⁻². The
            // recalculation below applies the new level.
            if(decimalsButton.getText().toString().equals("10⁻²"))
                decimalsButton.setText("10⁻⁶");
            else if(decimalsButton.getText().toString().equals("10⁻⁶"))
                decimalsButton.setText("10⁻⁹");
            else
                decimalsButton.setText("10⁻²");
        }
        else
            // Number, decimal separator, Operation (*, /, +, -) or calculation button handler:
            super.onClick(v);

        // Runs after every branch, including refused ones, once at least one code is set.
        if(resultCurrencyView.getText().length() > 0 || changeCurrencyView.getText().length() > 0)
        {
            // A decimals click leaves the operator highlights as they are. Every other click sets
            // each operator button from the base calculator's input state.
            if(v.getId() != decimalsButton.getId())
            { // Highlight the operation that last took place:
                addButton.setActivated(CalcStates.matches(inputState, 2));
                multiplyButton.setActivated(CalcStates.matches(inputState, 4));
                divideButton.setActivated(CalcStates.matches(inputState, 5));
                subtractButton.setActivated(CalcStates.matches(inputState, 3));
            }

            recalculateResult();
        }
    }



    @Override
    public void inputDigit(final String input)
    { // Resets the amount when no input is in progress:

        // When the input state does not match 1, the converted amount resets to "0" before the
        // digit reaches the base calculator.
        if(!CalcStates.matches(inputState, 1))
            amountView.setText("0");

        super.inputDigit(input);
    }




}
