/*
 * Holds where one download comes from and goes to: its URL, target directory and file name. When
 * no name is set, the name is taken from the URL on first read.
 */
package com.lorranex.cloudgame.common.download;

import android.text.TextUtils;

/**
 * Describe: 下载文件的地址、目录和文件名
 */
public class DownloadFilePoint {
    private String fileName;
    private String filePathDir;
    private String url;

    public DownloadFilePoint(String url) {
        this.url = url;
    }

    public String getFileName() {
        // A null or empty name is worked out on first read and then kept, so a later setUrl does
        // not change a name that was already worked out.
        if (TextUtils.isEmpty(this.fileName)) {
            this.fileName = getFileName(url);
        }
        return this.fileName;
    }

    public String getFilePathDir() {
        return this.filePathDir;
    }

    public String getUrl() {
        return this.url;
    }

    public void setFileName(String str) {
        this.fileName = str;
    }

    public void setFilePathDir(String str) {
        this.filePathDir = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public DownloadFilePoint(String filePathDir, String url) {
        this.filePathDir = filePathDir;
        this.url = url;
    }

    /**
     * 截取地址中最后一个"/"之后的部分作为文件名
     */
    private String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public DownloadFilePoint(String url, String filePathDir, String fileName) {
        this.url = url;
        this.filePathDir = filePathDir;
        this.fileName = fileName;
    }
}
