/*
 * Ends the process at once through System.exit with the given status.
 */
package com.lorranex.cloudgame.common.utils;

public class ComSystemExit {
    /** 结束进程 */
    public static void systemExite(int status) {
        System.exit(status);
    }
}
