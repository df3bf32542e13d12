/*
 * Runs the cloud-game queue network flow as static methods over GameQueueLoader, turning each
 * asynchronous API result into calls on a caller-supplied callback. The main path is a chain:
 * actionGetGameDetail fetches and caches game details, then requests game status, then requests
 * the queue config, and finally applies for a queue slot, with each step starting only from the
 * previous step's success handler. At every step of that chain a GameQueueCallback whose
 * isCurrent() is false stops the chain, so a superseded request does nothing further. The only
 * shared state is what GameQueueSPHelper stores: the serialized game info and the serialized queue
 * config, which later steps or other code can read. Standalone methods also cancel a queue, poll
 * queue position, check a user's queue and fetch details without continuing the chain.
 */
package com.lorranex.cloudgame.gamequeue.manager;

import androidx.annotation.NonNull;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.common.network.response.ComBaseResponse;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComGsonUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.gamequeue.callback.GameQueueCallback;
import com.lorranex.cloudgame.gamequeue.callback.GameQueueCheckUserStatusCallback;
import com.lorranex.cloudgame.gamequeue.callback.GameQueueDetailsCallback;
import com.lorranex.cloudgame.gamequeue.callback.GameQueueFinishCallback;
import com.lorranex.cloudgame.gamequeue.net.GameQueueApiCallback;
import com.lorranex.cloudgame.gamequeue.net.GameQueueLoader;
import com.lorranex.cloudgame.gamequeue.net.model.GameQueueConfigModel;
import com.lorranex.cloudgame.gamequeue.net.model.GameQueueFastNum;
import com.lorranex.cloudgame.gamequeue.net.model.GameQueueGameDetailsModel;
import com.lorranex.cloudgame.gamequeue.net.model.GameQueueModel;
import com.lorranex.cloudgame.gamequeue.net.model.GameQueueSpeedUpType;
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueGameDetailsResponse;
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueQueueConfigResponse;
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueResponse;
import com.lorranex.cloudgame.gamequeue.sp.GameQueueSPHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state; every method is static and reports only through the callback it
 * receives.
 */
public class GameQueueNetManager {
    private static final String TAG = "GameQueueNetManager";

    /**
     * Public entry to the last step of the chain; the ArrayList is passed on as a List, and ext is
     * used only when the server response has no fast_show_num.
     */
    public static void applyGameQueue(String game_id, int fast_type, ArrayList<GameQueueFastNum> ext, final GameQueueCallback statusCallback) {
        actionApplyGameQueue(game_id, fast_type, ext, statusCallback);
    }

