package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the tap hint hides it and stops its pulse; the touch goes on to the chart. */
public final class TapTouchListener implements View.OnTouchListener {

    public final ChartFragment fragment;

    public TapTouchListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        fragment.tapParent.setVisibility(View.GONE);
        fragment.tapImage.setVisibility(View.GONE);
        fragment.startPulse(fragment.tapImage);
        return false;
    }
}
