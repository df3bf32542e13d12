/*
 * Inflates a single layout resource, or accepts a view tree already built elsewhere, and turns it
 * into an object that holds a typed reference to the root and to each required child view. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor, so every
 * instance has passed the full set of lookups. bind walks the resource ids one at a time in a
 * fixed order, casting each result and stopping at the first null, in which case it throws an
 * exception naming that id instead of returning. The only state is the final fields, set once in
 * the constructor and never reassigned; callers read them directly.
 */
package com.lorranex.cloudgame.handler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;

/**
 * Holds the root RelativeLayout and its child views as public final fields; because instances come
 * only from bind, a caller holding one can read any field without a null check. Field types mirror
 * the casts in bind, so changing a view's element type in the layout means changing the matching
 * field, constructor parameter and cast together, or bind throws ClassCastException.
 */
public final class HandlerViewGamePadButtonDefaultBinding {
    /**
     * Kept private and reached through getRoot or getRootLayout; it is the same object bind
     * received, narrowed to RelativeLayout by the cast made when the binding is built.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The child fields follow the same order as the lookups in bind and the constructor
     * parameters; keeping the three lists aligned matters because the constructor is positional
     * and many neighbours share a type, so swapping two LinearLayout arguments would still compile
     * but would store views in the wrong fields.
     */
    @NonNull
    public final LinearLayout addDefineKeycode;

    @NonNull
    public final RelativeLayout addDefineKeycodeLayout;

    @NonNull
    public final TextView addHandlerKeyboard;

    @NonNull
    public final TextView addHandlerMouse;

    @NonNull
    public final RelativeLayout buttonPanel;

    /**
     * close, controllerPickerClose and keycodeClose are three distinct ImageViews with their own
     * ids, and bind requires each of them separately, so the layout must define all three.
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout contentHandlerMouse;

    @NonNull
    public final LinearLayout contentJoystick;

    /**
     * Typed RelativeLayout while the other content fields around it are LinearLayout; the cast in
     * bind has to match, or binding fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout contentKeyboardCode;

    @NonNull
    public final LinearLayout contentMouse;

    @NonNull
    public final LinearLayout control;

    @NonNull
    public final ImageView controllerPickerClose;

    @NonNull
    public final RelativeLayout defaultHandleLayout;

    @NonNull
    public final TextView delete;

    @NonNull
    public final ImageView ivDrag;

    @NonNull
    public final ImageView ivKeyboardDirection;

    @NonNull
    public final ImageView ivKeyboardJoystickDirection;

    @NonNull
    public final ImageView ivKeyboardJoystickWasd;

    @NonNull
    public final ImageView ivKeyboardWasd;

    @NonNull
    public final ImageView ivMouseBtnLeft;

    @NonNull
    public final ImageView ivMouseBtnMiddle;

    @NonNull
    public final ImageView ivMouseBtnRight;

    @NonNull
    public final ImageView ivMouseWheelDown;

    @NonNull
    public final ImageView ivMouseWheelUp;

    @NonNull
    public final ImageView keycodeClose;

    @NonNull
    public final LinearLayout llSettingsContent;

    @NonNull
    public final TextView pressLock;

    @NonNull
    public final TextView pressMove;

    @NonNull
    public final TextView pressUp;

    @NonNull
    public final TextView reset;

    @NonNull
    public final TextView save;

    /**
     * The SeekBar and its neighbouring TextView seekBarAlphaValue are looked up under separate
     * ids, so a layout that keeps one and drops the other makes bind throw.
     */
    @NonNull
    public final SeekBar seekBarAlpha;

    @NonNull
    public final TextView seekBarAlphaValue;

    /**
     * Same arrangement as the alpha pair above: seekBarSize and seekBarSizeValue are independent
     * required lookups with their own casts.
     */
    @NonNull
    public final SeekBar seekBarSize;

    @NonNull
    public final TextView seekBarSizeValue;

    @NonNull
    public final LinearLayout settingMenu;

    /**
     * The keyboard fields from here on are ordered by their resource entry names rather than by
     * keyboard position, which is why F10 to F12 sit before F2 and the num entries sit between N
     * and O.
     */
    @NonNull
    public final TextView tvKeyboardA;

    @NonNull
    public final TextView tvKeyboardAltLeft;

    @NonNull
    public final TextView tvKeyboardB;

    @NonNull
    public final TextView tvKeyboardC;

    @NonNull
    public final TextView tvKeyboardCaps;

    @NonNull
    public final TextView tvKeyboardColon;

    @NonNull
    public final TextView tvKeyboardControlLeft;

    @NonNull
    public final TextView tvKeyboardD;

    /**
     * Typed ImageView although most tv_keyboard fields are TextView; the same holds for
     * tvKeyboardLeft, tvKeyboardRight and tvKeyboardUp, so TextView methods such as setText are
     * not available on these four without a different type.
     */
    @NonNull
    public final ImageView tvKeyboardDown;

    @NonNull
    public final TextView tvKeyboardE;

    @NonNull
    public final TextView tvKeyboardEnter;

    @NonNull
    public final TextView tvKeyboardEsc;

    @NonNull
    public final TextView tvKeyboardF;

    @NonNull
    public final TextView tvKeyboardF1;

    @NonNull
    public final TextView tvKeyboardF10;

    @NonNull
    public final TextView tvKeyboardF11;

    @NonNull
    public final TextView tvKeyboardF12;

    @NonNull
    public final TextView tvKeyboardF2;

    @NonNull
    public final TextView tvKeyboardF3;

    @NonNull
    public final TextView tvKeyboardF4;

    @NonNull
    public final TextView tvKeyboardF5;

    @NonNull
    public final TextView tvKeyboardF6;

    @NonNull
    public final TextView tvKeyboardF7;

    @NonNull
    public final TextView tvKeyboardF8;

