// Stand-in for the provider's backend: serves the app's gRPC protocol (app.api.ApiClient) and the
// HTTP user check on loopback, from a data folder. Layout of the folder:
//   <appId>/versions.json     {"config": "...", "app_config": "...", "text": "..."}
//   <appId>/configs.json      JSON array in app.config.Config's schema
//   <appId>/categories.json, <appId>/cdns.json, <appId>/texts.json, <appId>/app_config.json
//   users.json                [{"username", "limit_connections", "count_connections", "expiration_date": "yyyy-MM-dd"}]
// Files are read on every call, so edits show at once. Tokens and sessions that devices send are kept
// in memory. Run: java backend.BackendServer <data folder> [grpc port] [http port]
package backend;

import app.api.ApiClient;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.StatusException;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class BackendServer implements AutoCloseable {
    private interface Handler {
        String answer(String appId, JsonObject request) throws Exception;
    }

    private final Gson gson = new Gson();
    private final File dataDir;
    private final Server grpcServer;
    private final HttpServer httpServer;
    // token -> last time (ms) it was sent
    public final Map<String, Long> tokens = new ConcurrentHashMap<>();
    // install id -> the user the device last connected as
    public final Map<String, String> sessions = new ConcurrentHashMap<>();

    public BackendServer(File dataDir, int grpcPort, int httpPort) throws IOException {
        this.dataDir = dataDir;
        this.httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        httpServer.createContext("/check_user", this::checkUser);
        httpServer.start();
        this.grpcServer = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", grpcPort))
                .addService(service(ApiClient.APP_CONFIG_SERVICE, Map.<String, Handler>of(
                        "GetVersion", (appId, request) -> version(appId, "app_config"),
                        "GetAppConfig", (appId, request) -> read(appId, "app_config.json"))))
                .addService(service(ApiClient.CONFIG_SERVICE, Map.<String, Handler>of(
                        "GetVersion", (appId, request) -> version(appId, "config"),
                        "GetConfigs", (appId, request) -> configs(appId),
                        "GetCategories", (appId, request) -> read(appId, "categories.json"),
                        "GetCdns", (appId, request) -> read(appId, "cdns.json"))))
                .addService(service(ApiClient.TEXT_SERVICE, Map.<String, Handler>of(
                        "GetVersion", (appId, request) -> version(appId, "text"),
                        "GetTexts", (appId, request) -> read(appId, "texts.json"))))
                .addService(service(ApiClient.DEVICE_SERVICE, Map.<String, Handler>of(
                        "UpdateToken", (appId, request) -> {
                            tokens.put(field(request, "token"), System.currentTimeMillis());
                            return "{}";
                        },
                        "SaveSession", (appId, request) -> {
                            sessions.put(field(request, "install_id"), field(request, "username"));
                            return "{}";
                        })))
                .build()
                .start();
    }

    /** host:port of the gRPC side, the value for the app's "backend.address" property. */
    public String grpcAddress() {
        return "127.0.0.1:" + grpcServer.getPort();
    }

    public String httpAddress() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort();
    }

    @Override
    public void close() throws InterruptedException {
        httpServer.stop(0);
        grpcServer.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
    }

    private ServerServiceDefinition service(String name, Map<String, Handler> methods) {
        ServerServiceDefinition.Builder builder = ServerServiceDefinition.builder(name);
        for (Map.Entry<String, Handler> method : methods.entrySet()) {
            Handler handler = method.getValue();
            builder.addMethod(ApiClient.descriptor(name, method.getKey()),
                    ServerCalls.asyncUnaryCall((String request, StreamObserver<String> responses) -> {
                        try {
                            JsonObject fields = gson.fromJson(request, JsonObject.class);
                            JsonElement appId = fields.get("app_id");
                            responses.onNext(handler.answer(appId != null ? appId.getAsString() : null, fields));
                            responses.onCompleted();
                        } catch (StatusException exception) {
                            responses.onError(exception);
                        } catch (Exception exception) {
                            responses.onError(Status.INVALID_ARGUMENT.withDescription(exception.toString()).asException());
                        }
                    }));
        }
        return builder.build();
    }

    private static String field(JsonObject request, String name) throws StatusException {
        JsonElement value = request.get(name);
        if (value == null || value.getAsString().isEmpty()) {
            throw Status.INVALID_ARGUMENT.withDescription("missing " + name).asException();
        }
        return value.getAsString();
    }

    private String read(String appId, String name) throws IOException, StatusException {
        File file = appId != null ? new File(new File(dataDir, appId), name) : null;
        if (file == null || !file.getCanonicalPath().startsWith(dataDir.getCanonicalPath()) || !file.isFile()) {
            throw Status.NOT_FOUND.withDescription(name + " of app " + appId).asException();
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private String version(String appId, String kind) throws IOException, StatusException {
        JsonElement version = gson.fromJson(read(appId, "versions.json"), JsonObject.class).get(kind);
        if (version == null) {
            throw Status.NOT_FOUND.withDescription("version of " + kind).asException();
        }
        return gson.toJson(version.getAsString());
    }

    // The configs' user-check urls on *.backend.example go to this server's HTTP side.
    private String configs(String appId) throws IOException, StatusException {
        JsonArray configs = gson.fromJson(read(appId, "configs.json"), JsonArray.class);
        for (JsonElement element : configs) {
            JsonElement url = element.getAsJsonObject().get("url_check_user");
            if (url != null && url.isJsonPrimitive()) {
                URI uri = URI.create(url.getAsString());
                if (uri.getHost() != null && uri.getHost().endsWith(".backend.example")) {
                    String query = uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "";
                    element.getAsJsonObject().addProperty("url_check_user", httpAddress() + uri.getRawPath() + query);
                }
            }
        }
        return gson.toJson(configs);
    }

    // GET /check_user?username=U&deviceId=D, or ?vpnIp=IP&deviceId=D for the user whose session
    // the device saved. Answers the account as app.account.UserAccount reads it, or 404.
    private void checkUser(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        String username = query.get("username");
        if (username == null && query.get("deviceId") != null) {
            username = sessions.get(query.get("deviceId"));
        }
        JsonObject user = null;
        File users = new File(dataDir, "users.json");
        if (username != null && users.isFile()) {
            for (JsonElement element : gson.fromJson(Files.readString(users.toPath()), JsonArray.class)) {
                if (username.equals(element.getAsJsonObject().get("username").getAsString())) {
                    user = element.getAsJsonObject();
                }
            }
        }
        JsonObject answer = new JsonObject();
        int status = 200;
        if (user == null) {
            status = 404;
            answer.addProperty("error", "user not found");
        } else {
            String name = username;
            long devices = sessions.values().stream().filter(name::equals).count();
            JsonElement elsewhere = user.get("count_connections");
            LocalDate expiration = LocalDate.parse(user.get("expiration_date").getAsString());
            answer.addProperty("username", username);
            answer.addProperty("count_connections", devices + (elsewhere != null ? elsewhere.getAsInt() : 0));
            answer.addProperty("limit_connections", user.get("limit_connections").getAsInt());
            answer.addProperty("expiration_date", expiration.toString());
            answer.addProperty("expiration_days", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), expiration)));
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        File data = new File(args.length > 0 ? args[0] : "stubs/backend/data");
        int grpcPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        int httpPort = args.length > 2 ? Integer.parseInt(args[2]) : 0;
        BackendServer server = new BackendServer(data, grpcPort, httpPort);
        System.out.println("backend on " + server.grpcAddress() + " (-Dbackend.address=" + server.grpcAddress()
                + "), user check on " + server.httpAddress() + "/check_user, data " + data.getAbsolutePath());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                server.close();
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }));
        Thread.currentThread().join();
    }
}
