// Stand-in for the app's own backend (ApiService.SERVER_URL and the short-link host), the Aliyun OSS object store
// with its STS token service (core/util/OssUtil.kt) and the map tile hosts: one in-memory HTTP server on 127.0.0.1,
// plain Java (com.sun.net.httpserver) and Gson. Answers are {status, msg, data}, status 0 = success
// (data/model/response/ApiResponse.kt). Test-only: compiled from the stubs/server test source root.
package com.welrivia.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {

    /** A failed call: answered as status 1 with this message, which the app shows as a toast. */
    public static final class Failure extends RuntimeException {
        public Failure(String message) {
            super(message);
        }
    }

    /** One API call: its form and query fields, the Host it was sent to, and the store. */
    public static final class Request {
        final Map<String, String> fields;
        final String host;
        final BackendStore store;

        Request(Map<String, String> fields, String host, BackendStore store) {
            this.fields = fields;
            this.host = host;
            this.store = store;
        }

        public boolean has(String name) {
            return fields.containsKey(name);
        }

        public String text(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        public int number(String name, int fallback) {
            String value = fields.get(name);
            if (value == null || value.isBlank()) return fallback;
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                throw new Failure("参数" + name + "格式错误");
            }
        }

        public int number(String name) {
            return number(name, 0);
        }

        public double decimal(String name) {
            try {
                return Double.parseDouble(text(name).trim());
            } catch (NumberFormatException e) {
                throw new Failure("参数" + name + "格式错误");
            }
        }

        /** The signed-in user named by the token field; a missing or revoked token fails the call. */
        public BackendStore.User user() {
            BackendStore.User user = store.userByToken(text("token"));
            if (user == null) throw new Failure("登录已失效，请重新登录");
            return user;
        }

        /** The signed-in user, or null for a caller without a valid token. */
        public BackendStore.User userOrNull() {
            return store.userByToken(text("token"));
        }

        /** Base URL of this server as the caller reached it, ending with '/'. */
        public String base() {
            return "http://" + host + "/";
        }
    }

    /** One endpoint: returns the data of the envelope or throws {@link Failure}. */
    public interface Endpoint {
        Object answer(Request request);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendStore store = new BackendStore();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<Integer, byte[]> pngByColour = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        AccountHandlers.register(routes);
        FolderHandlers.register(routes);
        MapSourceHandlers.register(routes);
        ToolHandlers.register(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 at this port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    /** Base URL, e.g. http://127.0.0.1:43210/ (ends with '/', as Retrofit wants). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public BackendStore store() {
        return store;
    }

    // ---- hooks for tests only (no endpoint reaches them) ----

    /** Makes a user VIP: vipType 2 = permanent, 3 = timed for a year from now; 0 takes VIP away. */
    public void setVip(String userIdOrToken, int vipType) {
        setVip(userIdOrToken, vipType, vipType == 3 ? Instant.now().getEpochSecond() + 365L * 86400 : 0);
    }

    /** Makes a user VIP until the given Unix second (vipType 3) or for good (vipType 2). */
    public void setVip(String userIdOrToken, int vipType, long vipUntilSeconds) {
        synchronized (store) {
            BackendStore.User user = store.userByIdOrToken(userIdOrToken);
            user.vipType = vipType;
            user.vipTime = vipUntilSeconds;
        }
    }

    /** The last SMS code this server "sent" to the number (the stand-in sends no SMS), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** Registers a user with a password (as an account made earlier would be); returns its id. */
    public int createUser(String mobile, String password) {
        synchronized (store) {
            return store.createUser(mobile, password).id;
        }
    }

    /** Adds points to a user's score (as daily sign-ins would). */
    public void addScore(String userIdOrToken, int points) {
        synchronized (store) {
            store.userByIdOrToken(userIdOrToken).score += points;
        }
    }

    /** A stored object (OSS upload), or null: key is "bucket/folder/name". */
    public byte[] object(String key) {
        return store.objects.get(key);
    }

    /** The IM user signature this server issues for the user id (what checkIMUserRegister answers as sign). */
    public String imSign(String userId) {
        return ToolHandlers.imSign(userId);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 0);
        BackendServer backend = start(port);
        System.out.println(backend.url());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String name = decode(path.startsWith("/") ? path.substring(1) : path);
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + port();
            byte[] body = readAll(exchange.getRequestBody());
            Endpoint endpoint = routes.get(name);
            if (endpoint != null) {
                Map<String, String> fields = new LinkedHashMap<>();
                parseForm(exchange.getRequestURI().getRawQuery(), fields);
                if (isForm(exchange)) {
                    parseForm(new String(body, StandardCharsets.UTF_8), fields);
                }
                send(exchange, 200, "application/json; charset=utf-8", call(endpoint, fields, host));
            } else if (name.equals("wms") && method.equals("GET")) {
                send(exchange, 200, "image/png", png(0xFF3366CC));
            } else if (name.startsWith("tiles/") && name.endsWith(".png") && method.equals("GET")) {
                byte[] tile = tile(name, exchange.getRequestURI().getRawQuery());
                if (tile == null) send(exchange, 404, "text/plain", "no such tile".getBytes(StandardCharsets.UTF_8));
                else send(exchange, 200, "image/png", tile);
            } else if (name.startsWith("img/") && method.equals("GET")) {
                send(exchange, 200, "image/png", png(0xFF000000 | (name.hashCode() & 0xFFFFFF)));
            } else if (name.startsWith("s/") && method.equals("GET")) {
                String target;
                synchronized (store) {
                    target = store.shortUrls.get(name.substring(2));
                }
                if (target == null) {
                    send(exchange, 404, "text/plain", "no such short link".getBytes(StandardCharsets.UTF_8));
                } else {
                    exchange.getResponseHeaders().set("Location", target);
                    send(exchange, 302, "text/plain", new byte[0]);
                }
            } else if (name.equals("sts")) {
                send(exchange, 200, "application/json; charset=utf-8", stsToken());
            } else if (name.startsWith("page/") && method.equals("GET")) {
                send(exchange, 200, "text/html; charset=utf-8", page(name.substring(5)));
            } else if (method.equals("PUT") || method.equals("POST") && !isForm(exchange)) {
                store.objects.put(objectKey(host, name), body);
                exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                send(exchange, 200, "text/plain", new byte[0]);
            } else {
                byte[] object = store.objects.getOrDefault(objectKey(host, name), store.objects.get(name));
                if (object != null && (method.equals("GET") || method.equals("HEAD"))) {
                    send(exchange, 200, "application/octet-stream", object);
                } else {
                    send(exchange, 404, "text/plain", ("no such path: " + name).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] call(Endpoint endpoint, Map<String, String> fields, String host) {
        JsonObject envelope = new JsonObject();
        try {
            Object data;
            synchronized (store) {
                data = endpoint.answer(new Request(fields, host, store));
            }
            envelope.addProperty("status", 0);
            envelope.addProperty("msg", "success");
            envelope.add("data", GSON.toJsonTree(data == null ? new JsonObject() : data));
        } catch (Failure failure) {
            envelope.addProperty("status", 1);
            envelope.addProperty("msg", failure.getMessage());
            envelope.add("data", null);
        }
        return GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
    }

    /** Virtual-hosted style (bucket.endpoint/key) or path style (endpoint/bucket/key): both give "bucket/key". */
    private static String objectKey(String host, String name) {
        String hostName = host.contains(":") ? host.substring(0, host.lastIndexOf(':')) : host;
        boolean bareHost = hostName.equals("localhost") || hostName.matches("[0-9.]+") || !hostName.contains(".");
        return bareHost ? name : hostName.substring(0, hostName.indexOf('.')) + "/" + name;
    }

    /** A form body (Retrofit @FormUrlEncoded, or none at all): an API call, never an object upload. */
    private static boolean isForm(HttpExchange exchange) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        return type == null || type.startsWith("application/x-www-form-urlencoded");
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean empty = body.length == 0 || exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(code, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int equals = pair.indexOf('=');
            String key = decode(equals < 0 ? pair : pair.substring(0, equals));
            into.put(key, equals < 0 ? "" : decode(pair.substring(equals + 1)));
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /** Answer of the STS service that OSSAuthCredentialsProvider reads (StatusCode, keys, Expiration). */
    private static byte[] stsToken() {
        JsonObject token = new JsonObject();
        token.addProperty("StatusCode", 200);
        token.addProperty("AccessKeyId", "STS.local");
        token.addProperty("AccessKeySecret", "local-secret");
        token.addProperty("SecurityToken", "local-token");
        token.addProperty("Expiration", Instant.now().plusSeconds(3600).toString());
        return GSON.toJson(token).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] page(String name) {
        String title = name.replaceAll("[^A-Za-z0-9_-]", "");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>Local page of the backend stand-in.</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    // ---- tiles: one colour per map (query "map"), shaded by zoom ----

    /** The tile's PNG, or null for a path that names no tile (z 0..30, x and y below 2^z). */
    private byte[] tile(String name, String query) {
        if (!name.matches("tiles/\\d{1,2}/\\d{1,10}/\\d{1,10}\\.png")) return null;
        String[] parts = name.substring("tiles/".length(), name.length() - ".png".length()).split("/");
        int zoom = Integer.parseInt(parts[0]);
        if (zoom > 30 || Long.parseLong(parts[1]) >= 1L << zoom || Long.parseLong(parts[2]) >= 1L << zoom) return null;
        Map<String, String> fields = new HashMap<>();
        parseForm(query, fields);
        int hue = fields.getOrDefault("map", "0").hashCode() * 0x9E3779B1;
        int shade = Math.min(zoom, 20) * 4;
        int red = Math.max(0, ((hue >> 16) & 0xFF) - shade);
        int green = Math.max(0, ((hue >> 8) & 0xFF) - shade);
        int blue = Math.max(0, (hue & 0xFF) - shade);
        return png(0xFF000000 | red << 16 | green << 8 | blue);
    }

    /** A 256x256 RGB PNG of one colour, written by hand: signature, IHDR, one zlib IDAT, IEND. */
    byte[] png(int argb) {
        return pngByColour.computeIfAbsent(argb, colour -> {
            int size = 256;
            byte[] raw = new byte[size * (1 + size * 3)];
            for (int row = 0; row < size; row++) {
                int start = row * (1 + size * 3);
                raw[start] = 0; // filter: none
                for (int column = 0; column < size; column++) {
                    raw[start + 1 + column * 3] = (byte) (colour >> 16);
                    raw[start + 2 + column * 3] = (byte) (colour >> 8);
                    raw[start + 3 + column * 3] = (byte) colour.intValue();
                }
            }
            Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) compressed.write(buffer, 0, deflater.deflate(buffer));
            deflater.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteBuffer header = ByteBuffer.allocate(13).putInt(size).putInt(size);
            header.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0); // 8-bit RGB
            chunk(out, "IHDR", header.array());
            chunk(out, "IDAT", compressed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        });
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
