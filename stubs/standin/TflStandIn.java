/*
 * TflStandIn: a stand-in for TfL's TrackerNet and syndication feeds, for tests and local runs.
 * It is not TfL's service and holds none of TfL's data: every response is generated from a plain
 * text data file (see tfl-feed.txt beside this file for its format), re-read on every request.
 *
 * Endpoints (query strings are ignored):
 *   GET /TrackerNet/LineStatus                          line status (ArrayOfLineStatus)
 *   GET /TrackerNet/StationStatus                       station status (ArrayOfStationStatus)
 *   GET /TrackerNet/PredictionDetailed/{line}/{station} departure board (ROOT), 404 if unknown
 *   GET /tfl/syndication/feeds/TubeThisWeekend_v1.xml   weekend status (tubeToday)
 * Any other path answers 404; a malformed data file answers 500 naming the bad line.
 *
 * Run: java stubs/standin/TflStandIn.java [dataFile [httpPort [keyStore password httpsPort]]]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class TflStandIn {

    private static final String PREDICTION = "/TrackerNet/PredictionDetailed/";
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    private static final String WEEKEND_URL = "https://tfl.gov.uk/tube-dlr-overground/status/";
    /** Number of '|'-separated fields, kind included, for each kind of row in the data file. */
    private static final Map<String, Integer> FIELDS =
            Map.of("line", 6, "station", 6, "weekend", 6, "board", 4, "train", 7);

    private final Path dataFile;
    private final HttpServer http;
    private final HttpsServer https;

    private TflStandIn(Path dataFile, HttpServer http, HttpsServer https) {
        this.dataFile = dataFile;
        this.http = http;
        this.https = https;
    }

    /** Serves on the loopback address; https only when httpsKeyStore (PKCS12) is not null. Port 0 picks a free port. */
    public static TflStandIn start(Path dataFile, int httpPort, Path httpsKeyStore, String keyStorePassword,
                                   int httpsPort) throws IOException, GeneralSecurityException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        HttpsServer https = null;
        if (httpsKeyStore != null) {
            char[] password = keyStorePassword == null ? new char[0] : keyStorePassword.toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(httpsKeyStore)) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
        }
        TflStandIn standIn = new TflStandIn(dataFile, http, https);
        http.createContext("/", standIn::handle);
        http.start();
        if (https != null) {
            https.createContext("/", standIn::handle);
            https.start();
        }
        return standIn;
    }

    public void stop() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
        }
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** The https port, or -1 when https is not served. */
    public int httpsPort() {
        return https == null ? -1 : https.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        Path data = Path.of(args.length > 0 ? args[0] : "stubs/standin/tfl-feed.txt");
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        Path keyStore = args.length > 2 ? Path.of(args[2]) : null;
        String password = args.length > 3 ? args[3] : "";
        int httpsPort = args.length > 4 ? Integer.parseInt(args[4]) : 8443;
        TflStandIn standIn = start(data, httpPort, keyStore, password, httpsPort);
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        System.out.println("TfL stand-in serving " + data + " on http://" + host + ":" + standIn.httpPort() + "/"
                + (keyStore == null ? "" : " and https://" + host + ":" + standIn.httpsPort() + "/"));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain; charset=utf-8", "Method not allowed\n");
                return;
            }
            Map<String, List<String[]>> rows;
            try {
                rows = read(dataFile);
            } catch (IOException | IllegalArgumentException e) {
                send(exchange, 500, "text/plain; charset=utf-8", "Bad data file: " + e.getMessage() + "\n");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            String body = null;
            if (path.equals("/TrackerNet/LineStatus")) {
                body = statusFeed(rows.get("line"), "Line", "1");
            } else if (path.equals("/TrackerNet/StationStatus")) {
                body = statusFeed(rows.get("station"), "Station", "2");
            } else if (path.equals("/tfl/syndication/feeds/TubeThisWeekend_v1.xml")) {
                body = weekendFeed(rows.get("weekend"));
            } else if (path.startsWith(PREDICTION)) {
                String[] codes = path.substring(PREDICTION.length()).split("/", -1);
                if (codes.length == 2) {
                    body = boardFeed(rows, codes[0], codes[1]);
                }
            }
            if (body == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found: " + path + "\n");
            } else {
                send(exchange, 200, "text/xml; charset=utf-8", body);
            }
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads the data file into rows by kind, in file order; each row keeps its kind as field 0. */
    private static Map<String, List<String[]>> read(Path file) throws IOException {
        Map<String, List<String[]>> rows = new LinkedHashMap<>();
        FIELDS.keySet().forEach(kind -> rows.put(kind, new ArrayList<>()));
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\\|", -1);
            Integer expected = FIELDS.get(fields[0]);
            if (expected == null || fields.length != expected) {
                throw new IllegalArgumentException("line " + (i + 1) + ": " + line);
            }
            if (fields[0].equals("train")) {
                try {
                    LocalTime.parse(fields[6], CLOCK);
                } catch (DateTimeParseException e) {
                    throw new IllegalArgumentException("line " + (i + 1) + ": due time not HH:mm:ss: " + line);
                }
            }
            rows.get(fields[0]).add(fields);
        }
        return rows;
    }

    /** Line or station status; rows are kind|id|name|statusId|description|details. */
    private static String statusFeed(List<String[]> rows, String kind, String statusTypeId) {
        StringBuilder xml = new StringBuilder(header()).append("<ArrayOf").append(kind).append("Status>\n");
        for (int i = 0; i < rows.size(); i++) {
            String[] r = rows.get(i);
            String cssClass = r[3].equals("GS") ? "GoodService" : "DisruptedService";
            xml.append("  <").append(kind).append("Status").append(attr("ID", "" + i))
                    .append(attr("StatusDetails", r[5])).append(">\n")
                    .append("    <").append(kind).append(attr("ID", r[1])).append(attr("Name", r[2])).append("/>\n")
                    .append("    <Status").append(attr("ID", r[3])).append(attr("CssClass", cssClass))
                    .append(attr("Description", r[4])).append(attr("IsActive", "true")).append(">\n")
                    .append("      <StatusType").append(attr("ID", statusTypeId))
                    .append(attr("Description", kind)).append("/>\n")
                    .append("    </Status>\n")
                    .append("  </").append(kind).append("Status>\n");
        }
        return xml.append("</ArrayOf").append(kind).append("Status>\n").toString();
    }

    /** Weekend status; rows are weekend|name|colour|bgColour|status text|message. */
    private static String weekendFeed(List<String[]> rows) {
        StringBuilder xml = new StringBuilder(header()).append("<tubeToday>\n  <Lines>\n");
        for (String[] r : rows) {
            String colours = element("Colour", r[2]) + element("BgColour", r[3]);
            xml.append("    <Line>\n")
                    .append("      ").append(element("Name", r[1])).append(colours)
                    .append(element("Url", WEEKEND_URL)).append("\n")
                    .append("      <Status>").append(element("Text", r[4])).append(colours)
                    .append("<Message>").append(element("Text", r[5])).append(colours).append("</Message></Status>\n")
                    .append("    </Line>\n");
        }
        return xml.append("  </Lines>\n</tubeToday>\n").toString();
    }

    /**
     * Departure board of a board row, or null when there is none. Platforms come from the board's
     * train rows (train|line|station|platform|destination|location|due) in file order; trains already
     * due are left out, so a platform may be empty.
     */
    private static String boardFeed(Map<String, List<String[]>> rows, String line, String station) {
        String[] board = rows.get("board").stream()
                .filter(r -> r[1].equals(line) && r[2].equals(station)).findFirst().orElse(null);
        if (board == null) {
            return null;
        }
        LocalTime now = LocalTime.now().truncatedTo(ChronoUnit.SECONDS);
        Map<String, StringBuilder> platforms = new LinkedHashMap<>();
        for (String[] t : rows.get("train")) {
            if (!t[1].equals(line) || !t[2].equals(station)) {
                continue;
            }
            StringBuilder trains = platforms.computeIfAbsent(t[3], name -> new StringBuilder());
            // A clock time is taken at its nearest occurrence, so boards work across midnight.
            long seconds = Math.floorMod(ChronoUnit.SECONDS.between(now, LocalTime.parse(t[6], CLOCK))
                    + 12 * 3600, 24 * 3600) - 12 * 3600;
            if (seconds >= 0) {
                String timeTo = (seconds / 60) + ":" + String.format("%02d", seconds % 60);
                trains.append("      <T").append(attr("TimeTo", timeTo)).append(attr("Location", t[5]))
                        .append(attr("Destination", t[4])).append("/>\n");
            }
        }
        StringBuilder xml = new StringBuilder(header()).append("<ROOT>\n")
                .append("  ").append(element("WhenCreated", LocalDateTime.now().format(CREATED))).append("\n")
                .append("  ").append(element("Line", line)).append("\n")
                .append("  <S").append(attr("Code", station)).append(attr("N", board[3]))
                .append(attr("CurTime", now.format(CLOCK))).append(">\n");
        platforms.forEach((name, trains) ->
                xml.append("    <P").append(attr("N", name)).append(">\n").append(trains).append("    </P>\n"));
        return xml.append("  </S>\n</ROOT>\n").toString();
    }

    private static String header() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n";
    }

    private static String attr(String name, String value) {
        return " " + name + "=\"" + escape(value) + "\"";
    }

    private static String element(String name, String text) {
        return "<" + name + ">" + escape(text) + "</" + name + ">";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