    private static void actionApplyGameQueue(String game_id, int fast_type, List<GameQueueFastNum> ext, GameQueueCallback statusCallback) {
        ComLoggerUtils.getInstance().DShort(TAG, "开始申请游戏排队: gameId=" + game_id + ", fast_type=" + fast_type);
        
        // A callback that is no longer the current one ignores all further results
        if (statusCallback != null) {
            if (!statusCallback.isCurrent()) {
                return;
            }
        }

        // Reached only when the callback is null or still current, so a stale callback never gets
        // the dispatched notice and no request is sent for it.
        if (statusCallback != null) {
            statusCallback.onQueueCreationDispatched();
        }


        GameQueueLoader.INSTANCE.actionRequestQueueV2(game_id, fast_type, new GameQueueApiCallback() {
            @Override
            public void onFail(@NotNull String code, String data) {
                // The finished notice is sent before the staleness check so that it pairs with the
                // earlier dispatched notice even if the callback went stale while the request was
                // in flight.
                if (statusCallback != null) {
                    statusCallback.onQueueCreationFinished(null);
                }
                if (statusCallback != null) {
                    if (!statusCallback.isCurrent()) {
                        return;
                    }
                }
                ComLoggerUtils.getInstance().DShort(TAG, "申请游戏排队请求失败: gameId=" + game_id + ", error=" + data);
                if (statusCallback != null) {
                    // Failures from this flow always report code 0; the message is whatever the
                    // loader passed as data.
                    statusCallback.onGameQueueFail(0, data);
                }
            }

            @Override
            public void onSuccess(@NotNull String code, @NotNull ComBaseResponse data) {
                if (statusCallback != null) {
                    // Receives the model even when getData() is null, so on success the finished
                    // notice may still carry null; the cast assumes the loader returns a
                    // GameQueueResponse for this request.
                    statusCallback.onQueueCreationFinished(((GameQueueResponse) data).getData());
                }
                if (statusCallback != null) {
                    if (!statusCallback.isCurrent()) {
                        return;
                    }
                }
                ComLoggerUtils.getInstance().DShort(TAG, "申请游戏排队请求成功: gameId=" + game_id);
                GameQueueResponse gameQueueResponse = (GameQueueResponse) data;
                if (gameQueueResponse != null) {
                    GameQueueModel gameQueueModel = gameQueueResponse.getData();
                    if (gameQueueModel != null) {
                        if (statusCallback != null) {
                            // Fallback for the displayed speed-up counts: if the server omitted
                            // fast_show_num, the list built from the queue config is attached. For
                            // example, a config with two speed-up types gives a two-entry list
                            // here.
                            if (gameQueueModel.getFast_show_num() == null) {
                                gameQueueModel.setFast_show_num(ext);
                            }
                            ComLoggerUtils.getInstance().DShort(TAG, "排队申请成功，开始排队流程");
                            // onGameQueueStart is only reached with a non-null model and a
                            // non-null callback; the two else branches below give different
                            // localized messages for a null model and a null response.
                            statusCallback.onGameQueueStart(gameQueueModel);
                        }
                    } else {
                        if (statusCallback != null) {
                            statusCallback.onGameQueueFail(0, ComBaseUtils.getString(AppResourceIds.string.gq_error_queue_apply_response));
                        }
                    }
                } else {
                    if (statusCallback != null) {
                        statusCallback.onGameQueueFail(0, ComBaseUtils.getString(AppResourceIds.string.gq_error_queue_apply_empty));
                    }
                }
            }
        });

    }

    /**
     * Wraps the cancel request only to log it; both outcomes are forwarded unchanged. apiCallback
     * is invoked without a null check, so it must be non-null.
     */
    public static void actionCancleGameQueueByGame(String room_id, GameQueueApiCallback apiCallback) {
        ComLoggerUtils.getInstance().DShort(TAG, "开始取消排队: roomId=" + room_id);
        GameQueueLoader.INSTANCE.cancleGameQueue(room_id, new GameQueueApiCallback() {
            @Override
            public void onFail(@NotNull String code, String errorMsg) {
                ComLoggerUtils.getInstance().DShort(TAG, "取消排队请求失败: roomId=" + room_id + ", error=" + errorMsg);
                apiCallback.onFail(code, errorMsg);
            }

            @Override
            public void onSuccess(@NotNull String code, @NotNull ComBaseResponse data) {
                ComLoggerUtils.getInstance().DShort(TAG, "取消排队请求成功: roomId=" + room_id);
                apiCallback.onSuccess(code, data);
            }
        });
    }

    public static void actionCheckFinishGameQueue(String game_id, String room_id, GameQueueFinishCallback apiCallback) {
        // Polls queue state with the fixed version string "2.0". Failures are dropped, and the
        // callback fires only for a response whose model has a non-zero game_id, so a zero id is
        // treated as no queue to finish.
        GameQueueLoader.INSTANCE.checkGameQueueByGameV2(game_id, room_id, "2.0", new GameQueueApiCallback() {
            @Override
            public void onFail(@NotNull String code, String errorMsg) {
            }

            @Override
            public void onSuccess(@NotNull String code, @NotNull ComBaseResponse data) {
                if (data != null) {
                    GameQueueResponse gameQueueResponse = (GameQueueResponse) data;
                    GameQueueModel gameQueueModel = gameQueueResponse.getData();
                    // apiCallback may be null here; the check and the game_id test share one
                    // condition, so any failing part skips the call silently.
                    if (apiCallback != null && gameQueueModel != null && gameQueueModel.getGame_id() != 0) {
                        apiCallback.checkGameQueueFinishCallback(gameQueueResponse.getData());
                    }
                }
            }
        });
    }

