/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine
 * with one endpoint per call of com.garnevan.zwyqjjcs.net.ApiService. The content of each
 * channel comes from data.json beside this file; verify codes, accounts, tokens and activations
 * are kept in memory. A verify code is logged as the SMS would carry it. Answers are JSON objects
 * whose "code" is 0 on success, 1 on an error that "msg" names.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.logging.Logger;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {

    private static final Logger LOG = Logger.getLogger(BackendServer.class.getName());
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject channels;
    // Handlers run one at a time on the server's thread, so plain maps do.
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> phonesByToken = new HashMap<>();
    private final Map<String, Map<String, String>> gatherInfoByPhone = new HashMap<>();
    private final List<String> activations = new ArrayList<>();
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(BackendServer.class.getResourceAsStream("data.json"), UTF_8)) {
            channels = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Stops the server and closes its connections at once. */
    public void stop() {
        server.stop(0);
    }

    /** Runs the server alone, on the port given (8080 by default), until the process is ended. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        LOG.info("backend listening on http://localhost:" + backend.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), UTF_8);
            JsonObject params = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String call = exchange.getRequestURI().getPath().substring("/api/".length());
            answer = answer(call, params, exchange.getRequestHeaders().getFirst("token"));
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String call, JsonObject params, String token) {
        switch (call) {
            case "user/info":
                return withAccount(token, this::account);
            case "user/update":
                return withAccount(token, phone -> {
                    Map<String, String> gatherInfo = gatherInfoByPhone.get(phone);
                    params.entrySet().forEach(field -> gatherInfo.put(field.getKey(), field.getValue().getAsString()));
                    return ok("saved");
                });
            case "user/logoff_code":
                return withAccount(token, phone -> sendCode("logoff", phone));
            default:
                break;
        }
        JsonObject channel = channels.getAsJsonObject(param(params, "channel"));
        if (channel == null) {
            return error("unknown channel");
        }
        switch (call) {
            case "init_config":
                JsonObject config = channel.getAsJsonObject("initConfig").getAsJsonObject(param(params, "app_bundle_id"));
                if (config == null) {
                    return error("unknown app_bundle_id");
                }
                JsonObject answer = ok("ok");
                answer.add("initConfig", config);
                return answer;
            case "agreement":
                return content(channel, "agreement");
            case "personal_info_statement":
                return content(channel, "personalInfoStatement");
            case "home":
                return content(channel, "home");
            case "articles":
                return content(channel, "articles");
            case "landing_pages":
                return content(channel, "landingPages");
            case "active":
                String oaid = param(params, "oaid");
                activations.add(oaid);
                JsonObject activated = ok("activated");
                if (oaid != null) {
                    activated.addProperty("oaid", oaid);
                }
                return activated;
            case "send_code":
                return sendCode("login", param(params, "phone"));
            case "login":
                return login(param(params, "phone"), param(params, "captcha"));
            default:
                return null;
        }
    }

    private JsonObject login(String phone, String captcha) {
        String code = codes.get("login:" + phone);
        if (code == null || !code.equals(captcha)) {
            return error("wrong verify code");
        }
        codes.remove("login:" + phone);
        gatherInfoByPhone.putIfAbsent(phone, new LinkedHashMap<>());
        String token = UUID.randomUUID().toString();
        phonesByToken.put(token, phone);
        JsonObject answer = ok("logged in");
        answer.addProperty("token", token);
        return answer;
    }

    private JsonObject sendCode(String purpose, String phone) {
        if (phone == null || phone.isBlank()) {
            return error("missing phone");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(purpose + ":" + phone, code);
        LOG.info("SMS to " + phone + ": your " + purpose + " verify code is " + code);
        return ok("sent");
    }

    private JsonObject account(String phone) {
        JsonArray gatherInfoList = new JsonArray();
        gatherInfoByPhone.get(phone).forEach((name, value) -> {
            JsonObject field = new JsonObject();
            field.addProperty("name", name);
            field.addProperty("value", value);
            gatherInfoList.add(field);
        });
        JsonObject answer = ok("ok");
        answer.addProperty("phone", phone);
        answer.add("gatherInfoList", gatherInfoList);
        return answer;
    }

    private JsonObject withAccount(String token, Function<String, JsonObject> action) {
        String phone = token == null ? null : phonesByToken.get(token);
        return phone == null ? error("not logged in") : action.apply(phone);
    }

    private static JsonObject content(JsonObject channel, String name) {
        JsonObject answer = ok("ok");
        channel.getAsJsonObject(name).entrySet().forEach(field -> answer.add(field.getKey(), field.getValue()));
        return answer;
    }

    private static String param(JsonObject params, String name) {
        return params.has(name) ? params.get(name).getAsString() : null;
    }

    private static JsonObject ok(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject error(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", msg);
        return answer;
    }
}
