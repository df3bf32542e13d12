/*
 * Runs the queue speed-up flow for one game: a caller starts it with a context and game id, the
 * class asks the server for the user's lightning cards or time cards, then either opens a purchase
 * screen or shows a confirm dialog, and finally sends the speed-up request. Every request reports
 * back to this one instance through onSuccess or onFail, keyed by the request's netType string.
 * The context, game id and card list are shared state that each new check overwrites, so a check
 * method must run before its response arrives.
 */
package com.lorranex.cloudgame.gamequeue.flow;

import android.content.Context;
import android.text.Html;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.common.network.response.ComBaseResponse;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComToastUtils;
import com.lorranex.cloudgame.gamequeue.aroute.GQArouteUtils;
import com.lorranex.cloudgame.gamequeue.event.GameQueueEventManager;
import com.lorranex.cloudgame.gamequeue.net.GameQueueApiCallback;
import com.lorranex.cloudgame.gamequeue.net.GameQueueSPLoader;
import com.lorranex.cloudgame.gamequeue.net.model.GameQueueModel;
import com.lorranex.cloudgame.gamequeue.net.productmodel.GameQueueProductCard;
import com.lorranex.cloudgame.gamequeue.net.productmodel.GameQueueProductModel;
import com.lorranex.cloudgame.gamequeue.net.productmodel.GameQueueProductTime;
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueProductAllResponse;
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueResponse;
import com.lorranex.cloudgame.gamequeue.spcard.GameQueueSPResponse;
import com.lorranex.cloudgame.gamequeue.spcard.GameQueueSPUtils;
import com.lorranex.cloudgame.gamequeue.spcard.mode.GameQueueSPModel;
import com.lorranex.cloudgame.gamequeue.view.GameQueueDialogSpeedView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Implementing the API callback lets every request in this class pass this same object, so
 * responses for all request kinds meet in one switch.
 */
public class GameQueueSpeedTypeUtils implements GameQueueApiCallback {

    private static volatile GameQueueSpeedTypeUtils instance = null;

    /**
     * Lazily creates the single shared instance, so concurrent flows for different games share one
     * context and game id.
     */
    public static synchronized GameQueueSpeedTypeUtils getInstance() {
        if (null == instance) {
            synchronized (GameQueueSPUtils.class) {
                if (null == instance) {
                    instance = new GameQueueSpeedTypeUtils();
                }
            }
        }
        return instance;
    }

    private GameQueueSpeedTypeUtils() {

    }

    /**
     * Held weakly so a finished screen can be collected; once it is gone, dialogs and purchase
     * navigation are skipped.
     */
    private WeakReference<Context> mContext;
    private String strGameId = "";

    private Context getContext() {
        return mContext != null ? mContext.get() : null;
    }
    /**
     * Holds the latest no-queue response; it is cleared and refilled on each successful response,
     * never appended to.
     */
    private ArrayList<GameQueueSPModel> listMJCardData = new ArrayList<>(); // 秒级卡(闪电卡)

    /**
     * 前置弹窗刷卡 闪电卡
     */
    public void checkGameQueueMJCard(final Context context, String gameId) {
        // Context and game id are stored before the request because the response handlers read
        // them rather than receiving them.
        mContext = new WeakReference<>(context);
        strGameId = gameId;
        GameQueueSPLoader.INSTANCE.getNoQueue(this);
    }

    /**
     * 前置弹窗刷卡 时长卡
     */
    public void checkGameQueueShiChangCard(final Context context, String gameId) {
        mContext = new WeakReference<>(context);
        strGameId = gameId;
        GameQueueSPLoader.INSTANCE.productsAll(this);
    }


    /**
     * 引导使用排队卡
     */
    public void actionGameQueueSpeedByCardType(Context context, String fastType, String productId, String game_id) {
        // Parses the string ids as decimal integers and sends the fixed "2.0" argument that every
        // speed-up request in this class uses; the result comes back in onSuccess.
        int product_id = Integer.valueOf(productId);
        int fast_type = Integer.valueOf(fastType);
        GameQueueSPLoader.INSTANCE.gameQueueBySpeedUp(Integer.valueOf(game_id), "2.0", fast_type, product_id, this);
    }

