package unnamed;

/** Sets up the banner: finds the ad view and shows or hides it. */
public final class DelayedShowTask implements Runnable {

    public final CalculatorActivity activity;
    public final int mode;

    public DelayedShowTask(CalculatorActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.adView = activity.findViewById(activity.getAdViewId());
        activity.updateAdVisibility();
    }
}
