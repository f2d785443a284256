package com.galrotix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.galrotix.currencyconverter.aed_pkr.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.RatesServer;
import unnamed.HttpRequest;
import unnamed.Prefs;

/** Starts the app as its host does, against the rates stand-in server on this machine. */
final class AppTesting {

    private static RatesServer server;

    /** The stand-in server, started once on a free port; the app's endpoint points at it. */
    static RatesServer server() throws Exception {
        if (server == null)
            server = new RatesServer(0, Path.of("stubs/rates.csv"));
        HttpRequest.endpoint = "http://localhost:" + server.port() + "/";
        return server;
    }

    /** Launches with the two sides' currencies stored, as the pickers store them, and waits for them. */
    static ActivityController<ccMain> launchWithPair(String result, String change) throws Exception {
        Prefs.preferences.edit().putString("currencySrc", result).putString("currencyDest", change).commit();
        ActivityController<ccMain> controller = launch();
        waitFor(() -> controller.get().changeCurrencyView.getText().length() > 0);
        return controller;
    }

    /** Points the app at an address on this machine where nothing answers. */
    static void serverGone() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            HttpRequest.endpoint = "http://localhost:" + socket.getLocalPort() + "/";
        }
    }

    /** Gives the host the android_id a phone has. */
    static void setAndroidId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "8f3c2a9b7d1e4f60");
    }

    /** Launches the main activity, as a phone with an android_id, and waits for its rates. */
    static ActivityController<ccMain> launch() throws Exception {
        server();
        setAndroidId();
        ActivityController<ccMain> controller = Robolectric.buildActivity(ccMain.class).setup();
        waitFor(() -> controller.get().rates != null && !controller.get().rates.getRates().isEmpty());
        return controller;
    }

    /** Runs the main looper until the condition holds, laying the shown windows out again each turn as a device's later frames do. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            for (View window : WindowManagerGlobal.getInstance().getWindowViews())
                window.requestLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    /** Types the keys: digits, ".", "+", "-", "*", "/", "=", "C". */
    static String type(ccMain main, String keys) {
        for (char key : keys.toCharArray())
            click(main, switch (key) {
                case '+' -> R.id.add;
                case '-' -> R.id.subtract;
                case '*' -> R.id.multiply;
                case '/' -> R.id.divide;
                case '=' -> R.id.equal;
                case '.' -> R.id.decimal;
                case 'C' -> R.id.clear;
                default -> new int[]{R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine}[key - '0'];
            });
        return main.display.getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the views of the ids in turn, letting the main looper run after each. */
    static void click(ccMain main, int... ids) {
        for (int id : ids) {
            View view = main.findViewById(id);
            view.performClick();
            idle();
        }
    }
}
