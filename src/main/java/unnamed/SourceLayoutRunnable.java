/*
 * Reveals one code view with its currency icon and then the swap arrow; subclasses pick the code
 * view by overriding codeView.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galrotix.ccMain;

/** Shows the chart's source code with its icon, then the swap arrow. */
public class SourceLayoutRunnable implements Runnable {

    public final ChartFragment fragment;
    public final AppCompatTextView swapVertical;

    public SourceLayoutRunnable(ChartFragment fragment, AppCompatTextView swapVertical) {
        this.fragment = fragment;
        this.swapVertical = swapVertical;
    }

    /**
     * DestLayoutRunnable overrides this to return destText.
     */
    public AppCompatTextView codeView() {
        return fragment.sourceText;
    }

    @Override
    public void run() {
        // A detached fragment shows nothing, since updateCurrencyIcon needs the ccMain activity.
        if (fragment.getActivity() != null) {
            codeView().setVisibility(View.VISIBLE);
            ((ccMain) fragment.getActivity()).updateCurrencyIcon(codeView());
            swapVertical.setVisibility(View.VISIBLE);
        }
    }
}
