package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

/** Shows the chart's destination code with its icon, then the swap arrow. */
public final class DestLayoutRunnable extends SourceLayoutRunnable {

    public DestLayoutRunnable(ChartFragment fragment, AppCompatTextView swapVertical) {
        super(fragment, swapVertical);
    }

    @Override
    public AppCompatTextView codeView() {
        return fragment.destText;
    }
}
