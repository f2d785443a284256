package unnamed;

import com.galrotix.ccMain;

/** With no stored rates starts a download, else applies the stored ones. */
public final class RatesLoadedTask implements Runnable {

    public final ccMain main;

    public RatesLoadedTask(ccMain main) {
        this.main = main;
    }

    @Override
    public void run() {
        if (main.rates.getRates().isEmpty())
            main.refreshRates(true);
        else
            main.finishRateUpdate();
    }
}
