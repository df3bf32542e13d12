/*
 * Shows a draggable queue badge that is inflated from a layout and placed in a caller's container
 * through the left and top margins of one FrameLayout.LayoutParams object. A touch listener on the
 * inner frame tells taps from drags. A drag moves the margins within the parent's bounds, and on
 * release the badge snaps to the nearer side edge. A tap reads the current queue entry and calls
 * the registered listeners. show must attach the view before dragging or clamping has any effect,
 * because those steps read the parent's size. updateGameInfo and updatePosition draw the icon and
 * the queue number.
 */
package com.lorranex.cloudgame.gamequeue.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComDeviceUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.gamequeue.db.entry.GameQueueEntry;
import com.lorranex.cloudgame.gamequeue.manager.FloatBallManager;
import com.lorranex.cloudgame.gamequeue.sp.GameQueueSPHelper;
import com.lorranex.cloudgame.gamequeue.utils.GQGlideUtils;
import com.lorranex.cloudgame.gamequeue.utils.GQUtils;

/**
 * 悬浮球组件
 * 负责悬浮球的显示、拖拽和基础交互
 */
public class FloatBallView {

    // 悬浮球相关成员变量
    private View mFloatBallView;
    /**
     * The touch listener is set on this inner frame, and hide changes only its visibility, so the
     * root stays attached and keeps its margins.
     */
    private FrameLayout mFLFloatBallView;
    private GameQueueRoundImageView mIVIcon;
    private TextView mTVPosition;
    private TextView mTVUnit;
    // 布局参数
    private FrameLayout.LayoutParams mLayoutParams;    // 拖拽相关
    /**
     * Both gesture flags are reset on each DOWN; mIsAddedToWindow is true between show adding the
     * root and remove or a move to another container.
     */
    private boolean mIsClick = false;
    private boolean mIsDragging = false;
    private boolean mIsAddedToWindow = false;
    /**
     * Raw screen coordinates and the margins are captured at DOWN; each MOVE offsets from these
     * start values instead of adding up per-event deltas.
     */
    private int mStartX;
    private int mStartY;
    private int mInitialLeft;
    private int mInitialTop;
    /**
     * 悬浮球触摸监听器，处理拖拽与点击
     */
    public class FloatBallTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw coordinates are used because the view moves under the finger, and view-local
            // coordinates would shift with it.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            // Masking removes the pointer-index bits; secondary-pointer actions then match no case
            // and change nothing.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // 拖拽：记录起始状态
                    mIsClick = false;
                    mIsDragging = false;
                    mStartX = x;
                    mStartY = y;
                    // mLayoutParams is where the current position lives, so its margins are the
                    // drag origin.
                    mInitialLeft = mLayoutParams.leftMargin;
                    mInitialTop = mLayoutParams.topMargin;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int dx = x - mStartX;
                    int dy = y - mStartY;

                    // 判定是否进入拖拽（使用勾股定理判断移动距离）
                    if (!mIsDragging) {
                        // The distance must exceed 10 px: (6, 8) gives exactly 10 and is still not
                        // a drag, while (6, 9) gives about 10.8 and starts one.
                        double distance = Math.hypot(dx, dy);
                        if (distance > 10) { // 设置拖拽的最小像素阈值
                            mIsDragging = true;
                            mIsClick = false; // 如果是拖拽行为，则明显不是点击
                            ComLoggerUtils.getInstance().DShort("FloatBallView", "开始拖拽");
                        }
                    }


