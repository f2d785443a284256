package unnamed;

/** A request to the rates server, and the keys and broadcasts that go with its requests. */
public abstract class ServerRequest extends HttpRequest {

    public static final String actionUpdateDone = "com.galrotix.currencyconverter.aed_pkr.UPDATE_DONE";
    public static final String actionUpdateFailed = "com.galrotix.currencyconverter.aed_pkr.UPDATE_FAILED";
    /** Key of the currency pair report. */
    public static final String requestKey = "report";
    public static final String ratesKey = "rates";
    public static final String historyKey = "history";
}
