// Stand-in for the app's backend, which cannot be had here: one API request as the handlers read it
// (query, JSON or form body, path ids, headers and the signed-in user behind the Authorization token).
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

final class Call {
    final HttpUrl url;
    final String method;
    /** The path after /api/v1/client, e.g. "/gamedetails/12". */
    final String path;
    final byte[] raw;
    final JsonObject body;
    final String token;
    /** Null unless the Authorization header carries a live token. */
    final Store.User user;
    private final RecordedRequest req;

    Call(RecordedRequest r, Store store) {
        req = r;
        url = r.getRequestUrl();
        method = r.getMethod();
        path = url.encodedPath().substring(BackendServer.API.length());
        raw = r.getBody().readByteArray();
        String type = String.valueOf(r.getHeader("Content-Type"));
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        JsonObject b = new JsonObject();
        try {
            if (type.contains("x-www-form-urlencoded")) {
                for (String pair : text.split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (!kv[0].isEmpty()) b.addProperty(dec(kv[0]), kv.length > 1 ? dec(kv[1]) : "");
                }
            } else if (text.startsWith("{")) {
                b = JsonParser.parseString(text).getAsJsonObject();
            }
        } catch (RuntimeException e) {
            throw new BackendServer.Fail(100001, "Malformed request body");
        }
        body = b;
        String auth = header("Authorization");
        token = auth == null ? "" : auth.replaceFirst("^Bearer ", "").trim();
        user = store.userByToken(token);
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    String header(String name) { return req.getHeader(name); }

    String q(String name) { return url.queryParameter(name); }

    int qi(String name, int def) { return Store.toInt(q(name), def); }

    /** A body field as text, or null when absent. */
    String s(String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    int i(String name, int def) { return Store.toInt(s(name), def); }

    /** The numeric path segment at this index ("/profiles/12/tag": 2 gives 12). */
    int seg(int index) { return Store.toInt(path.split("/")[index], 0); }

    /** Whose per-device state a call touches: the user, or the device when nobody is signed in. */
    String owner() {
        String device = header("Device-Id");
        return user != null ? "u" + user.id : "d" + (device == null ? "" : device);
    }
}
