/*
 * Runs the client side of one WebRTC session at a time. createPeerConnection builds the factory
 * and connection and makes an offer, renumbering H265 when present. The offer and each local ICE
 * candidate go out through GameController; recieveAnswer and recieveCandidate apply what comes
 * back. A generation counter, bumped by createPeerConnection and closeForRecovery, is captured by
 * callbacks so work for a replaced connection is dropped. ICE failures, and disconnects lasting 6
 * seconds, go to SessionRecovery. The remote audio track is swapped in on the main thread, where
 * native objects are also disposed.
 */
package com.lorranex.cloudgame.game.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorranex.cloudgame.common.utils.ComLoggerUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Loggable;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RecoveryAudioTrackRefs;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class WebRtcManager implements PeerConnection.Observer, Loggable {
    private String LOG_TAG= "WebRtcManager";
    private PeerConnectionFactory factory;
    private PeerConnection connection;
    EglBase eglBase;
    static WebRtcManager instance;
    AudioTrack remoteAudioTrack;
    private boolean audioPaused;
    /**
     * Guards remoteAudioTrack and audioPaused together, so a track that arrives late still gets
     * the current pause state.
     */
    private final Object audioLock = new Object();
    /**
     * Each callback compares its captured copy with this value and gives up on a mismatch.
     */
    private volatile long generation = 0;
    private final Object iceLock = new Object();
    private volatile PeerConnection.IceConnectionState iceState;
    /**
     * Counts ICE state changes under iceLock; a delayed disconnect check compares it to learn
     * whether any newer state arrived meanwhile.
     */
    private long iceStateEpoch;
    private WebRtcManager(){}
    public static WebRtcManager getInstance()
    {
        if(instance==null)
        {
            instance=new WebRtcManager();
        }
        return instance;
    }

    private void onIceState(
            long capturedGeneration,
            long attempt,
            PeerConnection.IceConnectionState state
    ) {
        synchronized (iceLock) {
            // A report from a replaced connection changes neither the stored state nor the epoch.
            if (capturedGeneration != generation) {
                return;
            }
            iceState = state;
            long epoch = ++iceStateEpoch;
            // FAILED is reported at once, with no grace period.
            if (state == PeerConnection.IceConnectionState.FAILED) {
                SessionRecovery.get().onFailure(attempt);
            }
            // Example: DISCONNECTED arrives as epoch 4; if CONNECTED follows as epoch 5 within
            // 6000 ms, the check sees 4 != 5 and returns; if nothing follows, onFailure(attempt)
            // runs after 6 seconds.
            if (state == PeerConnection.IceConnectionState.DISCONNECTED) {
                // Report a failure only if still disconnected after the delay
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    synchronized (iceLock) {
                        if (capturedGeneration != generation
                                || epoch != iceStateEpoch
                                || iceState != PeerConnection.IceConnectionState.DISCONNECTED) {
                            return;
                        }
                        SessionRecovery.get().onFailure(attempt);
                    }
                }, 6000);
            }
        }
    }
    private void postStream(MediaStream stream, long generation) {
        if (stream.audioTracks.isEmpty()) {
            return;
        }
        AudioTrack audioTrack;
        // Only the first audio track is used; from here this code owns the returned reference and
        // must either hand it to acceptAudioTrack or dispose it.
        audioTrack = RecoveryAudioTrackRefs.retain(stream.audioTracks.get(0));
        Handler handler = new Handler(Looper.getMainLooper());
        // Handler.post returns false when the main looper is exiting; the task then never runs, so
        // the track is disposed here.
        if (!handler.post(() -> acceptAudioTrack(audioTrack, generation))) {
            audioTrack.dispose();
        }
    }
    /**
     * Runs on the main thread and consumes audioTrack: it either becomes remoteAudioTrack or is
     * disposed in the finally block.
     */
    private void acceptAudioTrack(AudioTrack audioTrack, long generation) {
        MediaStreamTrack previous = null;
        boolean inserted = false;
        try {
            synchronized (audioLock) {
                // The session was closed or rebuilt after the post, so the track is not installed
                // and the finally block disposes it.
                if (generation != this.generation) {
                    return;
                }
                // A track arriving while paused starts disabled.
                audioTrack.setEnabled(!audioPaused);
                previous = remoteAudioTrack;
                remoteAudioTrack = audioTrack;
                inserted = true;
            }
        } finally {
            if (!inserted) {
                audioTrack.dispose();
            }
            // The replaced track is disposed after the lock is released, so disposal never runs
            // while audioLock is held.
            if (previous != null) {
                previous.dispose();
            }
        }
    }
    private void createOffer(MediaConstraints constraints)
    {
        // Generation, attempt and connection are captured before the async create, so the callback
        // can tell whether its session is still current.
        long generation = this.generation;
        long attempt = SessionRecovery.get().attempt();
        PeerConnection peerConnection = this.connection;
        if (peerConnection == null) {
            return;
        }
        peerConnection.createOffer(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                if (generation != WebRtcManager.this.generation
                        || peerConnection != WebRtcManager.this.connection) {
                    return;
                }
                ComLoggerUtils.getInstance().EShort(LOG_TAG, "createOffer onCreateSuccess");

                String sdpString = sessionDescription.description;

                // Move the H265 payload type from 35 to 127
                final String searchString = "a=rtpmap:35 H265/90000";
                if (sdpString.contains(searchString)) {
                    // In the m=video line the group keeps everything before the last standalone
                    // 35, and $1127 writes it back followed by 127, since with one group Java
                    // reads $1, not $11; e.g. "m=video 9 UDP/TLS/RTP/SAVPF 96 35 97" becomes "...
                    // 96 127 97". The rtpmap, apt and rtcp-fb lines are renamed the same way.
                    String modifiedSdpString = sdpString
                            .replaceAll("(m=video [^\\r\\n]*)\\b35\\b", "$1127")
                            .replace("a=rtpmap:35 H265/90000", "a=rtpmap:127 H265/90000")
                            .replace("apt=35", "apt=127")
                            .replace("a=rtcp-fb:35", "a=rtcp-fb:127");
                    SessionDescription modifiedSessionDescription = new SessionDescription(sessionDescription.type, modifiedSdpString);
                    try {
                        // Checked again because the connection may have been closed or replaced
                        // while the SDP was rewritten.
                        if (generation == WebRtcManager.this.generation
                                && peerConnection == WebRtcManager.this.connection) {
                            setLocalDescription(modifiedSessionDescription);
                            sendOffer(modifiedSessionDescription, attempt);
                        }
                    } catch (IllegalStateException exception) {
                        // An IllegalStateException from setting or sending the offer fails this
                        // attempt, but only while its generation is still current.
                        if (generation == WebRtcManager.this.generation) {
                            SessionRecovery.get().onFailure(attempt);
                        }
                    }
                } else {
                    try {
                        if (generation == WebRtcManager.this.generation
                                && peerConnection == WebRtcManager.this.connection) {
                            setLocalDescription(sessionDescription);
                            sendOffer(sessionDescription, attempt);
                        }
                    } catch (IllegalStateException exception) {
                        if (generation == WebRtcManager.this.generation) {
                            SessionRecovery.get().onFailure(attempt);
                        }
                    }
                }
            }

            @Override
            public void onSetSuccess() {

            }

            @Override
            public void onCreateFailure(String s) {
                ComLoggerUtils.getInstance().EShort(LOG_TAG, s);
            }

            @Override
            public void onSetFailure(String s) {

            }
        }, constraints);
    }
    /**
     * Sends {"sdp": ..., "type": "offer"}; the type comes from canonicalForm. Any exception is
     * only printed, so the offer is silently not sent.
     */
    private void sendOffer(SessionDescription sessionDescription,long attempt)
    {
       try
       {
           JSONObject obj=new JSONObject();

           obj.put("sdp",sessionDescription.description);
           obj.put("type",sessionDescription.type.canonicalForm());
           String candidate_str= obj.toString();

           GameController.getInstance().sendOffer(candidate_str, attempt);

           ComLoggerUtils.getInstance().EShort(LOG_TAG,candidate_str);
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }
    }
    /**
     * Sends {"sdpMLineIndex", "sdpMid", "candidate"}, the same keys recieveCandidate reads.
     */
    private void sendCandidate(IceCandidate iceCandidate,long attempt)
    {
        try
        {
            JSONObject obj=new JSONObject();
            obj.put("sdpMLineIndex",iceCandidate.sdpMLineIndex);
            obj.put("sdpMid",iceCandidate.sdpMid);
            obj.put("candidate",iceCandidate.sdp);
            String candidate_str= obj.toString();

            GameController.getInstance().sendCandidate(candidate_str, attempt);

            ComLoggerUtils.getInstance().EShort(LOG_TAG,candidate_str);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    private void setLocalDescription(SessionDescription localDescription)
    {
        ComLoggerUtils.getInstance().EShort(LOG_TAG,localDescription.description);
        PeerConnection peerConnection = this.connection;
        if (peerConnection == null) {
            return;
        }
        peerConnection.setLocalDescription(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {

            }

            @Override
            public void onSetSuccess() {
                ComLoggerUtils.getInstance().EShort(LOG_TAG,"setLocalDescription onSetSuccess");
            }

            @Override
            public void onCreateFailure(String s) {

            }

            @Override
            public void onSetFailure(String s) {
                ComLoggerUtils.getInstance().EShort(LOG_TAG,s);
            }
        },localDescription);
    }
    private void setRemoteDescription(SessionDescription remoteDescription)
    {
        ComLoggerUtils.getInstance().EShort(LOG_TAG,remoteDescription.description);
        PeerConnection peerConnection = this.connection;
        if (peerConnection == null) {
            return;
        }
        peerConnection.setRemoteDescription(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                ComLoggerUtils.getInstance().e(LOG_TAG,"onCreateSuccess "+sessionDescription);
            }

            @Override
            public void onSetSuccess() {
                ComLoggerUtils.getInstance().EShort(LOG_TAG,"setRemoteDescription onSetSuccess");
            }

            @Override
            public void onCreateFailure(String s) {
                ComLoggerUtils.getInstance().e(LOG_TAG,"onCreateFailure "+s);
            }

            @Override
            public void onSetFailure(String s) {
                ComLoggerUtils.getInstance().EShort(LOG_TAG,"onSetFailure "+s);
            }
        },remoteDescription);
    }
    public void pause()
    {
        synchronized (audioLock)
        {
            audioPaused = true;
            MediaStreamTrack audioTrack = remoteAudioTrack;
            if (audioTrack != null) {
                audioTrack.setEnabled(false);
            }
        }
    }
    /**
     * Bad JSON or a missing key is printed and the candidate dropped; with no connection the
     * candidate is dropped without a log.
     */
    public void recieveCandidate(String candidate_str)
    {
        ComLoggerUtils.getInstance().EShort(LOG_TAG,candidate_str);
        try
        {
            JSONObject obj=new JSONObject(candidate_str);
            String sdpMid=obj.getString("sdpMid");
            int sdpMLineIndex=obj.getInt("sdpMLineIndex");
            String candidate=obj.getString("candidate");
            IceCandidate iceCandidate=new IceCandidate(sdpMid,sdpMLineIndex,candidate);

            PeerConnection peerConnection = this.connection;
            if (peerConnection != null) {
                peerConnection.addIceCandidate(iceCandidate);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    public void recieveAnswer(String answer_str)
    {
        ComLoggerUtils.getInstance().EShort(LOG_TAG,answer_str);
        try
        {
            JSONObject answerObj = new JSONObject(answer_str);
            String typeStr = answerObj.getString("type");
            String sdpStr = answerObj.getString("sdp");
            // fromCanonicalForm maps the type string, e.g. "answer", to SessionDescription.Type.
            SessionDescription remoteDescription=new SessionDescription(SessionDescription.Type.fromCanonicalForm(typeStr),sdpStr);
            setRemoteDescription(remoteDescription);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Bumps the generation first, so every callback still in flight sees a stale copy and does
     * nothing. Then it takes and clears all fields, disposes the audio track and closes the
     * connection at once. Disposal of connection, factory and EglBase is posted to the main
     * thread.
     */
    public void closeForRecovery() {
        generation++;
        PeerConnection oldConnection = connection;
        connection = null;
        PeerConnectionFactory oldFactory = factory;
        factory = null;
        EglBase oldEglBase = eglBase;
        eglBase = null;
        MediaStreamTrack oldAudioTrack;
        synchronized (audioLock) {
            oldAudioTrack = remoteAudioTrack;
            remoteAudioTrack = null;
        }
        if (oldAudioTrack != null) {
            oldAudioTrack.dispose();
        }
        if (oldConnection != null) {
            oldConnection.close();
        }
        // When no connection, factory or EglBase was held, nothing is posted.
        if (oldConnection == null && oldFactory == null && oldEglBase == null) {
            return;
        }
        // Native resources are released on the main thread
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> disposeSession(
                oldConnection,
                oldFactory,
                oldEglBase
        ));
    }
    public void resume()
    {
        synchronized (audioLock) {
            audioPaused = false;
            MediaStreamTrack audioTrack = remoteAudioTrack;
            if (audioTrack != null) {
                audioTrack.setEnabled(true);
            }
        }
    }
    /**
     * Disposes the connection before the factory that created it, and the factory before the
     * EglBase its encoder factory uses.
     */
    private static void disposeSession(
            PeerConnection peerConnection,
            PeerConnectionFactory peerConnectionFactory,
            EglBase eglBase
    ) {
        if (peerConnection != null) {
            peerConnection.dispose();
        }
        if (peerConnectionFactory != null) {
            peerConnectionFactory.dispose();
        }
        if (eglBase != null) {
            eglBase.release();
        }
    }
    public void createPeerConnection(Context context, int codecMode)
    {
        // The new generation and the current attempt are fixed here and captured by the observer
        // and createOffer for this connection's lifetime.
        long generation = ++this.generation;
        long attempt = SessionRecovery.get().attempt();
        // Initialize PeerConnectionFactory globals.
        PeerConnectionFactory.InitializationOptions initializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(context)
                        .createInitializationOptions();
        // The factory globals are initialized again on each build.
        PeerConnectionFactory.initialize(initializationOptions);
        // Create a new PeerConnectionFactory instance.
        eglBase = EglBase.create();
        DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(
                eglBase.getEglBaseContext(), /* enableIntelVp8Encoder */false, /* enableH264HighProfile */false);
        CustomVideoDecoderFactory decoderFactory = new CustomVideoDecoderFactory(codecMode);
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        factory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .createPeerConnectionFactory();


        ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();
        iceServers.add(PeerConnection.IceServer.builder("stun:127.0.0.1:1").createIceServer());

        // Create peer connection.
        MediaConstraints pcConstraints = new MediaConstraints();
        // Asks to receive audio and video; these constraints go to createOffer, not to the
        // connection.
        pcConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        pcConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        // This observer, not the class's own Observer methods, is what the connection reports to;
        // it carries the captured generation and attempt.
        PeerConnection.Observer WebRTCObserver = new PeerConnection.Observer() {
            @Override
            public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {

                onIceState(
                        generation,
                        attempt,
                        iceConnectionState
                );
            }

            @Override
            public void onIceConnectionReceivingChange(boolean b) {
            }

            @Override
            public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            }

            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                // Candidates gathered by a replaced connection are never sent.
                if (generation == WebRtcManager.this.generation) {
                    sendCandidate(iceCandidate, attempt);
                }
            }

            @Override
            public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            }

            @Override
            public void onAddStream(MediaStream mediaStream) {
                // postStream checks the generation again later, on the main thread.
                postStream(mediaStream, generation);
            }

            @Override
            public void onRemoveStream(MediaStream mediaStream) {
            }

            @Override
            public void onDataChannel(DataChannel dataChannel) {
            }

            @Override
            public void onRenegotiationNeeded() {
            }

            @Override
            public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
            }
        };
        ComLoggerUtils.getInstance().EShort(LOG_TAG,"createPeerConnection");
        // Stored before createOffer, which reads this.connection and does nothing while it is
        // null.
        connection = factory.createPeerConnection(iceServers, WebRTCObserver);
        createOffer(pcConstraints);
    }
    /**
     * Starts or stops the audio input (recording) of the current connection; without a connection
     * nothing happens.
     */
    public void switchInput(boolean enabled) {
        PeerConnection peerConnection = this.connection;
        if (peerConnection != null) {
            peerConnection.setAudioRecording(enabled);
        }
    }
    /**
     * Lets other code check whether the session it captured is still current.
     */
    public long generation() {
        return generation;
    }
    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        ComLoggerUtils.getInstance().EShort(LOG_TAG,"onSignalingChange");
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        ComLoggerUtils.getInstance().EShort(LOG_TAG,"onIceConnectionChange");
    }
    @Override
    public void onIceConnectionReceivingChange(boolean b) {
        ComLoggerUtils.getInstance().EShort(LOG_TAG,"onIceConnectionReceivingChange");
    }



    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        ComLoggerUtils.getInstance().EShort(LOG_TAG,"onIceGatheringChange");
    }
    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        ComLoggerUtils.getInstance().EShort(LOG_TAG,"onIceCandidate");
        // Unlike the per-connection observer, this uses whatever attempt is current and checks no
        // generation.
        sendCandidate(iceCandidate, SessionRecovery.get().attempt());
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        ComLoggerUtils.getInstance().EShort(LOG_TAG,"onIceCandidatesRemoved");
    }
    @Override
    public void onAddStream(MediaStream mediaStream) {
        // Tags the stream with the generation current at delivery time, not one captured at
        // creation.
        postStream(mediaStream, generation);
    }
    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        ComLoggerUtils.getInstance().EShort(LOG_TAG,"onRemoveStream");
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        ComLoggerUtils.getInstance().EShort(LOG_TAG,"onDataChannel");
    }

    @Override
    public void onRenegotiationNeeded() {
        ComLoggerUtils.getInstance().EShort(LOG_TAG,"onRenegotiationNeeded");
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        ComLoggerUtils.getInstance().EShort(LOG_TAG,mediaStreams.toString());
        ComLoggerUtils.getInstance().EShort(LOG_TAG,"onAddTrack");
    }

    @Override
    public void onLogMessage(String s, Logging.Severity severity, String s1) {
        // Logs the label, then the severity, then the message text, all under LOG_TAG.
        ComLoggerUtils.getInstance().EShort(LOG_TAG,s1+severity.toString()+s);
    }
}
