/*
 * Describes one on-screen key with strings only: its type, visibility, position and size, each
 * kept beside a default field (visible/defaultVisible, positionX/defaultX, positionY/defaultY,
 * width/defaultWidth, height/defaultHeight). GamesKeyModel holds one of these per control, and
 * every accessor just stores or returns the string without parsing or validation.
 */
package com.lorranex.cloudgame.game.net.model.keyboard;

import com.lorranex.cloudgame.common.base.BaseModelEntry;

/**
 * 键位详情
 */
public final class GamesKeyDetailModel extends BaseModelEntry {
    /**
     * Visibility and coordinates are text, so any comparison or arithmetic needs a parse first;
     * every field stays null until its setter runs.
     */
    private String defaultVisible;
    private String type;
    private String defaultX;
    private String defaultY;
    private String visible;
    private String defaultWidth;
    private String width;
    private String height;
    /**
     * The coordinate fields do not share a prefix with their default fields: positionX and
     * positionY sit beside defaultX and defaultY.
     */
    private String positionX;
    private String positionY;
    private String defaultHeight;

    public final String getDefaultVisible() {
        return this.defaultVisible;
    }

    public final void setDefaultVisible(String defaultVisible) {
        this.defaultVisible = defaultVisible;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getDefaultX() {
        return this.defaultX;
    }

    public final void setDefaultX(String defaultX) {
        this.defaultX = defaultX;
    }

    public final String getDefaultY() {
        return this.defaultY;
    }

    public final void setDefaultY(String defaultY) {
        this.defaultY = defaultY;
    }

    public final String getVisible() {
        return this.visible;
    }

    public final void setVisible(String visible) {
        this.visible = visible;
    }

    public final String getDefaultWidth() {
        return this.defaultWidth;
    }

    public final void setDefaultWidth(String defaultWidth) {
        this.defaultWidth = defaultWidth;
    }

    public final String getWidth() {
        return this.width;
    }

    public final void setWidth(String width) {
        this.width = width;
    }

    public final String getHeight() {
        return this.height;
    }

    public final void setHeight(String height) {
        this.height = height;
    }

    public final String getPositionX() {
        return this.positionX;
    }

    public final void setPositionX(String positionX) {
        this.positionX = positionX;
    }

    public final String getPositionY() {
        return this.positionY;
    }

    public final void setPositionY(String positionY) {
        this.positionY = positionY;
    }

    public final String getDefaultHeight() {
        return this.defaultHeight;
    }

    public final void setDefaultHeight(String defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

}
