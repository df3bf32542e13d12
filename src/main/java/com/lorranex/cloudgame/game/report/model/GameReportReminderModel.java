package com.lorranex.cloudgame.game.report.model;

import com.lorranex.cloudgame.common.base.BaseModelEntry;

/**
 * The reminder of a game-time report: its category, message lines and the time left (seconds, as
 * text).
 */
public class GameReportReminderModel extends BaseModelEntry {
    private int category;
    private String message;
    private String sub_message;
    private String time_left;

    public int getCategory() {
        return category;
    }

    public String getMessage() {
        return message;
    }

    public String getSub_message() {
        return sub_message;
    }

    public String getTime_left() {
        return time_left;
    }
}
