/*
 * Unlike the real services, this server keeps every token, task, user account and report only in
 * the memory of this process, so stopping it forgets them all, and it picks the service to imitate
 * from the request path alone, on a single loopback port.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local stand-in (stubs/) for the outside servers the app calls, on 127.0.0.1 and one port. It
 * speaks the JSON and form bodies the callers send and parse:
 * <ul>
 * <li>Baidu AI (AppConfig.aipHost): the client_credentials token (any key is taken: the vendor's
 * sign-in is not rebuilt; the other endpoints want a token it gave); long-text TTS create/query
 * (espeak-ng speaks each text, ffmpeg makes the mp3, one subtitle sentence per text); long-audio
 * transcription aasr create/query (pocketsphinx on the audio at speech_url, http or file); speech
 * translation (pocketsphinx, the translation stand-in below, then espeak-ng); and the image calls
 * doc_crop_enhance, remove_handwriting, doc_repair and remove_moire (a plain ffmpeg image filter
 * each).</li>
 * <li>Baidu Fanyi (AppConfig.fanyiHost): no served package translates, so each line comes back as
 * the source marked with the target language, "[en] text", in Fanyi's JSON.</li>
 * <li>The app's account server (AppConfig.accountServer, any path ending in mobile/*Servlet): users
 * in memory; AddUser answers "101" taken / "102" added, Login the user's JSON or "103", the
 * changes "102" / "101" unknown user; GetKey an order string that pays nothing (payment stays
 * unpaid, see PayTask).</li>
 * <li>The maker's report server (app.reporter posts to url() + "/report"): keeps each report that
 * is a JSON object and answers {"success":true}, else {"success":false}.</li>
 * </ul>
 * Start it with {@link #start(int)} (0 = a free port) or {@code java standin.StandInServer [port]},
 * and point the three settings at {@link #url()} (the account server at url() + "/atranscribing_war/").
 */
public class StandInServer {
    private final HttpServer server;
    private final File media;
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> tasks = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    private final List<String> reports = new CopyOnWriteArrayList<>();

    private StandInServer(int port) throws IOException {
        media = Files.createTempDirectory("stand-in").toFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(workers);
        server.start();
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8790);
        System.out.println("stand-in server at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        workers.shutdownNow();
    }

