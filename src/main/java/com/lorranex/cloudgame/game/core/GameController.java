/*
 * Builds protobuf requests for a streamed game session, queues them for upload and runs the
 * session's start, recovery and stop steps. startGame stores the JNIGlobalInfo that the login
 * builder and the recovery restart read later, then starts the network, queues a login, starts the
 * dispatcher, resets stats, prepares audio decoding and creates the peer connection. Each input or
 * control method wraps one payload in a NetworkMessage with a link_side, major_id and minor_id
 * header and pushes it to MessageQueue. The recovery entry points check the SessionRecovery epoch
 * and attempt while holding this object's lock before they restart or stop anything. stopGame ends
 * recovery, queues a logout, pauses, tears every component down and clears the stored info.
 */
package com.lorranex.cloudgame.game.core;

import CG.PROTO.GSCLIENT;
import CG.PROTO.ProtocolCommon;

import app.messages.AvcSwitchMessage;
import app.messages.AvcSwitchMessageBuilder;
import messages.HomePopupEmptyState;
import messages.HomePopupEmptyStateBuilder;
import app.messages.InputBuffer;
import app.messages.InputBufferBuilder;
import app.messages.ImuSample;
import app.messages.ImuSampleBuilder;
import app.messages.InputEvent;
import app.messages.InputEventBuilder;
import app.messages.InputState;
import app.messages.InputStateBuilder;
import app.messages.LoginRequest;
import app.messages.LoginRequestBuilder;
import app.messages.OfflineMessage;
import app.messages.OfflineMessageBuilder;
import app.messages.OpList;
import app.messages.OpListBuilder;
import app.messages.Operation;
import app.messages.OperationBuilder;
import app.messages.OperationList;
import app.messages.OperationListBuilder;
import messages.PlanSlot;
import messages.PlanSlotBuilder;
import app.messages.Position;
import app.messages.PositionBuilder;
import app.messages.StreamConfig;
import app.messages.StreamConfigBuilder;
import app.messages.Credentials;
import app.messages.CredentialsBuilder;
import app.messages.VideoSettings;
import app.messages.VideoSettingsBuilder;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.utils.ComDeviceUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.game.core.bean.MessageHeader;
import com.lorranex.cloudgame.game.core.bean.NetworkMessage;
import com.lorranex.cloudgame.game.jni.JNIGlobalInfo;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * Process-wide singleton; the session info in mInfo is the only per-session state and is shared by
 * the login builder, the recovery restart and the accessor.
 */
public class GameController {

    private String LOG_TAG = "GameController";
    /**
     * Assigned by startGame and set back to null in stopGame's finally block, so it is null before
     * the first session and after each stop.
     */
    private JNIGlobalInfo mInfo;
    /**
     * Created lazily on the first getInstance call and then reused by every later call.
     */
    static GameController instance;

    private GameController() {}

    public static GameController getInstance() {
        if (instance == null) {
            instance = new GameController();
        }
        return instance;
    }