    /**
     * Asks for the current queue state of one game and room and delivers it through
     * onGameQueueResult, not onGameQueueStart, so callers can tell a position update from a queue
     * start.
     */
    public static void actionCheckGameQueueByGameV2(String game_id, String room_id, GameQueueCallback statusCallback) {
        ComLoggerUtils.getInstance().DShort(TAG, "开始查询游戏排队情况: gameId=" + game_id + ", roomId=" + room_id);
        GameQueueLoader.INSTANCE.checkGameQueueByGameV2(game_id, room_id, "2.0", new GameQueueApiCallback() {
            @Override
            public void onFail(@NotNull String code, String errorMsg) {
                ComLoggerUtils.getInstance().DShort(TAG, "查询游戏排队情况请求失败: gameId=" + game_id + ", roomId=" + room_id + ", error=" + errorMsg);
                // The failure path calls statusCallback without a null check, while the success
                // path checks it, so a null callback is only tolerated on success.
                statusCallback.onGameQueueFail(0, errorMsg);
            }

            @Override
            public void onSuccess(@NotNull String code, @NotNull ComBaseResponse data) {
                ComLoggerUtils.getInstance().DShort(TAG, "查询游戏排队情况请求成功: gameId=" + game_id + ", roomId=" + room_id);
                GameQueueResponse gameQueueResponse = (GameQueueResponse) data;
                if (statusCallback != null) {
                    GameQueueModel gameQueueModel = gameQueueResponse.getData();
                    if (gameQueueModel != null) {
                        ComLoggerUtils.getInstance().DShort(TAG, "排队情况: position=" + gameQueueModel.getPosition() + ", can_alloc_gp=" + gameQueueModel.getCan_alloc_gp());
                    }
                    // The model is forwarded even when null, leaving it to the callback to treat a
                    // missing queue.
                    statusCallback.onGameQueueResult(gameQueueModel);
                }
            }
        });
    }


    /**
     * Asks the server whether the current user already has a queue, without a game id, and routes
     * the answer to onGameQueueStart so an existing queue resumes like a newly applied one.
     */
    public static void actionCheckUserGameQueue(GameQueueCallback statusCallback) {
        ComLoggerUtils.getInstance().DShort(TAG, "开始检查用户游戏排队信息");
        GameQueueLoader.INSTANCE.checkUserGameQueueV2(new GameQueueApiCallback() {
            @Override
            public void onFail(@NotNull String code, String errorMsg) {
                ComLoggerUtils.getInstance().DShort(TAG, "检查用户游戏排队信息请求失败: error=" + errorMsg);
                statusCallback.onGameQueueFail(0, errorMsg);
            }

            @Override
            public void onSuccess(@NotNull String code, @NotNull ComBaseResponse data) {
                ComLoggerUtils.getInstance().DShort(TAG, "检查用户游戏排队信息请求成功");
                GameQueueResponse gameQueueResponse = (GameQueueResponse) data;
                if (statusCallback != null) {
                    GameQueueModel gameQueueModel = gameQueueResponse.getData();
                    if (gameQueueModel != null) {
                        ComLoggerUtils.getInstance().DShort(TAG, "用户排队信息: gameId=" + gameQueueModel.getGame_id() + ", position=" + gameQueueModel.getPosition());
                    }
                    // May pass null when the user has no queue; unlike actionApplyGameQueue, no
                    // fallback list is attached and isCurrent() is not consulted.
                    statusCallback.onGameQueueStart(gameQueueModel);
                }
            }
        });
    }

