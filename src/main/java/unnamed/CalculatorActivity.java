package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.galrotix.currencyconverter.aed_pkr.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.consent_sdk.zzd;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class CalculatorActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_STATE = 0;
    // Estado de la entrada (1: siguiente número, 2: suma, 3: resta, 4: multiplicación, 5: división, 7: resultado)...
    public int inputState;

    // Valor acumulado; Double.MIN_VALUE indica que está vacío...
    public double accumulator;
    /**
     * Operator code, with the same values as inputState, that calculate applies next; showResult
     * sets it from inputState, and 1 means no operator is pending.
     */
    public int pendingOperator;
    /**
     * Characters allowed while typing: the display's LengthFilter maximum minus one, or 0 when the
     * layout sets no maximum, in which case inputDigit appends nothing.
     */
    public int maxDigits;

    /**
     * Display height, inner width and the width of "0" in pixels, measured once on the first
     * layout pass; they stay 0 until then.
     */
    public int displayHeight;
    public int displayWidth;
    public float charWidth;

    public Handler handler;
    public Runnable delayedTask;

    public RelativeLayout adContainer;
    public LinearLayout keypadLayout;
    public AppCompatTextView display;
    public AppCompatButton clearButton;
    public AppCompatButton zeroButton;
    public AppCompatButton digit1Button;
    public AppCompatButton digit2Button;
    public AppCompatButton digit3Button;
    public AppCompatButton digit4Button;
    public AppCompatButton digit5Button;
    public AppCompatButton digit6Button;
    public AppCompatButton digit7Button;
    public AppCompatButton digit8Button;
    public AppCompatButton digit9Button;
    public AppCompatButton decimalButton;
    public AppCompatButton addButton;
    public AppCompatButton divideButton;
    public AppCompatButton multiplyButton;
    public AppCompatButton subtractButton;
    public IntentFilter receiverFilter;
    public BroadcastReceiver visibilityReceiver;
    public AppCompatButton equalsButton;
    public AdView adView;

    /**
     * Text the validator accepts and the infinity and NaN strings are returned as they are.
     * Otherwise the scan runs from the last character before any "E" back to the start and removes
     * every occurrence of each character that is not a digit, "." , "," or "-": "1 234,5" becomes
     * "1234,5".
     */
    public final String cleanChars(String string) {

        try {
            // Si no es un número válido ni un valor especial...
            if (!Validators.isValidNumber(string.replace(",", ".")) && !string.equals("∞") && !string.equals("-∞") && !string.equals("NaN") && !string.equals("-NaN"))// Borrar todos los caracteres que no sean númericos...
                for (int i = (string.split("E")[0].length() - 1); i >= 0; i--)  // Empezar desde la última cifra del número...
                    if (!string.substring(i, i + 1).equals(",") && !string.substring(i, i + 1).equals(".") && !string.substring(i, i + 1).equals("-") && !string.substring(i, i + 1).matches("[-+]?\\d*\\.?\\d+"))    // Reemplazar los caracteres que no sean un número, un punto, una coma o un signo menos...
                        string = string.replace(string.substring(i, i + 1), "");
            return string;
        } catch (Exception ex) {    // Entrega la excepción...
            // Any failure while cleaning, including an index error, is rethrown as
            // UnsupportedOperationException carrying the input.
            throw new UnsupportedOperationException(MessageFormatter.format("cleanChars: ", string));
        }
    }

    /**
     * The success callback posts to handler, which must already exist; onCreate creates it before
     * calling this. The show task runs 100 ms later.
     */
    public final void requestConsent(final int retries) {

        final ConsentRequest consentRequest = new ConsentRequest() {    // Hacer callbacks dependiendo del resultado de la petición de consentimiento...
            @Override
            public void onConsentReady() {
                ((CalculatorApp) getApplication()).adShown = true;
                handler.postDelayed(new DelayedShowTask(CalculatorActivity.this, 1), 100);
            }
        };

        consentRequest.activity = this;
        consentRequest.geography = retries;
        final ConsentParameters.Builder parametersBuilder = new ConsentParameters.Builder(); // <- Preferencias del usuario...
        parametersBuilder.tagForUnderAgeOfConsent = false;
        final ConsentParameters consentParameters = new ConsentParameters(parametersBuilder);

        consentRequest.consentInfo = zzd.zza(consentRequest.activity).zzb();
        consentRequest.consentInfo.requestConsentInfoUpdate(consentRequest.activity, consentParameters, new ConsentSuccessListener(consentRequest), new ConsentFailureListener(consentRequest));
    }

    // Actualizar la visibilidad del anuncio...
    public final void updateAdVisibility() {

        // INVISIBLE rather than GONE keeps the banner's space in the layout. The banner is hidden
        // when ads are disabled or the stored "banner" count is 3 or more; a missing count reads
        // as 0.
        adView.setVisibility(
                    !AdPrefs.isEnabled(true) || AdPrefs.prefs.getInt("banner", 0) >= 3 ? View.INVISIBLE : View.VISIBLE   // Determinar si el anuncio debe ser visible o no...
        );
    }

    // Eventos al hacer click en un botón de la calculadora...
   @Override
    public void onClick(View view) {

        // While an operand is typed, the first press clears only the display and returns to the
        // pending operator's state, keeping the accumulator; a press when already in that state
        // empties the accumulator and restarts at state 1. After a result only the display is
        // reset.
        if (view.getId() == clearButton.getId()) {   // Limpiar el resultado y el acumulador...
            clearButton.setText("AC");
            display.setText("0");

            if (!CalcStates.isIn(inputState, 7))    // Si no se acaba de mostrar un resultado...
                if (!CalcStates.isIn(inputState, pendingOperator))  // Si el estado actual es distinto al operador pendiente...
                    inputState = pendingOperator;
                else {  // Reiniciar...
                    accumulator = Double.MIN_VALUE;
                    inputState = 1;
                    pendingOperator = 1;
                }
        } else if (view.getId() == zeroButton.getId()   // Escribir el número cero...
                )
            inputDigit("0");
        else if (view.getId() == digit1Button.getId())  // Escribir el número uno...
            inputDigit("1");
        else if (view.getId() == digit2Button.getId())  // Escribir el número dos...
            inputDigit("2");
        else if (view.getId() == digit3Button.getId())  // Escribir el número tres...
            inputDigit("3");
        else if (view.getId() == digit4Button.getId())  // Escribir el número cuatro...
            inputDigit("4");
        else if (view.getId() == digit5Button.getId())  // Escribir el número cinco...
            inputDigit("5");
        else if (view.getId() == digit6Button.getId())  // Escribir el número seis...
            inputDigit("6");
        else if (view.getId() == digit7Button.getId())  // Escribir el número siete...
            inputDigit("7");
        else if (view.getId() == digit8Button.getId())  // Escribir el número ocho...
            inputDigit("8");
        else if (view.getId() == digit9Button.getId())  // Escribir el número nueve...
            inputDigit("9");
        else if (view.getId() == decimalButton.getId()) // Escribir la coma decimal...
            inputDigit(decimalButton.getText().toString());
        else if (view.getId() == R.id.add) { // Sumar el resultado actual con el acumulado...

            // An operator pressed right after another operator or after "=" empties the
            // accumulator first, so the displayed value becomes the new left operand. This key is
            // matched by the fixed resource id R.id.add rather than by a view field.
            resetIfInitial();   // Si no se está ingresando un número...

            pressAdd();
        } else if (view.getId() == subtractButton.getId()) {

            resetIfInitial();   // Si no se está ingresando un número...

            pressSubtract();
        } else if (view.getId() == multiplyButton.getId()) {

            resetIfInitial();   // Si no se está ingresando un número...

            pressMultiply();
        } else if (view.getId() == divideButton.getId()) {

            resetIfInitial();   // Si no se está ingresando un número...

            pressDivide();
        } else if (view.getId() == equalsButton.getId()) {   // Mostrar el resultado de una operación...
            // Determinar el último operador presionado...
            switch (CalcStates.operatorIndex(pendingOperator)) {
                // The press methods compute only in states 1, 6 and 7, so "=" right after an
                // operator leaves the display as it is before state 7 is set.
                case 1:    // Entró a la solución de sumas...
                    pressAdd();
                    break;
                case 2:   // Entró a la solución de restas...
                    pressSubtract();
                    break;
                case 3:   // Entró a la solución de multiplicaciones...
                    pressMultiply();
                    break;
                case 4:   // Entró a la solución de divisiones...
                    pressDivide();
                    break;
            }

            // Se muestra el resultado...
            inputState = 7;
            // Quitar los ceros sobrantes al final derecho...
            display.setText(trimTrailingZeros(display.getText().toString()));
        }
    }

    /**
     * Subclasses supply every layout and view id; onCreate looks them all up and attaches
     * listeners, so each must exist in the layout from getLayoutId.
     */
    public abstract int getLayoutId();

    public abstract int getNavigationColorId();

    // Lista de identificadores...
    public abstract int getAdContainerId();

    public abstract int getKeypadLayoutId();

    public abstract int getDisplayId();

    public abstract int getClearButtonId();

    public abstract int getZeroButtonId();

    public abstract int getDigit1ButtonId();

    public abstract int getDigit2ButtonId();

    public abstract int getDigit3ButtonId();

    public abstract int getDigit4ButtonId();

    public abstract int getDigit5ButtonId();

    public abstract int getDigit6ButtonId();

    public abstract int getDigit7ButtonId();

    public abstract int getDigit8ButtonId();

    public abstract int getDigit9ButtonId();

    public abstract int getDecimalButtonId();

    public abstract int getAddButtonId();

    public abstract int getMultiplyButtonId();

    public abstract int getDivideButtonId();

    public abstract int getSubtractButtonId();

    public abstract int getEqualsButtonId();

    public abstract int getAdViewId();

    // Actualizar el anuncio...
    public abstract void refreshAd();

    // Determinar si el anuncio puede cargarse...
    public abstract boolean isAdReady();

    @Override
    // Cuando se destruya la actividad de la calculadora...
    public void onDestroy() {

        super.onDestroy();

        if (visibilityReceiver != null) {   // Si existe el receptor de mensajes...
            // onPause has already unregistered it; clearing the field makes a repeated call do nothing.
            visibilityReceiver = null;
        }
    }

    @Override
    public void onPause() {

        super.onPause();

        // Si se está finalizando la actividad...
        if (isFinishing() && handler != null)   // Si el administrador del hilo sí existe...
            handler.removeCallbacks(delayedTask);
        // onResume registers the receiver again.
        if (visibilityReceiver != null)
            unregisterReceiver(visibilityReceiver);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Registration needs both the receiver and a filter with actions, which only the full
        // onCreate path provides.
        if (visibilityReceiver != null) // Si existe el receptor de mensajes...
            if (receiverFilter != null && receiverFilter.countActions() > 0)    // Si existe el filtro y tiene acciones registradas...
                registerReceiver(visibilityReceiver, receiverFilter);
    }

    // Ajuste del tamaño del texto al escribir en el display...
    private final class TextLengthWatcher implements TextWatcher {

        // Tamaño del texto inicial...
        private float textSize = display.getTextSize();

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            // Scales from the size captured when the watcher was created, not the current size, so
            // shrinking never compounds. Example: an inner width of 600 px, "0" 50 px wide and 15
            // characters give 600 / 750 = 0.8, i.e. 80 % of the initial size. A ratio above 1 is
            // capped at 1 while the text plus one more "0" still fits; with a measured width, an
            // empty display gives an infinite ratio that this cap turns into 1.
            final float ratio = displayWidth / (display.getText().length() * charWidth);

            // Obtener el ancho de la cadena para no sobrepasar el tamaño del display...
            final float textWidth = display.getPaint().measureText(display.getText().toString() + "0");

            final float newRatio = textWidth > displayWidth ? ratio : textWidth <= displayWidth && ratio > 1 ? 1 : ratio;   // No agrandar el texto por encima de su tamaño inicial...

            // Ajustar el tamaño del texto hacia el tamaño del display...
            display.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * newRatio);
            // Mantener la altura original del display...
            display.setHeight(displayHeight);
        }

        @Override
        public void afterTextChanged(final Editable s) {
        }
    }

    @Override
    // Método principal para iniciar la actividad de la calculadora...
    public void onCreate(final Bundle bundle) {

        // Capturar las excepciones...
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        // The crash handler is installed before super.onCreate, so failures anywhere during
        // creation reach it.
        super.onCreate(bundle);
        // Determinar si el dispositivo es un emulador...
        final boolean isEmulator;
        if (TextMatcher.matches(Build.FINGERPRINT, "generic") || TextMatcher.matches(Build.FINGERPRINT, "unknown") || TextMatcher.matches(Build.MANUFACTURER, "genymotion") || TextMatcher.matches(Build.MANUFACTURER, "unknown")
                || TextMatcher.matches(Build.PRODUCT, "emulator") || TextMatcher.matches(Build.PRODUCT, "simulator") || TextMatcher.matches(Build.PRODUCT, "sdk") || TextMatcher.matches(Build.PRODUCT, "vbox86p")
                || TextMatcher.matches(Build.MODEL, "appcrawler") || TextMatcher.matches(Build.MODEL, "emulator") || TextMatcher.matches(Build.MODEL, "generic") || TextMatcher.matches(Build.MODEL, "runtime") || TextMatcher.matches(Build.MODEL, "sdk")
                || TextMatcher.matches(Build.BRAND, "chromium") || TextMatcher.matches(Build.BRAND, "generic") || TextMatcher.matches(Build.HARDWARE, "goldfish") || TextMatcher.matches(Build.HARDWARE, "ranchu")
                || TextMatcher.matches(Build.HARDWARE, "vbox86") || TextMatcher.matches(Build.DEVICE, "generic"))
            isEmulator = true;
        else
            isEmulator = false;

        // Si el dispositivo es un emulador...
        if (isEmulator &&
                !Validators.isDeviceAllowed(this)   // Si el emulador no está permitido...
        ) {
            showToast(R.string.toastNoEmulator);
            // On this path none of the setup below runs, so handler, receiver and views stay null;
            // the null checks in onPause, onResume and onDestroy cover that.
            finish();   // <- Cerrar la actividad...
        } else {
            setContentView(getLayoutId());
            // Color de la barra de navegación...
            getWindow().setNavigationBarColor(ColorResolver.resolve(this, getNavigationColorId()));

            // Administración de los hilos...
            handler = new Handler(Looper.myLooper());
            // Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not the most
            // negative one; every empty check compares against it exactly.
            accumulator = Double.MIN_VALUE;    // <- Acumulador vacío...
            inputState = 1;
            pendingOperator = 1;
            maxDigits = 0;
            displayHeight = 0;
            displayWidth = 0;
            charWidth = 0;

            // Petición del consentimiento del usuario...
            requestConsent(2);

            adContainer = findViewById(getAdContainerId());
            keypadLayout = findViewById(getKeypadLayoutId());
            display = findViewById(getDisplayId());   // Vistas del display...
            // Vistas de los botones...
            clearButton = findViewById(getClearButtonId());
            zeroButton = findViewById(getZeroButtonId());
            digit1Button = findViewById(getDigit1ButtonId());
            digit2Button = findViewById(getDigit2ButtonId());
            digit3Button = findViewById(getDigit3ButtonId());
            digit4Button = findViewById(getDigit4ButtonId());
            digit5Button = findViewById(getDigit5ButtonId());
            digit6Button = findViewById(getDigit6ButtonId());
            digit7Button = findViewById(getDigit7ButtonId());
            digit8Button = findViewById(getDigit8ButtonId());
            digit9Button = findViewById(getDigit9ButtonId());
            decimalButton = findViewById(getDecimalButtonId());
            addButton = findViewById(getAddButtonId());
            subtractButton = findViewById(getSubtractButtonId());
            multiplyButton = findViewById(getMultiplyButtonId());
            divideButton = findViewById(getDivideButtonId());
            equalsButton = findViewById(getEqualsButtonId());

            // Filtros de los mensajes recibidos...
            receiverFilter = new IntentFilter();
            // Senders must use these exact action strings: "SHOW" hides the ad container and
            // "DESTROY" shows it again.
            receiverFilter.addAction("SHOW");
            receiverFilter.addAction("DESTROY");

            // Crear los eventos cuando el receptor recibe un mensaje...
            visibilityReceiver = new BroadcastReceiver() {  // Eventos de visibilidad del contenedor del anuncio...
                @Override
                public void onReceive(final Context context, final Intent intent) {

                    if (intent != null && intent.getAction() != null)   // Si el mensaje tiene una acción...
                        if (intent.getAction().equals("SHOW"))
                            adContainer.setVisibility(View.INVISIBLE);
                        else if (intent.getAction().equals("DESTROY"))
                            adContainer.setVisibility(View.VISIBLE);
                }
            };

            // Si el teléfono tiene el lenguaje en los alfabetos ar, ur, fa o iw...
            if (Locale.getDefault().getLanguage().equals("ar") || Locale.getDefault().getLanguage().equals("ur") || Locale.getDefault().getLanguage().equals("fa") || Locale.getDefault().getLanguage().equals("iw"))
                // Forzar la dirección del texto de izquierda a derecha...
                display.setTextDirection(View.TEXT_DIRECTION_LTR);

            // Cambiar el significado del botón en dependencia en el separador decimal del país...
            decimalButton.setText(String.format(getFormatLocale(), "%.1f", 0.0).substring(1, 2));

            // Traer los filtros que se le agregaron al display...
            for (final InputFilter inputFilter : display.getFilters())
                if (inputFilter instanceof InputFilter.LengthFilter) {  // Si existe un filtro sobre el largo máximo del texto en el display...
                    // Determinar la máxima cantidad de caracteres visibles...
                    maxDigits = ((InputFilter.LengthFilter) inputFilter).getMax() - 1;
                    break;
                }

            // Ajustar automáticamente el tamaño del texto...
            display.addTextChangedListener(new TextLengthWatcher());
            // Obtener las medidas del display cuando se haya dibujado en pantalla...
            display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // Padding is subtracted so only the text area counts; the listener removes
                    // itself, so later size changes are not measured again.
                    displayHeight = display.getHeight();
                    displayWidth = (display.getWidth() - display.getPaddingStart() - display.getPaddingEnd());
                    charWidth = display.getPaint().measureText("0");
                    // Eliminar el evento, ya que solo se necesita una vez...
                    if (display.getViewTreeObserver().isAlive())
                        display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // Comprobar en segundo plano si se puede cargar el anuncio...
            new Thread() {  // Hilo de ejecución...
                @Override
                public void run() {

                    super.run();
                    // isAdReady runs on this background thread; the follow-up is posted to handler
                    // so it runs on the main thread, where views may be touched.
                    if (isAdReady())
                        // Dentro de la interfaz...
                        handler.post(new AdLoadTask(CalculatorActivity.this));
                }
            }.start();  // Ejecutar el hilo...

            // Eventos del teclado de la calculadora...
            clearButton.setOnClickListener(this);
            zeroButton.setOnClickListener(this);
            digit1Button.setOnClickListener(this);
            digit2Button.setOnClickListener(this);
            digit3Button.setOnClickListener(this);
            digit4Button.setOnClickListener(this);
            digit5Button.setOnClickListener(this);
            digit6Button.setOnClickListener(this);
            digit7Button.setOnClickListener(this);
            digit8Button.setOnClickListener(this);
            digit9Button.setOnClickListener(this);
            decimalButton.setOnClickListener(this);
            addButton.setOnClickListener(this);
            subtractButton.setOnClickListener(this);
            multiplyButton.setOnClickListener(this);
            divideButton.setOnClickListener(this);
            equalsButton.setOnClickListener(this);
        }
    }

    // Mostrar el resultado en el display...
    public void showResult(final double result, final int decimals) {

        // Dejar en acumulador el valor más reciente...
        accumulator = result;
        // The shown value becomes the next left operand and the operator just pressed becomes the
        // pending one.
        pendingOperator = inputState;
        if (String.valueOf(result).contains("E")) {  // Si el resultado contiene números exponenciales...
            // Values that Double.toString prints in E notation are expanded where expandExponent
            // allows. If the text is longer than maxDigits + 1, the display's filters are replaced
            // by one LengthFilter of that length before setText, so the text is not cut; maxDigits
            // keeps its original value.
            final String resultExp = expandExponent(String.valueOf(result).replace(".", decimalButton.getText().toString()));
            // Revisar si es preciso filtrar el largo del texto...
            if (resultExp.length() > maxDigits + 1) {    // Si la nueva cantidad de caracteres es mayor a las cifras máximas incluyendo la coma decimal...
                // Ajustar el filtro según el tamaño del nuevo resultado...
                display.setFilters(new InputFilter[]{new InputFilter.LengthFilter(resultExp.length())});
            }
            // Mostrar el resultado expandido del número exponencial...
            display.setText(resultExp);
            // Ajustar el tamaño del texto según este nuevo resultado...
            if (resultExp.length() > maxDigits + 1)    // Si la nueva cantidad de caracteres es mayor a las cifras máximas incluyendo la coma decimal...
                handler.post(new DisplayRefreshTask(this));
        } else {    // Si el resultado no contiene números exponenciales...
            // Mostrar únicamente las cifras decimales que necesita el resultado...
            final int curDecimals = countDecimals(trimTrailingZeros(String.valueOf(result).replace(".", decimalButton.getText().toString())));

            // Uses at least as many decimals as the result needs after trailing zeros are removed,
            // and at least the decimals argument. When the text reaches maxDigits and ends in a
            // zero followed by another digit, that digit is dropped: "1,234.5603" becomes
            // "1,234.560" and then "1,234.56".
            display.setText(formatValue(result, (curDecimals > decimals) ? curDecimals : decimals));   // Número formateado del resultado...
            // Revisar si debe quitarse un último número decimal innecesario...
            if (curDecimals > 0 && display.getText().toString().length() >= maxDigits)     // Si la cantidad de caracteres alcanza las cifras máximas...
                // Obtener las dos últimas cifras de la cadena de resultado...
                if (display.getText().toString().substring(display.getText().toString().length() - 2).charAt(0) == '0' && display.getText().toString().substring(display.getText().toString().length() - 2).charAt(1) != '0') {  // Si terminan en un cero seguido de un número distinto de cero...
                    // Recortar el último número de la cadena del resultado...
                    display.setText(display.getText().toString().substring(0, display.getText().toString().length() - 1));
                }
            // Quitar los ceros sobrantes al final derecho...
            display.setText(trimTrailingZeros(display.getText().toString()));
        }
    }

    public double getCurrentValue() {

        return parseValue(display.getText().toString());
    }

    public int getDecimalPlaces() {    // Para la cantidad de cifras decimales...

        return countDecimals(display.getText().toString());
    }

    /**
     * Counts the characters after the last decimal separator, so "12.345" gives 6 - 2 - 1 = 3,
     * text without a separator gives 0, and an exponent is counted as decimals too ("1.5E10" gives
     * 4), which expandExponent relies on.
     */
    public int countDecimals(String string) {    // Cantidad de números después de la coma decimal...

        int decimalPlaces = 0;
        // Especificar cuantos números decimales tiene la cadena...
        if (string.contains(decimalButton.getText().toString()))   // Si la cadena contiene la coma decimal...
            decimalPlaces = string.length() - string.lastIndexOf(decimalButton.getText().toString()) - 1;
        return decimalPlaces;
    }

    // Idioma usado para el formato de los números...
    public final Locale getFormatLocale() {

        // This locale also sets the decimal key label, taken as the second character of 0.0
        // formatted with it, so the key and formatValue always agree; every separator check in
        // this class compares against that label.
        final Locale locale = Locale.getDefault();
        return (locale.getLanguage().equals("ar") || locale.getLanguage().equals("ur") || locale.getLanguage().equals("fa") || locale.getLanguage().equals("my") || locale.getLanguage().equals("bn")) ? Locale.ENGLISH : locale; // <- Valor del idioma del teléfono...
    }

    /**
     * Entry after an operator or a result starts from "0"; after a result (state 7) the
     * accumulator is also emptied, so the next operator starts a fresh calculation.
     */
    public void inputDigit(final String string) {

        clearButton.setText("C");
        if (!CalcStates.isIn(inputState, 1)) { // Si no se está ingresando el siguiente número
            // Rellenar el cuadro de texto con "0" de inicio al haberse presionado una operación anterior...
            display.setText("0");
            if (CalcStates.isIn(inputState, 7))  // Si se ha presionado el signo igual anteriormente...
                accumulator = Double.MIN_VALUE;
        }

        // Comprobar que no se exceda el máximo de caracteres...
        if (display.getText().toString().length() <= maxDigits) {
            // The grouping separator, whichever of "." and "," is not the decimal key, is stripped
            // first, so "1,234" with a "." key becomes "1234". The length check runs on the
            // formatted text, separators included.
            final String value = display.getText().toString().replace(decimalButton.getText().toString().equals(",") ? "." : ",", "");

            display.setText(cleanChars(value));
                // A second decimal separator is ignored. Typed zeros after the separator are kept
                // because getDecimalPlaces counts them, so "1.50" stays "1.50".
                if (!string.equals(decimalButton.getText().toString()) || !display.getText().toString().contains(decimalButton.getText().toString())) {  // Si no se presionó la coma decimal o el display todavía no tiene un decimal...
                    // Agregar el número a la subcadena...
                    display.setText(display.getText() + string);
                    // Leading zeros go only when the text does not end in the separator, so "0."
                    // is kept while "07" becomes "7"; the regex always leaves one character, so
                    // "0" stays "0".
                    if (!(display.getText().length() > 1 && display.getText().toString().substring(display.getText().length() - 1, display.getText().length()).equals(decimalButton.getText().toString())))  // Si la última cifra del número no es una coma decimal...
                        // Quitar el cero al inicio izquierdo...
                        display.setText(display.getText().toString().replaceFirst("^0+(?!$)", ""));
                    // Agregar los separadores de miles al display...
                    display.setText(formatValue(getCurrentValue(), getDecimalPlaces()));
                    // Agregar la posible coma decimal, que se pierde al formatear...
                    if (string.equals(decimalButton.getText().toString())) {
                        // Formatting with zero decimals drops a separator just typed: "12."
                        // formats as "12", and the separator is appended again.
                        display.setText(display.getText() + string);
                    }
                }
        }
        inputState = 1;
    }

    /**
     * Groups of three and exactly decimals fixed places; new char[decimals] is a run of NUL
     * characters turned into zeros. Example: 1234.5 with 2 in an English locale gives "1,234.50".
     * DecimalFormat rounds half-even by default, and decimals of 0 or less gives an integer.
     */
    public String formatValue(final double value, final int decimals) {   // Número formateado...

        // Determinar cuantos números decimales necesita el resultado...
        final String pattern = decimals > 0 ? "###,###,###,###,##0." + new String(new char[decimals]).replace("\0", "0") : "###,###,###,###,##0";

        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(getFormatLocale())).format(value); // <- Número con el formato regional...
    }

    // Hacer el cálculo de los números...
    public double calculate(final double number2) {

        // Runs before showResult copies inputState into pendingOperator, so it applies the
        // operator pressed before the current one, with accumulator as the left operand and
        // number2 as the displayed value.
        double result = switch (CalcStates.operatorIndex(pendingOperator)) {
            case 1 -> accumulator + number2;
            case 2 -> accumulator - number2;
            case 3 -> accumulator * number2;
            case 4 -> accumulator / number2;
            default -> 0.0;
        };
        // Determinar el tipo de redondeo...
        final RoundingMode roundingMode = result >= 0 ? RoundingMode.HALF_UP : RoundingMode.HALF_DOWN;
        // Especificar cuantos números decimales necesita el resultado...
        int decimalPlaces = Math.abs(accumulator * number2) >= Math.pow(10, maxDigits - 3) ? 0 : countDecimals(expandExponent(String.valueOf(accumulator * number2).replace(".", decimalButton.getText().toString())));  // Número de lugares decimales...
        // The starting precision comes from the decimals of accumulator * number2 as printed and
        // expanded, whatever the operator, and one decimal is raised to two; a product that
        // expandExponent leaves in E notation (10^(maxDigits - 3) and above) starts from none,
        // as does a division whose product prints more than maxDigits decimals (0.1 / 0.2).
        // HALF_UP for non-negative and HALF_DOWN for negative results both move ties toward
        // positive infinity: at zero places 2.5 becomes 3 and -2.5 becomes -2.
        if (decimalPlaces == 1)
            decimalPlaces = 2;  // <- Caso 0.X...
        else if (decimalPlaces > maxDigits && CalcStates.isIn(pendingOperator, 5)) // Si el producto excede las cifras máximas y la última operación fue una división...
            decimalPlaces = 0;
        // Proceso de redondeo a partir del resultado...
        while (decimalPlaces < maxDigits) {
            // Each pass rounds the operation result to one more decimal place and stops as soon as
            // a rounding gives back the unrounded result, or the result is infinite or NaN.
            // Example: 10 / 4 starts at two places because the product 40.0 has one decimal; 2.5
            // rounds to 2.50, equals the raw 2.5 and is returned at once.
            BigDecimal value = new BigDecimal(0.0);   // Valor resultante...

            // BigDecimal.valueOf goes through Double.toString, so value holds the shortest decimal
            // form of the double, not its exact binary expansion.
            switch (CalcStates.operatorIndex(pendingOperator)) {
                case 1:    // Entró a la solución de sumas...
                    if (accumulator + number2 == Float.POSITIVE_INFINITY || accumulator + number2 == Float.NEGATIVE_INFINITY)   // Si excede el máximo el resultado...
                        result = accumulator + number2;
                    else if (Double.isNaN(accumulator + number2))
                        result = Float.NaN;
                    else
                        value = BigDecimal.valueOf(accumulator + number2);
                    break;
                case 2:   // Entró a la solución de restas...
                    if (accumulator - number2 == Float.POSITIVE_INFINITY || accumulator - number2 == Float.NEGATIVE_INFINITY)   // Si excede el máximo el resultado...
                        result = accumulator - number2;
                    else if (Double.isNaN(accumulator - number2))
                        result = Float.NaN;
                    else
                        value = BigDecimal.valueOf(accumulator - number2);
                    break;
                case 3:   // Entró a la solución de multiplicaciones...
                    if (accumulator * number2 == Float.POSITIVE_INFINITY || accumulator * number2 == Float.NEGATIVE_INFINITY)   // Si excede el máximo el resultado...
                        result = accumulator * number2;
                    else if (Double.isNaN(accumulator * number2))
                        result = Float.NaN;
                    else
                        value = BigDecimal.valueOf(accumulator * number2);
                    break;
                case 4:   // Entró a la solución de divisiones...
                    if (accumulator / number2 == Float.POSITIVE_INFINITY || accumulator / number2 == Float.NEGATIVE_INFINITY)   // Si excede el máximo el resultado...
                        result = accumulator / number2;
                    else if (Double.isNaN(accumulator / number2))
                        result = Float.NaN;
                    else
                        value = BigDecimal.valueOf(accumulator / number2);
                    break;
            }
            // Redondear el valor a la cantidad actual de lugares decimales...
            double results = value.setScale(decimalPlaces, roundingMode).doubleValue();
            // A product cannot need more decimals than its two operands together, counted on their
            // expanded text; when the rounded double prints more than that, it is rounded to that
            // many, so 73434.2 * 3064 at eight places, 225002388.79999998, becomes 225002388.8.
            if (CalcStates.isIn(pendingOperator, 4)) {    // Si la última operación fue una multiplicación...
                final int resultDecimals = countDecimals(String.valueOf(results).replace(".", decimalButton.getText().toString()));
                final int sumDecimals = countDecimals(expandExponent(String.valueOf(accumulator).replace(".", decimalButton.getText().toString()))) + countDecimals(expandExponent(String.valueOf(number2).replace(".", decimalButton.getText().toString())));

                if (resultDecimals > sumDecimals)
                    // Redondear el resultado a los decimales de ambos factores para evitar decimales repetidos...
                    results = value.setScale(sumDecimals, roundingMode).doubleValue();
            }

            if (result == Float.POSITIVE_INFINITY || result == Float.NEGATIVE_INFINITY || Double.isNaN(result))  // Si el resultado excede el máximo...
                return result;
            if (value.doubleValue() == results)  // Si el redondeo devuelve el resultado de la operación...
                return results;
            // Evitar perder un resultado distinto de cero al redondear...
            if (results == 0.0)
                results = value.doubleValue();
            // A rounding to 0.0 is replaced by the unrounded value, so a small nonzero result such
            // as 0.0004 at two places is kept rather than turned into 0.
            result = results;
            // Mostrar números decimales...
            decimalPlaces++;
        }

        return result;
    }

    // Quitar los ceros decimales sobrantes y la coma decimal final...
    public String trimTrailingZeros(String value) {

        // Only text holding the decimal separator is touched. Characters are removed from the end
        // while the last one is "0" or the separator, and the loop stops once the separator is
        // gone, so integer zeros survive: "12.500" gives "12.5", "10.0" gives "10." and then "10",
        // and "100" stays.
        if (value.contains(decimalButton.getText().toString()))  // Si contiene una coma decimal...
            for (int i = value.length(); i > 0 && value.contains(decimalButton.getText().toString()) && (value.lastIndexOf("0") == value.length() - 1 || value.lastIndexOf(decimalButton.getText().toString()) == value.length() - 1); i--)  // Traer cada cifra a partir de la última...
                // Quitar el último cero o la coma decimal final...
                value = value.substring(0, value.length() - 1);
        return value;
    }

    // Método para expandir un número exponencial a número cifra...
    public String expandExponent(String number) {

        // Text without "E" throws on split(...)[1] and comes back unchanged, as on any other
        // failure. Only exponents strictly between -(maxDigits - 3) and maxDigits - 3 are
        // expanded. Example with maxDigits 15: "1.5E10" counts 4 decimals ("5E10"), formats to
        // "15,000,000,000.0000" and trims to "15,000,000,000"; "2.0E-4" gets the mantissa's one
        // decimal plus four, formats to "0.00020" and trims to "0.0002".
        try {
            // Determinar el exponente del número...
            final int exponent = Integer.parseInt(number.split("E")[1]);
            // Revisar si es un número exponencial negativo o superior...
            if (exponent < 0 && exponent > -maxDigits + 3)    // Si es un número exponencial negativo...
                number = trimTrailingZeros(formatValue(parseValue(number), countDecimals(number.split("E")[0]) - exponent));
            else if (exponent > 0 && exponent < maxDigits - 3) // Si es un número exponencial superior...
                number = trimTrailingZeros(formatValue(parseValue(number), countDecimals(number)));
        } catch (final Exception ex) {
            // Dejar el número sin cambios...
        }
        return number;
    }

    // Método para pasar los números entrantes de String a Double con los ajustes correspondientes al separador de los miles y decimal en el país...
    public double parseValue(String number) {

        // Reads the display's own text: the special strings map to infinities and NaN; otherwise
        // grouping separators are removed and the decimal separator becomes ".", so "1.234,5" with
        // a "," key and "1,234.5" with a "." key both give 1234.5.
        if (number.equals("∞"))     // Si ocupaba infinito...
            return Double.POSITIVE_INFINITY;
        else if (number.equals("-∞"))   // Si ocupaba menos infinito...
            return Double.NEGATIVE_INFINITY;
        else if (number.equals("NaN") || number.equals("-NaN"))   // Si no es un número...
            return Double.NaN;
        else {
            Double doubleValue;
            // A parse failure throws only when the raw text matched a plain signed decimal; any
            // other unparsable text gives NaN.
            try {
                doubleValue = Double.parseDouble(cleanChars(decimalButton.getText().toString().equals(",") ? number.replace(".", "").replace(",", ".") : number.replace(",", "")));
            } catch (final Exception ex) {
                // Si la cadena parecía un número válido, reportar el error...
                if (number.matches("[-+]?\\d*\\.?\\d+"))
                    throw new UnsupportedOperationException(MessageFormatter.format("toDouble: ", number));
                else
                    doubleValue = Double.NaN;
            }
            return doubleValue;
        }
    }

    // Suma...
    public final void pressAdd() {   // +

        // Revisar si se puede presionar una operación...
        if (CalcStates.isIn(inputState, 1) || CalcStates.isIn(inputState, 7) || CalcStates.isIn(inputState, 6)) {
            // Resolver la operación pendiente antes...
            switch (CalcStates.operatorIndex(pendingOperator)) {
                // Each operator first resolves a different pending operator by calling that
                // operator's press method, which shows the intermediate result; the accumulator is
                // then emptied so this press takes the shown value as its left operand. The
                // method's own operator has no case, which keeps the calls from recursing into
                // each other.
                case 2:
                    pressSubtract();
                    accumulator = Double.MIN_VALUE;
                    break;
                case 3:
                    pressMultiply();
                    accumulator = Double.MIN_VALUE;
                    break;
                case 4:
                    pressDivide();
                    accumulator = Double.MIN_VALUE;
                    break;
            }
            // Reiniciar cuando se clickée un botón de operación después de un signo igual...
            if (CalcStates.isIn(inputState, 7))
                accumulator = Double.MIN_VALUE;
            // Set before showResult so that showResult stores this operator in pendingOperator,
            // while calculate still sees the previous one. An empty accumulator means the
            // displayed value is taken as it is.
            inputState = 2;

            // Mostrar el resultado...
            showResult(accumulator != Double.MIN_VALUE ? calculate(getCurrentValue()) : getCurrentValue(), getDecimalPlaces());
        }
    }

    // División...
    public final void pressDivide() {    // ÷

        // Revisar si se puede presionar una operación...
        if (CalcStates.isIn(inputState, 1) || CalcStates.isIn(inputState, 7) || CalcStates.isIn(inputState, 6)) {
            // Resolver la operación pendiente antes...
            switch (CalcStates.operatorIndex(pendingOperator)) {
                case 1:
                    pressAdd();
                    accumulator = Double.MIN_VALUE;
                    break;
                case 2:
                    pressSubtract();
                    accumulator = Double.MIN_VALUE;
                    break;
                case 3:
                    pressMultiply();
                    accumulator = Double.MIN_VALUE;
                    break;
            }

            // Reiniciar cuando se clickée un botón de operación después de un signo igual...
            if (CalcStates.isIn(inputState, 7))
                accumulator = Double.MIN_VALUE;
            inputState = 5;
            // Mostrar el resultado...
            showResult(accumulator != Double.MIN_VALUE ? calculate(getCurrentValue()) : getCurrentValue(), getDecimalPlaces());
        }
    }

    // Multiplicación...
    public final void pressMultiply() {  // x

        // Revisar si se puede presionar una operación...
        if (CalcStates.isIn(inputState, 1) || CalcStates.isIn(inputState, 7) || CalcStates.isIn(inputState, 6)) {
            // Resolver la operación pendiente antes...
            switch (CalcStates.operatorIndex(pendingOperator)) {
                case 1:
                    pressAdd();
                    accumulator = Double.MIN_VALUE;
                    break;
                case 2:
                    pressSubtract();
                    accumulator = Double.MIN_VALUE;
                    break;
                case 4:
                    pressDivide();
                    accumulator = Double.MIN_VALUE;
                    break;
            }

            // Reiniciar cuando se clickée un botón de operación después de un signo igual...
            if (CalcStates.isIn(inputState, 7))
                accumulator = Double.MIN_VALUE;
            inputState = 4;
            showResult(accumulator != Double.MIN_VALUE ? calculate(getCurrentValue()) : getCurrentValue(), getDecimalPlaces());
        }
    }

    // Resta...
    public final void pressSubtract() {  // -

        // Revisar si se puede presionar una operación...
        if (CalcStates.isIn(inputState, 1) || CalcStates.isIn(inputState, 7) || CalcStates.isIn(inputState, 6)) {
            // Resolver la operación pendiente antes...
            switch (CalcStates.operatorIndex(pendingOperator)) {
                case 1:
                    pressAdd();
                    accumulator = Double.MIN_VALUE;
                    break;
                case 3:
                    pressMultiply();
                    accumulator = Double.MIN_VALUE;
                    break;
                case 4:
                    pressDivide();
                    accumulator = Double.MIN_VALUE;
                    break;
            }

            // Reiniciar cuando se clickée un botón de operación después de un signo igual...
            if (CalcStates.isIn(inputState, 7))
                accumulator = Double.MIN_VALUE;
            inputState = 3;
            // Mostrar el resultado...
            showResult(accumulator != Double.MIN_VALUE ? calculate(getCurrentValue()) : getCurrentValue(), getDecimalPlaces());
        }
    }

    public abstract Activity getActivity();

    /**
     * Called before every operator key: any state other than 1 resets the accumulator, the state
     * and the pending operator.
     */
    public final void resetIfInitial() { // Si no se está ingresando un número...

        if (!CalcStates.isIn(inputState, 1)) {
            // Restaurar el estado inicial...
            accumulator = Double.MIN_VALUE;
            inputState = 1;
            pendingOperator = 1;
        }
    }

    public void showToast(final int resId) { // <- Método para crear y mostrar un Toast...

        final Toast toast = Toast.makeText(this, resId, Toast.LENGTH_LONG);

        // From Android 11 a text toast's getView() returns null and setGravity has no effect, so
        // centring and recolouring happen only on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {// Si el aparato es inferior al Android 11...
            // Centrar el mensaje en la pantalla...
            toast.setGravity(Gravity.CENTER, 0, 0);
            // Cambiar el color de fondo del Toast...
            ((TextView) toast.getView().findViewById(android.R.id.message)).setBackgroundColor(toast.getView().getSolidColor());
        }
        toast.show();
    }
}
