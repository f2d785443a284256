package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.galrotix.ccMain;

/**
 * Swaps the chart's source and destination codes and their icons, and shows the matching chart of
 * the current period. The main screen's tags follow, so leaving the chart swapped swaps the pair.
 */
public final class FlagsClickListener implements View.OnClickListener {

    public final ChartFragment fragment;

    public FlagsClickListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ccMain main = (ccMain) fragment.getActivity();
        String source = fragment.sourceText.getText().toString();
        Drawable sourceIcon = fragment.sourceText.getCompoundDrawables()[1];

        fragment.sourceText.setText(fragment.destText.getText());
        fragment.destText.setText(source);
        fragment.sourceText.setCompoundDrawables(null, fragment.destText.getCompoundDrawables()[1], null, null);
        fragment.destText.setCompoundDrawables(null, sourceIcon, null, null);

        main.resultCurrencyView.setTag(fragment.sourceText.getText().toString());
        main.changeCurrencyView.setTag(fragment.destText.getText().toString());
        PeriodCheckedListener.show(fragment, main.viewModel.chartPeriod);
    }
}
