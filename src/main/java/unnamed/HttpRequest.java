package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A form request to the rates server, made on its own thread; onResult gets the key, the answer
 * and, when the request failed, the error (the answer is then null).
 */
public abstract class HttpRequest {

    /** The rates server, read at start from the app's server setting. */
    public static String endpoint = "";
    /** The form field that carries a request's encoded data. */
    public static final String dataParam = "data";

    public abstract void onResult(String key, String answer, String error);

    public final void send(final String method, final String url, final String key, final Map<String, String> params) {
        new Thread() {
            @Override
            public void run() {
                String answer;
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> param : params.entrySet())
                        form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));

                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(method);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(20000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                        throw new IOException("HTTP " + connection.getResponseCode());
                    try (InputStream in = connection.getInputStream()) {
                        answer = new String(Validators.readAll(in), StandardCharsets.UTF_8);
                    }
                } catch (Exception e) {
                    onResult(key, null, String.valueOf(e));
                    return;
                }
                onResult(key, answer, null);
            }
        }.start();
    }
}