    /**
     * 引导使用VIP
     */
    public void actionGameQueueSpeedByVip(Context context, int authId, int useFrom, String skuId, String game_id, int fast_type) {
        // Forwards straight to the routing helper without any card lookup or network call.
        GQArouteUtils.startModuleMainJZVIPActivity(context, authId, useFrom, skuId, game_id, fast_type);
    }

    //购买卡流程
    private void actionGameQueueSpeedBuyCard(int useFrom, int skuId, String game_id, String className) {
        // No navigation happens if the stored screen has already been collected.
        Context context = getContext();
        if (context == null) {
            return;
        }
        GQArouteUtils.startModuleMainJZProductActivity(context, useFrom, skuId, game_id, className);
    }

    //使用卡流程
    private void actionGameQueueSpeedUseMJK(String cardName, String game_id, int fast_type, int productId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The listener dismisses the dialog first; only a confirm (isClose false) sends the
        // speed-up request, whose result arrives under GQ_CLIENT_SPEED_SERVICE_QUEUE.
        GameQueueDialogSpeedView dialogSpeedDialog = new GameQueueDialogSpeedView(context);
        dialogSpeedDialog.create();
        dialogSpeedDialog.initSpeedCartTypeContent(Html.fromHtml(context.getResources().getString(AppResourceIds.string.game_queue_spcard_use_msg, cardName)));
        dialogSpeedDialog.setCallback(new GameQueueDialogSpeedView.GameQueueSpeedDialogCallback() {
            @Override
            public void gameQueueSpeedDialogCallback(boolean isClose) {
                dialogSpeedDialog.dismiss();
                if (!isClose) {
                    //确认 使用加速卡
                    GameQueueSPLoader.INSTANCE.gameQueueBySpeedUp(Integer.valueOf(game_id), "2.0", fast_type, productId, GameQueueSpeedTypeUtils.this);
                }
            }
        });
        dialogSpeedDialog.show();
    }

    //使用时长卡
    private void actionGameQueueSpeedUseShiChangCard(String cardName, String game_id, int fast_type, int productId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Same confirm flow as the lightning card, but the caller passes fast type 7 and the time
        // card's product id.
        GameQueueDialogSpeedView dialogSpeedDialog = new GameQueueDialogSpeedView(context);
        dialogSpeedDialog.create();
        dialogSpeedDialog.initSpeedCartTypeContent(Html.fromHtml(context.getResources().getString(AppResourceIds.string.game_queue_spcard_use_msg, cardName)));
        dialogSpeedDialog.setCallback(new GameQueueDialogSpeedView.GameQueueSpeedDialogCallback() {
            @Override
            public void gameQueueSpeedDialogCallback(boolean isClose) {
                dialogSpeedDialog.dismiss();
                if (!isClose) {
                    //确认 使用时长卡
                    GameQueueSPLoader.INSTANCE.gameQueueBySpeedUp(Integer.valueOf(game_id), "2.0", fast_type, productId, GameQueueSpeedTypeUtils.this);
                }
            }
        });
        dialogSpeedDialog.show();
    }

    //结果
    private void actionGameQueueSpeedResult(GameQueueModel model) {
        // A response without a model ends the flow silently, with no toast.
        if (null == model) {
            return;
        }
        // A line level of 3 is the only value treated as success and is broadcast as an event; any
        // other value shows the failure toast.
        if (model.getLine_level() == 3) {
            //加速成功
            GameQueueEventManager.sendGameQueueSpeedByCard(model);
        } else {
            //加速失败
            ComToastUtils.makeText(ComBaseUtils.getString(AppResourceIds.string.gq_speed_failed)).show();
        }
    }

    /**
     * 闪电卡，有卡直接用无卡引导购买
     */
    private void actionGameQueueMJCard() {
        int authId = 0;
        String cardName = "";
        int useFrom = 0;

        // Later "mjk" entries overwrite earlier ones, so the last match wins; for example, one
        // entry with num 2 and product id 10 leads to the confirm dialog for product 10 with fast
        // type 3.
        for (GameQueueSPModel model : listMJCardData) {
            if ("mjk".equals(model.getProduct_type())) {
                authId = model.getNum();
                useFrom = model.getProduct_id();
                cardName = model.getTitle();
                model.getPrice();
            }
        }
        //无卡引导购买
        if (authId <= 0) {
            // With no usable card, the purchase screen gets useFrom 3, the last matched product id
            // as skuId (0 if none matched) and the screen's class name.
            Context context = getContext();
            if (context != null) {
                actionGameQueueSpeedBuyCard(3, useFrom, strGameId, context.getClass().getSimpleName());
            }
        } else {
            //有加速卡确认弹窗
            actionGameQueueSpeedUseMJK(cardName, strGameId, 3, useFrom);
        }
    }

