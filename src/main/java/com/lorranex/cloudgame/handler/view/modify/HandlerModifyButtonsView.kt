/*
 * Lets the user edit an on-screen gamepad layout: it loads a button list from stored JSON, draws
 * each button scaled from the model's default screen size to the panel's real pixel size, and
 * writes edits back into the same button parameter objects. A tap selects a button by its name,
 * which is also its view tag. The seek bars, the action-type buttons and delete then act on that
 * selection, and two picker panels let the user re-show hidden buttons or add mouse and keyboard
 * keys. getButtonsViewParams turns the edited layout back into JSON in default-screen units. The
 * panel must be laid out before setButtonsView runs, because every ratio depends on its measured
 * size, so the first load runs from onLayout when isFirstInto is set.
 */
package com.lorranex.cloudgame.handler.view.modify

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.common.utils.ComDeviceUtils
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.common.utils.ComToastUtils
import com.lorranex.cloudgame.handler.HandlerCustomView
import com.lorranex.cloudgame.handler.valueX
import com.lorranex.cloudgame.handler.valueY
import com.lorranex.cloudgame.handler.databinding.HandlerViewGamePadButtonDefaultBinding
import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.model.HandlerDataModel
import com.lorranex.cloudgame.handler.sp.HandlerNativeParamsUtils
import com.lorranex.cloudgame.handler.utils.HandlerTextViewUtils
import com.lorranex.cloudgame.handler.view.HandlerDefineButtonViewHandler

class HandlerModifyButtonsView : RelativeLayout {
    /**
     * Inflated once in initView and attached to this view; every panel, seek bar and picker item
     * is reached through it, so it must exist before any listener or layout method runs.
     */
    internal lateinit var binding: HandlerViewGamePadButtonDefaultBinding
    /**
     * The layout being edited. setButtonsView replaces it as a whole, while resize, alpha,
     * position, visibility and action edits change its button parameter objects in place;
     * getButtonsViewParams serializes it.
     */
    var viewModel: HandlerDataModel? = null
    /**
     * When a caller sets this to true, the next onLayout pass clears it and loads the stored
     * layout once, after the panel has a real size.
     */
    var isFirstInto = false
    /**
     * Pixel width of buttonPanel, captured in setButtonsView. It stays 0 until then, and every
     * pixel-to-model conversion divides by it or multiplies by it.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Read from HandlerNativeParamsUtils each time setButtonsView runs. It decides whether
     * key_type 1 and 5 buttons get a two-line caption (display_text above display_name).
     */
    private var isShowPadDes = true
    /**
     * Reparsed from the stored basic gamepad JSON each time the keyboard picker is refreshed, so
     * it always reflects the latest stored list rather than a cached one.
     */
    var basicButtons: List<HandlerButtonParams>? = null
    /**
     * Height of the settings content, captured when the window gains focus. The slide animation
     * moves the menu up by exactly this amount, so a 0 here makes the toggle animate with no
     * visible movement.
     */
    private var settingViewHeight = 0f
    /**
     * Copies of the model's default screen width and height. setButtonViewPosition,
     * setButtonViewSize and setCurrentViewDefine use them to convert between panel pixels and
     * model units.
     */
    private var dataParamsWidth = 0
    private var dataParamsHeight = 0
    /**
     * Non-null once the binding has been inflated; initView checks it so that a second call does
     * not inflate the layout again.
     */
    private var rootView: ViewGroup? = null
    private var isAnimEnd = false//判断动画是否结束
    /**
     * An empty string means no button is selected. Otherwise it holds the selected button's name,
     * which is matched against both the view tags and params.name.
     */
    var currentViewTag = ""//当前按钮tag的值
    /**
     * Copied from the model's pad_type in setButtonsView. addKeyBoard opens the on-screen button
     * picker for 1 and the keyboard/mouse picker for 2, and does nothing for other values.
     */
    private var currentControlType = 0
    /**
     * Flipped only in onAnimationEnd, so a cancelled slide leaves it unchanged and the next toggle
     * aims at the same target again.
     */
    private var isExpand = true//判断设置面板是展开还是收起状态
    /**
     * Kept so that showExpandContractAnimator can ignore a new toggle while the previous slide is
     * still running.
     */
    private var expandAnimator: ObjectAnimator? = null


    /**
     * All three constructors end in initView, so the binding and listeners are ready however the
     * view is created, whether from code or from XML.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * 设置设置面板缩放的动画
     */
    private fun showExpandContractAnimator() {
        // A tap during the 500 ms slide is dropped. Starting a second animator would make two
        // animations fight over translationY and would flip isExpand twice.
        if (expandAnimator?.isRunning == true) return
        // When the menu is expanded it slides up by its own height, giving a negative
        // translationY; otherwise it returns to 0. For example, a settingViewHeight of 300 gives a
        // target of -300f.
        val endY = if (isExpand) {
            -(settingViewHeight)
        } else {
            0f
        }
        // Given only an end value, the animator starts from the current translationY, so a toggle
        // continues from wherever the menu currently sits.
        val translationY = ObjectAnimator.ofFloat(binding.settingMenu, "translationY", endY)
        translationY.duration = 500
        translationY.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimEnd = false
            }

            override fun onAnimationEnd(animation: Animator) {
                // The state and the drag icon change only after the slide completes, so the icon
                // always matches where the menu actually ended up.
                isExpand = isExpand.not()
                isAnimEnd = true
                if (isExpand) {
                    binding.ivDrag.setImageResource(R.mipmap.icon_push)
                } else {
                    binding.ivDrag.setImageResource(R.mipmap.icon_pull)
                }
            }

            // On cancel the direction is kept, so the next toggle retries the same movement.
            override fun onAnimationCancel(animation: Animator) {
                isAnimEnd = true
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        expandAnimator = translationY
        translationY.start()
    }

    /**
     * Returns "" when there is no model or when its button list is null or empty. Otherwise it
     * writes each tagged view's on-screen size, position, visibility and alpha back into the
     * matching parameters in default-screen units, and returns the whole model as JSON.
     */
    fun getButtonsViewParams(): String {
        val viewModel = viewModel ?: return ""
        if (null == viewModel.buttons) return ""
        val buttons: MutableList<HandlerButtonParams> = viewModel.buttons
        return if (buttons.isNotEmpty()) {
            // The exported model is expressed in default units, so its current screen size is set
            // to the default before serializing.
            viewModel.screen_width = viewModel.default_screen_width
            viewModel.screen_height = viewModel.default_screen_height

            // Positions use the per-axis ratios and sizes use the smaller of the two, so buttons
            // keep their shape. For example, a 1334x700 panel over a 667x375 default gives ratios
            // of 2.0 and about 1.87, so minRatio is about 1.87.
            val defaultRatioWidth = (screenWidth * 1.0 / viewModel.default_screen_width)
            val defaultRatioHeight = (screenHeight * 1.0 / viewModel.default_screen_height)
            var minRatio = defaultRatioWidth
            if (defaultRatioWidth > defaultRatioHeight) {
                minRatio = defaultRatioHeight
            }
            val childView = binding.buttonPanel
            if (null != childView) {
                for (l in 0 until childView.childCount) {
                    val view = childView.getChildAt(l)
                    // Only tagged children correspond to buttons; any untagged child in the panel
                    // is skipped.
                    if (null == view.tag) continue
                    val lp = view.layoutParams as RelativeLayout.LayoutParams
                    var visible = view.visibility
                    visible = if (visible == View.GONE) {
                        1
                    } else {
                        0
                    }
                    val alpha = view.alpha
                    val tag = view.tag.toString()
                    // The view's valueX and valueY are divided by the per-axis ratios below, just
                    // as positions are multiplied by them when the button is placed.
                    val valueX = view.valueX()
                    val valueY = view.valueY()
                    // The loop does not stop at the first match, so every parameter entry with
                    // this name receives the same values.
                    this.viewModel?.buttons?.let { list ->
                        for (params in list) {
                            if (tag == params.name) {
                                // A pixel size divided by minRatio gives model units. For example,
                                // a width of 120 px with minRatio 2.0 stores 60.
                                params.width = lp.width / minRatio.toFloat()
                                params.height = lp.height / minRatio.toFloat()
                                params.position_x = valueX / defaultRatioWidth.toFloat()
                                params.position_y = valueY / defaultRatioHeight.toFloat()
                                params.visible = if (visible == 1) 2 else 1
                                params.alpha = alpha
                                // Every export resets value and code to their defaults, whatever
                                // they held before.
                                params.value = params.default_value
                                params.code = params.default_code
                            }
                        }
                    }
                }
            }
            // Serializes the model field itself, including every edit made above.
            ComGsonUtils.GsonString(this.viewModel)
        } else {
            ""
        }
    }

    /**
     * Inflation is guarded by rootView, but the listeners are wired on every call.
     */
    private fun initView() {
        if (null == rootView) {
            binding = HandlerViewGamePadButtonDefaultBinding.inflate(
                LayoutInflater.from(
                    context
                ),
                this,
                true
            )
            rootView = binding.rootLayout
        }
        setViewClick()
    }

