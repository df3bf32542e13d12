package com.lorranex.cloudgame.common.aroute;

import routingutils.UriValidator;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;

import java.util.Map;

import routing.RouteWarehouse;
import routing.WindowInsetsHelper;

/**
 * Thin wrappers over ARouter postcards. An empty or null path is ignored: the method returns null
 * or does not navigate, and never raises an error.
 */
public class ComArouteUtils {

    public static ComInArouterActivity navigationActivity(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // Navigation uses the application context. The result is cast, so a route registered with
        // another type throws ClassCastException here.
        return (ComInArouterActivity) WindowInsetsHelper
                .getInstance()
                .buildPostcard(path)
                .navigation(ComBaseUtils.getAppContext());
    }

    public static void navigationNoParams(String path, int... flags) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        Postcard postcard = WindowInsetsHelper
                .getInstance()
                .buildPostcard(path);

        // Each flag is added in turn. Passing no flags leaves the postcard's flags unchanged.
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

        return (ComInArouteService) WindowInsetsHelper
                .getInstance()
                .buildPostcard(path)
                .navigation(ComBaseUtils.getAppContext());
    }

    public static void navigationWithParams(String path, Map<String, String> params, int... flags) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // A null or empty params map aborts without navigating, even for a valid path. Routes
        // without arguments go through navigationNoParams.
        if (null == params || params.isEmpty()) {
            return;
        }

        Postcard postcard = WindowInsetsHelper
                .getInstance()
                .buildPostcard(path);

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

        // For example, path "/a/b" gives the URI "arouter:/a/b", whose getPath() is "/a/b".
        Uri uri = Uri.parse("arouter:" + path);
        WindowInsetsHelper.getInstance();
        RouteWarehouse.getInstance();
        // Unlike the other methods, an invalid URI here throws HandlerException instead of
        // returning quietly.
        if (null == uri || UriValidator.isEmpty(uri.toString())) {
            throw new HandlerException("ARouter::Parameter invalid!");
        }
        // 路由替换处理
        PathReplaceService pService = (PathReplaceService) WindowInsetsHelper.getInstance()
                .getService(PathReplaceService.class);
        if (null != pService) {
            // A registered PathReplaceService may rewrite the URI, so the postcard is built from
            // the replaced path, not the one given.
            uri = pService.forUri(uri);
        }

        Postcard postcard = new Postcard(uri.getPath(),
                RouteWarehouse.findRouteGroup(uri.getPath()),
                uri,
                null);

        // params must be non-null here, because it is iterated without a check.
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

        Postcard postcard = WindowInsetsHelper
                .getInstance()
                .buildPostcard(path);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            postcard.withString(entry.getKey(), entry.getValue());
        }

        // The model goes as a Serializable extra under modleKey. Navigation happens only when
        // params is non-empty and modleKey and modle are both set.
        postcard.withSerializable(modleKey, modle);

        if (null != flags && flags.length > 0) {
            for (int flag : flags) {
                postcard.addFlags(flag);
            }
        }

        postcard.navigation();
    }
}
