/*
 * Serializable record of the user's current queue, which GameQueueSPHelper stores as JSON and
 * reads back. The constructor sets all eleven fields. Four of them (position, wait text, level and
 * fast type) have setters, so a stored entry can be updated in place and saved again. The rest
 * keep their constructed or parsed values.
 */
package com.lorranex.cloudgame.gamequeue.db.entry;

import java.io.Serializable;

/**
 * 当前排队的信息（存在 SharedPreferences，见 GameQueueSPHelper）。gq_game_attr 为 "1" 横屏、"0" 竖屏。
 */
public class GameQueueEntry implements Serializable {
    private String gq_user_id;
    private String gq_game_id;
    private String gq_game_name;
    private String gq_game_icon_url;
    /**
     * Queue position as a long; GameQueueSPHelper.clearPositionEntry sets it to 0 to drop the
     * position while keeping the entry.
     */
    private long gq_game_queue_num;
    private String gq_game_queue_wait_str;
    private String gq_game_attr;
    private String gq_room_id;
    private int gq_game_level;
    private int gq_game_fasttype;
    private String gq_game_fast_show_num;

    /**
     * All arguments are positional and many are Strings, so swapping two still compiles but stores
     * the wrong values; keep the declaration order.
     */
    public GameQueueEntry(String gq_user_id, String gq_game_id, String gq_game_name, String gq_game_icon_url,
                          long gq_game_queue_num, String gq_game_queue_wait_str, String gq_game_attr, String gq_room_id,
                          int gq_game_level, int gq_game_fasttype, String gq_game_fast_show_num) {
        this.gq_user_id = gq_user_id;
        this.gq_game_id = gq_game_id;
        this.gq_game_name = gq_game_name;
        this.gq_game_icon_url = gq_game_icon_url;
        this.gq_game_queue_num = gq_game_queue_num;
        this.gq_game_queue_wait_str = gq_game_queue_wait_str;
        this.gq_game_attr = gq_game_attr;
        this.gq_room_id = gq_room_id;
        this.gq_game_level = gq_game_level;
        this.gq_game_fasttype = gq_game_fasttype;
        this.gq_game_fast_show_num = gq_game_fast_show_num;
    }

    public String getGq_user_id() { return gq_user_id; }
    public String getGq_game_id() { return gq_game_id; }
    public String getGq_game_name() { return gq_game_name; }
    public String getGq_game_icon_url() { return gq_game_icon_url; }
    public long getGq_game_queue_num() { return gq_game_queue_num; }
    public String getGq_game_queue_wait_str() { return gq_game_queue_wait_str; }
    public String getGq_game_attr() { return gq_game_attr; }
    public String getGq_room_id() { return gq_room_id; }
    public int getGq_game_level() { return gq_game_level; }
    public int getGq_game_fasttype() { return gq_game_fasttype; }

    /**
     * These setters change only this object; a change persists only once the entry is passed back
     * to GameQueueSPHelper.putCurrentQueueEntry.
     */
    public void setGq_game_queue_num(long gq_game_queue_num) { this.gq_game_queue_num = gq_game_queue_num; }
    public void setGq_game_queue_wait_str(String gq_game_queue_wait_str) { this.gq_game_queue_wait_str = gq_game_queue_wait_str; }
    public void setGq_game_level(int gq_game_level) { this.gq_game_level = gq_game_level; }
    public void setGq_game_fasttype(int gq_game_fasttype) { this.gq_game_fasttype = gq_game_fasttype; }
}