    @NonNull
    public final TextView tvKeyboardF9;

    @NonNull
    public final TextView tvKeyboardG;

    @NonNull
    public final TextView tvKeyboardH;

    @NonNull
    public final TextView tvKeyboardI;

    @NonNull
    public final TextView tvKeyboardJ;

    @NonNull
    public final TextView tvKeyboardK;

    @NonNull
    public final TextView tvKeyboardL;

    @NonNull
    public final ImageView tvKeyboardLeft;

    /**
     * Distinct from tvKeyboardLeft: this one is a TextView under its own id, and bind requires
     * both the ImageView and this TextView to be present.
     */
    @NonNull
    public final TextView tvKeyboardLeftArrow;

    @NonNull
    public final TextView tvKeyboardLeftBracket;

    @NonNull
    public final TextView tvKeyboardM;

    @NonNull
    public final TextView tvKeyboardMarks;

    @NonNull
    public final TextView tvKeyboardN;

    @NonNull
    public final TextView tvKeyboardNum0;

    @NonNull
    public final TextView tvKeyboardNum1;

    @NonNull
    public final TextView tvKeyboardNum2;

    @NonNull
    public final TextView tvKeyboardNum3;

    @NonNull
    public final TextView tvKeyboardNum4;

    @NonNull
    public final TextView tvKeyboardNum5;

    @NonNull
    public final TextView tvKeyboardNum6;

    @NonNull
    public final TextView tvKeyboardNum7;

    @NonNull
    public final TextView tvKeyboardNum8;

    @NonNull
    public final TextView tvKeyboardNum9;

    @NonNull
    public final TextView tvKeyboardNumAdd;

    @NonNull
    public final TextView tvKeyboardNumDelete;

    @NonNull
    public final TextView tvKeyboardNumSub;

    @NonNull
    public final TextView tvKeyboardO;

    @NonNull
    public final TextView tvKeyboardP;

    @NonNull
    public final TextView tvKeyboardQ;

    @NonNull
    public final TextView tvKeyboardR;

    @NonNull
    public final ImageView tvKeyboardRight;

    /**
     * Likewise distinct from the tvKeyboardRight ImageView; each has its own id and its own
     * required lookup.
     */
    @NonNull
    public final TextView tvKeyboardRightArrow;

    @NonNull
    public final TextView tvKeyboardRightBracket;

    @NonNull
    public final TextView tvKeyboardS;

    @NonNull
    public final TextView tvKeyboardShift;

    @NonNull
    public final TextView tvKeyboardSlash;

    @NonNull
    public final TextView tvKeyboardSlashBack;

    @NonNull
    public final TextView tvKeyboardSpace;

    @NonNull
    public final TextView tvKeyboardT;

    @NonNull
    public final TextView tvKeyboardTab;

    @NonNull
    public final TextView tvKeyboardU;

    @NonNull
    public final ImageView tvKeyboardUp;

    @NonNull
    public final TextView tvKeyboardV;

    @NonNull
    public final TextView tvKeyboardW;

    @NonNull
    public final TextView tvKeyboardWave;

    @NonNull
    public final TextView tvKeyboardX;

    @NonNull
    public final TextView tvKeyboardY;

    @NonNull
    public final TextView tvKeyboardZ;

    @NonNull
    public final TextView userDefine;

    /**
     * The last view checked in bind, so a layout missing only this view still runs every earlier
     * lookup before the exception is thrown.
     */
    @NonNull
    public final RelativeLayout userDefineView;