                    // Once set, mIsDragging stays true until the next DOWN, even if the finger
                    // returns near its start.
                    if (mIsDragging) {
                        // 基于拖拽起点移动悬浮球
                        int newLeft = mInitialLeft + dx;
                        int newTop = mInitialTop + dy;

                        // 控制悬浮球在父容器边界内
                        clampPosition(newLeft, newTop);

                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 判断是否为点击事件
                    // 比较起始点和结束点的坐标，如果在一定范围内（例如 15px），则视为一次点击。
                    int totalDx = x - mStartX;
                    int totalDy = y - mStartY;
                    // A click needs both conditions: no drag was ever started, and each axis moved
                    // less than 15 px. A path of (8, 8) has a distance of about 11.3, which
                    // already starts a drag during MOVE, so it is not a click. CANCEL takes the
                    // same path as UP but never counts as a click.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                            && !mIsDragging && Math.abs(totalDx) < 15 && Math.abs(totalDy) < 15) {
                        mIsClick = true; // 短距离位移被视为一次有效点击
                        ComLoggerUtils.getInstance().DShort("FloatBallView", "检测到点击事件");
                    }


                    // 如果当前正在拖动，则执行吸附操作
                    if (mIsDragging) {
                        // Only a finished drag snaps, so a tap never moves the badge.
                        snapToEdge();
                    }

