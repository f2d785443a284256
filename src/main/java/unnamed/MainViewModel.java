package unnamed;

import androidx.lifecycle.ViewModel;

/** The main screen's state, kept across a recreate of the activity. */
public class MainViewModel extends ViewModel {

    public RateStore rates;
    public String resultCurrency = "";
    public String changeCurrency = "";
    public int pickerMode;
    public boolean settingsShown;
    public boolean chartShown;
    public boolean webShown;
    public boolean backToMain;
    public int chartPeriod = 30;
}