    /**
     * Reads mInfo throughout, so it needs startGame to have stored the session info first.
     * SessionRecovery decorates the builder before the tokens, ids, mode and media settings are
     * set on it, and the save-related fields are cleared explicitly.
     */
    private LoginRequest getClientOnline() {
        LoginRequestBuilder clientOnline = LoginRequest.newBuilder();
        SessionRecovery.get().decorate(clientOnline);
        clientOnline.setGsoToken(mInfo.gsm_token);
        clientOnline.setLoginToken(mInfo.login_token);
        clientOnline.setGameId(mInfo.game_id);
        clientOnline.setDeviceUuid(mInfo.uuid);
        clientOnline.setAccountId(mInfo.account_id);
        // The op token is added only when the stored app review status flag is true; otherwise
        // that field is left unset.
        if (ComSPHelper.getAppReviewStatus()) {
            clientOnline.setOpToken(mInfo.op_token);
        }
        ProtocolCommon.GameMode gameMode = ProtocolCommon.GameMode.forNumber(mInfo.game_mode);
        clientOnline.setGameMode(gameMode);
        clientOnline.setClientTypeAndroidPhone();
        clientOnline.setBReconnect();
        clientOnline.clearSaveId();
        clientOnline.clearSaveSerialId();
        clientOnline.clearPersonalFilesFlag();
        StreamConfigBuilder mediaSettings = StreamConfig.newBuilder();
        mediaSettings.setImageHeight(mInfo.video_height);
        mediaSettings.setImageWidth(mInfo.video_width);
        mediaSettings.setVideoBitRate(mInfo.video_bitrate);
        // The ceiling is 1.5 times the base bitrate, truncated by the int cast: a bitrate of 4000
        // gives 6000, and 3333 gives 4999 because 4999.5 is truncated.
        int maxBitRate = (int) (mInfo.video_bitrate * 1.5);
        mediaSettings.setVideoMaxBitRate(maxBitRate);
        // The stored frame rate is widened to double because the stream config takes a double.
        double fps = mInfo.game_fps;
        mediaSettings.setVideoFps(fps);
        mediaSettings.setVideoCodecType(mInfo.video_codec);
        mediaSettings.setDefaultVideoCodecs();
        mediaSettings.setDefaultAudioCodecType();
        mediaSettings.setDefaultAudioBitRate();
        mediaSettings.setDefaultAudioSampleRate();
        StreamConfig streamConfig = (StreamConfig) mediaSettings.build();
        clientOnline.setMediaSettings(streamConfig);

        // The initial switch always resumes video. Audio takes the same RESUME value unless the
        // saved voice status is false, in which case it starts paused. No cursor switch is set
        // here, unlike switchAVC.
        AvcSwitchMessageBuilder avcSwitch = AvcSwitchMessage.newBuilder();
        GSCLIENT.AVCSwitch.SwitchType video = GSCLIENT.AVCSwitch.SwitchType.RESUME;
        avcSwitch.setVideoSwitch(video);
        GSCLIENT.AVCSwitch.SwitchType audio = video;
        if (!ComSPHelper.getVoiceStatus()) {
            audio = GSCLIENT.AVCSwitch.SwitchType.PAUSE;
        }
        avcSwitch.setAudioSwitch(audio);
        clientOnline.setAvcSwitch((AvcSwitchMessage) avcSwitch.build());

        String versionCode = ComSPHelper.getSpComClientVersionId();
        clientOnline.setVersionCode(versionCode);
        // Produces a query-string style text such as "imei=A&model=B&oaid=C", with each value
        // concatenated exactly as the helpers return it.
        String deviceInfo = "imei=" + ComSPHelper.getIMEI() + "&model=" + ComDeviceUtils.getDevice() + "&oaid=" + ComSPHelper.getOAID();
        clientOnline.setDeviceInfo(deviceInfo);
        return (LoginRequest) clientOnline.build();
    }

