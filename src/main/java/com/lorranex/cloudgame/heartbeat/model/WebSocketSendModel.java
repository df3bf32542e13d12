/*
 * Holds the fields of an outgoing websocket request and renders them as one JSON text; callers set
 * module, method, auth and body entries, then call getJsonMsg.
 */
package com.lorranex.cloudgame.heartbeat.model;

import com.lorranex.cloudgame.common.utils.ComGsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebSocketSendModel {

    private String                request_id;
    private String                version_id;
    private String                module;
    private String                method;
    private String                auth;
    private Map<String, String>   body = new HashMap<>();

    public WebSocketSendModel() {
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    /**
     * With isClear true the map is emptied first, so the body ends with just this pair; otherwise
     * the pair is added, replacing any earlier value under the same key.
     */
    public void setBody(String key, String value, boolean isClear) {
        if (isClear) {
            body.clear();
        }
        body.put(key, value);
    }

    public String getJsonMsg() {
        try {
            JSONObject jsonObject = new JSONObject();
            // org.json drops a key whose value is null, so unset fields are left out rather than
            // sent as null.
            jsonObject.put("request_id", request_id);
            jsonObject.put("version_id", version_id);
            jsonObject.put("module", module);
            jsonObject.put("method", method);
            jsonObject.put("auth", auth);
            // body is sent as a JSON string
            jsonObject.put("body", ComGsonUtils.GsonString(body));
            return jsonObject.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