    /**
     * On failure or when no config arrives, the stored config is reset to an empty string, so a
     * config from an earlier game is not reused. The callback gets the passed-in model only when a config arrives. Otherwise
     * it gets null.
     */
    private static void actionCheckUserGameQueueConfig(String gameIdIN, GameQueueModel gameQueueModelIN, GameQueueCheckUserStatusCallback callback) {
        GameQueueLoader.INSTANCE.actionRequestQueueConfig(gameIdIN, new GameQueueApiCallback() {
            @Override
            public void onFail(@NonNull String code, String errorMsg) {
                GameQueueSPHelper.putGameQueueConfig("");
                callback.checkUserGameQueueCallback(null);
            }

            @Override
            public void onSuccess(@NonNull String code, @NonNull ComBaseResponse data) {
                GameQueueConfigModel gameQueueConfigModel = ((GameQueueQueueConfigResponse) data).getData();
                if (gameQueueConfigModel != null) {
                    ComLoggerUtils.getInstance().DShort("tag_gq_new_params", "--check---user--config---:" + ComGsonUtils.GsonString(gameQueueConfigModel));
                    GameQueueSPHelper.putGameQueueConfig(ComGsonUtils.GsonString(gameQueueConfigModel));
                    // The model handed back is the one the caller passed in, not anything from the
                    // config response; the config itself only goes to storage.
                    callback.checkUserGameQueueCallback(gameQueueModelIN);
                } else {
                    GameQueueSPHelper.putGameQueueConfig("");
                    callback.checkUserGameQueueCallback(null);
                }
            }
        });
    }


    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric id before any request is
     * made. The callback may be null and never ends the chain; this method does not continue to
     * the status or config steps.
     */
    public static void actionGameQueueGameDetail(String gameIdIn, GameQueueDetailsCallback callback) {
        GameQueueLoader.INSTANCE.getGameDetails(Integer.valueOf(gameIdIn), new GameQueueApiCallback() {
            @Override
            public void onFail(@NotNull String code, String errorMsg) {
                if (callback != null) {
                    callback.gameQueueDetailCallback(false, null);
                }
            }

            @Override
            public void onSuccess(@NotNull String code, @NotNull ComBaseResponse data) {
                GameQueueGameDetailsResponse gameQueueGameDetailsResponse = (GameQueueGameDetailsResponse) data;

                // Details are cached only when the response code is 0 and data is present.
                if (gameQueueGameDetailsResponse.code == 0 && gameQueueGameDetailsResponse.getData() != null) {
                    GameQueueSPHelper.putGameInfo(ComGsonUtils.GsonString(gameQueueGameDetailsResponse.getData()));
                }

                if (callback != null) {
                    // The success flag depends only on data being present, not on the code, so a
                    // non-zero code with data reports true without caching; for example code 5
                    // with a details object gives (true, details) and no stored game info.
                    if (gameQueueGameDetailsResponse.getData() != null) {
                        callback.gameQueueDetailCallback(true, gameQueueGameDetailsResponse.getData());
                    } else {
                        callback.gameQueueDetailCallback(false, null);
                    }
                }


            }
        });
    }

    /**
     * Public start of the full chain: details, then status, then queue config, then queue
     * application. Like the method above, a non-numeric game_id makes Integer.valueOf throw before
     * the request.
     */
    public static void actionGetGameDetail(String game_id, int fast_type, GameQueueCallback statusCallback) {
        ComLoggerUtils.getInstance().DShort(TAG, "开始获取游戏详情: gameId=" + game_id + ", fast_type=" + fast_type);
        GameQueueLoader.INSTANCE.getGameDetails(Integer.valueOf(game_id), new GameQueueApiCallback() {
            @Override
            public void onFail(@NotNull String code, String errorMsg) {
                if (statusCallback != null) {
                    // Each handler in the chain checks staleness first, so a callback replaced
                    // during the request gets neither logs nor results from this step.
                    if (!statusCallback.isCurrent()) {
                        return;
                    }
                }
                ComLoggerUtils.getInstance().DShort(TAG, "游戏详情请求失败: gameId=" + game_id + ", error=" + errorMsg);
                if (statusCallback != null) {
                    statusCallback.onGameQueueFail(0, errorMsg);
                }
            }

            @Override
            public void onSuccess(@NotNull String code, @NotNull ComBaseResponse data) {
                if (statusCallback != null) {
                    if (!statusCallback.isCurrent()) {
                        return;
                    }
                }
                ComLoggerUtils.getInstance().DShort(TAG, "游戏详情请求成功: gameId=" + game_id);
                GameQueueGameDetailsResponse gameQueueGameDetailsResponse = (GameQueueGameDetailsResponse) data;
                // The chain goes on only when the details were cached; any other response ends the
                // flow with the detail-response error message.
                if (gameQueueGameDetailsResponse != null && gameQueueGameDetailsResponse.code == 0 && gameQueueGameDetailsResponse.getData() != null) {
                    GameQueueSPHelper.putGameInfo(ComGsonUtils.GsonString(gameQueueGameDetailsResponse.getData()));
                    ComLoggerUtils.getInstance().DShort(TAG, "游戏详情已缓存");
                    ComLoggerUtils.getInstance().DShort(TAG, "开始获取游戏存档信息");
                    // Caching before moving on lets later steps or screens read the game info from
                    // storage.
                    actionGetGameArchive(game_id, fast_type, statusCallback);
                } else {
                    ComLoggerUtils.getInstance().DShort(TAG, "游戏详情响应异常: response=" + (gameQueueGameDetailsResponse != null ? "code=" + gameQueueGameDetailsResponse.code : "null"));
                    if (statusCallback != null) {
                        statusCallback.onGameQueueFail(0, ComBaseUtils.getString(AppResourceIds.string.gq_error_game_detail_response));
                    }
                }
            }
        });
    }

