package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrotix.ccMain;
import com.galrotix.currencyconverter.aed_pkr.R;

/** The settings screen: a back control and the entry that opens the pair's rate-history chart. */
public class SettingsFragment extends androidx.fragment.app.Fragment {

    /** Kept from the first attach, since the chart takes this fragment's place. */
    public ccMain main;
    public ChartFragment chart;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        main = (ccMain) context;
        main.findViewById(R.id.settings).setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cc_settings, container, false);
        view.findViewById(R.id.settingsBack).setOnClickListener(v -> close(false));
        view.findViewById(R.id.settingsChart).setOnClickListener(v -> {
            chart = new ChartFragment(this, main.resultCurrencyView.getText() + " / " + main.changeCurrencyView.getText());
            main.getSupportFragmentManager().beginTransaction().replace(R.id.settings, chart).commit();
        });
        return view;
    }

    /** Removes the settings and a chart shown in their place; shown is kept to reopen them after a recreate. */
    public void close(boolean shown) {
        if (chart != null && chart.getActivity() != null)
            chart.toggleSettings(true);

        main.getSupportFragmentManager().beginTransaction().remove(this).commit();
        main.findViewById(R.id.settings).setVisibility(View.GONE);
        main.viewModel.settingsShown = shown;
        main.handleFragmentResult(new Intent("SettingsBackPressed"));
    }
}
