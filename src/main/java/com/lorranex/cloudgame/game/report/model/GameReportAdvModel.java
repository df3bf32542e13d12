/*
 * Plain holder for a call_gp string, a message and an integer time, set and read through matching
 * accessors with no validation; GameReportDataModel keeps one of these in its adv field.
 */
package com.lorranex.cloudgame.game.report.model;

import com.lorranex.cloudgame.common.base.BaseModelEntry;

public class GameReportAdvModel extends BaseModelEntry {
    private String call_gp;
    private String message;
    private int time;

    public String getCall_gp() {
        return call_gp;
    }

    public String getMessage() {
        return message;
    }

    public int getTime() {
        return time;
    }

    public void setCall_gp(String call_gp) {
        this.call_gp = call_gp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
