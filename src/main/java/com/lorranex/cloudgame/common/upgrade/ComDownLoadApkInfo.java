/*
 * Immutable value for one range of a threaded download: the thread that fetches bytes startPos to
 * endPos of the file at url, the bytes already done and the total size, all held as ints.
 */
package com.lorranex.cloudgame.common.upgrade;

/**
 * 一段下载的信息：线程、起止位置、已完成大小、文件大小和地址。
 */
public class ComDownLoadApkInfo {
    public final int threadId;
    public final int startPos;
    public final int endPos;
    public final int compeleteSize;
    public final int fileSize;
    public final String url;

    public ComDownLoadApkInfo(int threadId, int startPos, int endPos, int compeleteSize, int fileSize, String url) {
        this.threadId = threadId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.compeleteSize = compeleteSize;
        this.fileSize = fileSize;
        this.url = url;
    }
}
