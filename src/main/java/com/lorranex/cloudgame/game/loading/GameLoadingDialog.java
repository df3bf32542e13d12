/*
 * Shows a full-screen loading overlay on top of the host Activity's content view while a game
 * starts, with a progress count that advances once per second and a three-stage status line. A
 * Timer thread increments loadingStateProcess each second and posts a message to a Handler. The
 * Handler updates the bar and percent text. When the count reaches the ceiling for the current
 * stage, it cancels the timer, opens an error dialog, tells the listener and removes the overlay.
 * Callers move the stage forward with setCousorIndex and end the run with stopConnectionLoading or
 * stopLoadingCancel. Setup runs as initLoadingBackground and setGameName, then initLoading, then
 * show.
 */
package com.lorranex.cloudgame.game.loading;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorranex.cloudgame.AppResourceIds.color;
import com.lorranex.cloudgame.AppResourceIds.drawable;
import com.lorranex.cloudgame.AppResourceIds.id;
import com.lorranex.cloudgame.AppResourceIds.layout;
import com.lorranex.cloudgame.AppResourceIds.string;
import com.lorranex.cloudgame.alertview.AlertDialogView;
import com.lorranex.cloudgame.alertview.OnItemClickListener;
import com.lorranex.cloudgame.common.Imageloader.ComGlideLoader;
import com.lorranex.cloudgame.common.base.ComAppAFManager;
import com.lorranex.cloudgame.common.base.ComBaseActivity;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.common.view.CloudWaitingAnimationView;
import com.lorranex.cloudgame.game.GameActivity;
import com.lorranex.cloudgame.game.GameLandscapeActivity;
import com.lorranex.cloudgame.game.GamePortraitActivity;
import com.lorranex.cloudgame.game.error.GameEventTrackingErrorKt;
import com.lorranex.cloudgame.game.event.GameEvents;
import com.lorranex.cloudgame.game.net.GameApiCallback;
import com.lorranex.cloudgame.game.net.GameApikeyLoader;
import com.lorranex.cloudgame.game.net.model.GameLoadADModel;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

public class GameLoadingDialog {
    private GameLoadingContentDown gameLoadingContentDown;
    private View otherView;
    private Timer timer;
    private Context mContext;
    private View contentView;
    private View portalView;
    private TextView portalDescription;
    private CloudWaitingAnimationView portalAnimation;

    private ViewGroup decorView;
    private ViewGroup rootView;
    private ImageView loadingImage;
    private ProgressBar loadingBar;
    private TextView loadingSize;
    private TextView loadingContent;
    private TextView loadingUserId;
    private TextView loadingVersion;


    /**
     * Current stage: -1 before initDate starts the timer and after a -1 cancel, then 1 to 3. The
     * Handler picks its status text and time ceiling from this value, and renderPortalStage clamps
     * it to 1..3.
     */
    private int cousorIndex = -1;
    private String imgUrl;
    private String mGameScreenAttr;
    private GameLoadADModel.Data adModel;

    /**
     * The `what` code that the timer task posts and that stopConnectionLoading purges from the
     * Handler queue.
     */
    private final int loadPressValue = 0x1000;
    /**
     * Elapsed-seconds counter shared by the timer thread, which increments it, and the main
     * thread, which clamps it or jumps it forward. Writes are guarded by synchronizing on this
     * instance.
     */
    private int loadingStateProcess = 1;
    private String loadingType = "-1";
    private String gameName = "";


    /**
     * Total tick budget and the per-stage ceilings derived from it by initGameLoadingTime. They
     * stay 0 until that method runs.
     */
    private int gameLoadingTimes = 0;

    private int gameLoadingTime_1 = 0;

    private int gameLoadingTime_2 = 0;

    private int gameLoadingTime_3 = 0;

    private String currentGameId = "";
    private String currentGameVmime = "";

    /**
     * A non-positive budget falls back to 100. The ceilings are truncated fractions of the budget:
     * 100 gives 30, 70 and 99, and 45 gives 13, 31 and 44. Call this before the timer starts, or
     * every stage sees a ceiling of 0.
     */
    public void initGameLoadingTime(int maxTime) {
        if (maxTime <= 0) {
            maxTime = 100;
        }
        gameLoadingTimes = maxTime;
        gameLoadingTime_1 = (int) (maxTime * 0.3);
        gameLoadingTime_2 = (int) (maxTime * 0.7);
        gameLoadingTime_3 = (int) (maxTime * 0.99);
    }

    private AlertDialogView alertErrorDialogView;