    /**
     * The status response is only logged; any success moves on to the config step, and its content
     * never affects the queue request.
     */
    private static void actionGetGameStatus(String game_id, int fast_type, final GameQueueCallback statusCallback) {
        ComLoggerUtils.getInstance().DShort(TAG, "开始获取游戏存档: gameId=" + game_id + ", fast_type=" + fast_type);
        GameQueueLoader.INSTANCE.getGameStatus(game_id, new GameQueueApiCallback() {
            @Override
            public void onFail(@NotNull String code, String data) {
                if (statusCallback != null) {
                    if (!statusCallback.isCurrent()) {
                        return;
                    }
                }
                ComLoggerUtils.getInstance().DShort(TAG, "游戏存档请求失败: gameId=" + game_id + ", error=" + data);
                if (statusCallback != null) {
                    statusCallback.onGameQueueFail(0, data);
                }
            }

            @Override
            public void onSuccess(@NotNull String code, @NotNull ComBaseResponse data) {
                if (statusCallback != null) {
                    if (!statusCallback.isCurrent()) {
                        return;
                    }
                }
                ComLoggerUtils.getInstance().DShort(TAG, "游戏存档请求成功: gameId=" + game_id);
                if (data != null) {
                    ComLoggerUtils.getInstance().DShort(TAG, "存档响应: " + ComGsonUtils.GsonString(data));
                }
                ComLoggerUtils.getInstance().DShort(TAG, "开始请求排队配置信息");
                // Passes the same callback along, so staleness stays tracked by one object through
                // the whole chain.
                actionRequeGameQueue(game_id, fast_type, statusCallback);
            }
        });

    }

    /**
     * Fetches the queue config, stores it and applies for the queue. A failed request clears the
     * stored config and ends the flow, while a success with no config still applies, with an empty
     * speed-up list.
     */
    public static void actionRequeGameQueue(String game_id, int fast_type, GameQueueCallback statusCallback) {
        ComLoggerUtils.getInstance().DShort(TAG, "开始请求排队配置: gameId=" + game_id + ", fast_type=" + fast_type);
        GameQueueLoader.INSTANCE.actionRequestQueueConfig(game_id, new GameQueueApiCallback() {
            @Override
            public void onFail(@NonNull String code, String data) {
                if (statusCallback != null) {
                    if (!statusCallback.isCurrent()) {
                        return;
                    }
                }
                ComLoggerUtils.getInstance().DShort(TAG, "排队配置请求失败: gameId=" + game_id + ", error=" + data);
                // Storing an empty string on failure keeps a config from an earlier game from
                // being read for this one.
                GameQueueSPHelper.putGameQueueConfig("");
                if (statusCallback != null) {
                    statusCallback.onGameQueueFail(0, data);
                }
            }

            @Override
            public void onSuccess(@NonNull String code, @NonNull ComBaseResponse data) {
                if (statusCallback != null) {
                    if (!statusCallback.isCurrent()) {
                        return;
                    }
                }
                ComLoggerUtils.getInstance().DShort(TAG, "排队配置请求成功: gameId=" + game_id);
                GameQueueConfigModel gameQueueConfigModel = ((GameQueueQueueConfigResponse) data).getData();
                // Starts empty so applyGameQueue always gets a non-null list, even when the config
                // or its list is missing.
                ArrayList<GameQueueFastNum> fastNumbers = new ArrayList<>();
                if (gameQueueConfigModel != null) {
                    ComLoggerUtils.getInstance().DShort(TAG, "=== 排队配置信息 ===");
                    ComLoggerUtils.getInstance().DShort(TAG, "配置列表数量: " + (gameQueueConfigModel.getList() != null ? gameQueueConfigModel.getList().size() : 0));
                    ComLoggerUtils.getInstance().DShort("tag_gq_new_params", "--config---:" + ComGsonUtils.GsonString(gameQueueConfigModel));
                    GameQueueSPHelper.putGameQueueConfig(ComGsonUtils.GsonString(gameQueueConfigModel));
                    if (gameQueueConfigModel.getList() != null) {
                        // Maps each speed-up type to a fast-num pair of type and shown count, in
                        // list order. For example, a list with types 1 and 2 showing 3 and 5 gives
                        // entries (1, 3) and (2, 5).
                        for (GameQueueSpeedUpType speedUpType : gameQueueConfigModel.getList()) {
                            GameQueueFastNum fastNum = new GameQueueFastNum();
                            fastNum.setFast_type(speedUpType.getFast_type());
                            fastNum.setNum(speedUpType.getFast_show_num());
                            fastNumbers.add(fastNum);
                            ComLoggerUtils.getInstance().DShort(TAG, "加速类型: " + speedUpType.getFast_type() + ", 显示数量: " + speedUpType.getFast_show_num());
                        }
                    }
                    ComLoggerUtils.getInstance().DShort(TAG, "==================");
                } else {
                    // Same clearing as on failure, so a config-less success never leaves an old
                    // config in storage.
                    GameQueueSPHelper.putGameQueueConfig("");
                    ComLoggerUtils.getInstance().DShort(TAG, ComBaseUtils.getString(AppResourceIds.string.gq_error_queue_config_empty));
                }
                ComLoggerUtils.getInstance().DShort(TAG, "开始申请游戏排队");
                // Applying happens on both branches; only a failed config request stops the chain
                // here.
                applyGameQueue(game_id, fast_type, fastNumbers, statusCallback);
            }
        });
    }