    /**
     * Private, so bind is the only creator; it performs no checks of its own and relies on bind
     * having rejected nulls, which is what makes the NonNull annotations on the fields hold for
     * every instance.
     */
    private HandlerViewGamePadButtonDefaultBinding(
        @NonNull RelativeLayout rootView,
        @NonNull LinearLayout addDefineKeycode,
        @NonNull RelativeLayout addDefineKeycodeLayout,
        @NonNull TextView addHandlerKeyboard,
        @NonNull TextView addHandlerMouse,
        @NonNull RelativeLayout buttonPanel,
        @NonNull ImageView close,
        @NonNull LinearLayout contentHandlerMouse,
        @NonNull LinearLayout contentJoystick,
        @NonNull RelativeLayout contentKeyboardCode,
        @NonNull LinearLayout contentMouse,
        @NonNull LinearLayout control,
        @NonNull ImageView controllerPickerClose,
        @NonNull RelativeLayout defaultHandleLayout,
        @NonNull TextView delete,
        @NonNull ImageView ivDrag,
        @NonNull ImageView ivKeyboardDirection,
        @NonNull ImageView ivKeyboardJoystickDirection,
        @NonNull ImageView ivKeyboardJoystickWasd,
        @NonNull ImageView ivKeyboardWasd,
        @NonNull ImageView ivMouseBtnLeft,
        @NonNull ImageView ivMouseBtnMiddle,
        @NonNull ImageView ivMouseBtnRight,
        @NonNull ImageView ivMouseWheelDown,
        @NonNull ImageView ivMouseWheelUp,
        @NonNull ImageView keycodeClose,
        @NonNull LinearLayout llSettingsContent,
        @NonNull TextView pressLock,
        @NonNull TextView pressMove,
        @NonNull TextView pressUp,
        @NonNull TextView reset,
        @NonNull TextView save,
        @NonNull SeekBar seekBarAlpha,
        @NonNull TextView seekBarAlphaValue,
        @NonNull SeekBar seekBarSize,
        @NonNull TextView seekBarSizeValue,
        @NonNull LinearLayout settingMenu,
        @NonNull TextView tvKeyboardA,
        @NonNull TextView tvKeyboardAltLeft,
        @NonNull TextView tvKeyboardB,
        @NonNull TextView tvKeyboardC,
        @NonNull TextView tvKeyboardCaps,
        @NonNull TextView tvKeyboardColon,
        @NonNull TextView tvKeyboardControlLeft,
        @NonNull TextView tvKeyboardD,
        @NonNull ImageView tvKeyboardDown,
        @NonNull TextView tvKeyboardE,
        @NonNull TextView tvKeyboardEnter,
        @NonNull TextView tvKeyboardEsc,
        @NonNull TextView tvKeyboardF,
        @NonNull TextView tvKeyboardF1,
        @NonNull TextView tvKeyboardF10,
        @NonNull TextView tvKeyboardF11,
        @NonNull TextView tvKeyboardF12,
        @NonNull TextView tvKeyboardF2,
        @NonNull TextView tvKeyboardF3,
        @NonNull TextView tvKeyboardF4,
        @NonNull TextView tvKeyboardF5,
        @NonNull TextView tvKeyboardF6,
        @NonNull TextView tvKeyboardF7,
        @NonNull TextView tvKeyboardF8,
        @NonNull TextView tvKeyboardF9,
        @NonNull TextView tvKeyboardG,
        @NonNull TextView tvKeyboardH,
        @NonNull TextView tvKeyboardI,
        @NonNull TextView tvKeyboardJ,
        @NonNull TextView tvKeyboardK,
        @NonNull TextView tvKeyboardL,
        @NonNull ImageView tvKeyboardLeft,
        @NonNull TextView tvKeyboardLeftArrow,
        @NonNull TextView tvKeyboardLeftBracket,
        @NonNull TextView tvKeyboardM,
        @NonNull TextView tvKeyboardMarks,
        @NonNull TextView tvKeyboardN,
        @NonNull TextView tvKeyboardNum0,
        @NonNull TextView tvKeyboardNum1,
        @NonNull TextView tvKeyboardNum2,
        @NonNull TextView tvKeyboardNum3,
        @NonNull TextView tvKeyboardNum4,
        @NonNull TextView tvKeyboardNum5,
        @NonNull TextView tvKeyboardNum6,
        @NonNull TextView tvKeyboardNum7,
        @NonNull TextView tvKeyboardNum8,
        @NonNull TextView tvKeyboardNum9,
        @NonNull TextView tvKeyboardNumAdd,
        @NonNull TextView tvKeyboardNumDelete,
        @NonNull TextView tvKeyboardNumSub,
        @NonNull TextView tvKeyboardO,
        @NonNull TextView tvKeyboardP,
        @NonNull TextView tvKeyboardQ,
        @NonNull TextView tvKeyboardR,
        @NonNull ImageView tvKeyboardRight,
        @NonNull TextView tvKeyboardRightArrow,
        @NonNull TextView tvKeyboardRightBracket,
        @NonNull TextView tvKeyboardS,
        @NonNull TextView tvKeyboardShift,
        @NonNull TextView tvKeyboardSlash,
        @NonNull TextView tvKeyboardSlashBack,
        @NonNull TextView tvKeyboardSpace,
        @NonNull TextView tvKeyboardT,
        @NonNull TextView tvKeyboardTab,
        @NonNull TextView tvKeyboardU,
        @NonNull ImageView tvKeyboardUp,
        @NonNull TextView tvKeyboardV,
        @NonNull TextView tvKeyboardW,
        @NonNull TextView tvKeyboardWave,
        @NonNull TextView tvKeyboardX,
        @NonNull TextView tvKeyboardY,
        @NonNull TextView tvKeyboardZ,
        @NonNull TextView userDefine,
        @NonNull RelativeLayout userDefineView
    ) {
        // Plain field copies in declaration order; nothing here validates, copies or transforms
        // the views, so each field refers to the exact object bind obtained.
        this.rootView = rootView;
        this.addDefineKeycode = addDefineKeycode;
        this.addDefineKeycodeLayout = addDefineKeycodeLayout;
        this.addHandlerKeyboard = addHandlerKeyboard;
        this.addHandlerMouse = addHandlerMouse;
        this.buttonPanel = buttonPanel;
        this.close = close;
        this.contentHandlerMouse = contentHandlerMouse;
        this.contentJoystick = contentJoystick;
        this.contentKeyboardCode = contentKeyboardCode;
        this.contentMouse = contentMouse;
        this.control = control;
        this.controllerPickerClose = controllerPickerClose;
        this.defaultHandleLayout = defaultHandleLayout;
        this.delete = delete;
        this.ivDrag = ivDrag;
        this.ivKeyboardDirection = ivKeyboardDirection;
        this.ivKeyboardJoystickDirection = ivKeyboardJoystickDirection;
        this.ivKeyboardJoystickWasd = ivKeyboardJoystickWasd;
        this.ivKeyboardWasd = ivKeyboardWasd;
        this.ivMouseBtnLeft = ivMouseBtnLeft;
        this.ivMouseBtnMiddle = ivMouseBtnMiddle;
        this.ivMouseBtnRight = ivMouseBtnRight;
        this.ivMouseWheelDown = ivMouseWheelDown;
        this.ivMouseWheelUp = ivMouseWheelUp;
        this.keycodeClose = keycodeClose;
        this.llSettingsContent = llSettingsContent;
        this.pressLock = pressLock;
        this.pressMove = pressMove;
        this.pressUp = pressUp;
        this.reset = reset;
        this.save = save;
        this.seekBarAlpha = seekBarAlpha;
        this.seekBarAlphaValue = seekBarAlphaValue;
        this.seekBarSize = seekBarSize;
        this.seekBarSizeValue = seekBarSizeValue;
        this.settingMenu = settingMenu;
        this.tvKeyboardA = tvKeyboardA;
        this.tvKeyboardAltLeft = tvKeyboardAltLeft;
        this.tvKeyboardB = tvKeyboardB;
        this.tvKeyboardC = tvKeyboardC;
        this.tvKeyboardCaps = tvKeyboardCaps;
        this.tvKeyboardColon = tvKeyboardColon;
        this.tvKeyboardControlLeft = tvKeyboardControlLeft;
        this.tvKeyboardD = tvKeyboardD;
        this.tvKeyboardDown = tvKeyboardDown;
        this.tvKeyboardE = tvKeyboardE;
        this.tvKeyboardEnter = tvKeyboardEnter;
        this.tvKeyboardEsc = tvKeyboardEsc;
        this.tvKeyboardF = tvKeyboardF;
        this.tvKeyboardF1 = tvKeyboardF1;
        this.tvKeyboardF10 = tvKeyboardF10;
        this.tvKeyboardF11 = tvKeyboardF11;
        this.tvKeyboardF12 = tvKeyboardF12;
        this.tvKeyboardF2 = tvKeyboardF2;
        this.tvKeyboardF3 = tvKeyboardF3;
        this.tvKeyboardF4 = tvKeyboardF4;
        this.tvKeyboardF5 = tvKeyboardF5;
        this.tvKeyboardF6 = tvKeyboardF6;
        this.tvKeyboardF7 = tvKeyboardF7;
        this.tvKeyboardF8 = tvKeyboardF8;
        this.tvKeyboardF9 = tvKeyboardF9;
        this.tvKeyboardG = tvKeyboardG;
        this.tvKeyboardH = tvKeyboardH;
        this.tvKeyboardI = tvKeyboardI;
        this.tvKeyboardJ = tvKeyboardJ;
        this.tvKeyboardK = tvKeyboardK;
        this.tvKeyboardL = tvKeyboardL;
        this.tvKeyboardLeft = tvKeyboardLeft;
        this.tvKeyboardLeftArrow = tvKeyboardLeftArrow;
        this.tvKeyboardLeftBracket = tvKeyboardLeftBracket;
        this.tvKeyboardM = tvKeyboardM;
        this.tvKeyboardMarks = tvKeyboardMarks;
        this.tvKeyboardN = tvKeyboardN;
        this.tvKeyboardNum0 = tvKeyboardNum0;
        this.tvKeyboardNum1 = tvKeyboardNum1;
        this.tvKeyboardNum2 = tvKeyboardNum2;
        this.tvKeyboardNum3 = tvKeyboardNum3;
        this.tvKeyboardNum4 = tvKeyboardNum4;
        this.tvKeyboardNum5 = tvKeyboardNum5;
        this.tvKeyboardNum6 = tvKeyboardNum6;
        this.tvKeyboardNum7 = tvKeyboardNum7;
        this.tvKeyboardNum8 = tvKeyboardNum8;
        this.tvKeyboardNum9 = tvKeyboardNum9;
        this.tvKeyboardNumAdd = tvKeyboardNumAdd;
        this.tvKeyboardNumDelete = tvKeyboardNumDelete;
        this.tvKeyboardNumSub = tvKeyboardNumSub;
        this.tvKeyboardO = tvKeyboardO;
        this.tvKeyboardP = tvKeyboardP;
        this.tvKeyboardQ = tvKeyboardQ;
        this.tvKeyboardR = tvKeyboardR;
        this.tvKeyboardRight = tvKeyboardRight;
        this.tvKeyboardRightArrow = tvKeyboardRightArrow;
        this.tvKeyboardRightBracket = tvKeyboardRightBracket;
        this.tvKeyboardS = tvKeyboardS;
        this.tvKeyboardShift = tvKeyboardShift;
        this.tvKeyboardSlash = tvKeyboardSlash;
        this.tvKeyboardSlashBack = tvKeyboardSlashBack;
        this.tvKeyboardSpace = tvKeyboardSpace;
        this.tvKeyboardT = tvKeyboardT;
        this.tvKeyboardTab = tvKeyboardTab;
        this.tvKeyboardU = tvKeyboardU;
        this.tvKeyboardUp = tvKeyboardUp;
        this.tvKeyboardV = tvKeyboardV;
        this.tvKeyboardW = tvKeyboardW;
        this.tvKeyboardWave = tvKeyboardWave;
        this.tvKeyboardX = tvKeyboardX;
        this.tvKeyboardY = tvKeyboardY;
        this.tvKeyboardZ = tvKeyboardZ;
        this.userDefine = userDefine;
        this.userDefineView = userDefineView;
    }

