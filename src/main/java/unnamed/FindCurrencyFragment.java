package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galrotix.ccApplication;
import com.galrotix.ccMain;
import com.galrotix.currencyconverter.aed_pkr.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the codes of the loaded rates; the chosen one goes back under the "CurrencyDest" extra of
 * the intent it was given ("CurrencySrc" for the result side, "CurrencyDest" for the change side).
 */
public class FindCurrencyFragment extends androidx.fragment.app.Fragment {

    public final Intent intent;

    public FindCurrencyFragment(Intent intent) {
        this.intent = intent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cc_find_currency, container, false);
        final ArrayList<String> codes = new ArrayList<>(((ccApplication) getActivity().getApplication()).rates.getRates().keySet());
        Collections.sort(codes);

        ListView list = view.findViewById(R.id.currencyList);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, codes));
        list.setOnItemClickListener((parent, item, position, id) -> choose(codes.get(position)));
        return view;
    }

    public void choose(String code) {
        intent.putExtra("CurrencyDest", code);
        if (intent.getAction().equals("CurrencySrc"))
            CurrencyStore.saveResultCurrency(code);
        else
            CurrencyStore.saveChangeCurrency(code);

        ((ccMain) getActivity()).handleFragmentResult(intent);
        close(0);
    }

    /** Removes the picker; mode is kept as the picker to reopen after a recreate (0: none). */
    public void close(int mode) {
        ccMain main = (ccMain) getActivity();

        main.getSupportFragmentManager().beginTransaction().remove(this).commit();
        main.viewModel.pickerMode = mode;
        main.handleFragmentResult(new Intent("FindCurrencyBackPressed"));
    }
}