                    // 执行具体的点击事件处理
                    if (mIsClick) {
                        ComLoggerUtils.getInstance().DShort("FloatBallView", "执行点击事件");
                        // 当发生点击时，获取当前的队列数据
                        GameQueueEntry entry = GameQueueSPHelper.getCurrentQueueEntry();

                        // 调用兼容传参的接口方法，如果存在接口监听器
                        if (mOnDialogClickListener != null && entry != null) {
                            mOnDialogClickListener.onFloatBallDialogClick(entry);
                        }

                        // 调用无参的基础接口方法
                        if (mOnClickListener != null) {
                            mOnClickListener.onFloatBallClick();
                        }
                    }
                    break;
            }
            // Every event is consumed, including unmatched actions, so this view receives the
            // whole gesture and taps do not reach the views behind it.
            return true; // 消费触摸事件
        }
    }

    /**
     * 限制悬浮球位置在父容器内
     *
     * @param left 目标左边距
     * @param top  目标上边距
     */
    private void clampPosition(int left, int top) {
        // With no parent (before show or after remove) the requested position is dropped and the
        // margins stay as they were.
        ViewGroup parent = (ViewGroup) mFloatBallView.getParent();
        if (parent == null) {
            return;
        }
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        int ballWidth = mFloatBallView.getWidth();
        int ballHeight = mFloatBallView.getHeight();
        // Example: parent 1080 and ball 150 give maxLeft 930, so -20 becomes 0 and 1000 becomes
        // 930; a ball wider than its parent is pinned at 0.
        int maxLeft = Math.max(0, parentWidth - ballWidth);
        int maxTop = Math.max(0, parentHeight - ballHeight);

        int clampedLeft = Math.min(Math.max(0, left), maxLeft);
        int clampedTop = Math.min(Math.max(0, top), maxTop);

        mLayoutParams.leftMargin = clampedLeft;
        mLayoutParams.topMargin = clampedTop;
        // Setting the params again requests a layout so the changed margins take effect.
        mFloatBallView.setLayoutParams(mLayoutParams);
    }

    private void ensureInBounds() {
        ViewGroup parent = (ViewGroup) mFloatBallView.getParent();
        if (parent == null) {
            return;
        }
        // Re-clamps the stored margins; show posts this because width and height read 0 until the
        // first layout pass.
        clampPosition(mLayoutParams.leftMargin, mLayoutParams.topMargin);
    }

    /**
     * 执行吸附：将悬浮球吸附到屏幕的左右边缘
     */
    private void snapToEdge() {
        ViewGroup parent = (ViewGroup) mFloatBallView.getParent();
        if (parent == null) {
            return;
        }
        int containerWidth = parent.getWidth();
        if (containerWidth == 0) {
            // A container that is not laid out yet reports width 0, so the screen width read in
            // the constructor is used.
            containerWidth = mScreenWidth;
        }
        int ballWidth = mFloatBallView.getWidth();
        int currentLeft = mLayoutParams.leftMargin;
        // Example with a 1080-wide container and a 150-wide ball: left 400 has center 475 ≤ 540
        // and goes to the left margin; left 500 has center 575 and goes right, to 1080 - 150 - 48
        // = 882 when 16dp is 48 px.
        int ballCenterX = currentLeft + ballWidth / 2;
        int margin = (int) GQUtils.dip2px(16.0F);

        // 判断靠近左边还是右边
        if (ballCenterX > containerWidth / 2) {
            // 靠近右边
            mLayoutParams.leftMargin = Math.max(margin, containerWidth - ballWidth - margin);
        } else {
            // 靠近左边
            mLayoutParams.leftMargin = margin;
        }
        // topMargin is not touched, so the vertical position left by the drag is kept.
        mFloatBallView.setLayoutParams(mLayoutParams);
    }

    // 屏幕相关
    private int mScreenWidth;
    /**
     * Both sizes are read once in the constructor and used for the first placement and as the snap
     * fallback.
     */
    private int mScreenHeight;

    // 游戏相关
    private String mGameId;
    private String mGameName;
    private String mGameIconUrl;
    /**
     * Selects the text in updatePosition: negative, zero or a positive rank.
     */
    private long mPosition;

    /**
     * 获取屏幕高度
     */
    private int getScreenHeight() {
        // 获取屏幕高度
        return mScreenHeight;
    }

    private int mLevel;
    /**
     * The application context is used for inflation and screen size, so the layout takes the
     * application theme, not an Activity's.
     */
    private Context mAppContext;  // 添加Context引用
    private FloatBallManager mFloatBallManager;  // 添加FloatBallManager引用
    // 悬浮球的点击监听器
    private OnFloatBallClickListener mOnClickListener;
    // 携带上下文的悬浮球对话框点击监听器
    private OnFloatBallDialogClickListener mOnDialogClickListener;

    /**
     * initScreenSize must come first because initLayoutParams reads mScreenWidth and
     * mScreenHeight.
     */
    public FloatBallView(Context context) {
        this.mAppContext = context.getApplicationContext(); // 使用应用上下文
        initScreenSize();
        initFloatBallView();
    }

    /**
     * 初始化屏幕尺寸
     */
    private void initScreenSize() {
        // Index 0 of getScreenWH is taken as the width and index 1 as the height.
        mScreenWidth = ComDeviceUtils.getScreenWH(mAppContext)[0];
        // 使用 ComDeviceUtils 的方法获取屏幕尺寸
        mScreenHeight = ComDeviceUtils.getScreenWH(mAppContext)[1];
    }


    /**
     * 初始化悬浮球视图
     */
    private void initFloatBallView() {
        // 初始化悬浮球视图
        LayoutInflater inflater = LayoutInflater.from(mAppContext); // 使用应用上下文
        // Inflating with a null root drops the layout params of the XML root; placement comes only
        // from mLayoutParams, which show passes to addView.
        mFloatBallView = inflater.inflate(AppResourceIds.layout.view_float_ball, null);

        // 初始化悬浮球视图参数
        initLayoutParams();

        // 初始化悬浮球组件
        initViewComponents();

        // 设置触摸监听
        setupTouchListener();
    }

    /**
     * 初始化布局参数
     * 设置悬浮球的初始位置为右侧、垂直居中
     */
    private void initLayoutParams() {
        // 创建布局参数，宽高自适应
        mLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // 设置gravity为左上角，手动控制悬浮球在屏幕中的布局位置
        mLayoutParams.gravity = Gravity.START | Gravity.TOP;


        // 设置初始位置（右侧中央）
        int margin16 = (int) GQUtils.dip2px(16.0F);

        // 设置左边距：靠右侧

        int screenWidth = mScreenWidth;
        // Example: width 1080 and margin16 = 48 give max(48, 1080 - 240) = 840; on a screen
        // narrower than 96dp the value falls back to 48.
        mLayoutParams.leftMargin = Math.max(margin16, screenWidth - margin16 * 5); // 确保不会是负数
        // 设置上边距：垂直居中
        int screenHeight = mScreenHeight;
        // This puts the badge's top edge, not its center, at mid-height.
        mLayoutParams.topMargin = screenHeight / 2;
    }

    /**
     * 初始化悬浮球视图组件
     */
    private void initViewComponents() {
        // 初始化悬浮球布局
        mFLFloatBallView = mFloatBallView.findViewById(AppResourceIds.id.fl_gamequeue_parent_view);

        // 初始化悬浮球图标
        mIVIcon = mFloatBallView.findViewById(AppResourceIds.id.iv_gq_icon);

        // 初始化悬浮球位置
        mTVPosition = mFloatBallView.findViewById(AppResourceIds.id.tv_gq_position);

        // 初始化悬浮球单位
        mTVUnit = mFloatBallView.findViewById(AppResourceIds.id.tv_gq_unit);

        // 设置点击监听
        setupClickListeners();
    }

    /**
     * 设置触摸监听器，抽象出内部类，收口交互
     */
    private void setupTouchListener() {
        // 将触摸监听器设置在悬浮球布局上
        mFLFloatBallView.setOnTouchListener(new FloatBallTouchListener());
    }


    public boolean isAddedToWindow() {
        return mIsAddedToWindow;
    }


    /**
     * 显示悬浮球
     * 如果已经添加到窗口，则直接显示；否则添加到指定容器并使用初始化的布局参数
     *
     * @param container 要添加悬浮球的容器
     */
    public void show(ViewGroup container) {
        // A null container is ignored and the view state is left unchanged.
        if (container == null) {
            return;
        }

        // 如果已经在其它容器中，先移除
        if (mFloatBallView.getParent() != null && mFloatBallView.getParent() != container) {
            ((ViewGroup) mFloatBallView.getParent()).removeView(mFloatBallView);
            // Clearing the flag makes the branch below add the view to the new container.
            mIsAddedToWindow = false;
        }

        // 确保布局参数已创建
        if (mLayoutParams == null) {
            initLayoutParams();
        }

        // The flag is also false after remove(), so showing again re-adds the view with the
        // margins it had.
        if (!mIsAddedToWindow) {
            // 首次添加：使用 initLayoutParams() 中设置的布局参数
            container.addView(mFloatBallView, mLayoutParams);
            // The container shares this same params object, so later margin changes in
            // clampPosition and snapToEdge apply to it directly.
            mIsAddedToWindow = true;
            // 添加后触发一次边界夹紧，防止越界
            mFloatBallView.post(this::ensureInBounds);
        } else {
            // 已添加：仅恢复可见性
            mFloatBallView.setVisibility(View.VISIBLE);
            // Both levels are made visible because hide only sets the inner frame to GONE.
            mFLFloatBallView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏悬浮球
     */
    public void hide() {
        // The view stays attached and mIsAddedToWindow stays true, so a later show only restores
        // visibility.
        if (mFLFloatBallView != null) {
            mFLFloatBallView.setVisibility(View.GONE);
        }
    }

    /**
     * 从父容器移除悬浮球视图
     */
    public void remove() {
        // The flag is cleared but mLayoutParams is kept, so the next show places the badge where
        // it was.
        if (mFloatBallView != null && mFloatBallView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) mFloatBallView.getParent();
            parent.removeView(mFloatBallView);
            mIsAddedToWindow = false;
            ComLoggerUtils.getInstance().DShort("FloatBallView", "悬浮球已从父容器移除");
        }
    }


    /**
     * 悬浮球点击监听器
     */
    public interface OnFloatBallClickListener {
        void onFloatBallClick();
    }

    /**
     * 携带游戏队列信息的点击监听器
     */
    public interface OnFloatBallDialogClickListener {
        void onFloatBallDialogClick(GameQueueEntry entry);
    }


    /**
     * 重新显示悬浮球
     */
    public void showAfterDialog() {
        // Like hide, this changes only the inner frame; it does not attach the view if it was
        // removed.
        if (mFLFloatBallView != null) {
            mFLFloatBallView.setVisibility(View.VISIBLE);
            ComLoggerUtils.getInstance().DShort("FloatBallView", "悬浮球重新显示");
        }
    }

    /****************************
     * API接口方法
     *****************************/


    /**
     * 设置游戏队列管理器引用
     *
     * @param manager 游戏队列管理器
     */
    public void setFloatBallManager(FloatBallManager manager) {
        mFloatBallManager = manager;
    }

    /**
     * 更新队列位置信息（仅位置）
     *
     * @param position 队列位置
     */
    public void updatePosition(long position) {
        // 更新内部位置数据
        this.mPosition = position;

        // 更新UI显示
        updatePosition();
    }


    /**
     * 设置悬浮球相关监听,无参数回调
     */
    public void setOnClickListener(OnFloatBallClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * 设置悬浮球点击相关监听
     */
    public void setOnDialogClickListener(OnFloatBallDialogClickListener onDialogClickListener) {
        this.mOnDialogClickListener = onDialogClickListener;
    }

    /**
     * 更新悬浮球游戏信息
     *
     * @param gameId      游戏ID
     * @param gameName    游戏名称
     * @param gameIconUrl 游戏图标URL
     * @param position    队列位置
     * @param level       等级
     */
    public void updateGameInfo(String gameId, String gameName, String gameIconUrl, long position, int level) {
        // The icon loads with a placeholder drawable, and then the stored position is drawn.
        this.mGameId = gameId;
        this.mGameName = gameName;
        this.mGameIconUrl = gameIconUrl;
        this.mPosition = position;
        this.mLevel = level;

        // 更新图标，使用占位图
        GQGlideUtils.loadCenterCropImage(gameIconUrl, mIVIcon, AppResourceIds.drawable.icon_place_1);


        // 更新位置信息
        updatePosition();
    }

    /**
     * 更新位置信息
     */
    private void updatePosition() {
        // 负数显示等待中，0 显示 GO，其余显示排队位置
        if (mPosition < 0) {
            // A negative position shows "..." with the unit, 0 shows "GO" and clears the unit, and
            // for example 3 shows "3" with the unit text.
            mTVPosition.setText("...");
            mTVUnit.setText(ComBaseUtils.getString(AppResourceIds.string.gq_ui_unit));
        } else if (mPosition == 0) {
            mTVPosition.setText("GO");
            mTVUnit.setText("");
        } else {
            mTVPosition.setText(String.valueOf(mPosition));
            mTVUnit.setText(ComBaseUtils.getString(AppResourceIds.string.gq_ui_unit));
        }
    }

    /**
     * 获取悬浮球视图
     */
    public View getView() {
        return mFloatBallView;
    }

    /**
     * 获取悬浮球视图布局参数
     */
    public int[] getPosition() {
        // 获取悬浮球的布局数据
        int left = 0;
        // Every value stays 0 if mLayoutParams is null; width and height also read 0 until the
        // view has been laid out.
        int top = 0;
        int width = 0;
        int height = 0;
        if (mLayoutParams != null) {
            left = mLayoutParams.leftMargin;
            top = mLayoutParams.topMargin;
            width = mFloatBallView.getWidth();
            height = mFloatBallView.getHeight();

            ComLoggerUtils.getInstance().DShort("FloatBallView", "悬浮球位置: left=" + left + ", top=" + top + ", width=" + width + ", height=" + height);
        }

        return new int[]{left, top, width, height};
    }


    /**
     * 设置点击监听器
     * 点击事件由触摸监听器识别并回调外部接口
     */
    private void setupClickListeners() {
    }
}
