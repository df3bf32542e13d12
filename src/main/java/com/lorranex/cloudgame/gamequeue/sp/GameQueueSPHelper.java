/*
 * Keeps queue state in app-wide preferences: the current entry as a Gson JSON string, plus the
 * game-info and queue-config strings under shared ComSPKeyTypes keys. The entry only round-trips
 * through JSON, so every change reads it, edits the copy and writes the whole entry back. The two
 * partial-update helpers follow that pattern. Clearing or storing null leaves an empty string,
 * which the getter reports as no entry.
 */
package com.lorranex.cloudgame.gamequeue.sp;

import android.text.TextUtils;

import com.lorranex.cloudgame.common.preferences.ComSPUtils;
import com.lorranex.cloudgame.common.sp.ComSPKeyTypes;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComGsonUtils;
import com.lorranex.cloudgame.gamequeue.db.entry.GameQueueEntry;

/**
 * 排队数据的存取：当前排队信息、当前游戏详情（GameActivity 读取）和排队配置。
 */
public class GameQueueSPHelper {
    private static final String GQ_CURRENT_QUEUE_ENTRY = "GQ_CURRENT_QUEUE_ENTRY";

    private static String get(String key) {
        return ComSPUtils.getString(ComBaseUtils.getAppContext(), key, "");
    }

    private static void put(String key, String value) {
        ComSPUtils.putString(ComBaseUtils.getAppContext(), key, value);
    }

    public static GameQueueEntry getCurrentQueueEntry() {
        String json = get(GQ_CURRENT_QUEUE_ENTRY);
        // TextUtils.isEmpty treats both an absent value (default "") and a cleared one as no entry
        // and returns null.
        return TextUtils.isEmpty(json) ? null : ComGsonUtils.GsonToBean(json, GameQueueEntry.class);
    }

    public static void putCurrentQueueEntry(GameQueueEntry entry) {
        // Writing null stores the same empty value as clearCurrentQueueEntry.
        put(GQ_CURRENT_QUEUE_ENTRY, entry == null ? "" : ComGsonUtils.GsonString(entry));
    }

    public static void clearCurrentQueueEntry() {
        put(GQ_CURRENT_QUEUE_ENTRY, "");
    }

    /** 清掉排队位置，保留其余信息 */
    public static void clearPositionEntry() {
        GameQueueEntry entry = getCurrentQueueEntry();
        // With no stored entry, nothing happens and no blank entry is created.
        if (entry != null) {
            entry.setGq_game_queue_num(0);
            entry.setGq_game_queue_wait_str("");
            putCurrentQueueEntry(entry);
        }
    }

    /** 只更新同一游戏的排队信息 */
    public static void updateQueuePosition(String gameId, long position, String waitStr, int level, int fastType) {
        GameQueueEntry entry = getCurrentQueueEntry();
        // An entry for another game, or no entry, is left alone, so a late update cannot overwrite
        // the current queue; e.g. with game "12" stored, an update for "15" returns early.
        if (entry == null || !TextUtils.equals(entry.getGq_game_id(), gameId)) return;
        entry.setGq_game_queue_num(position);
        entry.setGq_game_queue_wait_str(waitStr);
        entry.setGq_game_level(level);
        entry.setGq_game_fasttype(fastType);
        putCurrentQueueEntry(entry);
    }

    /**
     * Same key GameNativeParamsUtils.getGamaInfo reads, so the game page sees the details stored
     * here.
     */
    public static String getGameInfo() {
        return get(ComSPKeyTypes.COM_GAME_INFO);
    }

    public static void putGameInfo(String gameInfo) {
        put(ComSPKeyTypes.COM_GAME_INFO, gameInfo);
    }

    public static String getGameQueueConfig() {
        return get(ComSPKeyTypes.COM_GUIDE_GAME_SPEED_CONFIG);
    }

    public static void putGameQueueConfig(String config) {
        put(ComSPKeyTypes.COM_GUIDE_GAME_SPEED_CONFIG, config);
    }
}