    @SuppressLint("SetTextI18n")
    private fun setViewClick() {
        // Each listener reads currentViewTag when it fires, so the target of every action is
        // whichever button was tapped last.
        binding.ivDrag.setOnClickListener { toggleSettingMenu(it) }
        binding.userDefine.setOnClickListener { onAddKeyboardClick(it) }
        binding.delete.setOnClickListener { deleteCurrentButton(it) }
        binding.reset.setOnClickListener { resetToDefaultLayout(it) }
        // Tapping the picker overlay clears the selection and hides the overlay.
        // clearSelectedButton hides the view it receives, which here is defaultHandleLayout
        // itself.
        binding.defaultHandleLayout.setOnClickListener { clearSelectedButton(it) }
        binding.seekBarSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress cannot go below 20. Setting the progress from inside this callback
                // fires it again with 20, which then runs the normal path with fromUser set to
                // false.
                if (progress < 20) {
                    binding.seekBarSize.progress = 20
                    binding.seekBarSizeValue.text = "20" + " %"
                    return
                }
                binding.seekBarSizeValue.text = "$progress %"
                // This check comes before the fromUser test, so a programmatic progress change
                // while nothing is selected also shows the toast.
                if (currentViewTag.isEmpty()) {
                    ComToastUtils.makeText(
                        ComBaseUtils.getAppContext(),
                        ComBaseUtils.getString(R.string.handler_no_button_selected),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // Only drags by the user resize the button. Programmatic changes, such as the
                // selection sync in the button click listener, stop after updating the label.
                if (fromUser) {
                    //找到View
                    val textView = findButtonView(currentViewTag) as TextView
                    //找到控件属性
                    val buttonPrams = findButtonPrams(currentViewTag)
                    if (null != buttonPrams) {
                        // These are the same per-axis ratios and minimum ratio that
                        // getButtonsViewParams and putButtonView use, so sizes set here convert
                        // back consistently.
                        val defaultRatioWidth = (screenWidth * 1.0 / viewModel!!.default_screen_width)
                        val defaultRatioHeight =
                            (screenHeight * 1.0 / viewModel!!.default_screen_height)
                        var minRatio = defaultRatioWidth
                        if (defaultRatioWidth > defaultRatioHeight) {
                            minRatio = defaultRatioHeight
                        }
                        val seekBarWidth = buttonPrams.default_width * 1.0
                        val seekBarHeight = buttonPrams.default_width * 1.0
                        // Progress 50 means the default size. The ratio is (progress - 50) / 50,
                        // so 20 gives -0.6 and 100 gives +1.0, and the size is default * (1 +
                        // ratio). For example, a default width of 60 at progress 75 gives 90 model
                        // units, or 180 px with minRatio 2.
                        val seekBarProress = progress - 50
                        val ratio = (seekBarProress) / 50.0
                        val width = seekBarHeight * ratio + seekBarWidth
                        val height = buttonPrams.default_height * ratio + buttonPrams.default_height
                        // The margins keep the button centred on its stored centre, and the right
                        // and bottom margins take the rest of the panel. For example, position_x
                        // 300 with ratio 2 and a 180 px width gives a left margin of 600 - 90 =
                        // 510.
                        val leftMargin = (buttonPrams.position_x * 1.0 * defaultRatioWidth)-(width * minRatio) / 2
                        val rightMargin: Double = screenWidth - leftMargin - (width * minRatio)
                        val topMargin = (buttonPrams.position_y * 1.0 * defaultRatioHeight) - (height * minRatio) / 2
                        val bottomMargin: Double = screenHeight - topMargin - (height * minRatio)
                        val layoutParams = textView.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.width = (width * minRatio).toInt()
                        layoutParams.height = (height * minRatio).toInt()
                        layoutParams.leftMargin = leftMargin.toInt()
                        layoutParams.rightMargin = rightMargin.toInt()
                        layoutParams.topMargin = topMargin.toInt()
                        layoutParams.bottomMargin = bottomMargin.toInt()
                        // When a margin goes negative, the stored centre is nudged 8 model units
                        // inward on that axis. The layout params for this pass already use the
                        // un-nudged margins, so the nudge only takes effect on the next change.
                        if (bottomMargin < 0) {
                            buttonPrams.position_y = (buttonPrams.position_y - 8)
                        }
                        if (topMargin < 0) {
                            buttonPrams.position_y = (buttonPrams.position_y + 8)
                        }
                        if (leftMargin < 0) {
                            buttonPrams.position_x = (buttonPrams.position_x + 8)
                        }
                        if (rightMargin < 0) {
                            buttonPrams.position_x = (buttonPrams.position_x - 8)
                        }
                        //将View的大小更新到data中
                        setButtonViewSize(
                            textView.tag.toString(),
                            layoutParams.width,
                            layoutParams.height
                        )
                        textView.layoutParams = layoutParams
                        // Text scales with the same ratio from a base of 18 for one-character tags
                        // and 12 otherwise. For example, a longer tag at progress 75 gives 12 +
                        // (25 * 12 / 50).toInt() = 18, and the increment is truncated to a whole
                        // number.
                        val textSize = if (currentViewTag.length == 1) 18.0f else 12.0f
                        textView.textSize = textSize + (seekBarProress * textSize / 50.0).toInt()
                        //设置Text
                        if ((buttonPrams.key_type == 1 || buttonPrams.key_type == 5) //显示控件描述
                            && isShowPadDes && buttonPrams.display_name != buttonPrams.display_text
                        ) {
                            textView.setLineSpacing(6f, 1F)
                            textView.text = buttonPrams.display_text
                            val textContetnSize = HandlerTextViewUtils.getTextSizeZoomByContent(
                                textView,
                                textView.text.toString(),
                                ComDeviceUtils.dip2px(textView.getContext(), 15f),
                                ComDeviceUtils.dip2px(textView.getContext(), 4f),
                                ComDeviceUtils.dip2px(textView.getContext(), 10f)
                            )
                            // The second line, display_name, is drawn 2 dp larger than the first
                            // and in a second colour.
                            HandlerTextViewUtils.setTextViewMulStyle(
                                textView,
                                buttonPrams.display_text.toString(),
                                textContetnSize,
                                textView.getContext().getResources().getColor(R.color.com_color_FFFFFF),
                                "\n" + buttonPrams.display_name,
                                ComDeviceUtils.dip2px(textView.getContext(), 2f) + textContetnSize,
                                textView.getContext().getResources().getColor(R.color.handler_color_BBEBFF)
                            )
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        binding.seekBarAlpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The alpha floor is also 20, which corresponds to an alpha of 0.2, so a button
                // can never be made fully transparent from this bar.
                if (progress < 20) {
                    binding.seekBarAlpha.progress = 20
                    binding.seekBarAlphaValue.text = "20" + " %"
                    return
                }
                binding.seekBarAlphaValue.text = "$progress %"
                // Unlike the size bar, the empty-selection toast appears here only for drags by
                // the user.
                if (fromUser) {
                    if (currentViewTag.isEmpty()) {
                        ComToastUtils.makeText(
                            ComBaseUtils.getAppContext(),
                            ComBaseUtils.getString(R.string.handler_no_button_selected),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    val buttonPrams = findButtonPrams(currentViewTag)
                    if (null != buttonPrams) {
                        // Progress from 20 to 100 maps to alpha 0.2 to 1.0. The value is stored in
                        // the params and applied to the view, and export later reads it back from
                        // the view.
                        buttonPrams.alpha = progress / 100.0f
                        findButtonView(currentViewTag)?.alpha = buttonPrams.alpha
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })


        // The three press buttons set the selected button's operation to 1, 2 or 3 through
        // setButtonActionTypePrams.
        binding.pressUp.setOnClickListener { setCurrentButtonActionTypeOne(it) }
        binding.pressMove.setOnClickListener { setCurrentButtonActionTypeTwo(it) }
        binding.pressLock.setOnClickListener { setCurrentButtonActionTypeThree(it) }
        //按键切换
        binding.addHandlerMouse.setOnClickListener { showMouseTab(it) }
        binding.addHandlerKeyboard.setOnClickListener { showContentKeyboardCode(it) }
        //Keycode 添加关闭
        binding.keycodeClose.setOnClickListener { hideAddKeycodeLayout(it) }
        //define 关闭
        binding.controllerPickerClose.setOnClickListener { hideDefaultHandleLayout(it) }
    }


    @SuppressLint("SetTextI18n")
    private fun putActionButton(
        buttonPrams: HandlerButtonParams,
        ratioWidth: Double,
        ratioHeight: Double,
        defaultRatio: Double,
        isNewConfig: Boolean = false
    ) {
        val childView = HandlerCustomView(context)
        childView.setTextColor(Color.WHITE)
        childView.gravity = Gravity.CENTER
        // The name stored as the tag is the key that findButtonView, export, restore and the
        // picker items all match on.
        childView.tag = buttonPrams.name

        // The custom view receives the panel's pixel size and the button's centre scaled per axis.
        childView.scrWidth = screenWidth
        childView.scrHeight = screenHeight

        childView.rotation = buttonPrams.angle
        childView.centerX = buttonPrams.position_x * ratioWidth.toFloat()
        childView.centerY = buttonPrams.position_y * ratioHeight.toFloat()

        childView.onActionEvent = PutActionButtonEventListener(childView)

        var width = 0.0
        var height = 0.0
        var position_x = 0.0
        var position_y = 0.0

        // A model id of 0, or a caller asking for a new config, uses the default geometry and also
        // resets visible and alpha to their defaults while zeroing the stored size and position.
        // Those stored fields are refilled only by setButtonViewPosition, setButtonViewSize or
        // export. Any other case uses the stored fields.
        if (this.viewModel?.id == 0 || isNewConfig) {//默认配置
            //按键大小
            width = buttonPrams.default_width * defaultRatio
            // For example, default_width 60 with defaultRatio 2 gives a 120 px button, and
            // default_position_x 300 with ratioWidth 2 gives a left edge of 600 - 60 = 540.
            height = buttonPrams.default_height * defaultRatio
            //位置
            position_x = buttonPrams.default_position_x * ratioWidth - width / 2
            position_y = buttonPrams.default_position_y * ratioHeight - height / 2
            buttonPrams.visible = buttonPrams.default_visible
            buttonPrams.alpha = buttonPrams.default_alpha
            buttonPrams.width = 0f
            buttonPrams.height = 0f
            buttonPrams.position_x = 0f
            buttonPrams.position_y = 0f
            childView.alpha = buttonPrams.default_alpha
        } else {//配置文件
            //按键大小
            width = buttonPrams.width * defaultRatio
            height = buttonPrams.height * defaultRatio
            //位置
            position_x = buttonPrams.position_x * ratioWidth - width / 2
            position_y = buttonPrams.position_y * ratioHeight - height / 2
            childView.alpha = buttonPrams.alpha
        }

        // Only the left and top margins are set here. The right and bottom margins stay 0 until a
        // click clamps the button or the size bar rewrites them.
        val buttonParams = RelativeLayout.LayoutParams(width.toInt(), height.toInt())
        buttonParams.leftMargin = position_x.toInt()
        buttonParams.topMargin = position_y.toInt()

        // The style chooses the first background. Style 3 sets a background only for the trigger
        // and bumper names, and bumpers are turned an extra 180 degrees on top of their angle.
        when (buttonPrams.style) {
            1 -> childView.setBackgroundResource(R.drawable.handler_icon_default_button)

            2 -> childView.setBackgroundResource(R.drawable.handler_icon_default_rectangle_button)
            3 -> when (buttonPrams.name) {
                "GAMEPAD_RIGHT_TRIGGER", "GAMEPAD_LEFT_TRIGGER" -> {
                    childView.setBackgroundResource(R.drawable.handler_icon_default_button_style_1)
                }
                "GAMEPAD_LEFT_BUMPER", "GAMEPAD_RIGHT_BUMPER" -> {
                    childView.setBackgroundResource(R.drawable.handler_icon_default_button_style_2)
                    childView.rotation = buttonPrams.angle + 180f
                }
            }
            4 -> childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_wheel_up_default)
            5 -> childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_wheel_down_default)
            6 -> childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_left_button_default)
            7 -> childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_right_button_default)
            8 -> childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_middle_button_default)
            9 -> childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
            10 -> childView.setBackgroundResource(R.drawable.handler_button_shizi_bg)
            11 -> childView.setBackgroundResource(R.drawable.handler_joystick_select_bk)
        }
        // The name switch runs after the style switch, so a matching name overrides the style
        // background. Stick names show L or R, listed names with only a background show no text,
        // and all other names show display_name.
        when (buttonPrams.name) {
            "GAMEPAD_LEFT_RESPONSIVE_STICK" -> {
                childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                childView.text = "L"
            }
            "GAMEPAD_RIGHT_RESPONSIVE_STICK" -> {
                childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                childView.text = "R"
            }
            "KEYBOARD_WASD_DPAD" -> childView.setBackgroundResource(R.drawable.handler_button_shizi_bg)
            "GAMEPAD_CROSS_DIRECTION" -> childView.setBackgroundResource(R.drawable.handler_button_shizi_bg)
            "KEYBOARD_DIRECTION_DPAD" -> childView.setBackgroundResource(R.drawable.handler_button_shizi_bg)
            "KEYBOARD_DIRECTION_JOYSTICK" -> childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
            "KEYBOARD_WASD_JOYSTICK" -> childView.setBackgroundResource(R.drawable.handler_handler_keyboard_joystick_select_bk_left)
            "OP_KEY_VK_STICK" -> childView.setBackgroundResource(R.drawable.handler_handler_keyboard_joystick_select_bk_left)
            "GAMEPAD_LEFT_STICK" -> {
                childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                childView.text = "L"
            }
            "GAMEPAD_RIGHT_STICK" -> {
                childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                childView.text = "R"
            }
            "GAMEPAD_LEFT_FULLSCREEN_RESPONSIVE_STICK" -> {
                childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                childView.text = "L"
            }
            "GAMEPAD_RIGHT_FULLSCREEN_RESPONSIVE_STICK" -> {
                childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                childView.text = "R"
            }
            "MOUSE_WHEEL_UP" -> childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_wheel_up_default)
            "MOUSE_WHEEL_DOWN" -> childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_wheel_down_default)
            "MOUSE_BUTTON_LEFT" -> childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_left_button_default)
            "MOUSE_BUTTON_RIGHT" -> childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_right_button_default)
            "MOUSE_BUTTON_MIDDLE" -> childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_middle_button_default)
            else -> {
                childView.text = buttonPrams.display_name
            }
        }

        // The text scales with how much the button differs from its default pixel width. For
        // example, a stored width 1.5 times the default gives 18 * 1.5 = 27. In the default-config
        // branch the width equals scale, so the base size is kept.
        val scale = buttonPrams.default_width * defaultRatio
        var textSize = 18.0f
        if (buttonPrams.display_name != null && buttonPrams.display_name.length > 1) {
            textSize = 12f
        }
        val dimension = textSize + (width.toFloat() / scale.toFloat() - 1) * textSize
        childView.textSize = dimension

        childView.layoutParams = buttonParams
        // A visible value of 1 means shown; any other value, including the 2 set by delete, hides
        // the button.
        if (buttonPrams.visible == 1) {
            childView.visibility = View.VISIBLE
        } else {
            childView.visibility = View.GONE
        }
        // A click selects the button. It syncs both seek bars and the action highlight to this
        // button, repaints every button as unselected and this one as selected, clamps the button
        // inside the panel, and saves its centre back to the model.
        childView.setOnClickListener { v ->
            val seekBarWidth = buttonPrams.default_width * defaultRatio
            // This reduces to width * 100 / (2 * default pixel width), so a button at its default
            // size reads 50 and one at double size reads 100, matching the size bar's scale.
            val progress = (childView.width - seekBarWidth + seekBarWidth) * 100 / (2 * seekBarWidth)
            currentViewTag = v.tag.toString()
            // The label is set before the progress. The progress change fires the size listener
            // with fromUser false, so it only rewrites the label and does not resize anything.
            binding.seekBarSizeValue.text = Math.ceil(progress).toInt().toString() + " %"
            binding.seekBarAlphaValue.text =
                Math.ceil((childView.alpha * 100).toDouble()).toInt().toString() + " %"
            binding.seekBarSize.progress = Math.ceil(progress).toInt()
            binding.seekBarAlpha.progress = Math.ceil((childView.alpha * 100).toDouble()).toInt()
            setActionType(buttonPrams.operation)
            //更新全部按钮的样式
            val buttonPanel = binding.buttonPanel
            if (null != buttonPanel) {
                for (l in 0 until buttonPanel.childCount) {
                    val view: View = buttonPanel.getChildAt(l)
                    if (null == view.tag) continue

                    when (view.tag.toString()) {
                        "GAMEPAD_BUTTON_START" -> {
                            view.setBackgroundResource(R.drawable.handler_icon_default_rectangle_button)
                        }
                        "GAMEPAD_BUTTON_BACK" -> {
                            view.setBackgroundResource(R.drawable.handler_icon_default_rectangle_button)
                        }
                        "GAMEPAD_LEFT_RESPONSIVE_STICK" -> {
                            view.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                        }
                        "GAMEPAD_RIGHT_RESPONSIVE_STICK" -> {
                            view.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                        }
                        "KEYBOARD_WASD_DPAD" -> view.setBackgroundResource(R.drawable.handler_button_shizi_bg)
                        "GAMEPAD_CROSS_DIRECTION" -> view.setBackgroundResource(R.drawable.handler_button_shizi_bg)
                        "KEYBOARD_NUMBER_DPAD" -> view.setBackgroundResource(R.drawable.handler_button_shizi_bg)
                        "KEYBOARD_DIRECTION_DPAD" -> view.setBackgroundResource(R.drawable.handler_button_shizi_bg)
                        "KEYBOARD_DIRECTION_JOYSTICK" -> view.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                        "KEYBOARD_WASD_JOYSTICK" -> view.setBackgroundResource(R.drawable.handler_handler_keyboard_joystick_select_bk_left)
                        "OP_KEY_VK_STICK" -> view.setBackgroundResource(R.drawable.handler_handler_keyboard_joystick_select_bk_left)
                        "OP_KEY_VK_SPACE" -> view.setBackgroundResource(R.drawable.handler_icon_default_rectangle_button)
                        "\u2191", "\u2193", "\u2190", "\u2192" -> {
                            view.setBackgroundResource(R.drawable.handler_icon_default_keycode_button)
                        }
                        "GAMEPAD_LEFT_STICK" -> {
                            view.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                        }
                        "GAMEPAD_RIGHT_STICK" -> {
                            view.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                        }
                        "GAMEPAD_LEFT_FULLSCREEN_RESPONSIVE_STICK" -> {
                            view.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                        }
                        "GAMEPAD_RIGHT_FULLSCREEN_RESPONSIVE_STICK" -> {
                            view.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                        }
                        "MOUSE_WHEEL_UP" -> view.setBackgroundResource(R.drawable.handler_icon_default_mouse_wheel_up_default)
                        "MOUSE_WHEEL_DOWN" -> view.setBackgroundResource(R.drawable.handler_icon_default_mouse_wheel_down_default)
                        "MOUSE_BUTTON_LEFT" -> view.setBackgroundResource(R.drawable.handler_icon_default_mouse_left_button_default)
                        "MOUSE_BUTTON_RIGHT" -> view.setBackgroundResource(R.drawable.handler_icon_default_mouse_right_button_default)
                        "MOUSE_BUTTON_MIDDLE" -> view.setBackgroundResource(R.drawable.handler_icon_default_mouse_middle_button_default)
                        "GAMEPAD_RIGHT_TRIGGER" -> view.setBackgroundResource(R.drawable.handler_icon_default_button_style_1)
                        "GAMEPAD_LEFT_TRIGGER" -> view.setBackgroundResource(R.drawable.handler_icon_default_button_style_1)
                        "GAMEPAD_LEFT_BUMPER", "GAMEPAD_RIGHT_BUMPER"->{
                            view.setBackgroundResource(R.drawable.handler_icon_default_button_style_2)
                        }
                        else -> view.setBackgroundResource(R.drawable.handler_icon_default_button)
                    }
                }
            }
            // Only the clicked view then gets the selected variant of its background, chosen by
            // the same tag names.
            when (currentViewTag) {
                "GAMEPAD_RIGHT_STICK" -> {
                    v.setBackgroundResource(R.drawable.handler_handler_button_joystick_on_left)
                }
                "GAMEPAD_BUTTON_START" -> {
                    v.setBackgroundResource(R.drawable.handler_icon_default_rectangle_button_check)
                }
                "GAMEPAD_BUTTON_BACK" -> {
                    v.setBackgroundResource(R.drawable.handler_icon_default_rectangle_button_check)
                }
                "GAMEPAD_LEFT_RESPONSIVE_STICK" -> {
                    v.setBackgroundResource(R.drawable.handler_handler_button_joystick_on_left)
                }
                "GAMEPAD_RIGHT_RESPONSIVE_STICK" -> {
                    v.setBackgroundResource(R.drawable.handler_handler_button_joystick_on_left)
                }
                "KEYBOARD_WASD_DPAD" -> v.setBackgroundResource(R.drawable.handler_button_shizi_bg_on)
                "GAMEPAD_CROSS_DIRECTION" -> v.setBackgroundResource(R.drawable.handler_button_shizi_bg_on)
                "KEYBOARD_NUMBER_DPAD" -> v.setBackgroundResource(R.drawable.handler_button_shizi_bg_on)
                "KEYBOARD_DIRECTION_DPAD" -> v.setBackgroundResource(R.drawable.handler_button_shizi_bg_on)
                "KEYBOARD_DIRECTION_JOYSTICK" -> v.setBackgroundResource(R.drawable.handler_handler_button_joystick_on_left)
                "KEYBOARD_WASD_JOYSTICK" -> v.setBackgroundResource(R.drawable.handler_handler_keyboard_button_joystick_on_left)
                "OP_KEY_VK_STICK" -> v.setBackgroundResource(R.drawable.handler_handler_keyboard_button_joystick_on_left)
                "OP_KEY_VK_SPACE" -> v.setBackgroundResource(R.drawable.handler_icon_default_rectangle_button_check)
                "\u2191", "\u2193", "\u2190", "\u2192" -> {
                    v.setBackgroundResource(R.drawable.handler_icon_default_keycode_button_check)
                }
                "GAMEPAD_LEFT_STICK" -> {
                    v.setBackgroundResource(R.drawable.handler_handler_button_joystick_on_left)
                }
                "GAMEPAD_LEFT_FULLSCREEN_RESPONSIVE_STICK" -> {
                    v.setBackgroundResource(R.drawable.handler_handler_button_joystick_on_left)
                }
                "GAMEPAD_RIGHT_FULLSCREEN_RESPONSIVE_STICK" -> {
                    v.setBackgroundResource(R.drawable.handler_handler_button_joystick_on_left)
                }
                "MOUSE_WHEEL_UP" -> v.setBackgroundResource(R.drawable.handler_icon_default_mouse_wheel_up_check)
                "MOUSE_WHEEL_DOWN" -> v.setBackgroundResource(R.drawable.handler_icon_default_mouse_wheel_down_check)
                "MOUSE_BUTTON_LEFT" -> v.setBackgroundResource(R.drawable.handler_icon_default_mouse_left_button_check)
                "MOUSE_BUTTON_RIGHT" -> v.setBackgroundResource(R.drawable.handler_icon_default_mouse_right_button_check)
                "MOUSE_BUTTON_MIDDLE" -> v.setBackgroundResource(R.drawable.handler_icon_default_mouse_middle_button_check)
                "GAMEPAD_RIGHT_TRIGGER" -> v.setBackgroundResource(R.drawable.handler_icon_default_button_check_style_1)
                "GAMEPAD_LEFT_TRIGGER" -> v.setBackgroundResource(R.drawable.handler_icon_default_button_check_style_1)
                "GAMEPAD_LEFT_BUMPER", "GAMEPAD_RIGHT_BUMPER" ->{
                    v.setBackgroundResource(R.drawable.handler_icon_default_button_check_style_2)
                }
                else -> v.setBackgroundResource(R.drawable.handler_icon_default_button_check)
            }

            // A button that extends past an edge is snapped flush to that edge using its measured
            // size. For example, a left margin of -20 with a 1334 px panel and a 120 px button
            // becomes left 0 and right 1214.
            val btnParams = childView.layoutParams as RelativeLayout.LayoutParams
            if (btnParams.leftMargin < 0) {
                btnParams.leftMargin = 0
                btnParams.rightMargin = screenWidth - v.width
            }
            if (btnParams.rightMargin < 0) {
                btnParams.leftMargin = screenWidth - v.width
                btnParams.rightMargin = 0
            }
            if (btnParams.topMargin < 0) {
                btnParams.topMargin = 0
                btnParams.bottomMargin = screenHeight - v.height
            }
            if (btnParams.bottomMargin < 0) {
                btnParams.topMargin = screenHeight - v.height
                btnParams.bottomMargin = 0
            }
            v.layoutParams = btnParams

            // The saved centre is the clamped left or top margin plus half the size, converted to
            // model units by setButtonViewPosition.
            v.tag?.let {
                setButtonViewPosition(
                    it.toString(),
                    btnParams.leftMargin + btnParams.width / 2,
                    btnParams.topMargin + btnParams.height / 2
                )
            }
        }
        // The view is added before the caption is set, so the caption helpers run on a view that
        // already has its parent and layout params.
        this.binding.buttonPanel?.addView(childView)
        // The caption is shown only for key_type 1 or 5, only while descriptions are enabled, and
        // only when the two texts differ; otherwise the single-line text set earlier stays.
        if ((buttonPrams.key_type == 1 || buttonPrams.key_type == 5) && isShowPadDes) {//显示控件描述
            if (buttonPrams.display_name != buttonPrams.display_text) {
                childView.setLineSpacing(6f, 1F)
                childView.text = buttonPrams.display_text
                val textContetnSize = HandlerTextViewUtils.getTextSizeZoomByContent(
                    childView,
                    childView.text.toString(),
                    ComDeviceUtils.dip2px(childView.getContext(), 15f),
                    ComDeviceUtils.dip2px(childView.getContext(), 4f),
                    ComDeviceUtils.dip2px(childView.getContext(), 10f)
                )
                HandlerTextViewUtils.setTextViewMulStyle(
                    childView,
                    buttonPrams.display_text.toString(),
                    textContetnSize,
                    childView.getContext().getResources().getColor(R.color.com_color_FFFFFF),
                    "\n" + buttonPrams.display_name,
                    ComDeviceUtils.dip2px(childView.getContext(), 2f) + textContetnSize,
                    childView.getContext().getResources().getColor(R.color.handler_color_BBEBFF)
                )
            }
        }
    }

    /**
     * The smaller ratio becomes the uniform size scale, so buttons fit on both axes. For example,
     * ratios of 2.0 and 1.8 scale sizes by 1.8, while positions still use each axis's own ratio.
     */
    private fun  putButtonView(buttonPrams: HandlerButtonParams, ratioWidth: Double, ratioHeight: Double, isNewConfig:Boolean = false) {
        val defaultRatio = if (ratioWidth > ratioHeight) {
            ratioHeight
        } else {
            ratioWidth
        }
        putActionButton(buttonPrams, ratioWidth, ratioHeight, defaultRatio, isNewConfig)
    }


    /**
     * 添加自定义布局中的按钮
     */
    private fun putDefineView(
        buttonPrams: HandlerButtonParams,
        ratioWidth: Double = 1.0,
        ratioHeight: Double = 1.0
    ) {
        // Builds a preview item in the picker from default geometry only. Buttons with visible ==
        // 1, which are already on the layout, are dimmed to alpha 0.3 with gray text; any other
        // button is fully opaque. Tapping an item restores its button.
        var minRatio = ratioWidth
        if (ratioWidth > ratioHeight) {
            minRatio = ratioHeight
        }
        val childView = HandlerDefineButtonViewHandler(context)

        childView.setTextSize(8f)
        childView.setTextColor(Color.argb(204, 255, 255, 255))
        childView.gravity = Gravity.CENTER
        childView.tag = buttonPrams.name
        childView.rotation = buttonPrams.angle

        //按键大小
        val width = buttonPrams.default_width * minRatio
        val height = minRatio * buttonPrams.default_height
        //位置
        val position_x =
            (buttonPrams.default_position_x - buttonPrams.default_width / 2.0) * ratioWidth
        val position_y =
            (buttonPrams.default_position_y - buttonPrams.default_height / 2.0) * ratioHeight
        val buttonParams = RelativeLayout.LayoutParams(width.toInt(), height.toInt())
        buttonParams.leftMargin = position_x.toInt()
        buttonParams.topMargin = position_y.toInt()
        when (buttonPrams.style) {
            1 -> {
                if (buttonPrams.visible == 1) {
                    childView.setBackgroundResource(R.drawable.handler_icon_default_button)
                    childView.setTextColor(Color.GRAY)
                    childView.alpha = 0.3f
                } else {
                    childView.setBackgroundResource(R.drawable.handler_icon_default_button)
                    childView.alpha = 1.0f
                }
                // Style 1 overrides the 8f text size set above with 12f.
                childView.textSize = 12f
            }
            2 -> {
                if (buttonPrams.visible == 1) {
                    childView.setBackgroundResource(R.drawable.handler_icon_default_rectangle_button)
                    childView.setTextColor(Color.GRAY)
                    childView.alpha = 0.3f
                } else {
                    childView.setBackgroundResource(R.drawable.handler_icon_default_rectangle_button)
                    childView.alpha = 1.0f
                }
            }
            3 -> {
                if (buttonPrams.visible == 1) {
                    childView.setTextColor(Color.GRAY)
                    childView.alpha = 0.3f
                } else {
                    childView.alpha = 1.0f
                }
                // As on the panel, style 3 sets a background only for trigger and bumper names,
                // and bumpers get the extra 180 degrees.
                when (buttonPrams.name) {
                    "GAMEPAD_RIGHT_TRIGGER", "GAMEPAD_LEFT_TRIGGER" -> {
                        childView.setBackgroundResource(R.drawable.handler_icon_default_button_style_1)
                    }
                    "GAMEPAD_LEFT_BUMPER", "GAMEPAD_RIGHT_BUMPER" -> {
                        childView.setBackgroundResource(R.drawable.handler_icon_default_button_style_2)
                        childView.rotation = buttonPrams.angle + 180f
                    }
                }
            }
            4 -> {
                if (buttonPrams.visible == 1) {
                    childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_wheel_up_default)
                    childView.alpha = 0.3f
                } else {
                    childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_wheel_up_default)
                    childView.alpha = 1.0f
                }
            }
            5 -> {
                if (buttonPrams.visible == 1) {
                    childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_wheel_down_default)
                    childView.alpha = 0.3f
                } else {
                    childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_wheel_down_default)
                    childView.alpha = 1.0f
                }
            }
            6 -> {
                if (buttonPrams.visible == 1) {
                    childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_left_button_default)
                    childView.alpha = 0.3f
                } else {
                    childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_left_button_default)
                    childView.alpha = 1.0f
                }
            }
            7 -> {
                if (buttonPrams.visible == 1) {
                    childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_middle_button_default)
                    childView.alpha = 0.3f
                } else {
                    childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_middle_button_default)
                    childView.alpha = 1.0f
                }
            }
            8 -> {
                if (buttonPrams.visible == 1) {
                    childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_right_button_default)
                    childView.alpha = 0.3f
                } else {
                    childView.setBackgroundResource(R.drawable.handler_icon_default_mouse_right_button_default)
                    childView.alpha = 1.0f
                }
            }

        }
        // The name switch runs after the style switch and can replace its background and alpha.
        // Stick names show L or R; unlisted names show display_name.
        when (buttonPrams.name) {
            "GAMEPAD_CROSS_DIRECTION" -> {
                if (buttonPrams.visible == 1) {
                    childView.setBackgroundResource(R.drawable.handler_button_shizi_bg)
                    childView.alpha = 0.3f
                } else {
                    childView.setBackgroundResource(R.drawable.handler_button_shizi_bg)
                    childView.alpha = 1.0f
                }
            }
            "OP_KEY_VK_STICK" -> {
                if (buttonPrams.visible == 1) {
                    childView.setBackgroundResource(R.drawable.handler_handler_keyboard_joystick_select_bk_left)
                    childView.setTextColor(Color.GRAY)
                    childView.alpha = 0.3f
                } else {
                    childView.setBackgroundResource(R.drawable.handler_handler_keyboard_joystick_select_bk_left)
                    childView.alpha = 1.0f
                }
            }
            "GAMEPAD_LEFT_STICK" -> {
                if (buttonPrams.visible == 1) {
                    childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                    childView.setTextColor(Color.GRAY)
                    childView.alpha = 0.3f
                } else {
                    childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                    childView.alpha = 1.0f
                }
                childView.text = "L"

            }
            "GAMEPAD_RIGHT_STICK" -> {
                if (buttonPrams.visible == 1) {
                    childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                    childView.setTextColor(Color.GRAY)
                    childView.alpha = 0.3f
                } else {
                    childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                    childView.alpha = 1.0f
                }
                childView.text = "R"

            }
            "GAMEPAD_LEFT_RESPONSIVE_STICK" -> {
                if (buttonPrams.visible == 1) {
                    childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                    childView.setTextColor(Color.GRAY)
                    childView.alpha = 0.3f
                } else {
                    childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                    childView.alpha = 1.0f
                }
                childView.text = "L"

            }
            "GAMEPAD_RIGHT_RESPONSIVE_STICK" -> {
                if (buttonPrams.visible == 1) {
                    childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                    childView.setTextColor(Color.GRAY)
                    childView.alpha = 0.3f
                } else {
                    childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                    childView.alpha = 1.0f
                }
                childView.text = "R"

            }
            "GAMEPAD_LEFT_FULLSCREEN_RESPONSIVE_STICK" -> {
                if (buttonPrams.visible == 1) {
                    childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                    childView.setTextColor(Color.GRAY)
                    childView.alpha = 0.3f
                } else {
                    childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                    childView.alpha = 1.0f
                }
                childView.text = "L"

            }
            "GAMEPAD_RIGHT_FULLSCREEN_RESPONSIVE_STICK" -> {
                if (buttonPrams.visible == 1) {
                    childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                    childView.setTextColor(Color.GRAY)
                    childView.alpha = 0.3f
                } else {
                    childView.setBackgroundResource(R.drawable.handler_handler_joystick_select_bk_left)
                    childView.alpha = 1.0f
                }
                childView.text = "R"
            }
            else -> childView.text = buttonPrams.display_name
        }


        childView.layoutParams = buttonParams
        // Tapping a preview looks up the panel button with the same tag and shows it again only if
        // it is hidden.
        childView.setOnClickListener { restoreButtonFromDefine(it) }

        val childDefineView = binding.userDefineView
        // Every call of setCurrentViewDefine clears this container first, so previews are not
        // duplicated.
        childDefineView?.addView(childView)
    }

    private fun keyboardVisible(
        keycodeView: View,
        buttonParams: HandlerButtonParams
    ) {
        // The item starts enabled and takes the button's name as its tag. It is disabled if any
        // panel child with an equal tag is not GONE, which stops a button that is already visible
        // from being added twice.
        keycodeView.isEnabled = true
        keycodeView.tag = buttonParams.name
        val childView = binding.buttonPanel
        if (null != childView) {
            for (l in 0 until childView.getChildCount()) {
                val view = childView.getChildAt(l)
                if (view.tag == keycodeView.tag && view.getVisibility() != View.GONE) {
                    keycodeView.setEnabled(false)
                }
            }
        }
        // The listener captures these params, so a click acts on the entry parsed during this
        // refresh.
        keycodeView.setOnClickListener {
            addKeyboardButtonOnClick(buttonParams, keycodeView)
        }
    }

    /** 添加keycode */
    @SuppressLint("InflateParams")
    private fun initKeycode(itemlayout: LinearLayout, buttonPrams: HandlerButtonParams) {
        // Each keycode item is inflated without a parent and sized in dp from the params' width
        // and height.
        val keycodeview =
            LayoutInflater.from(context).inflate(R.layout.handler_keyboard_button_item, null)
        val keycodebt = keycodeview.findViewById<TextView>(R.id.button)
        keycodebt.layoutParams.width = ComDeviceUtils.dip2px(context, buttonPrams.width)
        keycodebt.layoutParams.height = ComDeviceUtils.dip2px(context, buttonPrams.height)
        keycodebt.setText(buttonPrams.name)
        keycodeview.setOnClickListener {
            binding.addDefineKeycodeLayout.visibility = View.GONE
            // The new button is centred in the panel using pixel values, and its size is set to
            // the dp default converted to pixels.
            buttonPrams.position_x = screenWidth / 2.0f
            buttonPrams.position_y = screenHeight / 2.0f
            buttonPrams.width = ComDeviceUtils.dip2px(context, buttonPrams.default_width).toFloat()
            buttonPrams.height = ComDeviceUtils.dip2px(context, buttonPrams.default_height).toFloat()
            var isExist = false
            // Names must be unique. An existing entry with the same name stops the add with a
            // toast, and the list is left unchanged.
            for (params in viewModel!!.buttons) {
                if (params.name == buttonPrams.name) {
                    isExist = true
                }
            }
            if (isExist) {
                ComToastUtils.makeText(
                    ComBaseUtils.getString(R.string.handler_button_already_exists)
                ).show()
                return@setOnClickListener
            }
            viewModel!!.buttons.add(buttonPrams)
            // setButtonsView reparses the stored custom layout into a fresh model and rebuilds the
            // panel from it.
            setButtonsView()
        }
        itemlayout.addView(keycodeview)
    }

    /**
     * Connects mouse and keyboard-stick params to their picker items by name. Names not listed
     * here get no picker item.
     */
    private fun handleView(buttonPrams: HandlerButtonParams) {
        when (buttonPrams.name) {
            "MOUSE_BUTTON_LEFT" -> keyboardVisible(binding.ivMouseBtnLeft, buttonPrams)
            "MOUSE_BUTTON_RIGHT" -> keyboardVisible(binding.ivMouseBtnRight, buttonPrams)
            "MOUSE_BUTTON_MIDDLE" -> keyboardVisible(binding.ivMouseBtnMiddle, buttonPrams)
            "MOUSE_WHEEL_UP" -> keyboardVisible(binding.ivMouseWheelUp, buttonPrams)
            "MOUSE_WHEEL_DOWN" -> keyboardVisible(binding.ivMouseWheelDown, buttonPrams)
            "KEYBOARD_DIRECTION_JOYSTICK" -> keyboardVisible(
                binding.ivKeyboardJoystickDirection,
                buttonPrams
            )
            "KEYBOARD_DIRECTION_DPAD" -> keyboardVisible(binding.ivKeyboardDirection, buttonPrams)
            "KEYBOARD_WASD_JOYSTICK" -> keyboardVisible(binding.ivKeyboardJoystickWasd, buttonPrams)
            "KEYBOARD_WASD_DPAD" -> keyboardVisible(binding.ivKeyboardWasd, buttonPrams)
        }
    }

    /**
     * Does nothing when no button is selected. Otherwise it hides the view, marks its params as
     * hidden (2), resets both bars and the action highlight, clears the selection, and refreshes
     * whichever picker is open so the removed button can be picked again.
     */
    private fun deleteCurrentButton(currentView: View?) {
        findButtonView(currentViewTag)?.let {
            it.visibility = View.GONE
            val buttonPrams = findButtonPrams(currentViewTag)
            if (null != buttonPrams) {
                buttonPrams.visible = 2
                binding.seekBarSizeValue.text = 50.toString() + " %"
                binding.seekBarAlphaValue.text = 100.toString() + " %"
                // The progress is reset while currentViewTag is still set, and the resulting
                // programmatic callbacks only update the labels.
                binding.seekBarSize.progress = 50
                binding.seekBarAlpha.progress = 100
                setActionType(4)
                currentViewTag = ""

                if(binding.defaultHandleLayout.visibility != View.GONE){
                    setCurrentViewDefine()
                }
                if(binding.addDefineKeycodeLayout.visibility != View.GONE){
                    setKeyboardViewDefine()
                }
            }
        }
    }

    /**
     * 将丢失的view显示
     */
    private fun restoreButtonFromDefine(view: View) {
        // Only a hidden button with the same tag is shown again, and its params are marked
        // shown (1); getButtonsViewParams rereads visibility from the view on export.
        view.tag?.let {
            // When a match is restored, the picker closes and the settings menu slides back.
            val childView = binding.buttonPanel
            if (null != childView) {
                for (l in 0 until childView.childCount) {
                    val buttonView = childView.getChildAt(l)
                    if (buttonView.tag == view.tag) {
                        if (buttonView.visibility == View.GONE) {
                            buttonView.visibility = View.VISIBLE
                            findButtonPrams(it.toString())?.visible = 1
                            binding.defaultHandleLayout.visibility = View.GONE
                            showExpandContractAnimator()
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes the keycode picker and toggles the settings menu back.
     */
    private fun hideAddKeycodeLayout(view: View) {
        binding.addDefineKeycodeLayout.visibility = View.GONE
        showExpandContractAnimator()
    }

    /**
     * 默认键盘按键展开
     */
    private fun addKeyBoard() {
        // The settings menu is toggled first. For type 1 the button picker is filled only after
        // userDefineView has its real size, because setCurrentViewDefine divides that size by the
        // model's default screen size.
        showExpandContractAnimator()
        if (currentControlType == 1) {
            binding.defaultHandleLayout.visibility = View.VISIBLE
            val childView = binding.userDefineView
            // If the container has not been laid out yet, or has a layout pending, filling waits
            // for the next layout pass.
            if (!childView.isLaidOut || childView.isLayoutRequested) {
                childView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself so it fires once, and the post runs the fill
                        // after the layout pass has finished.
                        v.removeOnLayoutChangeListener(this)
                        binding.userDefineView.post { setCurrentViewDefine() }
                    }
                })
            } else {
                binding.userDefineView.post { setCurrentViewDefine() }
            }
        } else if (currentControlType == 2) {
            // For type 2 the keycode picker is toggled and its enabled states are refreshed
            // against the current panel.
            binding.addDefineKeycodeLayout.visibility = if (binding.addDefineKeycodeLayout.visibility != View.GONE) {
                View.GONE
            } else {
                View.VISIBLE
            }
            setKeyboardViewDefine()
        }
    }

    /**
     * Marks the params as shown. If a hidden panel view with the same tag exists, it is made
     * visible again; otherwise the params are appended to the model and a new button view is
     * built.
     */
    private fun addKeyboardButtonOnClick(buttonParams: HandlerButtonParams, keycodeView: View) {
        buttonParams.visible = 1
        var flage = false
        binding.buttonPanel?.let {
            for (l in 0 until it.childCount) {
                val childView = it.getChildAt(l)
                if (childView.tag == keycodeView.tag) {
                    if (childView.visibility == View.GONE) {
                        childView.visibility = View.VISIBLE
                        flage = true
                    }
                }
            }
        }

        if (!flage) {
            val defaultRatioWidth = (screenWidth * 1.0 / viewModel!!.default_screen_width)
            val defaultRatioHeight = (screenHeight * 1.0 / viewModel!!.default_screen_height)
            // When both stored coordinates are 0, fixed fallback coordinates in model units are
            // used instead.
            if (buttonParams.position_x == 0f && buttonParams.position_y == 0f) {
                buttonParams.position_x = 333.5f
                buttonParams.position_y = 187.5f
            }
            buttonParams.id = 0
            viewModel?.buttons?.add(buttonParams)
            // Called without isNewConfig, so the default geometry is used only when the model id
            // is 0. Otherwise the params' stored width, height and position place the button.
            putButtonView(buttonParams, defaultRatioWidth, defaultRatioHeight)
        }
        // The keycode picker always closes and the settings menu toggles, whichever branch ran.
        binding.addDefineKeycodeLayout.visibility = View.GONE
        showExpandContractAnimator()
    }

    private fun setKeyboardViewDefine() {
        // 设置鼠标所有按键可评点击状态
        // 只需设置鼠标和键盘可点击状态
        val basicGamePad: String = ComSPHelper.getBasicGamePad()
        // With no stored basic list, a toast is shown and the picker items keep their previous
        // enabled states and listeners.
        if (TextUtils.isEmpty(basicGamePad)) {
            ComToastUtils.makeText(
                ComBaseUtils.getString(R.string.handler_get_basic_button_list_failed)
            ).show()
            return
        }
        basicButtons = ComGsonUtils.jsonToList(basicGamePad, HandlerButtonParams::class.java)
        basicButtons?.apply {
            for (buttonParams in this) {
                // Each known code connects its params to a fixed keyboard item. Codes not listed
                // fall through to handleView, which matches by name instead.
                when (buttonParams.code) {
                    8 -> keyboardVisible(binding.tvKeyboardNumDelete, buttonParams)
                    9 -> keyboardVisible(binding.tvKeyboardTab, buttonParams)
                    13 -> keyboardVisible(binding.tvKeyboardEnter, buttonParams)
                    18 -> keyboardVisible(binding.tvKeyboardAltLeft, buttonParams)
                    20 -> keyboardVisible(binding.tvKeyboardCaps, buttonParams)
                    27 -> keyboardVisible(binding.tvKeyboardEsc, buttonParams)
                    32 -> keyboardVisible(binding.tvKeyboardSpace, buttonParams)
                    160 -> keyboardVisible(binding.tvKeyboardShift, buttonParams)
                    162 -> keyboardVisible(binding.tvKeyboardControlLeft, buttonParams)
                    37 -> keyboardVisible(binding.tvKeyboardLeft, buttonParams)
                    38 -> keyboardVisible(binding.tvKeyboardUp, buttonParams)
                    39 -> keyboardVisible(binding.tvKeyboardRight, buttonParams)
                    40 -> keyboardVisible(binding.tvKeyboardDown, buttonParams)
                    48 -> keyboardVisible(binding.tvKeyboardNum0, buttonParams)
                    49 -> keyboardVisible(binding.tvKeyboardNum1, buttonParams)
                    50 -> keyboardVisible(binding.tvKeyboardNum2, buttonParams)
                    51 -> keyboardVisible(binding.tvKeyboardNum3, buttonParams)
                    52 -> keyboardVisible(binding.tvKeyboardNum4, buttonParams)
                    53 -> keyboardVisible(binding.tvKeyboardNum5, buttonParams)
                    54 -> keyboardVisible(binding.tvKeyboardNum6, buttonParams)
                    55 -> keyboardVisible(binding.tvKeyboardNum7, buttonParams)
                    56 -> keyboardVisible(binding.tvKeyboardNum8, buttonParams)
                    57 -> keyboardVisible(binding.tvKeyboardNum9, buttonParams)
                    65 -> keyboardVisible(binding.tvKeyboardA, buttonParams)
                    66 -> keyboardVisible(binding.tvKeyboardB, buttonParams)
                    67 -> keyboardVisible(binding.tvKeyboardC, buttonParams)
                    68 -> keyboardVisible(binding.tvKeyboardD, buttonParams)
                    69 -> keyboardVisible(binding.tvKeyboardE, buttonParams)
                    70 -> keyboardVisible(binding.tvKeyboardF, buttonParams)
                    71 -> keyboardVisible(binding.tvKeyboardG, buttonParams)
                    72 -> keyboardVisible(binding.tvKeyboardH, buttonParams)
                    73 -> keyboardVisible(binding.tvKeyboardI, buttonParams)
                    74 -> keyboardVisible(binding.tvKeyboardJ, buttonParams)
                    75 -> keyboardVisible(binding.tvKeyboardK, buttonParams)
                    76 -> keyboardVisible(binding.tvKeyboardL, buttonParams)
                    77 -> keyboardVisible(binding.tvKeyboardM, buttonParams)
                    78 -> keyboardVisible(binding.tvKeyboardN, buttonParams)
                    79 -> keyboardVisible(binding.tvKeyboardO, buttonParams)
                    80 -> keyboardVisible(binding.tvKeyboardP, buttonParams)
                    81 -> keyboardVisible(binding.tvKeyboardQ, buttonParams)
                    82 -> keyboardVisible(binding.tvKeyboardR, buttonParams)
                    83 -> keyboardVisible(binding.tvKeyboardS, buttonParams)
                    84 -> keyboardVisible(binding.tvKeyboardT, buttonParams)
                    85 -> keyboardVisible(binding.tvKeyboardU, buttonParams)
                    86 -> keyboardVisible(binding.tvKeyboardV, buttonParams)
                    87 -> keyboardVisible(binding.tvKeyboardW, buttonParams)
                    88 -> keyboardVisible(binding.tvKeyboardX, buttonParams)
                    89 -> keyboardVisible(binding.tvKeyboardY, buttonParams)
                    90 -> keyboardVisible(binding.tvKeyboardZ, buttonParams)
                    112 -> keyboardVisible(binding.tvKeyboardF1, buttonParams)
                    113 -> keyboardVisible(binding.tvKeyboardF2, buttonParams)
                    114 -> keyboardVisible(binding.tvKeyboardF3, buttonParams)
                    115 -> keyboardVisible(binding.tvKeyboardF4, buttonParams)
                    116 -> keyboardVisible(binding.tvKeyboardF5, buttonParams)
                    117 -> keyboardVisible(binding.tvKeyboardF6, buttonParams)
                    118 -> keyboardVisible(binding.tvKeyboardF7, buttonParams)
                    119 -> keyboardVisible(binding.tvKeyboardF8, buttonParams)
                    120 -> keyboardVisible(binding.tvKeyboardF9, buttonParams)
                    121 -> keyboardVisible(binding.tvKeyboardF10, buttonParams)
                    122 -> keyboardVisible(binding.tvKeyboardF11, buttonParams)
                    123 -> keyboardVisible(binding.tvKeyboardF12, buttonParams)
                    186 -> keyboardVisible(binding.tvKeyboardColon, buttonParams)
                    187 -> keyboardVisible(binding.tvKeyboardNumAdd, buttonParams)
                    188 -> keyboardVisible(binding.tvKeyboardLeftArrow, buttonParams)
                    189 -> keyboardVisible(binding.tvKeyboardNumSub, buttonParams)
                    190 -> keyboardVisible(binding.tvKeyboardRightArrow, buttonParams)
                    191 -> keyboardVisible(binding.tvKeyboardSlash, buttonParams)
                    192 -> keyboardVisible(binding.tvKeyboardWave, buttonParams)
                    219 -> keyboardVisible(binding.tvKeyboardLeftBracket, buttonParams)
                    220 -> keyboardVisible(binding.tvKeyboardSlashBack, buttonParams)
                    221 -> keyboardVisible(binding.tvKeyboardRightBracket, buttonParams)
                    222 -> keyboardVisible(binding.tvKeyboardMarks, buttonParams)
                    else -> handleView(buttonParams)
                }
            }
        }
    }

    /**
     * Returns false, leaving the current model and panel untouched, when the chosen source is
     * unavailable. The default source passes the current model to
     * HandlerDefaultLayoutReset.prepare; the custom source parses the stored JSON. On success it
     * replaces the model and rebuilds every panel button.
     */
    private fun setButtonsView(isDefaultConfig:Boolean = false): Boolean {
        viewModel = if (isDefaultConfig) {
            val defaultViewmodel= viewModel?.let {
                HandlerDefaultLayoutReset.prepare(ComSPHelper.getDefaultGamePad(), it)
            }
            if (defaultViewmodel==null) {
                ComToastUtils.makeText(context.getString(R.string.handler_reset_default_unavailable)).show()
                return false
            }
            defaultViewmodel
        } else {
            val gamePad = ComSPHelper.getCustomGamaPad()
            if (TextUtils.isEmpty(gamePad)) {
                ComToastUtils.makeText(
                    ComBaseUtils.getString(R.string.handler_get_button_list_failed)
                ).show()
                return false
            }
            ComGsonUtils.GsonToBean(gamePad, HandlerDataModel::class.java)
        }

        // The pad type decides which picker addKeyBoard opens later.
        currentControlType = viewModel!!.pad_type

        // Both pickers are closed so that neither shows items for the old model.
        binding.defaultHandleLayout.visibility = View.GONE
        binding.addDefineKeycodeLayout.visibility = View.GONE

        //清空当前所有view
        binding.buttonPanel.removeAllViews()
        // The panel's current pixel size becomes the screen size for every later conversion, so
        // this must run after layout; otherwise it is 0 and every button collapses.
        screenWidth = binding.buttonPanel.width
        screenHeight = binding.buttonPanel.height

        dataParamsWidth = viewModel!!.default_screen_width
        dataParamsHeight = viewModel!!.default_screen_height

        // These per-axis ratios are passed to every button, and putButtonView takes the smaller
        // one for sizes.
        val defaultRatioWidth = (screenWidth * 1.0 / viewModel!!.default_screen_width)
        val defaultRatioHeight = (screenHeight * 1.0 / viewModel!!.default_screen_height)

        // The description setting is reread before placing buttons, so captions follow its current
        // value.
        isShowPadDes = HandlerNativeParamsUtils.getHandGameKeysDes()
        viewModel!!.buttons?.let {
            for (model in it) {
                // A reset passes true here, so each button uses the default geometry and has its
                // stored fields zeroed.
                putButtonView(model, defaultRatioWidth, defaultRatioHeight, isDefaultConfig)//设置layout里面的view;
            }
        }
        return true
    }

    /**
     * 设置自定义布局中的view
     */
    internal fun setCurrentViewDefine() {
        binding.userDefineView?.removeAllViews()
        val childView = binding.userDefineView
        val bbWidth = childView!!.width
        val bbHeight = childView!!.height
        val ratioWidth = bbWidth * 1.0 / dataParamsWidth
        val ratioHeight = bbHeight * 1.0 / dataParamsHeight

        viewModel?.buttons?.let {
            for (model in it) {
                putDefineView(model, ratioWidth, ratioHeight)
            }
        }
    }

    /**
     * Returns the first params entry whose name equals the code, or null for a null or empty code
     * or when there is no model.
     */
    private fun findButtonPrams(code: String? = ""): HandlerButtonParams? {
        if (code.isNullOrEmpty()) {
            return null
        }
        viewModel?.buttons?.let {
            for (buttonPrams in it) {
                if (buttonPrams.name.toString() == code) {
                    return buttonPrams
                }
            }
        }
        return null
    }

    /**
     * Returns the first panel child whose tag text equals the code; untagged children are skipped.
     */
    private fun findButtonView(code: String? = ""): View? {
        if (code.isNullOrEmpty()) return null
        binding.buttonPanel?.let {
            for (l in 0 until it.childCount) {
                val buttonView = it.getChildAt(l)
                buttonView.tag?.let {
                    if (it.toString() == code)
                        return buttonView
                }
            }
        }
        return null
    }

    /**
     * Changes the operation and its highlight only when neither the new type nor the current
     * operation is 4. For example, a button whose operation is 4 keeps it, and its highlight does
     * not change.
     */
    private fun setButtonActionTypePrams(
        code: String? = "",
        actionType: Int
    ) {
        if (!TextUtils.isEmpty(code)) {
            viewModel?.buttons?.let {
                for (buttonParams in it) {
                    if (buttonParams.name.toString() == code) {
                        if (actionType != 4 && buttonParams.operation != 4) {
                            buttonParams.operation = actionType
                            setActionType(actionType)
                        }
                    }
                }
            }
        }
    }

    /**
     * 通过x，y设置modifylayout的position
     */
    private fun setButtonViewPosition(
        code: String?,
        viewLeft: Int = 0,
        viewTop: Int = 0
    ) {
        code?.let {
            if (it.isEmpty()) return
            viewModel?.buttons?.let {
                for (buttonParams in it) {
                    if (buttonParams.name.toString() == code) {
                        buttonParams.position_x =
                                viewLeft * 1.0f / screenWidth * dataParamsWidth
                        buttonParams.position_y =
                                viewTop * 1.0f / screenHeight * dataParamsHeight
                    }
                }
            }
        }
    }

    /**
     * Uses the same per-axis conversion as setButtonViewPosition. For example, a 120 px width on a
     * 1334 px panel with a default width of 667 gives 60.
     */
    private fun setButtonViewSize(
        code: String?,
        width: Int = 0,
        height: Int = 0
    ) {
        code?.let {
            if (it.isEmpty()) return
            viewModel?.buttons?.let {
                for (buttonParams in it) {
                    if (buttonParams.name.toString() == code) {
                        buttonParams.width = width * 1.0f / screenWidth * dataParamsWidth
                        buttonParams.height = height * 1.0f / screenHeight * dataParamsHeight
                    }
                }
            }
        }
    }

    /**
     * Sets operation 1 on the selected button; with nothing selected the empty tag makes it a
     * no-op.
     */
    private fun setCurrentButtonActionTypeOne(view: View) {
        setButtonActionTypePrams(currentViewTag, 1)
    }

    /**
     * Sets operation 2 on the selected button; with nothing selected it is a no-op.
     */
    private fun setCurrentButtonActionTypeTwo(view: View) {
        setButtonActionTypePrams(currentViewTag, 2)
    }

    /**
     * Sets operation 3 on the selected button; with nothing selected it is a no-op.
     */
    private fun setCurrentButtonActionTypeThree(view: View) {
        setButtonActionTypePrams(currentViewTag, 3)
    }

    /**
     * Closes the button picker and toggles the settings menu back.
     */
    private fun hideDefaultHandleLayout(view: View) {
        binding.defaultHandleLayout.visibility = View.GONE
        showExpandContractAnimator()
    }

    private fun toggleSettingMenu(view: View) {
        showExpandContractAnimator()
    }

    private fun onAddKeyboardClick(view: View){
        addKeyBoard()
    }

    /**
     * Types 1 to 3 highlight exactly one press button and reset the other two. Type 4 resets all
     * three, and any other value leaves them as they are.
     */
    fun setActionType(actionType: Int) {
        // 设置当前选中状态
        when (actionType) {
            1 -> {
                binding.pressUp.setBackgroundResource(R.drawable.handler_select_border_shape_view_checked)
                binding.pressUp.setTextColor(resources.getColor(R.color.jz_ui_accent))
                binding.pressMove.setBackgroundResource(R.drawable.handler_select_border_shape)
                binding.pressMove.setTextColor(resources.getColor(R.color.jz_ui_text))
                binding.pressLock.setBackgroundResource(R.drawable.handler_select_border_shape)
                binding.pressLock.setTextColor(resources.getColor(R.color.jz_ui_text))
            }
            2 -> {
                binding.pressUp.setBackgroundResource(R.drawable.handler_select_border_shape)
                binding.pressUp.setTextColor(resources.getColor(R.color.jz_ui_text))
                binding.pressMove.setBackgroundResource(R.drawable.handler_select_border_shape_view_checked)
                binding.pressMove.setTextColor(resources.getColor(R.color.jz_ui_accent))
                binding.pressLock.setBackgroundResource(R.drawable.handler_select_border_shape)
                binding.pressLock.setTextColor(resources.getColor(R.color.jz_ui_text))
            }
            3 -> {
                binding.pressUp.setBackgroundResource(R.drawable.handler_select_border_shape)
                binding.pressUp.setTextColor(resources.getColor(R.color.jz_ui_text))
                binding.pressMove.setBackgroundResource(R.drawable.handler_select_border_shape)
                binding.pressMove.setTextColor(resources.getColor(R.color.jz_ui_text))
                binding.pressLock.setBackgroundResource(R.drawable.handler_select_border_shape_view_checked)
                binding.pressLock.setTextColor(resources.getColor(R.color.jz_ui_accent))
            }
            4 -> {
                binding.pressUp.setBackgroundResource(R.drawable.handler_select_border_shape)
                binding.pressUp.setTextColor(resources.getColor(R.color.jz_ui_text))
                binding.pressMove.setBackgroundResource(R.drawable.handler_select_border_shape)
                binding.pressMove.setTextColor(resources.getColor(R.color.jz_ui_text))
                binding.pressLock.setBackgroundResource(R.drawable.handler_select_border_shape)
                binding.pressLock.setTextColor(resources.getColor(R.color.jz_ui_text))
            }
        }
    }

    fun setOnKeyboardClick(v: View) {
        System.currentTimeMillis()
    }


    /**
     * Clears only the selection and hides the given view. The last button's selected background
     * and the seek bar values stay as they were.
     */
    private fun clearSelectedButton(view: View) {
        currentViewTag = ""
        view.visibility = View.GONE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A one-shot load: the flag is cleared before loading, so later layout passes do not
        // rebuild the panel and discard edits.
        if (isFirstInto) {
            isFirstInto = false
            setButtonsView()
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            // Recaptured each time the window gains focus, so the slide distance follows the
            // settings content's latest height.
            settingViewHeight = binding.llSettingsContent.height.toFloat()
        }
    }

    private fun showContentKeyboardCode(view: View) {
        // The focusable flag marks the keyboard tab as active while the mouse content is hidden.
        binding.addHandlerMouse.setFocusable(false)
        binding.addHandlerKeyboard.setFocusable(true)
        binding.contentHandlerMouse.setVisibility(View.GONE)
        binding.contentKeyboardCode.setVisibility(View.VISIBLE)
    }

    private fun showMouseTab(view: View) {
        // Reverses showContentKeyboardCode: the mouse tab becomes active and its content is shown.
        binding.addHandlerMouse.setFocusable(true)
        binding.addHandlerKeyboard.setFocusable(false)
        binding.contentHandlerMouse.setVisibility(View.VISIBLE)
        binding.contentKeyboardCode.setVisibility(View.GONE)
    }

    private fun resetToDefaultLayout(view: View) {
        // If the default layout cannot be prepared, the current layout and the selection stay as
        // they were.
        if (!setButtonsView(true)) {
            return
        }
        // After a successful reset both bars return to 50% size and 100% alpha, no action is
        // highlighted, and nothing is selected.
        binding.seekBarSizeValue.text = 50.toString() + " %"
        binding.seekBarAlphaValue.text = 100.toString() + " %"
        binding.seekBarSize.progress = 50
        binding.seekBarAlpha.progress = 100
        setActionType(4)
        currentViewTag = ""
    }
}

/**
 * Both touch callbacks are empty, so this listener does nothing with down or up events.
 */
internal class ChildActionListener(private val view: View):OnTouchActionListener {
    override fun onActionDown(x: Float, y: Float) {
    }

    override fun onActionUp() {
    }
}
