// Stand-in for the app maker's HTTP servers (designapi.aspx, servicesapi.aspx and the member API),
// none of which can be had here. One in-process HTTP server answers every host the app names; the app
// reaches it through the JVM's proxy setting (http.proxyHost/http.proxyPort), so no URL in the app changes.
// It keeps its state in memory, seeded from stubs/server/data/*.json, and computes each reply from the
// request and that state.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    /** The address that the licence check's reply gives as the API base; the proxy brings it back here. */
    public static final String API_BASE = "http://api.example/";

    public interface Endpoint {
        String answer(Request request) throws Exception;
    }

    public static class Request {
        public final String method, host, path, name;
        public final Map<String, String> params = new HashMap<>();

        Request(String method, String host, String path, String query, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.name = path.substring(path.lastIndexOf('/') + 1);
            parse(query);
            parse(body == null ? null : body.replace("+", "%20")); // a form body writes a space as '+'
        }

        private void parse(String text) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                params.put(decode(pair.substring(0, eq)).toLowerCase(), decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        /** A query parameter, by name in any letter case ("" when absent). */
        public String get(String key) {
            String value = params.get(key.toLowerCase());
            return value == null ? "" : value.trim();
        }
    }

    public final Map<String, Endpoint> endpoints = new HashMap<>();
    /** designapi.aspx and servicesapi.aspx answers by their type= (besides the theme settings). */
    public final Map<String, Endpoint> designTypes = new HashMap<>(), serviceTypes = new HashMap<>();
    public final List<String> log = new ArrayList<>();
    public final JSONObject themes;
    public State state;
    private final HttpServer server;

    public StandInServer() throws Exception {
        themes = new JSONObject(read("themes.json"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.createContext("/photo/", this::photo);
        endpoints.put("designapi.aspx", this::design);
        endpoints.put("servicesapi.aspx", this::services);
        reset();
        AuthApi.register(this);
        AccountApi.register(this);
        RechargeApi.register(this);
        BillApi.register(this);
        FormsApi.register(this);
        PaymentApi.register(this);
        TransferApi.register(this);
        AepsApi.register(this);
        HistoryApi.register(this);
        DistributorApi.register(this);
    }

    /** Back to the seeded state (members, wallets; no transactions). */
    public synchronized void reset() throws Exception {
        state = new State();
        log.clear();
    }

    public static String read(String dataFile) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs", "server", "data", dataFile)), StandardCharsets.UTF_8);
    }

    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    /** Sends this JVM's plain HTTP traffic to the server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        int code = 200;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            String host = exchange.getRequestHeaders().getFirst("Host");
            Request request = new Request(exchange.getRequestMethod(), host == null ? "" : host,
                    exchange.getRequestURI().getRawPath(), exchange.getRequestURI().getRawQuery(), bytes.toString("UTF-8"));
            synchronized (this) {
                log.add(request.method + " " + exchange.getRequestURI());
                Endpoint endpoint = endpoints.get(request.name);
                body = endpoint == null ? null : endpoint.answer(request);
            }
            if (body == null) {
                code = 404;
                body = "no such endpoint";
            }
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e);
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The profile photo that a member uploaded, at the address that the profile reply gives (photo/ + member id). */
    private void photo(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        State.Member m;
        synchronized (this) {
            log.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            m = state.byId(path.substring(path.lastIndexOf('/') + 1));
        }
        byte[] out = m == null || m.photo.isEmpty() ? new byte[0] : Base64.getMimeDecoder().decode(m.photo);
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(out.length == 0 ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A one-element JSON array holding the given keys and values, as most replies are shaped. */
    public static String row(Object... keysAndValues) {
        return new JSONArray().put(object(keysAndValues)).toString();
    }

    public static JSONObject object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return new JSONObject(map);
    }

    private String design(Request request) throws Exception {
        String type = request.get("type");
        if (type.equalsIgnoreCase("checkexpiredate")) {
            // The maker's licence check: always refused here.
            return row("ExpDate", "False", "ProjectId", "1", "Version_Check_Type", "No", "Url", API_BASE, "Template_id", "1");
        }
        if (designTypes.containsKey(type)) return designTypes.get(type).answer(request);
        if (!themes.has(type)) return row("Status", "False", "Message", "No settings for " + type);
        Object theme = themes.get(type);
        if (theme instanceof JSONObject) {
            JSONObject values = new JSONObject(((JSONObject) theme).toString());
            if (!values.has("Status")) values.put("Status", "True");
            if (!values.has("Message")) values.put("Message", "");
            return new JSONArray().put(values).toString();
        }
        return theme.toString();
    }

    private String services(Request request) throws Exception {
        String type = request.get("type");
        if (type.equalsIgnoreCase("VersionUpdate")) {
            return row("Status", "True", "version_update_type", "No", "Message", "");
        }
        if (serviceTypes.containsKey(type)) return serviceTypes.get(type).answer(request);
        return row("Status", "False", "Message", "No service list " + type);
    }
}
