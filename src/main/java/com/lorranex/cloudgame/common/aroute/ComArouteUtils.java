/*
 * Central routing helpers. Provider lookups resolve a route path to one lazily created IProvider,
 * using a fixed table that maps paths to class names. The navigation methods build an ARouter
 * Postcard, copy string extras and intent flags onto it, and call navigation() to open the target.
 * Provider creation is synchronized and cached, so concurrent callers for one path share one
 * instance, initialised once with the application context. Every method ignores an empty path.
 */
package com.lorranex.cloudgame.common.aroute;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;

import java.util.HashMap;
import java.util.Map;

public class ComArouteUtils {
    /**
     * 路由提供者（@Route 的路径与类）。ARouter 的路由表由注解处理器在打包成 dex 时生成，
     * 这里直接列出，按类名创建，每个路径只创建一个实例。
     */
    private static final Map<String, String> ROUTE_PROVIDERS = new HashMap<>();
    /**
     * Cache of created providers keyed by path; it is only read and written inside the
     * synchronized provider method.
     */
    private static final Map<String, IProvider> PROVIDERS = new HashMap<>();

    static {
        ROUTE_PROVIDERS.put("/game_aroute/module/game/activity", "com.lorranex.cloudgame.game.aroute.GameArouteActivitys");
        ROUTE_PROVIDERS.put("/hb_aroute/unknow/heartbeat/service", "com.lorranex.cloudgame.heartbeat.aroute.HeartBeatArouteService");
    }

    /**
     * Returns the cached instance, or creates one through the class's no-argument constructor. If
     * the class cannot be loaded or constructed, null is returned and nothing is cached, so the
     * next call tries again; a path missing from the table also gives null. init runs before the
     * instance is cached, so no caller gets an uninitialised provider.
     */
    private static synchronized IProvider provider(String path) {
        IProvider provider = PROVIDERS.get(path);
        String className = ROUTE_PROVIDERS.get(path);
        if (provider == null && className != null) {
            try {
                provider = (IProvider) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            Context context = ComBaseUtils.getAppContext();
            provider.init(context);
            PROVIDERS.put(path, provider);
        }
        return provider;
    }

    public static ComInArouterActivity navigationActivity(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // The cast is not checked against the route: a provider that does not implement
        // ComInArouterActivity throws ClassCastException here, and callers must handle it.
        return (ComInArouterActivity) provider(path);
    }

    public static void navigationNoParams(String path, int... flags) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        Postcard postcard = ARouter.getInstance().build(path);

        // Each flag is added to the Postcard in turn; with no flags, the Postcard keeps its
        // defaults.
        if (null != flags && flags.length > 0) {
            for (int flag : flags) {
                postcard.addFlags(flag);
            }
        }

        postcard.navigation();
    }

    public static ComInArouteService navigationService(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        return (ComInArouteService) provider(path);
    }

    public static void navigationWithParams(String path, Map<String, String> params, int... flags) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // A null or empty map returns without navigating at all, so a plain jump must go through
        // navigationNoParams instead.
        if (null == params || params.isEmpty()) {
            return;
        }

        Postcard postcard = ARouter.getInstance().build(path);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            postcard.withString(entry.getKey(), entry.getValue());
        }

        if (null != flags && flags.length > 0) {
            for (int flag : flags) {
                postcard.addFlags(flag);
            }
        }

        postcard.navigation();
    }

    public static void navigationWithUriParams(String path, Map<String, String> params) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Prefixing the scheme makes the route the Uri's path, so
        // "arouter:/game_aroute/module/game/activity" has the path
        // "/game_aroute/module/game/activity".
        Uri uri = Uri.parse("arouter:" + path);
        if (null == uri || TextUtils.isEmpty(uri.toString())) {
            throw new HandlerException("ARouter::Parameter invalid!");
        }
        // 路由替换处理
        PathReplaceService pService = ARouter.getInstance().navigation(PathReplaceService.class);
        if (null != pService) {
            // A registered PathReplaceService may rewrite the Uri, so the path and group below
            // come from the rewritten Uri.
            uri = pService.forUri(uri);
        }

        // The group is the text between the first and second slash:
        // "/game_aroute/module/game/activity" gives "game_aroute". With only one slash, indexOf
        // returns -1 and substring throws StringIndexOutOfBoundsException.
        Postcard postcard = new Postcard(uri.getPath(),
                uri.getPath().substring(1, uri.getPath().indexOf('/', 1)),
                uri,
                null);

        // params must not be null. Unlike the other overloads, an empty map is allowed here and
        // navigates with no extras.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            postcard.withString(entry.getKey(), entry.getValue());
        }

        postcard.navigation();
    }

    public static void navigationWithParams(String path, Map<String, String> params, String modleKey, ComArouteBaseModle modle, int... flags) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (null == params || params.isEmpty()) {
            return;
        }

        if (TextUtils.isEmpty(modleKey)) {
            return;
        }

        if (null == modle) {
            return;
        }

        Postcard postcard = ARouter.getInstance().build(path);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            postcard.withString(entry.getKey(), entry.getValue());
        }

        // The model is added after the string extras, so if modleKey equals one of the params
        // keys, the model replaces that string in the extras Bundle.
        postcard.withSerializable(modleKey, modle);

        if (null != flags && flags.length > 0) {
            for (int flag : flags) {
                postcard.addFlags(flag);
            }
        }

        postcard.navigation();
    }
}