    /**
     * Sends the request from getClientOnline under header 6/0/1. Both startGame and
     * restartTransportForRecovery call it right after the network start, and both set or check
     * mInfo beforehand.
     */
    public void login() {
        LoginRequest clientOnline = getClientOnline();
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 0;
        message.header.minor_id = 1;
        message.body = clientOnline.toByteArray();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * Sends the account name and password under header 6/1/7. It does not read mInfo, so it does
     * not depend on session state.
     */
    public void loginGame(String account, String password) {
        CredentialsBuilder request = Credentials.newBuilder();
        request.setName(account);
        request.setPwd(password);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 7;
        message.body = ((Credentials) request.build()).toByteArray();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * Sends an offline notice with its reason cleared under header 6/0/3. stopGame queues it
     * before any component is stopped.
     */
    public void logout() {
        OfflineMessageBuilder logout = OfflineMessage.newBuilder();
        logout.clearOfflineReason();
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 0;
        message.header.minor_id = 3;
        message.body = ((OfflineMessage) logout.build()).toByteArray();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * start login, connect to network engine with signaling server
     *
     * @param info
     * @return boolean
     */
    public synchronized Boolean startGame(JNIGlobalInfo info, Context context) {
        SessionRecovery.get().begin(context);
        mInfo = info;
        NetworkManager.getInstance().start(mInfo.gs_ip, mInfo.gs_tcp_port);
        login();
        MessageDispatcher.getInstance().start();
        StatDataManager.getInstance().data.reset();
        AudioDecodeWorker.getInstance().prepare();
        WebRtcManager.getInstance().createPeerConnection(context, info.video_codec);
        return true;
    }

    /**
     * Rebuild the transport while a recovery owned by the given epoch is running:
     * tear down the network, dispatcher and peer connection, then connect and
     * log in again.
     *
     * @param epoch recovery epoch this restart runs under
     */
    public synchronized void restartTransportForRecovery(Context context, long epoch) {
        // All three conditions must hold: this caller's epoch still owns the recovery, a recovery
        // is in progress, and session info exists. The null check covers the case where stopGame
        // has already cleared mInfo. The teardown stops network, dispatcher and peer connection,
        // then empties the queue so the new connection starts with no leftover messages.
        if (SessionRecovery.get().owns(epoch) && SessionRecovery.get().recovering() && mInfo != null) {
            NetworkManager.getInstance().stop();
            MessageDispatcher.getInstance().stop();
            WebRtcManager.getInstance().closeForRecovery();
            MessageQueue.getInstance().clear();
            // the recovery may have ended during teardown
            if (!SessionRecovery.get().recovering())
                return;

            // Rebuilds in the same order as startGame, but it does not begin recovery, reset stats
            // or prepare audio decoding again.
            NetworkManager.getInstance().start(mInfo.gs_ip, mInfo.gs_tcp_port);
            login();
            MessageDispatcher.getInstance().start();
            WebRtcManager.getInstance().createPeerConnection(context, mInfo.video_codec);
        }
    }

    /**
     * Stop the whole session after a failed connect, but only if the recovery
     * epoch and attempt still match and the session is not active.
     *
     * @param epoch recovery epoch this attempt runs under
     * @param attempt attempt id
     */
    public synchronized void stopAfterFailedConnect(long epoch, long attempt) {
        // Stops only when the epoch still owns the recovery, the attempt id equals the current
        // attempt, and the session is not active. A callback from an older attempt, or one that
        // arrives after the session became active, does nothing.
        if (SessionRecovery.get().owns(epoch)
                && SessionRecovery.get().attempt() == attempt
                && !SessionRecovery.get().active())
            stopGame();
    }

    /**
     * Abort the recovery owned by the given epoch and stop the session.
     *
     * @param epoch recovery epoch
     * @return the current recovery epoch after stopping, or -1 for a stale epoch.
     */
    public synchronized long stopAfterRecovery(long epoch) {
        // A stale epoch returns -1 and stops nothing. Otherwise stopGame runs first and the epoch
        // is read afterwards, so the returned value reflects any change that end() made.
        if (!SessionRecovery.get().owns(epoch))
            return -1;
        stopGame();
        return SessionRecovery.get().epoch();
    }

    /**
     * stop login, disconnect network engine with signaling server
     */
    public synchronized void stopGame() {
        // Recovery is ended before any teardown step, and before mInfo is cleared.
        SessionRecovery.get().end();
        // An interrupt during the pause is recorded rather than rethrown, so the teardown still
        // runs. The flag is restored on the thread in the finally block.
        boolean interrupted = false;
        try {
            logout();
            try {
                // Adds a 100 ms gap between queuing the logout and stopping the dispatcher and
                // network.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                interrupted = true;
            }
            MessageDispatcher.getInstance().stop();
            NetworkManager.getInstance().stop();
            WebRtcManager.getInstance().closeForRecovery();
            VideoDecodeWorker.getInstance().stop();
            AudioDecodeWorker.getInstance().stop();
            MessageQueue.getInstance().clear();
        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort(LOG_TAG, e.toString());
        } finally {
            mInfo = null;
            if (interrupted)
                Thread.currentThread().interrupt();
        }
    }

    /**
     * Sends the payment outcome, order id and token under header 6/0/17.
     */
    public void sendPayResult(boolean isSuccess, String orderId, String token){
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 0;
        message.header.minor_id = 17;
        HomePopupEmptyStateBuilder popup = HomePopupEmptyState.newBuilder();
        popup.setIsSuccess(isSuccess);
        popup.setOrderId(orderId);
        popup.setToken(token);
        message.body = ((HomePopupEmptyState) popup.build()).toByteArray();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * pass gamepad event to stream peer connection
     *
     * @param gamepad_id  GamepadId
     * @param buttons Buttons
     * @param left_trigger int
     * @param right_trigger int
     * @param left_x int
     * @param left_y int
     * @param right_x int
     * @param right_y int
     */
    public void onGamePadEvent(int gamepad_id,int buttons,int left_trigger,int right_trigger,int left_x,int left_y,int right_x,int right_y) {
        InputStateBuilder inputState = InputState.newBuilder();
        inputState.setXinputUserIndex(gamepad_id);
        inputState.setWButtons(buttons);
        inputState.setBLeftTrigger(left_trigger);
        inputState.setBRightTrigger(right_trigger);
        inputState.setSThumbLX(left_x);
        inputState.setSThumbLY(left_y);
        inputState.setSThumbRX(right_x);
        inputState.setSThumbRY(right_y);
        inputState.setOpDeviceDefault();
        inputState.setInputOpDefault();

        OpListBuilder opList = OpList.newBuilder();
        InputState state = (InputState) inputState.build();
        opList.addOp(state);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 2;
        message.body = ((OpList) opList.build()).toByteArray();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * pass key event to stream peer connection
     *
     * @param key_code  int
     * @param is_pressed int 1-button down, otherwise button up
     */
    public void onKeyEvent(int key_code,int is_pressed) {
        // Every key event is logged with its code and pressed value.
        ComLoggerUtils.getInstance().EShort(LOG_TAG,"keycode: "+key_code+" pressed: "+is_pressed);
        InputEventBuilder event = InputEvent.newBuilder();
        event.setInputOp(key_code);
        // Only is_pressed equal to exactly 1 gives DOWN. Any other value, such as 0, 2 or -1,
        // gives UP.
        GSCLIENT.OneInputOPData.InputState inputState = GSCLIENT.OneInputOPData.InputState.OP_STATE_DOWN;
        if (is_pressed!=1){
            inputState = GSCLIENT.OneInputOPData.InputState.OP_STATE_UP;
        }
        event.setInputState(inputState);
        // Key, click, move and wheel events all go out as a PlanSlot holding one event under
        // header 6/1/0, so the events differ only in their payload.
        PlanSlotBuilder eventsWrapper = PlanSlot.newBuilder();
        eventsWrapper.addEvent(event);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 0;
        message.body = ((PlanSlot) eventsWrapper.build()).toByteArray();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * pass mouse click event to stream peer connection
     *
     * @param page_x  int
     * @param page_y  int
     * @param client_x int
     * @param client_y int
     * @param key_code  int -1 and 0 select a button op, anything else the default op
     * @param is_pressed int 1-button down, otherwise button up
     */
    public void onMouseClick(int page_x,int page_y,int client_x,int client_y,int key_code,int is_pressed) {
        ComLoggerUtils.getInstance().EShort(LOG_TAG, "keycode: "+key_code+" pressed: "+is_pressed);
        InputEventBuilder event = InputEvent.newBuilder();
        // The page coordinates go into the mouse position and the client coordinates go into the
        // cursor position.
        PositionBuilder pagePos = Position.newBuilder();
        pagePos.setX(page_x);
        pagePos.setY(page_y);
        PositionBuilder clientPos = Position.newBuilder();
        clientPos.setX(client_x);
        clientPos.setY(client_y);
        event.setMousePos((Position) pagePos.build());
        event.setCursorPos((Position) clientPos.build());
        // input op codes sent to the server
        int inputOp = 512;
        if (key_code==-1) {
            inputOp = 513;
        } else if (key_code==0) {
            inputOp = 514;
        }
        event.setInputOp(inputOp);
        GSCLIENT.OneInputOPData.InputState inputState = GSCLIENT.OneInputOPData.InputState.OP_STATE_DOWN;
        if (is_pressed!=1){
            inputState = GSCLIENT.OneInputOPData.InputState.OP_STATE_UP;
        }
        event.setInputState(inputState);
        event.setDefaultOpDevice();
        PlanSlotBuilder eventsWrapper = PlanSlot.newBuilder();
        eventsWrapper.addEvent(event);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 0;
        message.body = ((PlanSlot) eventsWrapper.build()).toByteArray();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * pass mouse move event to stream peer connection
     *
     * @param page_x  int
     * @param page_y  int
     * @param client_x int
     * @param client_y int
     */
    public void onMouseMove(int page_x,int page_y, int client_x, int client_y) {
        // A move has no pressed state. It uses op 516 with the DEFAULT input state and carries
        // both the page and client coordinates.
        InputEventBuilder event = InputEvent.newBuilder();
        PositionBuilder pagePos = Position.newBuilder();
        pagePos.setX(page_x);
        pagePos.setY(page_y);
        PositionBuilder clientPos = Position.newBuilder();
        clientPos.setX(client_x);
        clientPos.setY(client_y);
        event.setMousePos((Position) pagePos.build());
        event.setCursorPos((Position) clientPos.build());
        event.setInputOp(516);
        GSCLIENT.OneInputOPData.InputState inputState = GSCLIENT.OneInputOPData.InputState.OP_STATE_DEFAULT;
        event.setInputState(inputState);
        event.setDefaultOpDevice();
        PlanSlotBuilder eventsWrapper = PlanSlot.newBuilder();
        eventsWrapper.addEvent(event);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 0;
        message.body = ((PlanSlot) eventsWrapper.build()).toByteArray();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * pass mouse wheel event to stream peer connection
     *
     * @param delta  int
     */
    public void onMouseWheel(int delta) {
        // A wheel event has no position. The delta travels in the value field, with op 515 and the
        // OP_VK_UNTOGGLED state.
        InputEventBuilder event = InputEvent.newBuilder();
        event.setInputOp(515);
        event.setValue(delta);
        GSCLIENT.OneInputOPData.InputState inputState = GSCLIENT.OneInputOPData.InputState.OP_VK_UNTOGGLED;
        event.setInputState(inputState);
        event.setDefaultOpDevice();
        PlanSlotBuilder eventsWrapper = PlanSlot.newBuilder();
        eventsWrapper.addEvent(event);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 0;
        message.body = ((PlanSlot) eventsWrapper.build()).toByteArray();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * pass text event to stream peer connection
     *
     * @param text  String
     * @param size  int
     */
    public void onStringEvent(String text,int size) throws UnsupportedEncodingException {
        // The full text content is written to the log along with the size argument.
        ComLoggerUtils.getInstance().EShort(LOG_TAG, "msg: "+text+" size: "+size);
        // The buffer length comes from the encoded byte array, so multi-byte characters count by
        // byte: "é" becomes 2 bytes. The checked UnsupportedEncodingException from getBytes is
        // passed on to the caller.
        byte[] bytes = text.getBytes("utf-8");
        ByteString byteString = ByteString.copyFrom(bytes, 0, bytes.length);
        InputBufferBuilder inputBuffer = InputBuffer.newBuilder();
        inputBuffer.setInputBuf(byteString);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 1;
        message.body = ((InputBuffer) inputBuffer.build()).toByteArray();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * pass touch event to stream peer connection
     *
     * @param pointId  int
     * @param num long
     * @param x1 int
     * @param y1 int
     * @param x2 int
     * @param y2 int
     * @param op int
     * @param customized double
     * @param relSize_X int
     * @param relSize_Y int
     */
    public void onTouchEvent(int pointId, long num, int x1, int y1, int x2, int y2, int op, double customized, int relSize_X, int relSize_Y) {
        // Builds one touch operation with start, end and relative-size positions, wraps it in an
        // OperationList and sends it under header 6/1/3.
        OperationBuilder event = Operation.newBuilder();
        event.setPointId(pointId);
        event.setNum(num);
        PositionBuilder posStart = Position.newBuilder();
        posStart.setX(x1);
        posStart.setY(y1);
        event.setStartPos((Position) posStart.build());
        PositionBuilder posEnd = Position.newBuilder();
        posEnd.setX(x2);
        posEnd.setY(y2);
        event.setEndPos((Position) posEnd.build());
        event.setOp(op);
        event.setCustomized(customized);
        PositionBuilder posPressed = Position.newBuilder();
        posPressed.setX(relSize_X);
        posPressed.setY(relSize_Y);
        event.setRelSize((Position) posPressed.build());
        OperationListBuilder eventsWrapper = OperationList.newBuilder();
        eventsWrapper.addOpList((Operation) event.build());
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 3;
        message.body = ((OperationList) eventsWrapper.build()).toByteArray();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * pass sensor event to stream peer connection
     *
     * @param which int
     * @param accelX float
     * @param accelY float
     * @param accelZ float
     * @param gyroR float
     * @param gyroY float
     * @param gyroP float
     * @param timestamp long
     */
    public void onGameSensorEvent(int which, float accelX, float accelY, float accelZ, float gyroR, float gyroY, float gyroP, long timestamp) {
        // Sends one motion sample under header 6/1/6. The timestamp goes into the microsecond
        // field unchanged, so the caller must supply microseconds.
        ImuSampleBuilder imuSample = ImuSample.newBuilder();
        imuSample.setWhich(which);
        imuSample.setAccelX(accelX);
        imuSample.setAccelY(accelY);
        imuSample.setAccelZ(accelZ);
        imuSample.setGyroR(gyroR);
        imuSample.setGyroY(gyroY);
        imuSample.setGyroP(gyroP);
        imuSample.setTimestampUs(timestamp);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 6;
        message.body = ((ImuSample) imuSample.build()).toByteArray();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * The JSON string is sent as raw UTF-8 bytes rather than as a protobuf message, under header
     * 6/1/4.
     */
    public void sendGameEditorService(String json) {
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 4;
        message.body = json.getBytes(StandardCharsets.UTF_8);
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * Same raw UTF-8 JSON body as sendGameEditorService, but under header 6/1/5.
     */
    public void sendGameEditorMsg(String json) {
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 5;
        message.body = json.getBytes(StandardCharsets.UTF_8);
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * switch AVC audio video command status
     *
     * @param video
     * @param audio
     * @param cursor
     */
    public void switchAVC(boolean video, boolean audio, boolean cursor) {
        // Each flag maps on its own: true gives RESUME and false gives PAUSE. For example, (true,
        // false, true) resumes video, pauses audio and resumes the cursor. The message is sent
        // under header 6/0/11.
        AvcSwitchMessageBuilder switchMessage = AvcSwitchMessage.newBuilder();
        GSCLIENT.AVCSwitch.SwitchType pause = GSCLIENT.AVCSwitch.SwitchType.PAUSE;
        GSCLIENT.AVCSwitch.SwitchType resume = GSCLIENT.AVCSwitch.SwitchType.RESUME;
        if (video) {
            switchMessage.setVideoSwitch(resume);
        } else {
            switchMessage.setVideoSwitch(pause);
        }
        if (audio) {
            switchMessage.setAudioSwitch(resume);
        } else {
            switchMessage.setAudioSwitch(pause);
        }
        if (cursor) {
            switchMessage.setCursorSwitch(resume);
        } else {
            switchMessage.setCursorSwitch(pause);
        }
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 0;
        message.header.minor_id = 11;
        message.body = ((AvcSwitchMessage) switchMessage.build()).toByteArray();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * Tags the offer with the current recovery attempt read from SessionRecovery at the time of
     * the call.
     */
    public int sendOffer(String msg) {
        return sendOffer(msg, SessionRecovery.get().attempt());
    }

    public int sendOffer(String msg, long attempt) {
        NetworkMessage message = new NetworkMessage();
        // The attempt id is stored on the message itself, not in its body.
        message.recoveryAttempt = attempt;
        message.header.link_side = 6;
        message.header.major_id = 0;
        message.header.minor_id = 15;
        message.body = msg.getBytes(StandardCharsets.UTF_8);
        MessageQueue.getInstance().pushUpMessage(message);
        // Always returns 0 once the message is queued.
        return 0;
    }

    /**
     * Tags the candidate with the current recovery attempt, just as the one-argument sendOffer
     * does.
     */
    public int sendCandidate(String msg) {
        return sendCandidate(msg, SessionRecovery.get().attempt());
    }

    public int sendCandidate(String msg, long attempt) {
        NetworkMessage message = new NetworkMessage();
        message.recoveryAttempt = attempt;
        message.header.link_side = 6;
        message.header.major_id = 0;
        // Uses the same 6/0/15 header as sendOffer, so an offer and a candidate differ only in
        // their UTF-8 body.
        message.header.minor_id = 15;
        message.body = msg.getBytes(StandardCharsets.UTF_8);
        MessageQueue.getInstance().pushUpMessage(message);
        return 0;
    }

    /**
     * Sends a new video bitrate under header 6/0/6 and always returns 0. The value is passed
     * through without a range check.
     */
    public int resetVideoBitrate(int videoKbps) {
        VideoSettingsBuilder settings = VideoSettings.newBuilder();
        settings.setBitRate(videoKbps);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 0;
        message.header.minor_id = 6;
        message.body = ((VideoSettings) settings.build()).toByteArray();
        MessageQueue.getInstance().pushUpMessage(message);
        return 0;
    }

    /**
     * Returns the stored session info, which is null before startGame and after stopGame.
     */
    public JNIGlobalInfo getJNIGlobalInfo() {
        return mInfo;
    }

}
