/*
 * Groups the layout details of a full set of controls: fifteen GamesKeyDetailModel slots, one per
 * control, each with a getter and setter. Setters store the given reference and getters return it
 * as is, so one detail object may be shared between slots or models, and any unset slot reads as
 * null.
 */
package com.lorranex.cloudgame.game.net.model.keyboard;

import com.lorranex.cloudgame.common.base.BaseModelEntry;

public final class GamesKeyModel extends BaseModelEntry {
    /**
     * 方向左
     */
    private GamesKeyDetailModel buttonYaogan;
    /**
     * 方向右
     */
    private GamesKeyDetailModel buttonRightYaogan;
    /**
     * 十字
     */
    private GamesKeyDetailModel btnShiZi;
    /**
     * The A, B, X and Y slots carry no note; like the others, each holds its own detail object or
     * null.
     */
    private GamesKeyDetailModel btn_A;
    private GamesKeyDetailModel btn_B;
    private GamesKeyDetailModel btn_X;
    private GamesKeyDetailModel btn_Y;
    /**
     * 左1
     */
    private GamesKeyDetailModel btn_LB;
    /**
     * 右1
     */
    private GamesKeyDetailModel btn_RB;
    /**
     * 左2
     */
    private GamesKeyDetailModel btn_LT;
    /**
     * 右2
     */
    private GamesKeyDetailModel btn_RT;
    /**
     * 左3
     */
    private GamesKeyDetailModel btn_LS;
    /**
     * 右3
     */
    private GamesKeyDetailModel btn_RS;
    /**
     * 返回
     */
    private GamesKeyDetailModel btn_BACK;
    /**
     * 开始
     */
    private GamesKeyDetailModel btn_START;

    /**
     * Returns the stored object itself, so changing its fields through the result changes this
     * model's layout too.
     */
    public final GamesKeyDetailModel getButtonYaogan() {
        return this.buttonYaogan;
    }

    /**
     * Passing null clears the slot; nothing checks that the detail's type field matches the slot
     * it is stored in.
     */
    public final void setButtonYaogan(GamesKeyDetailModel buttonYaogan) {
        this.buttonYaogan = buttonYaogan;
    }

    public final GamesKeyDetailModel getButtonRightYaogan() {
        return this.buttonRightYaogan;
    }

    public final void setButtonRightYaogan(GamesKeyDetailModel buttonRightYaogan) {
        this.buttonRightYaogan = buttonRightYaogan;
    }

    public final GamesKeyDetailModel getBtnShiZi() {
        return this.btnShiZi;
    }

    public final void setBtnShiZi(GamesKeyDetailModel btnShiZi) {
        this.btnShiZi = btnShiZi;
    }

    /**
     * Each btn_ accessor from here on follows the same store-and-return pattern, with no default
     * filled in when a slot is missing.
     */
    public final GamesKeyDetailModel getBtn_A() {
        return this.btn_A;
    }

    public final void setBtn_A(GamesKeyDetailModel btn_A) {
        this.btn_A = btn_A;
    }

    public final GamesKeyDetailModel getBtn_B() {
        return this.btn_B;
    }

    public final void setBtn_B(GamesKeyDetailModel btn_B) {
        this.btn_B = btn_B;
    }

    public final GamesKeyDetailModel getBtn_X() {
        return this.btn_X;
    }

    public final void setBtn_X(GamesKeyDetailModel btn_X) {
        this.btn_X = btn_X;
    }

    public final GamesKeyDetailModel getBtn_Y() {
        return this.btn_Y;
    }

    public final void setBtn_Y(GamesKeyDetailModel btn_Y) {
        this.btn_Y = btn_Y;
    }

    public final GamesKeyDetailModel getBtn_LB() {
        return this.btn_LB;
    }

    public final void setBtn_LB(GamesKeyDetailModel btn_LB) {
        this.btn_LB = btn_LB;
    }

    public final GamesKeyDetailModel getBtn_RB() {
        return this.btn_RB;
    }

    public final void setBtn_RB(GamesKeyDetailModel btn_RB) {
        this.btn_RB = btn_RB;
    }

    public final GamesKeyDetailModel getBtn_LT() {
        return this.btn_LT;
    }

    public final void setBtn_LT(GamesKeyDetailModel btn_LT) {
        this.btn_LT = btn_LT;
    }

    public final GamesKeyDetailModel getBtn_RT() {
        return this.btn_RT;
    }

    public final void setBtn_RT(GamesKeyDetailModel btn_RT) {
        this.btn_RT = btn_RT;
    }

    /**
     * btn_LS and btn_RS are separate slots from the two at the top; setting one leaves the others
     * unchanged.
     */
    public final GamesKeyDetailModel getBtn_LS() {
        return this.btn_LS;
    }

    public final void setBtn_LS(GamesKeyDetailModel btn_LS) {
        this.btn_LS = btn_LS;
    }

    public final GamesKeyDetailModel getBtn_RS() {
        return this.btn_RS;
    }

    public final void setBtn_RS(GamesKeyDetailModel btn_RS) {
        this.btn_RS = btn_RS;
    }

    public final GamesKeyDetailModel getBtn_BACK() {
        return this.btn_BACK;
    }

    public final void setBtn_BACK(GamesKeyDetailModel btn_BACK) {
        this.btn_BACK = btn_BACK;
    }

    /**
     * Like every slot, btn_START is null unless set, so readers must check it before reading its
     * position or size.
     */
    public final GamesKeyDetailModel getBtn_START() {
        return this.btn_START;
    }

    public final void setBtn_START(GamesKeyDetailModel btn_START) {
        this.btn_START = btn_START;
    }

}
