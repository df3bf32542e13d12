package com.lorranex.cloudgame.game.core;

import CG.PROTO.GSCLIENT$AVCSwitch$SwitchType;
import CG.PROTO.GSCLIENT$OneInputOPData$InputState;
import CG.PROTO.ProtocolCommon$GameMode;

import app.messages.AvcSwitchMessage;
import messages.HomePopupEmptyState;
import app.messages.InputBuffer;
import app.messages.ImuSample;
import app.messages.InputEvent;
import app.messages.InputEventBuilder;
import app.messages.InputState;
import app.messages.LoginRequest;
import app.messages.LoginRequestBuilder;
import app.messages.OfflineMessage;
import app.messages.OpList;
import app.messages.Operation;
import app.messages.OperationList;
import messages.PlanSlot;
import messages.PlanSlotBuilder;
import app.messages.Position;
import app.messages.PositionBuilder;
import app.messages.StreamConfig;
import app.messages.Credentials;
import app.messages.VideoSettings;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.google.protobuf.o;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.utils.ComDeviceUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.game.core.bean.MessageHeader;
import com.lorranex.cloudgame.game.core.bean.NetworkMessage;
import com.lorranex.cloudgame.game.jni.JNIGlobalInfo;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * Singleton that builds request messages and pushes them onto MessageQueue. Every message uses
 * link side 6; in this class major 0 carries session and stream control and major 1 carries login
 * credentials and input. Only the lifecycle methods are synchronized; the send methods do not
 * check that a session is running.
 */
public class GameController {

    private String LOG_TAG = "GameController";
    private JNIGlobalInfo mInfo;
    static GameController instance;

    private GameController() {}

    public static GameController getInstance() {
        if (instance == null) {
            instance = new GameController();
        }
        return instance;
    }

