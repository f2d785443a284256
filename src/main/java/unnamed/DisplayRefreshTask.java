package unnamed;

/**
 * Sets the display's text again, so its text watcher refits the size to the widened length.
 */
public final class DisplayRefreshTask implements Runnable {

    public final CalculatorActivity activity;

    public DisplayRefreshTask(CalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.display.setText(activity.display.getText().toString());
    }
}
