/*
 * Stores and reads the user token through ComSPHelper and adds no other logic.
 */
package com.lorranex.cloudgame.common.contentprovider;

import com.lorranex.cloudgame.common.sp.ComSPHelper;

/**
 * 共享给 SDK 各模块的用户 token。
 */
public class ComContentProviderUtils {

    public static void saveUserToken(String token) {
        ComSPHelper.saveSPComToken(token);
    }

    public static String getUserToken() {
        return ComSPHelper.getSPComToken();
    }
}
