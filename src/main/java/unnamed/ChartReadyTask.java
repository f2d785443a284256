package unnamed;

import android.view.View;

/** Shows the tap hint over a drawn chart and pulses it. */
public final class ChartReadyTask implements Runnable {

    public final ChartFragment fragment;

    public ChartReadyTask(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tapParent.setVisibility(View.VISIBLE);
        fragment.tapImage.setVisibility(View.VISIBLE);
        fragment.startPulse(fragment.tapImage);
    }
}