    /**
     * Returns the same object as getRootLayout, widened to View for callers that only need a
     * general root; both return the view that was passed to bind.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Gives the root with its RelativeLayout type, so callers can use RelativeLayout methods
     * without casting getRoot's result.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * Convenience overload with no parent and no attaching; the root then gets no parent-derived
     * layout params, and the caller must add getRoot to a container itself.
     */
    @NonNull
    public static HandlerViewGamePadButtonDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes parent null with attachToParent false, the only combination in which a null
        // parent is accepted by the overload below.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent,
     * parent.addView throws NullPointerException after the layout has already been inflated.
     */
    @NonNull
    public static HandlerViewGamePadButtonDefaultBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // The framework call always gets attachToRoot false, even when attachToParent is true;
        // with a non-null parent LayoutInflater still uses it to build layout params for the root,
        // and the returned view is the inflated root rather than parent, which matters because
        // bind casts the view it receives to RelativeLayout.
        View root = inflater.inflate(AppResourceIds.layout.handler_view_game_pad_button_default, parent, false);
        // Attaching is done here by hand instead of through inflate so that the binding still
        // wraps the inflated root and not the parent container.
        if (attachToParent) {
            // addView with a single argument appends the root after any children parent already
            // has.
            parent.addView(root);
        }
        // bind runs after attaching, so if a required view is missing the exception is thrown
        // while the root is already in parent's hierarchy.
        return bind(root);
    }

    /**
     * Accepts any view tree carrying the required ids, for example one inflated by other code; it
     * returns a binding only if every lookup yields non-null, otherwise it throws
     * NullPointerException naming the first missing id in lookup order. rootView must itself be a
     * RelativeLayout, though that cast is made only after all child lookups.
     */
    @NonNull
    public static HandlerViewGamePadButtonDefaultBinding bind(@NonNull View rootView) {
        // id is reused for every step and always assigned just before its lookup, so at any
        // failure it holds the id whose lookup produced null; the message built after the nested
        // blocks depends on this ordering.
        int id = AppResourceIds.id.add_define_keycode;
        // Each lookup is passed the id and rootView, and the result is cast before the null test:
        // a null passes any cast and leads to the missing-id exception, while a view of another
        // class throws ClassCastException here instead.
        LinearLayout addDefineKeycode = (LinearLayout) m0_2.n(id, rootView);
        // Each success opens another nested block; a null skips every remaining lookup and falls
        // through all the closing braces to the throw at the end of the method.
        if (addDefineKeycode != null) {
        id = AppResourceIds.id.add_define_keycode_layout;
        RelativeLayout addDefineKeycodeLayout = (RelativeLayout) m0_2.n(id, rootView);
        if (addDefineKeycodeLayout != null) {
        id = AppResourceIds.id.add_handler_keyboard;
        TextView addHandlerKeyboard = (TextView) m0_2.n(id, rootView);
        if (addHandlerKeyboard != null) {
        id = AppResourceIds.id.add_handler_mouse;
        TextView addHandlerMouse = (TextView) m0_2.n(id, rootView);
        if (addHandlerMouse != null) {
        id = AppResourceIds.id.buttonPanel;
        RelativeLayout buttonPanel = (RelativeLayout) m0_2.n(id, rootView);
        if (buttonPanel != null) {
        id = AppResourceIds.id.close;
        ImageView close = (ImageView) m0_2.n(id, rootView);
        if (close != null) {
        // The mouse, joystick and keyboard content containers are checked one after another; if
        // two are missing, the message names content_handler_mouse because it comes first.
        id = AppResourceIds.id.content_handler_mouse;
        LinearLayout contentHandlerMouse = (LinearLayout) m0_2.n(id, rootView);
        if (contentHandlerMouse != null) {
        id = AppResourceIds.id.content_joystick;
        LinearLayout contentJoystick = (LinearLayout) m0_2.n(id, rootView);
        if (contentJoystick != null) {
        id = AppResourceIds.id.content_keyboard_code;
        // Cast to RelativeLayout unlike the LinearLayout casts on either side; the layout element
        // for content_keyboard_code must be a RelativeLayout or a subclass for this to pass.
        RelativeLayout contentKeyboardCode = (RelativeLayout) m0_2.n(id, rootView);
        if (contentKeyboardCode != null) {
        id = AppResourceIds.id.content_mouse;
        LinearLayout contentMouse = (LinearLayout) m0_2.n(id, rootView);
        if (contentMouse != null) {
        id = AppResourceIds.id.control;
        LinearLayout control = (LinearLayout) m0_2.n(id, rootView);
        if (control != null) {
        id = AppResourceIds.id.controller_picker_close;
        ImageView controllerPickerClose = (ImageView) m0_2.n(id, rootView);
        if (controllerPickerClose != null) {
        // The resource entry name here is camelCase while most others are snake_case; the field
        // reads the entry exactly as named, so renaming it in the layout requires renaming it here
        // too.
        id = AppResourceIds.id.defaultHandleLayout;
        RelativeLayout defaultHandleLayout = (RelativeLayout) m0_2.n(id, rootView);
        if (defaultHandleLayout != null) {
        id = AppResourceIds.id.delete;
        TextView delete = (TextView) m0_2.n(id, rootView);
        if (delete != null) {
        id = AppResourceIds.id.iv_drag;
        ImageView ivDrag = (ImageView) m0_2.n(id, rootView);
        if (ivDrag != null) {
        id = AppResourceIds.id.iv_keyboard_direction;
        ImageView ivKeyboardDirection = (ImageView) m0_2.n(id, rootView);
        if (ivKeyboardDirection != null) {
        id = AppResourceIds.id.iv_keyboard_joystick_direction;
        ImageView ivKeyboardJoystickDirection = (ImageView) m0_2.n(id, rootView);
        if (ivKeyboardJoystickDirection != null) {
        id = AppResourceIds.id.iv_keyboard_joystick_wasd;
        ImageView ivKeyboardJoystickWasd = (ImageView) m0_2.n(id, rootView);
        if (ivKeyboardJoystickWasd != null) {
        id = AppResourceIds.id.iv_keyboard_wasd;
        ImageView ivKeyboardWasd = (ImageView) m0_2.n(id, rootView);
        if (ivKeyboardWasd != null) {
        // Five mouse ImageViews follow in a row; all are required, so a layout offering only left
        // and right buttons would fail at iv_mouse_btn_middle.
        id = AppResourceIds.id.iv_mouse_btn_left;
        ImageView ivMouseBtnLeft = (ImageView) m0_2.n(id, rootView);
        if (ivMouseBtnLeft != null) {
        id = AppResourceIds.id.iv_mouse_btn_middle;
        ImageView ivMouseBtnMiddle = (ImageView) m0_2.n(id, rootView);
        if (ivMouseBtnMiddle != null) {
        id = AppResourceIds.id.iv_mouse_btn_right;
        ImageView ivMouseBtnRight = (ImageView) m0_2.n(id, rootView);
        if (ivMouseBtnRight != null) {
        id = AppResourceIds.id.iv_mouse_wheel_down;
        ImageView ivMouseWheelDown = (ImageView) m0_2.n(id, rootView);
        if (ivMouseWheelDown != null) {
        id = AppResourceIds.id.iv_mouse_wheel_up;
        ImageView ivMouseWheelUp = (ImageView) m0_2.n(id, rootView);
        if (ivMouseWheelUp != null) {
        // keycode_close is the third close-style ImageView; it is checked after the mouse views,
        // so with both missing the message names iv_mouse_wheel_up first only if that one is also
        // absent, otherwise keycode_close.
        id = AppResourceIds.id.keycode_close;
        ImageView keycodeClose = (ImageView) m0_2.n(id, rootView);
        if (keycodeClose != null) {
        id = AppResourceIds.id.ll_settings_content;
        LinearLayout llSettingsContent = (LinearLayout) m0_2.n(id, rootView);
        if (llSettingsContent != null) {
        // press_lock, press_move and press_up are three TextViews checked in alphabetical order of
        // their entry names.
        id = AppResourceIds.id.press_lock;
        TextView pressLock = (TextView) m0_2.n(id, rootView);
        if (pressLock != null) {
        id = AppResourceIds.id.press_move;
        TextView pressMove = (TextView) m0_2.n(id, rootView);
        if (pressMove != null) {
        id = AppResourceIds.id.press_up;
        TextView pressUp = (TextView) m0_2.n(id, rootView);
        if (pressUp != null) {
        // reset and save are consecutive TextView lookups; their casts fail with
        // ClassCastException if either is declared in the layout as a plain View of another class.
        id = AppResourceIds.id.reset;
        TextView reset = (TextView) m0_2.n(id, rootView);
        if (reset != null) {
        id = AppResourceIds.id.save;
        TextView save = (TextView) m0_2.n(id, rootView);
        if (save != null) {
        // Worked case: if the layout keeps seekBarAlpha but drops seekBarAlphaValue, this lookup
        // succeeds, the next one returns null, id still equals seekBarAlphaValue, and the thrown
        // message names that entry.
        id = AppResourceIds.id.seekBarAlpha;
        SeekBar seekBarAlpha = (SeekBar) m0_2.n(id, rootView);
        if (seekBarAlpha != null) {
        id = AppResourceIds.id.seekBarAlphaValue;
        TextView seekBarAlphaValue = (TextView) m0_2.n(id, rootView);
        if (seekBarAlphaValue != null) {
        id = AppResourceIds.id.seekBarSize;
        SeekBar seekBarSize = (SeekBar) m0_2.n(id, rootView);
        if (seekBarSize != null) {
        id = AppResourceIds.id.seekBarSizeValue;
        TextView seekBarSizeValue = (TextView) m0_2.n(id, rootView);
        if (seekBarSizeValue != null) {
        // setting_menu is the last non-keyboard container; everything after it up to userDefine is
        // a keyboard key view.
        id = AppResourceIds.id.setting_menu;
        LinearLayout settingMenu = (LinearLayout) m0_2.n(id, rootView);
        if (settingMenu != null) {
        // Keyboard lookups start here and run through tv_keyboard_z in entry-name order, so the
        // first missing key reported is the alphabetically earliest entry, not the first key on a
        // physical keyboard.
        id = AppResourceIds.id.tv_keyboard_a;
        TextView tvKeyboardA = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardA != null) {
        id = AppResourceIds.id.tv_keyboard_alt_left;
        TextView tvKeyboardAltLeft = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardAltLeft != null) {
        id = AppResourceIds.id.tv_keyboard_b;
        TextView tvKeyboardB = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardB != null) {
        id = AppResourceIds.id.tv_keyboard_c;
        TextView tvKeyboardC = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardC != null) {
        id = AppResourceIds.id.tv_keyboard_caps;
        TextView tvKeyboardCaps = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardCaps != null) {
        id = AppResourceIds.id.tv_keyboard_colon;
        TextView tvKeyboardColon = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardColon != null) {
        id = AppResourceIds.id.tv_keyboard_control_left;
        TextView tvKeyboardControlLeft = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardControlLeft != null) {
        id = AppResourceIds.id.tv_keyboard_d;
        TextView tvKeyboardD = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardD != null) {
        // Cast to ImageView, unlike its TextView neighbours; a TextView declared under
        // tv_keyboard_down would make this cast throw ClassCastException rather than produce the
        // missing-id message.
        id = AppResourceIds.id.tv_keyboard_down;
        ImageView tvKeyboardDown = (ImageView) m0_2.n(id, rootView);
        if (tvKeyboardDown != null) {
        id = AppResourceIds.id.tv_keyboard_e;
        TextView tvKeyboardE = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardE != null) {
        id = AppResourceIds.id.tv_keyboard_enter;
        TextView tvKeyboardEnter = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardEnter != null) {
        id = AppResourceIds.id.tv_keyboard_esc;
        TextView tvKeyboardEsc = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardEsc != null) {
        id = AppResourceIds.id.tv_keyboard_f;
        TextView tvKeyboardF = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardF != null) {
        // Worked case: with both tv_keyboard_f10 and tv_keyboard_f2 absent, only the f1 lookup
        // succeeds, the f10 lookup returns null first, and the message names tv_keyboard_f10
        // because f2 is checked later.
        id = AppResourceIds.id.tv_keyboard_f1;
        TextView tvKeyboardF1 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardF1 != null) {
        id = AppResourceIds.id.tv_keyboard_f10;
        TextView tvKeyboardF10 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardF10 != null) {
        id = AppResourceIds.id.tv_keyboard_f11;
        TextView tvKeyboardF11 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardF11 != null) {
        id = AppResourceIds.id.tv_keyboard_f12;
        TextView tvKeyboardF12 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardF12 != null) {
        id = AppResourceIds.id.tv_keyboard_f2;
        TextView tvKeyboardF2 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardF2 != null) {
        id = AppResourceIds.id.tv_keyboard_f3;
        TextView tvKeyboardF3 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardF3 != null) {
        id = AppResourceIds.id.tv_keyboard_f4;
        TextView tvKeyboardF4 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardF4 != null) {
        id = AppResourceIds.id.tv_keyboard_f5;
        TextView tvKeyboardF5 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardF5 != null) {
        id = AppResourceIds.id.tv_keyboard_f6;
        TextView tvKeyboardF6 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardF6 != null) {
        id = AppResourceIds.id.tv_keyboard_f7;
        TextView tvKeyboardF7 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardF7 != null) {
        id = AppResourceIds.id.tv_keyboard_f8;
        TextView tvKeyboardF8 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardF8 != null) {
        id = AppResourceIds.id.tv_keyboard_f9;
        TextView tvKeyboardF9 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardF9 != null) {
        id = AppResourceIds.id.tv_keyboard_g;
        TextView tvKeyboardG = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardG != null) {
        id = AppResourceIds.id.tv_keyboard_h;
        TextView tvKeyboardH = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardH != null) {
        id = AppResourceIds.id.tv_keyboard_i;
        TextView tvKeyboardI = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardI != null) {
        id = AppResourceIds.id.tv_keyboard_j;
        TextView tvKeyboardJ = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardJ != null) {
        id = AppResourceIds.id.tv_keyboard_k;
        TextView tvKeyboardK = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardK != null) {
        id = AppResourceIds.id.tv_keyboard_l;
        TextView tvKeyboardL = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardL != null) {
        // An ImageView under tv_keyboard_left, followed by a separate TextView under
        // tv_keyboard_left_arrow; both ids must exist with those element types.
        id = AppResourceIds.id.tv_keyboard_left;
        ImageView tvKeyboardLeft = (ImageView) m0_2.n(id, rootView);
        if (tvKeyboardLeft != null) {
        id = AppResourceIds.id.tv_keyboard_left_arrow;
        TextView tvKeyboardLeftArrow = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardLeftArrow != null) {
        id = AppResourceIds.id.tv_keyboard_left_bracket;
        TextView tvKeyboardLeftBracket = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardLeftBracket != null) {
        id = AppResourceIds.id.tv_keyboard_m;
        TextView tvKeyboardM = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardM != null) {
        id = AppResourceIds.id.tv_keyboard_marks;
        TextView tvKeyboardMarks = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardMarks != null) {
        id = AppResourceIds.id.tv_keyboard_n;
        TextView tvKeyboardN = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardN != null) {
        // The ten digit keys and the add, delete and sub keys follow as thirteen consecutive
        // TextView lookups, all required.
        id = AppResourceIds.id.tv_keyboard_num0;
        TextView tvKeyboardNum0 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardNum0 != null) {
        id = AppResourceIds.id.tv_keyboard_num1;
        TextView tvKeyboardNum1 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardNum1 != null) {
        id = AppResourceIds.id.tv_keyboard_num2;
        TextView tvKeyboardNum2 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardNum2 != null) {
        id = AppResourceIds.id.tv_keyboard_num3;
        TextView tvKeyboardNum3 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardNum3 != null) {
        id = AppResourceIds.id.tv_keyboard_num4;
        TextView tvKeyboardNum4 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardNum4 != null) {
        id = AppResourceIds.id.tv_keyboard_num5;
        TextView tvKeyboardNum5 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardNum5 != null) {
        id = AppResourceIds.id.tv_keyboard_num6;
        TextView tvKeyboardNum6 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardNum6 != null) {
        id = AppResourceIds.id.tv_keyboard_num7;
        TextView tvKeyboardNum7 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardNum7 != null) {
        id = AppResourceIds.id.tv_keyboard_num8;
        TextView tvKeyboardNum8 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardNum8 != null) {
        id = AppResourceIds.id.tv_keyboard_num9;
        TextView tvKeyboardNum9 = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardNum9 != null) {
        id = AppResourceIds.id.tv_keyboard_num_add;
        TextView tvKeyboardNumAdd = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardNumAdd != null) {
        id = AppResourceIds.id.tv_keyboard_num_delete;
        TextView tvKeyboardNumDelete = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardNumDelete != null) {
        id = AppResourceIds.id.tv_keyboard_num_sub;
        TextView tvKeyboardNumSub = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardNumSub != null) {
        id = AppResourceIds.id.tv_keyboard_o;
        TextView tvKeyboardO = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardO != null) {
        id = AppResourceIds.id.tv_keyboard_p;
        TextView tvKeyboardP = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardP != null) {
        id = AppResourceIds.id.tv_keyboard_q;
        TextView tvKeyboardQ = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardQ != null) {
        id = AppResourceIds.id.tv_keyboard_r;
        TextView tvKeyboardR = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardR != null) {
        // Another ImageView among TextViews; tv_keyboard_right and tv_keyboard_right_arrow are
        // separate required entries of different types.
        id = AppResourceIds.id.tv_keyboard_right;
        ImageView tvKeyboardRight = (ImageView) m0_2.n(id, rootView);
        if (tvKeyboardRight != null) {
        id = AppResourceIds.id.tv_keyboard_right_arrow;
        TextView tvKeyboardRightArrow = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardRightArrow != null) {
        id = AppResourceIds.id.tv_keyboard_right_bracket;
        TextView tvKeyboardRightBracket = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardRightBracket != null) {
        id = AppResourceIds.id.tv_keyboard_s;
        TextView tvKeyboardS = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardS != null) {
        id = AppResourceIds.id.tv_keyboard_shift;
        TextView tvKeyboardShift = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardShift != null) {
        id = AppResourceIds.id.tv_keyboard_slash;
        TextView tvKeyboardSlash = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardSlash != null) {
        id = AppResourceIds.id.tv_keyboard_slash_back;
        TextView tvKeyboardSlashBack = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardSlashBack != null) {
        id = AppResourceIds.id.tv_keyboard_space;
        TextView tvKeyboardSpace = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardSpace != null) {
        id = AppResourceIds.id.tv_keyboard_t;
        TextView tvKeyboardT = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardT != null) {
        id = AppResourceIds.id.tv_keyboard_tab;
        TextView tvKeyboardTab = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardTab != null) {
        id = AppResourceIds.id.tv_keyboard_u;
        TextView tvKeyboardU = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardU != null) {
        // tv_keyboard_up is the fourth key lookup cast to ImageView, matching the field type
        // declared for tvKeyboardUp.
        id = AppResourceIds.id.tv_keyboard_up;
        ImageView tvKeyboardUp = (ImageView) m0_2.n(id, rootView);
        if (tvKeyboardUp != null) {
        id = AppResourceIds.id.tv_keyboard_v;
        TextView tvKeyboardV = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardV != null) {
        id = AppResourceIds.id.tv_keyboard_w;
        TextView tvKeyboardW = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardW != null) {
        id = AppResourceIds.id.tv_keyboard_wave;
        TextView tvKeyboardWave = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardWave != null) {
        id = AppResourceIds.id.tv_keyboard_x;
        TextView tvKeyboardX = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardX != null) {
        id = AppResourceIds.id.tv_keyboard_y;
        TextView tvKeyboardY = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardY != null) {
        id = AppResourceIds.id.tv_keyboard_z;
        TextView tvKeyboardZ = (TextView) m0_2.n(id, rootView);
        if (tvKeyboardZ != null) {
        // userDefine and userDefineView are the final two lookups, after all keyboard keys.
        id = AppResourceIds.id.userDefine;
        TextView userDefine = (TextView) m0_2.n(id, rootView);
        if (userDefine != null) {
        id = AppResourceIds.id.userDefineView;
        // The last lookup; when it succeeds control reaches the constructor call, and when it
        // fails id already holds userDefineView for the message below.
        RelativeLayout userDefineView = (RelativeLayout) m0_2.n(id, rootView);
        if (userDefineView != null) {
            // Reached only when every lookup returned non-null; rootView is cast to RelativeLayout
            // here, so a root of another type throws ClassCastException only after all child
            // lookups have run.
            return new HandlerViewGamePadButtonDefaultBinding(
                (RelativeLayout) rootView,
                addDefineKeycode,
                addDefineKeycodeLayout,
                addHandlerKeyboard,
                addHandlerMouse,
                buttonPanel,
                close,
                contentHandlerMouse,
                contentJoystick,
                contentKeyboardCode,
                contentMouse,
                control,
                controllerPickerClose,
                defaultHandleLayout,
                delete,
                ivDrag,
                ivKeyboardDirection,
                ivKeyboardJoystickDirection,
                ivKeyboardJoystickWasd,
                ivKeyboardWasd,
                ivMouseBtnLeft,
                ivMouseBtnMiddle,
                ivMouseBtnRight,
                ivMouseWheelDown,
                ivMouseWheelUp,
                keycodeClose,
                llSettingsContent,
                pressLock,
                pressMove,
                pressUp,
                reset,
                save,
                seekBarAlpha,
                seekBarAlphaValue,
                seekBarSize,
                seekBarSizeValue,
                settingMenu,
                tvKeyboardA,
                tvKeyboardAltLeft,
                tvKeyboardB,
                tvKeyboardC,
                tvKeyboardCaps,
                tvKeyboardColon,
                tvKeyboardControlLeft,
                tvKeyboardD,
                tvKeyboardDown,
                tvKeyboardE,
                tvKeyboardEnter,
                tvKeyboardEsc,
                tvKeyboardF,
                tvKeyboardF1,
                tvKeyboardF10,
                tvKeyboardF11,
                tvKeyboardF12,
                tvKeyboardF2,
                tvKeyboardF3,
                tvKeyboardF4,
                tvKeyboardF5,
                tvKeyboardF6,
                tvKeyboardF7,
                tvKeyboardF8,
                tvKeyboardF9,
                tvKeyboardG,
                tvKeyboardH,
                tvKeyboardI,
                tvKeyboardJ,
                tvKeyboardK,
                tvKeyboardL,
                tvKeyboardLeft,
                tvKeyboardLeftArrow,
                tvKeyboardLeftBracket,
                tvKeyboardM,
                tvKeyboardMarks,
                tvKeyboardN,
                tvKeyboardNum0,
                tvKeyboardNum1,
                tvKeyboardNum2,
                tvKeyboardNum3,
                tvKeyboardNum4,
                tvKeyboardNum5,
                tvKeyboardNum6,
                tvKeyboardNum7,
                tvKeyboardNum8,
                tvKeyboardNum9,
                tvKeyboardNumAdd,
                tvKeyboardNumDelete,
                tvKeyboardNumSub,
                tvKeyboardO,
                tvKeyboardP,
                tvKeyboardQ,
                tvKeyboardR,
                tvKeyboardRight,
                tvKeyboardRightArrow,
                tvKeyboardRightBracket,
                tvKeyboardS,
                tvKeyboardShift,
                tvKeyboardSlash,
                tvKeyboardSlashBack,
                tvKeyboardSpace,
                tvKeyboardT,
                tvKeyboardTab,
                tvKeyboardU,
                tvKeyboardUp,
                tvKeyboardV,
                tvKeyboardW,
                tvKeyboardWave,
                tvKeyboardX,
                tvKeyboardY,
                tvKeyboardZ,
                userDefine,
                userDefineView
            );
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        // Runs only when some lookup returned null; getResourceName turns the numeric id into its
        // package-qualified name, of the form package:id/entry, and itself throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers of bind and both inflate overloads get
        // either a complete binding or an exception; the message is the fixed prefix joined to the
        // resource name with concat.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