    /**
     * 时长卡，有卡直接用无卡引导购买
     */
    private void actionGameQueueShiChangCard(GameQueueProductModel data) {
        GameQueueProductTime product_time = data.getProduct_time();
        List<GameQueueProductCard> product_list = data.getProduct_list();
        //永久卡
        int permanent_play_time = product_time != null ? Integer.valueOf(product_time.getPermanent_play_time()) : 0;
        //时长卡
        long product_id = 0;
        int authId = 0;
        String cardName = "";
        // As with lightning cards, the last "jsk" entry supplies the id, count and title.
        for (GameQueueProductCard card : product_list) {
            if ("jsk".equals(card.getProduct_type())) {
                product_id = card.getProduct_id();
                authId = card.getNum();
                cardName = card.getTitle();
            }
        }
        //有永久卡无需弹窗，直接加速
        if (permanent_play_time > 0) {
            GameQueueSPLoader.INSTANCE.gameQueueBySpeedUp(Integer.valueOf(strGameId), "2.0", 5, -1, this);
            return;
        }
        //无卡引导购买
        if (authId <= 0) {
            Context context = getContext();
            if (context != null) {
                // Opens the purchase screen with useFrom 7 and a fixed skuId of 3 when no time
                // card is held.
                actionGameQueueSpeedBuyCard(7, 3, strGameId, context.getClass().getSimpleName());
            }
        } else {
            //时长卡
            actionGameQueueSpeedUseShiChangCard(cardName, strGameId, 7, (int) product_id);
        }

    }

    //成功去加速
    @Override
    public void onSuccess(@NotNull String netType, @NotNull ComBaseResponse respBody) {
        // Each case casts the body to the response type for that request; netTypes not listed here
        // are ignored.
        switch (netType) {
            case "GQ_CLIENT_PRODUCTS_NOQUEUE":
                //闪电卡
                GameQueueSPResponse response = (GameQueueSPResponse) respBody;
                // A missing body or data keeps the previous list untouched and only shows the
                // card-failure toast.
                if (response == null || null == response.getData()) {
                    ComToastUtils.makeText(ComBaseUtils.getString(AppResourceIds.string.gq_speed_card_failed)).show();
                    return;
                }
                if (listMJCardData == null) {
                    listMJCardData = new ArrayList<>();
                }
                listMJCardData.clear();
                listMJCardData.addAll(response.getData());
                //是否有加速卡
                actionGameQueueMJCard();
                break;
            case "GQ_CLIENT_SPEED_SERVICE_QUEUE":
                //结果
                GameQueueResponse data = (GameQueueResponse) respBody;
                // The response's model is passed on even when null; the result handler ignores a
                // null model.
                actionGameQueueSpeedResult(data.getData());
                break;
            case "GQ_CLIENT_PRODUCT_ALL":
                GameQueueProductAllResponse resp = (GameQueueProductAllResponse) respBody;
                // Only non-null data continues to the time card decision; otherwise the generic
                // speed failure toast is shown.
                if (resp.getData() != null) {
                    actionGameQueueShiChangCard(resp.getData());
                } else {
                    ComToastUtils.makeText(ComBaseUtils.getString(AppResourceIds.string.gq_speed_failed)).show();
                }
                break;
        }
    }

    //失败提示
    @Override
    public void onFail(@NotNull String netType, String failMessage) {
        // The failMessage text is not displayed; each request kind maps to its own fixed toast
        // string.
        switch (netType) {
            case "GQ_CLIENT_PRODUCTS_NOQUEUE":
                ComToastUtils.makeText(ComBaseUtils.getString(AppResourceIds.string.gq_speed_card_failed)).show();
                break;
            case "GQ_CLIENT_SPEED_SERVICE_QUEUE":
                ComToastUtils.makeText(ComBaseUtils.getString(AppResourceIds.string.gq_acceleration_failed)).show();
                break;
            case "GQ_CLIENT_PRODUCT_ALL":
                ComToastUtils.makeText(ComBaseUtils.getString(AppResourceIds.string.gq_time_card_failed)).show();
                break;
        }
    }
}
