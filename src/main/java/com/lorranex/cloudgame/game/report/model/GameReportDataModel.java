/*
 * Groups an adv model, an integer balance, a reminder model and a sid string into one object, each
 * exposed through a plain getter and setter that store and return the value without checks.
 */
package com.lorranex.cloudgame.game.report.model;

import com.lorranex.cloudgame.common.base.BaseModelEntry;

public class GameReportDataModel extends BaseModelEntry {
    /**
     * Stays null until setAdv is called, so callers of getAdv must allow for a missing value.
     */
    private GameReportAdvModel adv;
    private int balance;
    private GameReportReminderModel reminder;
    private String sid;

    public GameReportAdvModel getAdv() {
        return adv;
    }

    public int getBalance() {
        return balance;
    }

    public GameReportReminderModel getReminder() {
        return reminder;
    }

    public String getSid() {
        return sid;
    }

    public void setAdv(GameReportAdvModel adv) {
        this.adv = adv;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setReminder(GameReportReminderModel reminder) {
        this.reminder = reminder;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
