package unnamed;

import java.util.Map;

/** Rates by currency code against one base, and the date they are from. */
public final class RateStore {

    public final String date;
    private final Map<String, Double> rates;

    public RateStore(String date, Map<String, Double> rates) {
        this.date = date;
        this.rates = rates;
    }

    public Map<String, Double> getRates() {
        return rates;
    }
}
