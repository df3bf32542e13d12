package com.lorranex.cloudgame.game.model;

import com.lorranex.cloudgame.common.base.BaseModelEntry;

/**
 * A feedback label (GET /feedback): its type, title and status; isChecked is the user's choice.
 */
public class GameFeedbackLabelModel extends BaseModelEntry {
    public String type;
    public String title;
    public String status;
    public boolean isChecked;
}
