/*
 * Five static entry points for ad statistics, each forwarding its arguments unchanged to the
 * shared ComApiStatisticsLoader's actAdrTrackLog.
 */
package com.lorranex.cloudgame.common.statistics;

// 广告统计
public class ComStatisticsManager {
    /**
     * adr_id is an int here and widens to the loader's long, so 5 is sent as 5; ids beyond the int
     * range cannot pass through these methods.
     */
    public static void actHomeAdBannerParams(long _user_id, int adr_id, String step) {
        ComApiStatisticsLoader.getInstance().actAdrTrackLog(_user_id,adr_id,step);
    }

    public static void actGameQueueParam(long _user_id, int adr_id, String step) {
        ComApiStatisticsLoader.getInstance().actAdrTrackLog(_user_id,adr_id,step);
    }

    public static void actVipParams(long _user_id, int adr_id, String step) {
        ComApiStatisticsLoader.getInstance().actAdrTrackLog(_user_id,adr_id,step);
    }

    public static void actMineParam(long _user_id, int adr_id, String step) {
        ComApiStatisticsLoader.getInstance().actAdrTrackLog(_user_id,adr_id,step);
    }

    public static void actMyVipParam(long _user_id, int adr_id, String step) {
        ComApiStatisticsLoader.getInstance().actAdrTrackLog(_user_id,adr_id,step);
    }
}
