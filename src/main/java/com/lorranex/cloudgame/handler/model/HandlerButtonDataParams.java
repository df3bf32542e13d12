/*
 * Plain holder for one button of a built-in layout. Each field has a getter and setter that read
 * or write it as is, with no checks or derived values. HandlerGamePadViewModel keeps a list of
 * these together with the screen size the positions refer to. Each current value (size, position,
 * alpha, visibility) has a default* twin. Nothing here copies one into the other, so callers must
 * set both.
 */
package com.lorranex.cloudgame.handler.model;

/**
 * One button of the built-in layouts (HandlerTest). Sizes and positions are in the layout's
 * original screen space.
 */
public class HandlerButtonDataParams {
    /**
     * The setter stores the caller's array itself, not a copy, so changing that array later also
     * changes what getKeyCode returns. It stays null until set.
     */
    private int[] keyCode;
    private String name;
    private int type;
    private int style;
    private float angle;
    private int actionType;
    private int newButton;
    private int width;
    private int height;
    private int positionX;
    private int positionY;
    /**
     * Starts at 0 unless set, unlike HandlerButtonParams, whose alpha starts at 1, so a button
     * built without it gets alpha 0.
     */
    private float alpha;
    /**
     * An int flag, not a boolean, and its value is not checked here.
     */
    private int visible;
    /**
     * Every default* field starts at 0 until set, so a button built without them has a zero-sized
     * default box at the origin.
     */
    private int defaultWidth;
    private int defaultHeight;
    private int defaultPositionX;
    private int defaultPositionY;
    private float defaultAlpha;
    private int defaultVisible;

    public int[] getKeyCode() { return keyCode; }
    public void setKeyCode(int[] keyCode) { this.keyCode = keyCode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getStyle() { return style; }
    public void setStyle(int style) { this.style = style; }
    public float getAngle() { return angle; }
    public void setAngle(float angle) { this.angle = angle; }
    public int getActionType() { return actionType; }
    public void setActionType(int actionType) { this.actionType = actionType; }
    public int getNewButton() { return newButton; }
    public void setNewButton(int newButton) { this.newButton = newButton; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getPositionX() { return positionX; }
    public void setPositionX(int positionX) { this.positionX = positionX; }
    public int getPositionY() { return positionY; }
    public void setPositionY(int positionY) { this.positionY = positionY; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public int getVisible() { return visible; }
    public void setVisible(int visible) { this.visible = visible; }
    public int getDefaultWidth() { return defaultWidth; }
    public void setDefaultWidth(int defaultWidth) { this.defaultWidth = defaultWidth; }
    public int getDefaultHeight() { return defaultHeight; }
    public void setDefaultHeight(int defaultHeight) { this.defaultHeight = defaultHeight; }
    public int getDefaultPositionX() { return defaultPositionX; }
    public void setDefaultPositionX(int defaultPositionX) { this.defaultPositionX = defaultPositionX; }
    public int getDefaultPositionY() { return defaultPositionY; }
    public void setDefaultPositionY(int defaultPositionY) { this.defaultPositionY = defaultPositionY; }
    public float getDefaultAlpha() { return defaultAlpha; }
    public void setDefaultAlpha(float defaultAlpha) { this.defaultAlpha = defaultAlpha; }
    public int getDefaultVisible() { return defaultVisible; }
    public void setDefaultVisible(int defaultVisible) { this.defaultVisible = defaultVisible; }
}
