/*
 * Builds paths under the app's external files directory, or under internal files when there is no
 * external one.
 */
package com.lorranex.cloudgame.common.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用外部存储下的文件目录。
 */
public class ComFileStoreByOutUtil {

    /** 创建（如不存在）应用目录下的 dirName 目录，返回其路径 */
    public static String crateAppOutFileDir(Context context, String dirName) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), dirName);
        // mkdirs creates any missing parents and leaves an existing directory alone.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** 目录下文件 fileName 的完整路径 */
    public static String crateAppOutFileDir(Context context, String dirName, String fileName) {
        // Creates the directory but not the file; only the path of fileName inside it is returned.
        return new File(crateAppOutFileDir(context, dirName), fileName).getAbsolutePath();
    }
}