    /**
     * Reads every field from mInfo, so it must only run after startGame has set it.
     */
    private LoginRequest getClientOnline() {
        LoginRequestBuilder clientOnline = LoginRequest.newBuilder();
        SessionRecovery.get().decorate(clientOnline);
        clientOnline.d();
        LoginRequest.setGsoToken((LoginRequest) clientOnline.b, mInfo.gsm_token);
        clientOnline.d();
        LoginRequest.setLoginToken((LoginRequest) clientOnline.b, mInfo.login_token);
        clientOnline.d();
        LoginRequest.setGameId((LoginRequest) clientOnline.b, mInfo.game_id);
        clientOnline.d();
        LoginRequest.setDeviceUuid((LoginRequest) clientOnline.b, mInfo.uuid);
        clientOnline.d();
        LoginRequest.setAccountId((LoginRequest) clientOnline.b, mInfo.account_id);
        // The op token is sent only when the review status flag is set.
        if (ComSPHelper.getAppReviewStatus()) {
            clientOnline.d();
            LoginRequest.setOpToken((LoginRequest) clientOnline.b, mInfo.op_token);
        }
        // mInfo.game_mode must be a number defined by GameMode; forNumber yields null for any
        // other value.
        ProtocolCommon$GameMode gameMode = ProtocolCommon$GameMode.forNumber(mInfo.game_mode);
        clientOnline.d();
        LoginRequest.setGameMode((LoginRequest) clientOnline.b, gameMode);
        clientOnline.d();
        LoginRequest.setClientTypeAndroidPhone((LoginRequest) clientOnline.b);
        clientOnline.d();
        LoginRequest.setBReconnect((LoginRequest) clientOnline.b);
        clientOnline.d();
        LoginRequest.clearSaveId((LoginRequest) clientOnline.b);
        clientOnline.d();
        LoginRequest.clearSaveSerialId((LoginRequest) clientOnline.b);
        clientOnline.d();
        LoginRequest.clearPersonalFilesFlag((LoginRequest) clientOnline.b);
        o mediaSettings = StreamConfig.createBuilder();
        mediaSettings.d();
        StreamConfig.setImageHeight((StreamConfig) mediaSettings.b, mInfo.video_height);
        mediaSettings.d();
        StreamConfig.setImageWidth((StreamConfig) mediaSettings.b, mInfo.video_width);
        mediaSettings.d();
        StreamConfig.setVideoBitRate((StreamConfig) mediaSettings.b, mInfo.video_bitrate);
        // The maximum is 1.5 times the target, truncated to int: 5000 gives 7500, 3333 gives 4999.
        int maxBitRate = (int) (mInfo.video_bitrate * 1.5);
        mediaSettings.d();
        StreamConfig.setVideoMaxBitRate((StreamConfig) mediaSettings.b, maxBitRate);
        double fps = mInfo.game_fps;
        mediaSettings.d();
        StreamConfig.setVideoFps((StreamConfig) mediaSettings.b, fps);
        mediaSettings.d();
        StreamConfig.setVideoCodecType((StreamConfig) mediaSettings.b, mInfo.video_codec);
        mediaSettings.d();
        StreamConfig.setDefaultVideoCodecs((StreamConfig) mediaSettings.b);
        mediaSettings.d();
        StreamConfig.setDefaultAudioCodecType((StreamConfig) mediaSettings.b);
        mediaSettings.d();
        StreamConfig.setDefaultAudioBitRate((StreamConfig) mediaSettings.b);
        mediaSettings.d();
        StreamConfig.setDefaultAudioSampleRate((StreamConfig) mediaSettings.b);
        StreamConfig streamConfig = (StreamConfig) mediaSettings.b();
        clientOnline.d();
        LoginRequest.setMediaSettings((LoginRequest) clientOnline.b, streamConfig);

        o avcSwitch = AvcSwitchMessage.newBuilder();
        // Video always starts resumed; audio follows the voice setting, paused when voice is off
        // and resumed otherwise. The login switch sets no cursor state.
        GSCLIENT$AVCSwitch$SwitchType video = GSCLIENT$AVCSwitch$SwitchType.RESUME;
        avcSwitch.d();
        AvcSwitchMessage.setVideoSwitch((AvcSwitchMessage) avcSwitch.b, video);
        GSCLIENT$AVCSwitch$SwitchType audio = video;
        if (!ComSPHelper.getVoiceStatus()) {
            audio = GSCLIENT$AVCSwitch$SwitchType.PAUSE;
        }
        avcSwitch.d();
        AvcSwitchMessage.setAudioSwitch((AvcSwitchMessage) avcSwitch.b, audio);
        clientOnline.d();
        LoginRequest.setAvcSwitch((LoginRequest) clientOnline.b, (AvcSwitchMessage) avcSwitch.b());

        String versionCode = ComSPHelper.getSpComClientVersionId();
        clientOnline.d();
        LoginRequest.setVersionCode((LoginRequest) clientOnline.b, versionCode);
        // Values are concatenated without escaping, and a null value appears as the text "null".
        String deviceInfo = "imei=" + ComSPHelper.getIMEI() + "&model=" + ComDeviceUtils.getDevice() + "&oaid=" + ComSPHelper.getOAID();
        clientOnline.d();
        LoginRequest.setDeviceInfo((LoginRequest) clientOnline.b, deviceInfo);
        return (LoginRequest) clientOnline.b();
    }