    /**
     * Handler() with no Looper binds to the thread that builds this object, so messages from the
     * Timer thread are handled there. Construct the dialog on the UI thread so view updates happen
     * on it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handelerGameLoadign = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (loadingStopped) {
                return;
            }
            // Each stage fails independently: once the count reaches that stage's ceiling before a
            // caller has moved cousorIndex on, the count is pinned at the ceiling and the timer
            // stops. The error is then reported to the dialog, the feedback API and the listener,
            // and the overlay is removed.
            if (msg.what == loadPressValue) {
                switch (cousorIndex) {
                    case 1:
                        loadingContent.setText(ComBaseUtils.getString(string.loading_cloud_start));
                        if (loadingStateProcess >= gameLoadingTime_1) {
                            loadingStateProcess = gameLoadingTime_1;
                            if (timer != null) {
                                timer.cancel();
                            }
                            showErrorDialog(ComBaseUtils.getString(string.loading_error_cloud_start));
                            if (null != listener) {
                                listener.onLoadError(ComBaseUtils.getString(string.loading_error_cloud_start));
                            }
                            safeRemoveLoadingView();
                        }
                        break;
                    case 2:
                        loadingContent.setText(ComBaseUtils.getString(string.loading_cloud_connect));
                        if (loadingStateProcess >= gameLoadingTime_2) {
                            loadingStateProcess = gameLoadingTime_2;
                            if (timer != null) {
                                timer.cancel();
                            }
                            showErrorDialog(ComBaseUtils.getString(string.loading_error_cloud_connect));
                            if (null != listener) {
                                listener.onLoadError(ComBaseUtils.getString(string.loading_error_cloud_connect));
                            }
                            safeRemoveLoadingView();
                        }
                        break;
                    case 3:
                        loadingContent.setText(ComBaseUtils.getString(string.loading_get_game_data));
                        if (loadingStateProcess >= gameLoadingTime_3) {
                            loadingStateProcess = gameLoadingTime_3;
                            if (timer != null) {
                                timer.cancel();
                            }
                            showErrorDialog(ComBaseUtils.getString(string.loading_error_get_data));
                            if (null != listener) {
                                listener.onLoadError(ComBaseUtils.getString(string.loading_error_get_data));
                            }
                            safeRemoveLoadingView();
                        }
                        break;
                }
                // 获取进度
                int progess = (int) (loadingStateProcess * 1.0 / gameLoadingTimes * 100);
                // progess scales the count to a percentage of gameLoadingTimes: a count of 45 with
                // a budget of 100 gives 45, and with a budget of 200 gives 22. It is truncated,
                // not rounded.
                if (loadingBar != null) {
                    loadingBar.setProgress(progess);
                }
                String str = progess + "%";
                if (loadingSize != null) {
                    loadingSize.setText(str);
                }
                // Runs after the switch, so in the portal layout the stage title it writes
                // replaces the text the switch just set.
                renderPortalStage();
            }
        }
    };

    /**
     * Runs on the Timer's background thread, one second after scheduling and then every second. It
     * only increments the counter and hands the work to the Handler, because views must not be
     * touched from this thread.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (loadingStopped) {
                return;
            }
            Message msg = new Message();
            msg.what = loadPressValue;
            // The lock pairs with the writes in setCousorIndex, so a stage jump and a tick do not
            // lose each other's update.
            synchronized (GameLoadingDialog.this) {
                loadingStateProcess++;
                msg.arg1 = loadingStateProcess;
            }
            handelerGameLoadign.sendMessage(msg);
        }
    };

    private OnGameLoadErrorListener listener;

    public GameLoadingDialog(Context context) {
        mContext = context;
    }

    /**
     * Volatile so the Timer thread sees the stop at once. Once set, queued ticks, later ticks and
     * error-dialog clicks all return early, and nothing in this class clears it again.
     */
    private volatile boolean loadingStopped = false;

