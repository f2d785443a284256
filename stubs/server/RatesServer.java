// Stand-in for the rates server, run on this machine: it answers the app's three requests (rates,
// history and the pair report) from the month-end rates of a small data file (stubs/rates.csv),
// taking the days between two rows from the rows beside them.
//
// Protocol: POST with the form field "data" holding Base64("<key>=<payload>").
//   rates=                          -> {"date":"yyyy-MM-dd","rates":{"AED":3.6725,...}} for today
//   history=SRC|DST|yyyyMMdd|period -> [{"date":"yyyyMMdd","value1":"..","value2":".."},...], newest
//                                      first: daily for up to a year, weekly for longer periods,
//                                      month ends for all years (period 99999)
//   report=<pair report>            -> recorded in reports
//
// Run: java -cp target/classes server.RatesServer [port] [data file]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class RatesServer {

    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    private final List<String> codes;
    private final List<LocalDate> dates = new ArrayList<>();
    private final List<double[]> rows = new ArrayList<>();
    private final HttpServer server;
    /** The pair reports received, as their decoded payloads. */
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());

    public RatesServer(int port, Path dataFile) throws IOException {
        List<String> lines = Files.readAllLines(dataFile);
        List<String> header = Arrays.asList(lines.get(0).split(","));
        codes = header.subList(1, header.size());
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split(",");
            dates.add(LocalDate.parse(cells[0], DAY));
            rows.add(Arrays.stream(cells, 1, cells.length).mapToDouble(Double::parseDouble).toArray());
        }

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String data = null;
            for (String field : form.split("&"))
                if (field.startsWith("data="))
                    data = new String(Base64.getDecoder().decode(URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            if (data == null || !data.contains("="))
                throw new IllegalArgumentException("no request");

            String key = data.substring(0, data.indexOf('='));
            String payload = data.substring(data.indexOf('=') + 1);
            switch (key) {
                case "rates" -> answer = rates();
                case "history" -> answer = history(payload.split("\\|"));
                case "report" -> {
                    reports.add(payload);
                    answer = "OK";
                }
                default -> throw new IllegalArgumentException("unknown request " + key);
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = String.valueOf(e.getMessage());
        }

        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String rates() {
        LocalDate day = LocalDate.now().isBefore(dates.get(dates.size() - 1)) ? LocalDate.now() : dates.get(dates.size() - 1);
        StringBuilder json = new StringBuilder("{\"date\":\"").append(day).append("\",\"rates\":{");
        for (int i = 0; i < codes.size(); i++)
            json.append(i > 0 ? "," : "").append('"').append(codes.get(i)).append("\":").append(format(rateAt(i, day)));
        return json.append("}}").toString();
    }

    private String history(String[] request) {
        int source = codes.indexOf(request[0]);
        int destination = codes.indexOf(request[1]);
        if (source < 0 || destination < 0)
            throw new IllegalArgumentException("unknown currency");
        LocalDate anchor = LocalDate.parse(request[2], DAY);
        int period = Integer.parseInt(request[3]);

        List<LocalDate> days = new ArrayList<>();
        if (period == 99999) {
            for (LocalDate day = anchor; !day.isBefore(dates.get(0)); day = day.withDayOfMonth(1).minusDays(1))
                days.add(day);
        } else {
            int step = period <= 366 ? 1 : 7;
            for (int back = 0; back < period; back += step)
                days.add(anchor.minusDays(back));
        }

        StringBuilder json = new StringBuilder("[");
        for (LocalDate day : days)
            json.append(json.length() > 1 ? "," : "").append("{\"date\":\"").append(day.format(DAY))
                    .append("\",\"value1\":\"").append(format(rateAt(source, day)))
                    .append("\",\"value2\":\"").append(format(rateAt(destination, day))).append("\"}");
        return json.append(']').toString();
    }

    /** The rate of the code at the day: between two rows it moves in a straight line. */
    private double rateAt(int code, LocalDate day) {
        if (!day.isAfter(dates.get(0)))
            return rows.get(0)[code];
        for (int i = 1; i < dates.size(); i++)
            if (!day.isAfter(dates.get(i))) {
                double part = (double) ChronoUnit.DAYS.between(dates.get(i - 1), day) / ChronoUnit.DAYS.between(dates.get(i - 1), dates.get(i));
                return rows.get(i - 1)[code] + (rows.get(i)[code] - rows.get(i - 1)[code]) * part;
            }
        return rows.get(rows.size() - 1)[code];
    }

    private static String format(double value) {
        return String.format(Locale.ROOT, "%.6f", value);
    }

    public static void main(String[] args) throws IOException {
        RatesServer server = new RatesServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765, Path.of(args.length > 1 ? args[1] : "stubs/rates.csv"));
        System.out.println("Rates stand-in server on http://localhost:" + server.port() + "/");
    }
}
