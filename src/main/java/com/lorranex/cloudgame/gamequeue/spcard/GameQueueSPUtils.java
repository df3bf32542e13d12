/*
 * Runs the no-queue speed-up card flow for a game. getGameQueueSPInfo saves the context and game
 * id and requests the card list. A GQ_CLIENT_PRODUCTS_NOQUEUE success fills listNoQueueData and
 * shows a full-screen list dialog. From that dialog, "use" sends a speed-up request, while
 * "exchange" asks for confirmation, places a shop order, pays it on GQ_CLIENT_PAY_SHOP_ORDER, and
 * after GQ_CLIENT_PAY_SHOP_ORDER_PAYMENT offers to apply the same card. Every loader call passes
 * this singleton as its callback, so context, game id, chosen card and dialog references are
 * shared across all steps.
 */
package com.lorranex.cloudgame.gamequeue.spcard;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.alertview.AlertDialogView;
import com.lorranex.cloudgame.alertview.OnDismissListener;
import com.lorranex.cloudgame.alertview.OnItemClickListener;
import com.lorranex.cloudgame.common.network.response.ComBaseResponse;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComToastUtils;
import com.lorranex.cloudgame.gamequeue.net.GameQueueApiCallback;
import com.lorranex.cloudgame.gamequeue.net.GameQueueSPLoader;
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueResponse;
import com.lorranex.cloudgame.gamequeue.spcard.mode.GameQueueOrderResponse;
import com.lorranex.cloudgame.gamequeue.spcard.mode.GameQueueSPModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GameQueueSPUtils implements GameQueueApiCallback {

    private ArrayList<GameQueueSPModel> listNoQueueData = new ArrayList<>(); // 无排队加速卡
    private View mGameQueueSPCardView = null;
    private AlertDialogView mGameQueueSPCardAlertDialog = null;
    private GameQueueSPAdapter mGameQueueCardAdapter = null;
    /**
     * Card picked from the list; the exchange-success dialog applies this same card.
     */
    private GameQueueSPModel mUseGLCardModel = null;
    /**
     * Product id last sent for use or exchange; -1 until one is sent.
     */
    private int mGLCardSpeedProductId = -1;
    /**
     * Parsed with Integer.valueOf when a card is used, so it must be numeric text.
     */
    private String game_Id;
    /**
     * Context used to inflate the list view and to build every dialog; it is replaced on each open
     * or close call.
     */
    private Context mContext;

    private GameQueueSPUtils() {

    }

    private static volatile GameQueueSPUtils instance = null;

    /**
     * Lazily creates the one shared instance that holds all flow state and receives every API
     * callback.
     */
    public static synchronized GameQueueSPUtils getInstance() {
        if (instance == null) {
            synchronized (GameQueueSPUtils.class) {
                if (instance == null) {
                    instance = new GameQueueSPUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 关闭展示的界面
     */
    public void closedGameQueueSPInfo(Context context) {
        // The context is stored even when no dialog is showing.
        mContext = context;
        if (null != mGameQueueSPCardAlertDialog && mGameQueueSPCardAlertDialog.isShowing()) {
            if (null != mGameQueueSPCardView) {
                // The card view is detached from the dialog before the dialog is dismissed.
                mGameQueueSPCardAlertDialog.removeExtView(mGameQueueSPCardView);
            }
            mGameQueueSPCardAlertDialog.dismissImmediately(); // 直接关闭，不加动画
            // Clearing the reference makes a repeated close call do nothing.
            mGameQueueSPCardAlertDialog = null;
        }
    }

    public void getGameQueueSPInfo(Context context, String Id) {
        // An empty id or a null context ends the call before any state changes or any request is
        // sent.
        if (TextUtils.isEmpty(Id) || null == context) {
            return;
        }

        // Saved for later steps: the context for dialogs, the id for the speed-up request.
        mContext = context;
        game_Id = Id;

        // 加载免排队
        GameQueueSPLoader.INSTANCE.getNoQueue(this);
    }

    // 展示免排队加速卡列表弹窗
    private void showGameQueueSPInfo() {
        // Removes the previous card view from the old dialog before a new view is inflated for the
        // new one.
        if (null != mGameQueueSPCardView && null != mGameQueueSPCardAlertDialog) {
            mGameQueueSPCardAlertDialog.removeExtView(mGameQueueSPCardView);
        }

        mGameQueueSPCardView = LayoutInflater.from(mContext).inflate(
                AppResourceIds.layout.game_queue_spcard_layout,
                null);

        RecyclerView recyclerView = mGameQueueSPCardView.findViewById(
                AppResourceIds.id.rv_sp_card_list
        );
        // Both callbacks index listNoQueueData by adapter position and then close the list dialog.
        mGameQueueCardAdapter = new GameQueueSPAdapter(mContext, new GameQueueSPCardCallback() {
            @Override
            public void gameLineCardExChange(int position) {
                // Remembered so that after a successful exchange the success dialog can apply this
                // card; the exchange prompt uses account type 1.
                mUseGLCardModel = listNoQueueData.get(position);
                if (null != mUseGLCardModel) {
                    showGameLineSpeedExchange(mUseGLCardModel.getPrice(), mUseGLCardModel.getProduct_id(),
                            mUseGLCardModel.getName(), 1);
                }

                mGameQueueSPCardAlertDialog.dismissImmediately();
                mGameQueueSPCardView = null;
            }

            @Override
            public void gameLineCardUse(int position) {
                mUseGLCardModel = listNoQueueData.get(position);
                // The card is applied straight away, with no shop order.
                starGameLineSpeed(mUseGLCardModel);

                mGameQueueSPCardAlertDialog.dismissImmediately();
                mGameQueueSPCardView = null;
            }
        });
        recyclerView.setAdapter(mGameQueueCardAdapter);
        // The adapter receives the same list object that onSuccess refills.
        mGameQueueCardAdapter.setUpdateSPCardData(listNoQueueData);

        // FullAlert with no title, message or buttons, so the dialog's content is only the
        // extension view added next.
        mGameQueueSPCardAlertDialog = new AlertDialogView(null, null, null, null, null, mContext,
                AlertDialogView.Style.FullAlert, null);
        mGameQueueSPCardAlertDialog.addExtView(mGameQueueSPCardView);
        // Clearing the field on dismiss lets closedGameQueueSPInfo and the next show see that no
        // dialog is open.
        mGameQueueSPCardAlertDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object object) {
                mGameQueueSPCardAlertDialog = null;
            }
        });
        mGameQueueSPCardAlertDialog.setCancelable(true);
        mGameQueueSPCardAlertDialog.show();
    }

    // 使用排队加速卡
    private void starGameLineSpeed(GameQueueSPModel mLineCardModel) {
        if (null == mLineCardModel) {
            return;
        }

        // Product type 2 by default and 3 only for "mjk"; for example "mjk" gives 3, while any
        // other value, including null, gives 2.
        int product_type = 2;
        if ("mjk".equals(mLineCardModel.getProduct_type())) {
            product_type = 3;
        }

        mGLCardSpeedProductId = mLineCardModel.getProduct_id();
        // 使用加速
        GameQueueSPLoader.INSTANCE.gameQueueBySpeedUp(Integer.valueOf(game_Id), "2.0", product_type,
                mGLCardSpeedProductId, this);

    }

    // 兑换排队加速卡
    private void exchangeSpCard(int productId, int accountType) {
        // The id is recorded before the order request, so the payment callback runs with it
        // already set.
        mGLCardSpeedProductId = productId;
        GameQueueSPLoader.INSTANCE.shopOrder(productId, 1, accountType, this);
    }

    // 排队加速的商城兑换弹框
    private void showGameLineSpeedExchange(String price,
            int productId,
            String exchangeName,
            int accountType) {
        // Price and name fill the format string, and Html.fromHtml renders any markup in that
        // resource.
        String desc = mContext.getResources().getString(AppResourceIds.string.game_queue_spcard_exchanger_msg, price,
                exchangeName);
        AlertDialogView alertDialogView_GAME_LINE_SPEED_EXCHANGE = new AlertDialogView(null,
                Html.fromHtml(desc),
                "取消", new String[] { "兑换" }, null, mContext, AlertDialogView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int index) {
                        // Only index 0, the single 兑换 button, starts the exchange; every index
                        // closes the dialog.
                        if (index == -1) {

                        } else if (index == 0) {
                            exchangeSpCard(productId, accountType);// 兑换
                        }
                        ((AlertDialogView) o).dismissImmediately(); // 直接关闭，不加动画
                    }
                });
        alertDialogView_GAME_LINE_SPEED_EXCHANGE.show();
    }

    // 兑换成功弹框
    private void showGameLineSpeedOk() {
        // Shown after payment succeeds; its one button applies the card that was just exchanged.
        new AlertDialogView(
                null,
                ComBaseUtils.getString(AppResourceIds.string.gq_exchange_success),
                null,
                new String[] { ComBaseUtils.getString(AppResourceIds.string.gq_claim_now) },
                null,
                mContext,
                AlertDialogView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Reuses mUseGLCardModel from the list tap; starGameLineSpeed returns
                        // early if it is null.
                        if (position == 0) {
                            // 使用兑换到的排队卡
                            starGameLineSpeed(mUseGLCardModel);
                        }
                        ((AlertDialogView) o).dismissImmediately(); // 直接关闭，不加动画
                    }
                }).show();
    }

    private void orderPayment(String order_sn) {
        GameQueueSPLoader.INSTANCE.shopOrderPayMent(4, order_sn, 3, this);
    }

    @Override
    public void onSuccess(@NotNull String code, @NotNull ComBaseResponse response) {
        // The request code selects how the response is cast and handled; unknown codes are
        // ignored.
        switch (code) {
            case "GQ_CLIENT_PRODUCTS_NOQUEUE":
                // 免排队加速卡列表
                GameQueueSPResponse goodsQueueResponse = (GameQueueSPResponse) response;
                // Missing data shows the response's detail text as a toast instead of the list.
                if (goodsQueueResponse == null ||
                        goodsQueueResponse.getData() == null) {
                    ComToastUtils.makeText(goodsQueueResponse.detail)
                            .show();
                } else {
                    if (null == listNoQueueData) {
                        listNoQueueData = new ArrayList<>();
                    }

                    // Cleared before copying, so a reload replaces the list: loading 3 cards and
                    // then 2 leaves 2.
                    listNoQueueData.clear();
                    List<GameQueueSPModel> models = goodsQueueResponse.getData();
                    for (int i = 0, size = models.size(); i < size; i++) {
                        listNoQueueData.add(models.get(i));
                    }
                    // The list dialog opens only after data has loaded.
                    showGameQueueSPInfo();
                }
                break;
            case "GQ_CLIENT_SPEED_SERVICE_QUEUE":
                // 使用排队加速卡
                GameQueueResponse response1 = (GameQueueResponse) response;
                // The speed-up result is only shown as a toast of its detail text.
                ComToastUtils.makeText(response1.detail).show();
                break;
            case "GQ_CLIENT_PAY_SHOP_ORDER":
                // 排队中购买商品
                GameQueueOrderResponse mGameQueueOrderBean = (GameQueueOrderResponse) response;
                // Payment starts only when the order has a non-empty order number; otherwise the
                // flow stops quietly.
                if (mGameQueueOrderBean != null && !TextUtils.isEmpty(
                        mGameQueueOrderBean.data.getOrder_sn())) {
                    orderPayment(mGameQueueOrderBean.data.getOrder_sn());
                }
                break;
            case "GQ_CLIENT_PAY_SHOP_ORDER_PAYMENT":
                // A successful payment opens the success dialog, which offers to apply the card.
                showGameLineSpeedOk();
                break;
        }
    }

    @Override
    public void onFail(@NotNull String code, String msg) {
        // Every failure, whatever its code, only shows the message as a toast and leaves all state
        // as it was.
        ComToastUtils.makeText(msg).show();
    }
}