    /**
     * Stops the portal animation, then detaches the overlay from whatever parent holds it. It does
     * nothing to the views before initView has set decorView, and repeated calls are harmless
     * because a detached view has no parent.
     */
    private void safeRemoveLoadingView() {
        if (portalAnimation != null) {
            portalAnimation.setMotionEnabled(false);
        }
        if (contentView != null && decorView != null) {
            ViewParent parent = contentView.getParent(); // 获取父布局
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(contentView);
            }
        }
    }

    /**
     * Asks the activity manager to finish every open instance of the three game activity classes.
     */
    private void finishOtherActivity() {
        LinkedList<Class<?>> lists = new LinkedList<>();
        lists.add(GameActivity.class);
        lists.add(GameLandscapeActivity.class);
        lists.add(GamePortraitActivity.class);
        ComAppAFManager.getInstance().finishActivity(lists, false);
    }

    /**
     * Full teardown. The flag is set first so that a tick already running or queued exits early.
     * The timer, the task and pending messages are then cleared, and any open error dialog is
     * closed without its click handler running. When getDanBao returns "danbao", the game
     * activities are finished as well.
     */
    public void stopConnectionLoading() {
        loadingStopped = true;
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        handelerGameLoadign.removeMessages(loadPressValue);
        if (alertErrorDialogView != null) {
            alertErrorDialogView.dismissImmediately();
            alertErrorDialogView = null;
        }
        safeRemoveLoadingView();
        if ("danbao".equals(getDanBao())) {
            finishOtherActivity();
        }
    }

    /**
     * Lighter stop used by setCousorIndex(-1): only the timer and the animation halt.
     * loadingStopped stays false and the overlay stays attached, so it must still be removed
     * through dismiss or stopConnectionLoading.
     */
    public void stopLoadingCancel() {
        if (timer != null) {
            timer.cancel();
        }
        if (portalAnimation != null) {
            portalAnimation.setMotionEnabled(false);
        }
    }


    public interface OnGameLoadErrorListener {
        void onLoadError(String error);
    }

    public GameLoadingDialog setOnGameLoadErrorListener(OnGameLoadErrorListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * gameLoadingContentDown is created in initOtherView, so this must follow initLoading or it
     * fails on a null reference.
     */
    public void actDownLoadLoadingContent() {
        gameLoadingContentDown.downLoadLoadingYinliu();
    }

    /**
     * The order matters. initOtherView builds otherView before initDate adds it to rootView, and
     * initView inflates every view that initDate fills. Because initDate schedules the single
     * timerTask instance, this can run only once per object: Timer.schedule throws
     * IllegalStateException for a task that was already scheduled.
     */
    public GameLoadingDialog initLoading() {
        // 初始化视图
        initOtherView();
        initCancel();
        initView();
        initDate();
        return this;
    }

    public void dismiss() {
        safeRemoveLoadingView();
    }

    /**
     * Attaches the overlay only when it has no parent, since Android rejects adding a view that
     * already has one. Calling show twice, or after dismiss, is therefore allowed. It does nothing
     * until initLoading has inflated the views.
     */
    public void show() {
        if (decorView != null && contentView != null) {
            if (contentView.getParent() == null) {
                decorView.addView(contentView);
            }
            if (portalAnimation != null) {
                portalAnimation.setMotionEnabled(true);
            }
        }
    }

    /**
     * Must be called before initLoading, because initDate calls equals on mGameScreenAttr and
     * needs a non-null value.
     */
    public GameLoadingDialog initLoadingBackground(String bgUrl, String screenAttr) {
        imgUrl = bgUrl;
        mGameScreenAttr = screenAttr;
        return this;
    }

    /**
     * Read once in initPortalViews, so set it before initLoading. A null name becomes an empty
     * string, which shows the default title.
     */
    public void setGameName(String gameName) {
        this.gameName = gameName == null ? "" : gameName.trim();
    }

    /**
     * Starts stage 1 and the one-second timer, then fills the static parts of the overlay. The
     * background first gets a bundled drawable picked by screenAttr, then a load of imgUrl with
     * the landscape drawable as placeholder.
     */
    private void initDate() {
        if (otherView != null && rootView != null) {
            rootView.addView(otherView);
        }

        cousorIndex = 1;
        timer = new Timer();
        // The first tick arrives after one second, so the bar starts at its inflated progress
        // until then.
        timer.schedule(timerTask, 1000, 1000);
        if (loadingBar != null) {
            loadingBar.setClickable(false);
            loadingBar.setFocusable(false);
            loadingBar.setEnabled(false);
            loadingBar.setSelected(false);
        }

        ComSPHelper.getQQGroup();
        String strVersionName = ComSPHelper.getVersionName();
        if (loadingVersion != null) {
            strVersionName = mContext.getString(string.game_ui_version_format, strVersionName);
            loadingVersion.setText(strVersionName);
        }

        if (loadingImage != null) {
            if (mGameScreenAttr.equals("GameLandscape")) {
                ComGlideLoader.comLoadImageById(mContext, drawable.loading_233_landscape, loadingImage);
            } else {
                ComGlideLoader.comLoadImageById(mContext, drawable.loading_233_portrait, loadingImage);
            }
            if ("jiaozhi".equals(this.getLorraNex())) {
                ComGlideLoader.comLoadImageByUrl(mContext, imgUrl, loadingImage, drawable.loading_233_landscape);
            } else {
                ComGlideLoader.comLoadImageByUrl(mContext, imgUrl, loadingImage, drawable.loading_233_landscape);
            }
        }
        // The account id is shown only when getDanBao returns "danbao".
        String spComUserAccountId = String.valueOf(ComSPHelper.getSpComUserAccountId());
        if ("danbao".equals(this.getDanBao())) {
            if (loadingUserId != null) {
                String userId = mContext.getString(string.loading_user_id, spComUserAccountId);
                loadingUserId.setText(userId);
            }
        }
        renderPortalStage();
    }

    /**
     * A null argument falls back to the stored app config string. initCancel always passes null.
     */
    private void initLoadingType(String currLoadingType) {
        if (currLoadingType == null) {
            String appConfig = ComSPHelper.getComAPPConfig();
            this.loadingType = appConfig;
        } else {
            this.loadingType = currLoadingType;
        }
    }

    public void setCurrentGameId(String currentGameId) {
        this.currentGameId = currentGameId;
    }

    public void setCurrentGameVmime(String currentGameVmime) {
        this.currentGameVmime = currentGameVmime;
    }


    private GameLoadingDialog initCancel() {
        initLoadingType(null);
        return this;
    }

    /**
     * mContext must be an Activity, because the overlay is inflated against and later added to its
     * android.R.id.content view. Inflating with attachToRoot false keeps the layout params of the
     * content view but leaves attaching to show.
     */
    private void initView() {
        Activity baseActivity = (Activity) mContext;
        Window window = baseActivity.getWindow();
        View activityContentView = window.getDecorView().findViewById(android.R.id.content);
        decorView = (ViewGroup) activityContentView;
        // The package name check picks the portal layout and its extra stage views. In every other
        // case portalView stays null and renderPortalStage does nothing.
        boolean enableNewPortalUi = "com.hyfun.cloudgame.platform".equals(mContext.getPackageName());
        contentView = LayoutInflater.from(mContext).inflate(
                enableNewPortalUi ? layout.game_loading_dialog_portal : layout.game_loading_dialog,
                decorView,
                false);
        loadingImage = contentView.findViewById(id.gameLoadingBackground);
        loadingBar = contentView.findViewById(id.gameLoading);
        loadingSize = contentView.findViewById(id.loadingPressSize);
        loadingContent = contentView.findViewById(id.contentTitle);
        rootView = contentView.findViewById(id.downloadPage);
        loadingUserId = contentView.findViewById(id.user_id);
        loadingVersion = contentView.findViewById(id.versionNameText);
        if (enableNewPortalUi) {
            initPortalViews();
        }
    }

    /**
     * The portal layout is the overlay itself, so portalView and contentView point to the same
     * view.
     */
    private void initPortalViews() {
        portalView = contentView;
        TextView title = portalView.findViewById(id.loadingGameName);
        title.setText(gameName.isEmpty() ? mContext.getString(string.portal_loading_default_game) : gameName);
        portalDescription = portalView.findViewById(id.loadingStageDescription);
        portalAnimation = portalView.findViewById(id.loadingPortalAnimation);
        portalAnimation.setSceneMode(1);
        portalAnimation.setAccentColor(mContext.getColor(color.jz_ui_accent));
        portalAnimation.setSurfaceColor(mContext.getColor(color.jz_ui_background));
        portalAnimation.setTextColor(mContext.getColor(color.jz_ui_text));
        // dip2px(22) on a 2.625-density screen gives 22 × 2.625 + 0.5 = 58.25, which truncates to
        // 58 px.
        int padding = dip2px(mContext, 22);
        // Pad the portal view by the system bars and display cutout plus a fixed horizontal margin
        portalView.setOnApplyWindowInsetsListener((view, insets) -> {
            int left = insets.getSystemWindowInsetLeft();
            int right = insets.getSystemWindowInsetRight();
            int top = insets.getSystemWindowInsetTop();
            int bottom = insets.getSystemWindowInsetBottom();
            // From API 28 on, each side takes the larger of the system-bar inset and the cutout
            // safe inset, so content clears a notch even where the bars report less.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && insets.getDisplayCutout() != null) {
                left = Math.max(left, insets.getDisplayCutout().getSafeInsetLeft());
                right = Math.max(right, insets.getDisplayCutout().getSafeInsetRight());
                top = Math.max(top, insets.getDisplayCutout().getSafeInsetTop());
                bottom = Math.max(bottom, insets.getDisplayCutout().getSafeInsetBottom());
            }
            // Only the left and right sides get the extra margin. The insets are returned
            // unconsumed, so child views still receive them.
            view.setPadding(left + padding, top, right + padding, bottom);
            return insets;
        });
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
     * density 1.5 is 15.5, which becomes 15.
     */
    public static int dip2px(Context context, float dpValue) {//将dp或dip转成像素
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void setOtherView(View otherView) {
        this.otherView = otherView;
    }

    /**
     * Builds the secondary content view that initDate later places inside rootView. If it has no
     * root view, otherView stays null and nothing is added.
     */
    private void initOtherView() {
        gameLoadingContentDown = new GameLoadingContentDown(mContext);
        View view = gameLoadingContentDown.initView().getRootViewContent();
        if (view != null) {
            setOtherView(view);
        }
    }

    /**
     * Stage jumps set the counter to the fixed values 30 and 70, which equal the stage-1 and
     * stage-2 ceilings of a budget of 100. Other budgets give a different starting point relative
     * to their ceilings. Values other than 2, 3 and -1 leave the stage unchanged and only redraw.
     */
    public void setCousorIndex(int cousorIndex) {
        if (cousorIndex == 2) {
            this.cousorIndex = cousorIndex;
            synchronized (this) {
                loadingStateProcess = 30;
            }
        } else if (cousorIndex == 3) {
            this.cousorIndex = cousorIndex;
            synchronized (this) {
                loadingStateProcess = 70;
            }
        } else if (cousorIndex == -1) {
            // The timer stops before the stage becomes -1, so no further tick runs under stage -1.
            stopLoadingCancel();
            this.cousorIndex = cousorIndex;
        }
        // Redrawn here on the caller's thread, so callers must be on the UI thread when a portal
        // view exists.
        renderPortalStage();
    }

    /**
     * Config values "0" and "1" map to "danbao" and every other value maps to "heji". A null
     * config throws, because switch on a String dereferences it.
     */
    private String getDanBao() {
        String appConfig = ComSPHelper.getComAPPConfig();
        switch (appConfig) {
            case "0":
            case "1":
                return "danbao";
            default:
                return "heji";
        }
    }

    /**
     * Only config "0" maps to "jiaozhi", and anything else maps to "jiaozi".
     */
    private String getLorraNex() {
        String appConfig = ComSPHelper.getComAPPConfig();
        switch (appConfig) {
            case "0":
                return "jiaozhi";
            default:
                return "jiaozi";
        }
    }

    /**
     * Reports the error through the feedback API before building the dialog. The API result is
     * only logged. The dialog is stored in alertErrorDialogView so stopConnectionLoading can close
     * it.
     */
    private void showErrorDialog(String error) {
        GameApikeyLoader.INSTANCE.addGameFeedback("7", error, "", new GameApiCallback() {
            @Override
            public void onSuccess(@NotNull String errCode, @NotNull Object responseBody) {
                ComLoggerUtils.getInstance().EShort("游戏反馈", "游戏问题已反馈");
            }

            @Override
            public void onFail(@NotNull String errCode, String errMsg) {
                ComLoggerUtils.getInstance().EShort("游戏反馈", errMsg);
            }
        });

        String buttonLeft, buttonRight;
        buttonLeft = ComBaseUtils.getString(ComSPHelper.getAppReviewStatus() ? string.game_exit_computer : string.game_exit_game);
        buttonRight = ComBaseUtils.getString(string.loading_btn_requeue);
        String showErrorDialog = error;
        // For config "3", all three texts are replaced: the dialog shows a generic start-failure
        // message instead of the stage error.
        if ("3".equals(ComSPHelper.getComAPPConfig())) {
            buttonLeft = ComBaseUtils.getString(string.loading_btn_cancel);
            buttonRight = ComBaseUtils.getString(string.loading_btn_restart);
            showErrorDialog = ComBaseUtils.getString(string.loading_error_start_failed);
        }
        alertErrorDialogView = new AlertDialogView(
                mContext.getString(string.dialog_title_tip),
                showErrorDialog,
                buttonLeft,
                new String[]{buttonRight},
                null,
                mContext,
                AlertDialogView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object obj, int position) {
                        if (loadingStopped) {
                            return;
                        }
                        // Only the dialog currently stored is handled. The field is cleared before
                        // dismissal so a later stopConnectionLoading does not close it a second
                        // time.
                        if (alertErrorDialogView == obj) {
                            AlertDialogView currentDialog = alertErrorDialogView;
                            alertErrorDialogView = null;
                            currentDialog.dismissImmediately();
                            GameEventTrackingErrorKt.eventTrackingUpload((ComBaseActivity) mContext, currentGameId,
                                    currentGameVmime, "loading 加载异常");
                            // Position 0 is index 0 of the array holding buttonRight. It posts
                            // game-over code 1 and then a requeue event. Position -1 posts code 0
                            // only.
                            if (position == -1) {
                                sendGameOverEventMsg(0);
                            } else if (position == 0) {
                                sendGameOverEventMsg(1);
                                GameEvents.sendGameReQueueEventMsg();
                            }
                        }
                    }
                });
        alertErrorDialogView.show();
    }

    /**
     * Posts an Integer message with a fixed index, type and tag on the event bus. Subscribers that
     * filter on that tag receive msgCode.
     */
    public static void sendGameOverEventMsg(int msgCode) {
        ComEventBusMessage<Integer> gameOverEventMsg = new ComEventBusMessage<>();
        gameOverEventMsg.setStrEventIndex("FROM_JNI_TO_GAME");
        gameOverEventMsg.setStrEventType("JNI");
        gameOverEventMsg.setStrEventTag("GAME_OVER_DIALOG_USER_TAG");
        gameOverEventMsg.setMsg(msgCode);
        ComEventBusUtils.newInstance().sendEvent(gameOverEventMsg);
    }

    /**
     * Redraws the three-step indicator from cousorIndex. For stage 2, step 1 is completed (accent
     * track and a ✓), step 2 is active (shimmer visible, bright label) and step 3 is pending.
     */
    private void renderPortalStage() {
        if (portalView == null) {
            return;
        }
        // Clamps to 1..3, so -1 shows stage 1. Out-of-range values still index the arrays safely.
        int stage = Math.max(1, Math.min(3, cousorIndex));
        int[] titles = {
                string.portal_loading_stage_start,
                string.portal_loading_stage_connect,
                string.portal_loading_stage_picture
        };
        int[] descriptions = {
                string.portal_loading_description_start,
                string.portal_loading_description_connect,
                string.portal_loading_description_picture
        };
        int[] trackIds = {
                id.loadingStageTrack1,
                id.loadingStageTrack2,
                id.loadingStageTrack3
        };
        int[] shimmerIds = {
                id.loadingStageShimmer1,
                id.loadingStageShimmer2,
                id.loadingStageShimmer3
        };
        int[] indexIds = {
                id.loadingStageIndex1,
                id.loadingStageIndex2,
                id.loadingStageIndex3
        };
        int[] labelIds = {
                id.loadingStageLabel1,
                id.loadingStageLabel2,
                id.loadingStageLabel3
        };
        loadingContent.setText(titles[stage - 1]);
        portalDescription.setText(descriptions[stage - 1]);
        for (int index = 0; index < 3; index++) {
            // Requiring cousorIndex > 0 means that after a -1 cancel, stage 1 is drawn with no
            // active step and no completed steps.
            boolean active = cousorIndex > 0 && index + 1 == stage;
            boolean completed = index + 1 < stage;
            View track = portalView.findViewById(trackIds[index]);
            TextView indexView = portalView.findViewById(indexIds[index]);
            TextView label = portalView.findViewById(labelIds[index]);
            track.setBackgroundColor(mContext.getColor(completed ? color.jz_ui_accent : color.jz_ui_line));
            label.setTextColor(mContext.getColor(active ? color.jz_ui_text : color.jz_ui_muted));
            indexView.setTextColor(mContext.getColor(active || completed ? color.jz_ui_accent : color.jz_ui_muted));
            // A completed step shows a check mark, and every other step shows its two-digit
            // number.
            indexView.setText(completed ? "✓" : index == 0 ? "01" : index == 1 ? "02" : "03");
            portalView.findViewById(shimmerIds[index]).setVisibility(active ? View.VISIBLE : View.INVISIBLE);
            int stateText = active
                    ? string.portal_loading_status_active
                    : completed
                    ? string.portal_loading_status_complete
                    : string.portal_loading_status_pending;
            track.setContentDescription(mContext.getString(
                    string.portal_loading_stage_status,
                    mContext.getString(titles[index]),
                    mContext.getString(stateText)));
        }
    }

}
