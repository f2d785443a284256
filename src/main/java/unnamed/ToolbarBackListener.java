package unnamed;

import android.view.View;

/** The toolbar's back arrow: from the chart back to the settings. */
public final class ToolbarBackListener implements View.OnClickListener {

    public final ChartFragment fragment;

    public ToolbarBackListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleSettings(false);
    }
}