    /**
     * Builds a fresh login body on every call, so a restart sends current mInfo values.
     */
    public void login() {
        LoginRequest clientOnline = getClientOnline();
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 0;
        message.header.minor_id = 1;
        message.body = clientOnline.b();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    public void loginGame(String account, String password) {
        o request = Credentials.newBuilder();
        request.d();
        Credentials.setName((Credentials) request.b, account);
        request.d();
        Credentials.setPwd((Credentials) request.b, password);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 7;
        message.body = ((Credentials) request.b()).b();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    public void logout() {
        o logout = OfflineMessage.newBuilder();
        logout.d();
        OfflineMessage.clearOfflineReason((OfflineMessage) logout.b);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 0;
        message.header.minor_id = 3;
        message.body = ((OfflineMessage) logout.b()).b();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * start login, connect to network engine with signaling server
     *
     * @param info
     * @return boolean
     */
    public synchronized Boolean startGame(JNIGlobalInfo info, Context context) {
        // Recovery state is begun before mInfo is set, and the network is started before login()
        // queues the first message; the dispatcher starts only after that message is queued.
        SessionRecovery.get().begin(context);
        mInfo = info;
        NetworkManager.getInstance().start(mInfo.gs_ip, mInfo.gs_tcp_port);
        login();
        MessageDispatcher.getInstance().start();
        StatDataManager.getInstance().data.reset();
        AudioDecodeWorker.getInstance().prepare();
        WebRtcManager.getInstance().createPeerConnection(context, info.video_codec);
        // Always returns true; connection failures are not reported through this value.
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
        // Runs only while the given epoch still owns an active recovery and a session is
        // configured; a stale epoch, a finished recovery or a session already stopped (mInfo null)
        // makes this a no-op.
        if (SessionRecovery.get().owns(epoch) && SessionRecovery.get().recovering() && mInfo != null) {
            NetworkManager.getInstance().stop();
            MessageDispatcher.getInstance().stop();
            WebRtcManager.getInstance().closeForRecovery();
            // The queue is emptied after teardown so messages queued for the old connection are
            // not sent on the new one; the login pushed below is then the first message in the
            // queue.
            MessageQueue.getInstance().clear();
            // the recovery may have ended during teardown
            if (!SessionRecovery.get().recovering())
                return;

            // Restart order matches startGame: connect, queue the login, start the dispatcher,
            // then build the peer connection.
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
        // All three must hold: a call for an older epoch or an older attempt, or one made after
        // the session became active again, leaves the session running.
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
        // A stale epoch returns -1 without touching the session.
        if (!SessionRecovery.get().owns(epoch))
            return -1;
        stopGame();
        // The epoch is read after stopGame has ended the recovery, so the caller gets the value
        // that holds from now on.
        return SessionRecovery.get().epoch();
    }

    /**
     * stop login, disconnect network engine with signaling server
     */
    public synchronized void stopGame() {
        // The recovery is ended before teardown starts, so code that checks recovering() sees it
        // as over while the parts below are stopped.
        SessionRecovery.get().end();
        try {
            logout();
            // The logout is only queued; the 100 ms pause lets the dispatcher send it before the
            // dispatcher and network are stopped.
            Thread.sleep(100);
            MessageDispatcher.getInstance().stop();
            NetworkManager.getInstance().stop();
            WebRtcManager.getInstance().closeForRecovery();
            VideoDecodeWorker.getInstance().stop();
            AudioDecodeWorker.getInstance().stop();
            MessageQueue.getInstance().clear();
        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort(LOG_TAG, e.toString());
        } finally {
            // Cleared even when teardown throws, so a later restartTransportForRecovery does
            // nothing and getJNIGlobalInfo returns null.
            mInfo = null;
        }
    }

    public void sendPayResult(boolean isSuccess, String orderId, String token){
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 0;
        message.header.minor_id = 17;
        o popup = HomePopupEmptyState.newBuilder();
        popup.d();
        HomePopupEmptyState.setIsSuccess((HomePopupEmptyState) popup.b, isSuccess);
        popup.d();
        HomePopupEmptyState.setOrderId((HomePopupEmptyState) popup.b, orderId);
        popup.d();
        HomePopupEmptyState.setToken((HomePopupEmptyState) popup.b, token);
        message.body = ((HomePopupEmptyState) popup.b()).b();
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
        o inputState = InputState.newBuilder();
        inputState.d();
        InputState.setXinputUserIndex((InputState) inputState.b, gamepad_id);
        inputState.d();
        InputState.setWButtons((InputState) inputState.b, buttons);
        inputState.d();
        InputState.setBLeftTrigger((InputState) inputState.b, left_trigger);
        inputState.d();
        InputState.setBRightTrigger((InputState) inputState.b, right_trigger);
        inputState.d();
        InputState.setSThumbLX((InputState) inputState.b, left_x);
        inputState.d();
        InputState.setSThumbLY((InputState) inputState.b, left_y);
        inputState.d();
        InputState.setSThumbRX((InputState) inputState.b, right_x);
        inputState.d();
        InputState.setSThumbRY((InputState) inputState.b, right_y);
        inputState.d();
        InputState.setOpDeviceDefault((InputState) inputState.b);
        inputState.d();
        InputState.setInputOpDefault((InputState) inputState.b);

        o opList = OpList.newBuilder();
        InputState state = (InputState) inputState.b();
        opList.d();
        OpList.addOp((OpList) opList.b, state);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 2;
        message.body = ((OpList) opList.b()).b();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * pass key event to stream peer connection
     *
     * @param key_code  int
     * @param is_pressed int 1-button down, otherwise button up
     */
    public void onKeyEvent(int key_code,int is_pressed) {
        ComLoggerUtils.getInstance().EShort(LOG_TAG,"keycode: "+key_code+" pressed: "+is_pressed);
        InputEventBuilder event = InputEvent.createBuilder();
        event.d();
        InputEvent.setInputOp((InputEvent) event.b, key_code);
        // Only 1 means down; 0, 2 or any other value is sent as up.
        GSCLIENT$OneInputOPData$InputState inputState = GSCLIENT$OneInputOPData$InputState.OP_STATE_DOWN;
        if (is_pressed!=1){
            inputState = GSCLIENT$OneInputOPData$InputState.OP_STATE_UP;
        }
        event.d();
        InputEvent.setInputState((InputEvent) event.b, inputState);
        PlanSlotBuilder eventsWrapper = PlanSlot.newBuilder();
        eventsWrapper.addEvent(event);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 0;
        message.body = ((PlanSlot) eventsWrapper.b()).b();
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
        InputEventBuilder event = InputEvent.createBuilder();
        PositionBuilder pagePos = Position.newBuilder();
        // The page position goes into the mouse position and the client position into the cursor
        // position.
        pagePos.setX(page_x);
        pagePos.setY(page_y);
        PositionBuilder clientPos = Position.newBuilder();
        clientPos.setX(client_x);
        clientPos.setY(client_y);
        event.d();
        InputEvent.setMousePos((InputEvent) event.b, (Position) pagePos.b());
        event.d();
        InputEvent.setCursorPos((InputEvent) event.b, (Position) clientPos.b());
        // input op codes sent to the server
        int inputOp = 512;
        // Any key_code other than -1 and 0, including positive values, gets the default op 512.
        if (key_code==-1) {
            inputOp = 513;
        } else if (key_code==0) {
            inputOp = 514;
        }
        event.d();
        InputEvent.setInputOp((InputEvent) event.b, inputOp);
        GSCLIENT$OneInputOPData$InputState inputState = GSCLIENT$OneInputOPData$InputState.OP_STATE_DOWN;
        if (is_pressed!=1){
            inputState = GSCLIENT$OneInputOPData$InputState.OP_STATE_UP;
        }
        event.d();
        InputEvent.setInputState((InputEvent) event.b, inputState);
        event.d();
        InputEvent.setDefaultOpDevice((InputEvent) event.b);
        PlanSlotBuilder eventsWrapper = PlanSlot.newBuilder();
        eventsWrapper.addEvent(event);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 0;
        message.body = ((PlanSlot) eventsWrapper.b()).b();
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
        InputEventBuilder event = InputEvent.createBuilder();
        PositionBuilder pagePos = Position.newBuilder();
        pagePos.setX(page_x);
        pagePos.setY(page_y);
        PositionBuilder clientPos = Position.newBuilder();
        clientPos.setX(client_x);
        clientPos.setY(client_y);
        event.d();
        InputEvent.setMousePos((InputEvent) event.b, (Position) pagePos.b());
        event.d();
        InputEvent.setCursorPos((InputEvent) event.b, (Position) clientPos.b());
        event.d();
        // A move carries op 516 and the default state, never a down or up state.
        InputEvent.setInputOp((InputEvent) event.b, 516);
        GSCLIENT$OneInputOPData$InputState inputState = GSCLIENT$OneInputOPData$InputState.OP_STATE_DEFAULT;
        event.d();
        InputEvent.setInputState((InputEvent) event.b, inputState);
        event.d();
        InputEvent.setDefaultOpDevice((InputEvent) event.b);
        PlanSlotBuilder eventsWrapper = PlanSlot.newBuilder();
        eventsWrapper.addEvent(event);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 0;
        message.body = ((PlanSlot) eventsWrapper.b()).b();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * pass mouse wheel event to stream peer connection
     *
     * @param delta  int
     */
    public void onMouseWheel(int delta) {
        InputEventBuilder event = InputEvent.createBuilder();
        event.d();
        // Wheel op 515 carries the delta in the value field with the untoggled state; no position
        // is sent.
        InputEvent.setInputOp((InputEvent) event.b, 515);
        event.d();
        InputEvent.setValue((InputEvent) event.b, delta);
        GSCLIENT$OneInputOPData$InputState inputState = GSCLIENT$OneInputOPData$InputState.OP_VK_UNTOGGLED;
        event.d();
        InputEvent.setInputState((InputEvent) event.b, inputState);
        event.d();
        InputEvent.setDefaultOpDevice((InputEvent) event.b);
        PlanSlotBuilder eventsWrapper = PlanSlot.newBuilder();
        eventsWrapper.addEvent(event);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 0;
        message.body = ((PlanSlot) eventsWrapper.b()).b();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * pass text event to stream peer connection
     *
     * @param text  String
     * @param size  int
     */
    public void onStringEvent(String text,int size) throws UnsupportedEncodingException {
        // size is only logged; the message always carries the full UTF-8 encoding of text, and the
        // text itself appears in the log.
        ComLoggerUtils.getInstance().EShort(LOG_TAG, "msg: "+text+" size: "+size);
        // UTF-8 is always available, so the declared UnsupportedEncodingException is not thrown
        // here in practice.
        byte[] bytes = text.getBytes("utf-8");
        ByteString byteString = ByteString.copyFrom(bytes, 0, bytes.length);
        o inputBuffer = InputBuffer.newBuilder();
        inputBuffer.d();
        InputBuffer.setInputBuf((InputBuffer) inputBuffer.b, byteString);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 1;
        message.body = ((InputBuffer) inputBuffer.b()).b();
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
        // Each call sends a single operation; relSize is packed into a Position as its x and y.
        o event = Operation.newBuilder();
        event.d();
        Operation.setPointId((Operation) event.b, pointId);
        event.d();
        Operation.setNum((Operation) event.b, num);
        PositionBuilder posStart = Position.newBuilder();
        posStart.setX(x1);
        posStart.setY(y1);
        event.d();
        Operation.setStartPos((Operation) event.b, (Position) posStart.b());
        PositionBuilder posEnd = Position.newBuilder();
        posEnd.setX(x2);
        posEnd.setY(y2);
        event.d();
        Operation.setEndPos((Operation) event.b, (Position) posEnd.b());
        event.d();
        Operation.setOp((Operation) event.b, op);
        event.d();
        Operation.setCustomized((Operation) event.b, customized);
        PositionBuilder posPressed = Position.newBuilder();
        posPressed.setX(relSize_X);
        posPressed.setY(relSize_Y);
        event.d();
        Operation.setRelSize((Operation) event.b, (Position) posPressed.b());
        o eventsWrapper = OperationList.newBuilder();
        eventsWrapper.d();
        OperationList.addOperation((OperationList) eventsWrapper.b, (Operation) event.b());
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 3;
        message.body = ((OperationList) eventsWrapper.b()).b();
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
        o imuSample = ImuSample.newBuilder();
        imuSample.d();
        ImuSample.setWhich((ImuSample) imuSample.b, which);
        imuSample.d();
        ImuSample.setAccelX((ImuSample) imuSample.b, accelX);
        imuSample.d();
        ImuSample.setAccelY((ImuSample) imuSample.b, accelY);
        imuSample.d();
        ImuSample.setAccelZ((ImuSample) imuSample.b, accelZ);
        imuSample.d();
        ImuSample.setGyroR((ImuSample) imuSample.b, gyroR);
        imuSample.d();
        ImuSample.setGyroY((ImuSample) imuSample.b, gyroY);
        imuSample.d();
        ImuSample.setGyroP((ImuSample) imuSample.b, gyroP);
        imuSample.d();
        // The timestamp is copied unchanged into a microsecond field, so callers must pass
        // microseconds.
        ImuSample.setTimestampUs((ImuSample) imuSample.b, timestamp);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 1;
        message.header.minor_id = 6;
        message.body = ((ImuSample) imuSample.b()).b();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * The body is the raw UTF-8 JSON text rather than a protobuf message; a null json throws
     * before anything is queued.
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
     * Same raw JSON encoding as sendGameEditorService, told apart only by minor id 5 versus 4.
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
        // All three switches are always set: true resumes and false pauses each stream.
        o switchMessage = AvcSwitchMessage.newBuilder();
        GSCLIENT$AVCSwitch$SwitchType pause = GSCLIENT$AVCSwitch$SwitchType.PAUSE;
        GSCLIENT$AVCSwitch$SwitchType resume = GSCLIENT$AVCSwitch$SwitchType.RESUME;
        if (video) {
            switchMessage.d();
            AvcSwitchMessage.setVideoSwitch((AvcSwitchMessage) switchMessage.b, resume);
        } else {
            switchMessage.d();
            AvcSwitchMessage.setVideoSwitch((AvcSwitchMessage) switchMessage.b, pause);
        }
        if (audio) {
            switchMessage.d();
            AvcSwitchMessage.setAudioSwitch((AvcSwitchMessage) switchMessage.b, resume);
        } else {
            switchMessage.d();
            AvcSwitchMessage.setAudioSwitch((AvcSwitchMessage) switchMessage.b, pause);
        }
        if (cursor) {
            switchMessage.d();
            AvcSwitchMessage.setCursorSwitch((AvcSwitchMessage) switchMessage.b, resume);
        } else {
            switchMessage.d();
            AvcSwitchMessage.setCursorSwitch((AvcSwitchMessage) switchMessage.b, pause);
        }
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 0;
        message.header.minor_id = 11;
        message.body = ((AvcSwitchMessage) switchMessage.b()).b();
        MessageQueue.getInstance().pushUpMessage(message);
    }

    /**
     * Tags the offer with the attempt that is current at call time; a caller that started under an
     * earlier attempt should use the two-argument form.
     */
    public int sendOffer(String msg) {
        return sendOffer(msg, SessionRecovery.get().attempt());
    }

    /**
     * The attempt tag travels with the message so it can be matched to the recovery attempt that
     * produced it. Always returns 0.
     */
    public int sendOffer(String msg, long attempt) {
        NetworkMessage message = new NetworkMessage();
        message.recoveryAttempt = attempt;
        message.header.link_side = 6;
        message.header.major_id = 0;
        message.header.minor_id = 15;
        message.body = msg.getBytes(StandardCharsets.UTF_8);
        MessageQueue.getInstance().pushUpMessage(message);
        return 0;
    }

    public int sendCandidate(String msg) {
        return sendCandidate(msg, SessionRecovery.get().attempt());
    }

    /**
     * Uses the same header as sendOffer; the two are told apart only by their body.
     */
    public int sendCandidate(String msg, long attempt) {
        NetworkMessage message = new NetworkMessage();
        message.recoveryAttempt = attempt;
        message.header.link_side = 6;
        message.header.major_id = 0;
        message.header.minor_id = 15;
        message.body = msg.getBytes(StandardCharsets.UTF_8);
        MessageQueue.getInstance().pushUpMessage(message);
        return 0;
    }

    /**
     * The value is sent as given; no maximum is derived here, unlike the 1.5 factor used at login.
     * Always returns 0.
     */
    public int resetVideoBitrate(int videoKbps) {
        o settings = VideoSettings.newBuilder();
        settings.d();
        VideoSettings.setVideoBitrate((VideoSettings) settings.b, videoKbps);
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 0;
        message.header.minor_id = 6;
        message.body = ((VideoSettings) settings.b()).b();
        MessageQueue.getInstance().pushUpMessage(message);
        return 0;
    }

    /**
     * Null before startGame and after stopGame.
     */
    public JNIGlobalInfo getJNIGlobalInfo() {
        return mInfo;
    }

}