    /** The reports app.reporter posted to url() + "/report", in order. */
    public List<String> reports() {
        return reports;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/media/")) {
                File file = new File(media, path.substring(7).replace("/", ""));
                reply(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            } else if (path.equals("/report")) {
                reply(exchange, 200, "{\"success\":" + report(text(body)) + "}");
            } else if (path.contains("/mobile/")) {
                reply(exchange, 200, account(path.substring(path.lastIndexOf('/') + 1), form(text(body))));
            } else if (path.equals("/api/trans/vip/translate")) {
                Map<String, String> params = body.length > 0 ? form(text(body)) : query;
                reply(exchange, 200, fanyi(params).toString());
            } else if (path.equals("/oauth/2.0/token")) {
                Map<String, String> params = body.length > 0 ? form(text(body)) : query;
                JsonObject token = token(params);
                reply(exchange, token.has("access_token") ? 200 : 401, token.toString());
            } else if (!tokens.contains(query.getOrDefault("access_token", ""))) {
                reply(exchange, 200, error(110, "Access token invalid or no longer valid").toString());
            } else {
                reply(exchange, 200, aip(path, params(body)).toString());
            }
        } catch (Exception e) {
            reply(exchange, 500, error(282000, "internal error: " + e).toString());
        }
    }

    private JsonObject aip(String path, JsonObject request) throws IOException {
        switch (path) {
            case "/rpc/2.0/tts/v1/create":
                return createTask(request, request.has("text") && request.get("text").isJsonArray()
                        && request.getAsJsonArray("text").size() > 0, this::synthesize);
            case "/rpc/2.0/aasr/v1/create":
                return createTask(request, !string(request, "speech_url").isEmpty(), this::transcribe);
            case "/rpc/2.0/tts/v1/query":
            case "/rpc/2.0/aasr/v1/query":
                return query(request);
            case "/rpc/2.0/mt/v2/speech-translation":
                return speechTranslation(request);
            case "/rest/2.0/ocr/v1/doc_crop_enhance":
                String[] enhance = {"crop=iw*0.96:ih*0.96", "normalize=smoothing=0:independence=0",
                        "eq=contrast=1.4:saturation=1.2,unsharp", "format=gray,lutyuv=y=if(gt(val\\,128)\\,255\\,0)"};
                int type = request.has("enhance_type") ? request.get("enhance_type").getAsInt() : 0;
                return image(request, enhance[Math.max(0, Math.min(3, type))], "image_processed");
            case "/rest/2.0/ocr/v1/remove_handwriting":
                return image(request, "median=radius=2", "image_processed");
            case "/rest/2.0/image-process/v1/doc_repair":
                return image(request, "hqdn3d=8:8", "result");
            case "/rest/2.0/image-process/v1/remove_moire":
                return image(request, "gblur=sigma=1.5", "image_processed");
            default:
                return error(3, "Unsupported openapi method");
        }
    }

    private JsonObject token(Map<String, String> params) {
        if (!"client_credentials".equals(params.get("grant_type")) || params.getOrDefault("client_id", "").isEmpty()
                || params.getOrDefault("client_secret", "").isEmpty()) {
            JsonObject refused = new JsonObject();
            refused.addProperty("error", "invalid_client");
            refused.addProperty("error_description", "unknown client id");
            return refused;
        }
        String token = UUID.randomUUID().toString();
        // Tokens are never removed from this set, so a token stays valid for as long as the server
        // runs, while a real Baidu access token stops working once its expires_in seconds have
        // passed.
        tokens.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("expires_in", 2592000);
        return answer;
    }

    private interface Work {
        JsonObject run(JsonObject request) throws Exception;
    }

    /** Answers a task id at once; the task stays Running until the work ends in Success or Failure. */
    private JsonObject createTask(JsonObject request, boolean valid, Work work) {
        if (!valid) {
            return error(216100, "invalid param");
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        tasks.put(id, status(id, "Running", null));
        workers.execute(() -> {
            try {
                tasks.put(id, status(id, "Success", work.run(request)));
            } catch (Exception e) {
                JsonObject failure = new JsonObject();
                failure.addProperty("err_no", 3301);
                failure.addProperty("err_msg", String.valueOf(e.getMessage()));
                tasks.put(id, status(id, "Failure", failure));
            }
        });
        JsonObject answer = new JsonObject();
        answer.addProperty("task_id", id);
        answer.addProperty("task_status", "Created");
        return answer;
    }

    private static JsonObject status(String id, String status, JsonObject result) {
        JsonObject task = new JsonObject();
        task.addProperty("task_id", id);
        task.addProperty("task_status", status);
        if (result != null) {
            task.add("task_result", result);
        }
        return task;
    }

    /** One entry per asked id, in order; an id it never gave out is a Failure. */
    private JsonObject query(JsonObject request) {
        JsonArray info = new JsonArray();
        if (request.has("task_ids")) {
            for (JsonElement id : request.getAsJsonArray("task_ids")) {
                JsonObject unknown = new JsonObject();
                unknown.addProperty("err_no", 3302);
                unknown.addProperty("err_msg", "task not found");
                info.add(tasks.getOrDefault(id.getAsString(), status(id.getAsString(), "Failure", unknown)));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("tasks_info", info);
        return answer;
    }

    /** Speaks each text, one subtitle sentence each, and joins them into one file under /media. */
    private JsonObject synthesize(JsonObject request) throws IOException {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        JsonArray sentences = new JsonArray();
        for (JsonElement text : request.getAsJsonArray("text")) {
            File wav = File.createTempFile("tts", ".wav");
            Tools.speak(text.getAsString(), string(request, "lang"), number(request, "voice", 0),
                    number(request, "speed", 5), number(request, "pitch", 5), number(request, "volume", 5), wav);
            File part = Tools.toPcm(wav);
            JsonObject sentence = new JsonObject();
            sentence.addProperty("paragraph_index", sentences.size());
            sentence.addProperty("sentence_texts", text.getAsString());
            sentence.addProperty("begin_time", pcm.size() / 32);
            pcm.write(Files.readAllBytes(part.toPath()));
            sentence.addProperty("end_time", pcm.size() / 32);
            sentences.add(sentence);
            wav.delete();
            part.delete();
        }
        String format = string(request, "format");
        String extension = format.startsWith("wav") ? "wav" : format.startsWith("pcm") ? "pcm" : "mp3";
        File all = File.createTempFile("tts", ".pcm");
        Files.write(all.toPath(), pcm.toByteArray());
        File out = new File(media, UUID.randomUUID() + "." + extension);
        Tools.run("ffmpeg", "-y", "-loglevel", "error", "-f", "s16le", "-ar", "16000", "-ac", "1", "-i", all.getPath(),
                "-f", extension.equals("pcm") ? "s16le" : extension, out.getPath());
        all.delete();
        JsonObject timestamp = new JsonObject();
        timestamp.add("sentences", sentences);
        JsonObject result = new JsonObject();
        result.addProperty("speech_url", url() + "/media/" + out.getName());
        result.add("speech_timestamp", timestamp);
        return result;
    }

    /** Fetches the audio at speech_url and recognizes it; format "pcm" is raw 16-bit mono at rate. */
    private JsonObject transcribe(JsonObject request) throws IOException {
        File audio = File.createTempFile("aasr", ".audio");
        try (InputStream in = new URL(string(request, "speech_url")).openStream()) {
            Files.write(audio.toPath(), in.readAllBytes());
        }
        File pcm = string(request, "format").equals("pcm")
                ? Tools.toPcm(audio, "-f", "s16le", "-ar", String.valueOf(number(request, "rate", 16000)), "-ac", "1")
                : Tools.toPcm(audio);
        String text = Tools.recognizePcm(pcm).replace('\n', ' ');
        long duration = pcm.length() / 32;
        audio.delete();
        pcm.delete();
        JsonArray texts = new JsonArray();
        texts.add(text);
        JsonObject detail = new JsonObject();
        detail.add("res", texts);
        detail.addProperty("begin_time", 0);
        detail.addProperty("end_time", duration);
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject result = new JsonObject();
        result.add("result", texts);
        result.addProperty("audio_duration", duration);
        result.add("detailed_result", details);
        return result;
    }

    private JsonObject speechTranslation(JsonObject request) throws IOException {
        if (string(request, "voice").isEmpty() || string(request, "to").isEmpty()) {
            return error(216100, "invalid param");
        }
        File audio = File.createTempFile("speech", ".audio");
        Files.write(audio.toPath(), Base64.getMimeDecoder().decode(string(request, "voice")));
        File pcm = string(request, "format").equals("pcm")
                ? Tools.toPcm(audio, "-f", "s16le", "-ar", "16000", "-ac", "1") : Tools.toPcm(audio);
        String source = Tools.recognizePcm(pcm).replace('\n', ' ');
        String target = translate(source, string(request, "to"));
        File wav = File.createTempFile("speech", ".wav");
        Tools.speak(target, string(request, "to"), 0, 5, 5, 5, wav);
        JsonObject result = new JsonObject();
        result.addProperty("source", source);
        result.addProperty("target", target);
        result.addProperty("target_tts", Base64.getEncoder().encodeToString(Files.readAllBytes(wav.toPath())));
        for (File file : new File[]{audio, pcm, wav}) {
            file.delete();
        }
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    /** Runs the image through one ffmpeg filter and answers it as Base64 JPEG under the given key. */
    private JsonObject image(JsonObject request, String filter, String key) throws IOException {
        if (string(request, "image").isEmpty()) {
            return error(216200, "empty image");
        }
        File in = File.createTempFile("image", ".img");
        File out = File.createTempFile("image", ".jpg");
        try {
            Files.write(in.toPath(), Base64.getMimeDecoder().decode(string(request, "image")));
            Tools.run("ffmpeg", "-y", "-loglevel", "error", "-i", in.getPath(), "-vf", filter, "-frames:v", "1",
                    out.getPath());
            JsonObject answer = new JsonObject();
            answer.addProperty(key, Base64.getEncoder().encodeToString(Files.readAllBytes(out.toPath())));
            return answer;
        } catch (IOException e) {
            return error(216201, "image format error");
        } finally {
            in.delete();
            out.delete();
        }
    }

    // The translation stand-in: the text marked with the target language.
    private static String translate(String text, String to) {
        return "[" + to + "] " + text;
    }

    /**
     * The appid and sign are only checked for being present here, while the real Baidu Fanyi API
     * rejects an unknown appid and any sign that is not the MD5 of the appid, the query, the salt
     * and the account's secret key.
     */
    private static JsonObject fanyi(Map<String, String> params) {
        for (String name : new String[]{"q", "from", "to", "appid", "salt", "sign"}) {
            if (params.getOrDefault(name, "").isEmpty()) {
                return error("54000", "PARAM_FROM_TO_OR_Q_EMPTY");
            }
        }
        String q = params.get("q");
        // With from set to auto, this stub only tells Han text, reported as zh, from everything
        // else, reported as en, while the real service detects many more source languages.
        String from = params.get("from").equals("auto") ? (q.matches("(?s).*\\p{IsHan}.*") ? "zh" : "en") : params.get("from");
        JsonArray results = new JsonArray();
        for (String line : q.split("\n")) {
            JsonObject result = new JsonObject();
            result.addProperty("src", line);
            result.addProperty("dst", translate(line, params.get("to")));
            results.add(result);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("from", from);
        answer.addProperty("to", params.get("to"));
        answer.add("trans_result", results);
        return answer;
    }

    // The maker's report server keeps each report that is a JSON object.
    private boolean report(String body) {
        try {
            JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
        return reports.add(body);
    }

    private String account(String servlet, Map<String, String> form) {
        String username = form.getOrDefault("username", "");
        Map<String, String> user = users.get(username);
        switch (servlet) {
            case "AddUserServlet":
                if (username.isEmpty() || form.getOrDefault("password", "").isEmpty()) {
                    return "103";
                }
                return users.putIfAbsent(username, new HashMap<>(form)) == null ? "102" : "101";
            case "LoginServlet":
                if (user == null || !user.get("password").equals(form.get("password"))) {
                    return "103";
                }
                JsonObject json = new JsonObject();
                user.forEach(json::addProperty);
                return json.toString();
            case "ChangePasswordServlet":
            case "ChangeVipServlet":
                if (user == null) {
                    return "101";
                }
                for (String field : new String[]{"password", "vip", "starttime", "email"}) {
                    if (form.containsKey(field)) {
                        user.put(field, form.get(field));
                    }
                }
                return "102";
            case "GetKeyServlet":
                return "app_id=stand-in&out_trade_no=" + UUID.randomUUID().toString().replace("-", "")
                        + "&total_amount=" + form.getOrDefault("money", "0") + "&subject=" + form.getOrDefault("appname", "");
            default:
                return "404";
        }
    }

    // Baidu AI answers a numeric error_code, Fanyi a string one.
    private static JsonObject error(Object code, String message) {
        JsonObject error = new JsonObject();
        if (code instanceof Number) {
            error.addProperty("error_code", (Number) code);
        } else {
            error.addProperty("error_code", (String) code);
        }
        error.addProperty("error_msg", message);
        return error;
    }

    /** A JSON body, or a form body read into JSON strings. */
    private static JsonObject params(byte[] body) {
        String text = text(body).trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject params = new JsonObject();
        form(text).forEach(params::addProperty);
        return params;
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    private static int number(JsonObject json, String key, int fallback) {
        try {
            return json.get(key).getAsInt();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] keyValue = pair.split("=", 2);
                values.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static String text(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
        reply(exchange, code, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
