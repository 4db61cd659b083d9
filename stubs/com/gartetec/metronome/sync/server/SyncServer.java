// Stand-in for the app's own sync REST server (not part of the app, and no address of it is in
// the code): a small in-memory server on this machine answering the four SyncApi calls, for runs
// and tests. Point the app at it with new SyncSettings(context).setServerUrl(server.url()).
// Every bearer token is its own account; data lives only as long as the server object.
package com.gartetec.metronome.sync.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SyncServer {
    /** One account: its items by "entityType/itemId" with the revision each last changed at. */
    private static final class Account {
        long revision;
        final int epochId = 1;
        final Map<String, JsonObject> items = new LinkedHashMap<>();
        final Map<String, Long> changedAt = new HashMap<>();
        final Map<String, JsonObject> deleted = new LinkedHashMap<>();
        String pushToken;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final java.util.Set<String> loggedOut = new java.util.HashSet<>();
    private final Gson gson = new Gson();
    private final HttpServer server;

    public SyncServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sync/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL for SyncSettings.setServerUrl, e.g. "http://127.0.0.1:41234/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized int itemCount(String token) {
        Account account = accounts.get(token);
        return account == null ? 0 : account.items.size();
    }

    public synchronized boolean hasAccount(String token) {
        return accounts.containsKey(token);
    }

    /** The push token an install registered for the account (/sync/update_token). */
    public synchronized String pushToken(String token) {
        Account account = accounts.get(token);
        return account == null ? null : account.pushToken;
    }

    /** The installations that signed out (/sync/logout). */
    public synchronized boolean loggedOut(String installationId) {
        return loggedOut.contains(installationId);
    }

    /**
     * The payload of the push message the server sends the account's other installs after a
     * change: the latest revision's changes as an incremental update.
     */
    public synchronized String pushPayload(String token) {
        Account account = accounts.get(token);
        JsonObject delta = new JsonObject();
        JsonArray updated = new JsonArray();
        JsonArray deleted = new JsonArray();
        for (Map.Entry<String, JsonObject> item : account.items.entrySet()) {
            if (account.changedAt.get(item.getKey()) == account.revision) {
                updated.add(item.getValue());
            }
        }
        for (Map.Entry<String, JsonObject> item : account.deleted.entrySet()) {
            if (account.changedAt.get(item.getKey()) == account.revision) {
                deleted.add(item.getValue());
            }
        }
        delta.addProperty("version", account.revision);
        delta.addProperty("baseVersion", account.epochId);
        delta.add("entities", updated);
        delta.add("itemMetadata", deleted);
        return gson.toJson(delta);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            send(exchange, 401, "{\"error\":\"unauthorized\"}");
            return;
        }
        String token = auth.substring("Bearer ".length());
        JsonObject body = readBody(exchange);
        String answer;
        synchronized (this) {
            Account account = accounts.get(token);
            if (account == null) {
                account = new Account();
                accounts.put(token, account);
            }
            switch (path) {
                case "/sync/sync":
                    answer = sync(account, body);
                    break;
                case "/sync/update_token":
                    account.pushToken = body != null && body.has("token") ? body.get("token").getAsString() : null;
                    answer = "{}";
                    break;
                case "/sync/delete_account":
                    accounts.remove(token);
                    answer = "{\"success\":true}";
                    break;
                case "/sync/logout":
                    loggedOut.add(exchange.getRequestHeaders().getFirst("X-Installation-ID"));
                    answer = "{}";
                    break;
                case "/sync/hash":
                    answer = "{\"matches\":true,\"serverRevision\":" + account.revision + "}";
                    break;
                default:
                    send(exchange, 404, "{\"error\":\"not found\"}");
                    return;
            }
        }
        send(exchange, 200, answer);
    }

    /**
     * A client behind the server first gets the changes it lacks (upToDate false); a client that
     * is current has its own changes stored and gets the new revision (upToDate true).
     */
    private String sync(Account account, JsonObject request) {
        long clientRevision = request != null && request.has("revision") ? request.get("revision").getAsLong() : 0L;
        JsonObject response = new JsonObject();
        if (clientRevision < account.revision) {
            JsonArray updated = new JsonArray();
            JsonArray deleted = new JsonArray();
            for (Map.Entry<String, JsonObject> item : account.items.entrySet()) {
                if (account.changedAt.get(item.getKey()) > clientRevision) {
                    updated.add(item.getValue());
                }
            }
            for (Map.Entry<String, JsonObject> item : account.deleted.entrySet()) {
                if (account.changedAt.get(item.getKey()) > clientRevision) {
                    deleted.add(item.getValue());
                }
            }
            response.addProperty("upToDate", false);
            response.addProperty("revision", account.revision);
            response.add("updated", updated);
            response.add("deleted", deleted);
            return gson.toJson(response);
        }
        JsonArray updated = request == null ? null : asArray(request.get("updated"));
        JsonArray deleted = request == null ? null : asArray(request.get("deleted"));
        boolean changed = (updated != null && updated.size() > 0) || (deleted != null && deleted.size() > 0);
        if (changed) {
            account.revision++;
        }
        if (updated != null) {
            for (JsonElement element : updated) {
                JsonObject item = element.getAsJsonObject();
                String key = key(item);
                item.addProperty("version", account.revision);
                account.items.put(key, item);
                account.deleted.remove(key);
                account.changedAt.put(key, account.revision);
            }
        }
        if (deleted != null) {
            for (JsonElement element : deleted) {
                JsonObject item = element.getAsJsonObject();
                String key = key(item);
                item.addProperty("serverVersion", account.revision);
                account.items.remove(key);
                account.deleted.put(key, item);
                account.changedAt.put(key, account.revision);
            }
        }
        response.addProperty("upToDate", true);
        response.addProperty("revision", account.revision);
        return gson.toJson(response);
    }

    private static String key(JsonObject item) {
        return item.get("entityType").getAsString() + "/" + item.get("itemId").getAsString();
    }

    private static JsonArray asArray(JsonElement element) {
        return element == null || !element.isJsonArray() ? null : element.getAsJsonArray();
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        byte[] bytes = in.readAllBytes();
        if (bytes.length == 0) {
            return null;
        }
        JsonElement element = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
        return element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
