package com.lorranex.cloudgame.handler.model;

import java.util.List;

/**
 * A built-in layout (HandlerTest): its buttons and the screen size their positions are given in.
 * controller 1 is the gamepad layout, 2 the keyboard-key layout.
 */
public class HandlerGamePadViewModel {
    private int originalScreenWidth;
    private int originalScreenHeight;
    private int controller;
    private List<HandlerButtonDataParams> buttonViewList;

    public int getOriginalScreenWidth() { return originalScreenWidth; }
    public void setOriginalScreenWidth(int originalScreenWidth) { this.originalScreenWidth = originalScreenWidth; }
    public int getOriginalScreenHeight() { return originalScreenHeight; }
    public void setOriginalScreenHeight(int originalScreenHeight) { this.originalScreenHeight = originalScreenHeight; }
    public int getController() { return controller; }
    public void setController(int controller) { this.controller = controller; }
    public List<HandlerButtonDataParams> getButtonViewList() { return buttonViewList; }
    public void setButtonViewList(List<HandlerButtonDataParams> buttonViewList) { this.buttonViewList = buttonViewList; }
}
