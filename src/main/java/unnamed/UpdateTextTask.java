package unnamed;

import com.galrotix.ccMain;

/** Shows the date of the loaded rates. */
public final class UpdateTextTask implements Runnable {

    public final ccMain main;

    public UpdateTextTask(ccMain main) {
        this.main = main;
    }

    @Override
    public void run() {
        main.updateText.setText(main.rates != null ? main.rates.date : "");
    }
}