    /**
     * The archive step is the status request itself; this method only forwards its arguments to
     * actionGetGameStatus.
     */
    public static void actionGetGameArchive(String game_id, int fast_type, GameQueueCallback statusCallback) {
        actionGetGameStatus(game_id, fast_type, statusCallback);
    }

    /**
     * Picks an icon URL from a game's picture list and never returns null: a picture with
     * position_type 2 wins, else the first picture's URL, else an empty string.
     */
    private static String getGameIconFromPics(List<GameQueueGameDetailsModel.GamesPicsModel> pics) {
        try {
            if (pics != null && !pics.isEmpty()) {
                ComLoggerUtils.getInstance().DShort(TAG, "开始筛选游戏图标，图片数量: " + pics.size());
                for (GameQueueGameDetailsModel.GamesPicsModel gamesPicsModel : pics) {
                    // Null entries are skipped; the first match in list order decides, even if
                    // later entries also have position_type 2.
                    if (gamesPicsModel != null && gamesPicsModel.getPosition_type() == 2) {
                        String url = gamesPicsModel.getUrl();
                        ComLoggerUtils.getInstance().DShort(TAG, "找到游戏图标: position_type=" + gamesPicsModel.getPosition_type() + ", url=" + url);
                        // A match with a null URL returns an empty string right away rather than
                        // trying the first-picture fallback.
                        return url != null ? url : "";
                    }
                }
                ComLoggerUtils.getInstance().DShort(TAG, "未找到position_type==2的图片");

                // Only the first picture is tried as a fallback; a null first entry or a null URL
                // gives an empty string, with no search through later entries.
                if (!pics.isEmpty() && pics.get(0) != null) {
                    String url = pics.get(0).getUrl();
                    ComLoggerUtils.getInstance().DShort(TAG, "使用第一个图片作为备选: url=" + url);
                    if (url != null) {
                        return url;
                    }
                }
                return "";
            } else {
                ComLoggerUtils.getInstance().DShort(TAG, ComBaseUtils.getString(AppResourceIds.string.gq_error_game_pics_empty));
                return "";
            }
        } catch (Exception e) {
            // Any exception while reading the pictures is logged and turned into an empty string,
            // so callers never see an exception from this method.
            ComLoggerUtils.getInstance().DShort(TAG, "筛选游戏图标异常: " + e.getMessage());
            return "";
        }
    }
}
