// Stand-in for WebRTC's native peer connection (see ShadowPeerConnectionFactory): offers list the
// video decoder factory's codecs, descriptions are accepted, the local side gathers one loopback
// candidate, and an answer connects ICE and adds a remote stream with one audio track. No media.
package stubs.webrtc;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoDecoderFactory;

/**
 * Every callback arrives after the call returns, on a new thread. The public fields let tests read
 * what the player set, added and closed.
 */
@Implements(value = PeerConnection.class, isInAndroidSdk = false)
public class ShadowPeerConnection {
    PeerConnection.Observer observer;
    VideoDecoderFactory decoderFactory;
    public SessionDescription local, remote;
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();
    public volatile boolean closed;

    @Implementation
    protected void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // The constraints argument is ignored here, whereas WebRTC's offer honors them.
        StringBuilder sdp = new StringBuilder("v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE 0 1\r\n"
            + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=mid:0\r\na=setup:actpass\r\na=recvonly\r\na=rtpmap:111 opus/48000/2\r\n");
        StringBuilder types = new StringBuilder(), maps = new StringBuilder();
        int payload = 96;
        for (VideoCodecInfo codec : decoderFactory == null ? new VideoCodecInfo[0] : decoderFactory.getSupportedCodecs()) {
            int pt = codec.name.equals("H265") ? 35 : payload++;
            types.append(' ').append(pt);
            maps.append("a=rtpmap:").append(pt).append(' ').append(codec.name).append("/90000\r\na=rtcp-fb:").append(pt).append(" nack\r\n");
        }
        sdp.append("m=video 9 UDP/TLS/RTP/SAVPF").append(types).append("\r\nc=IN IP4 0.0.0.0\r\na=mid:1\r\na=setup:actpass\r\na=recvonly\r\n").append(maps);
        SessionDescription offer = new SessionDescription(SessionDescription.Type.OFFER, sdp.toString());
        new Thread(() -> sdpObserver.onCreateSuccess(offer), "webrtc-stub-signaling").start();
    }

    @Implementation
    protected void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        local = description;
        new Thread(() -> {
            sdpObserver.onSetSuccess();
            observer.onIceGatheringChange(PeerConnection.IceGatheringState.GATHERING);
            observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
            observer.onIceGatheringChange(PeerConnection.IceGatheringState.COMPLETE);
        }, "webrtc-stub-signaling").start();
    }

    @Implementation
    protected void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        remote = description;
        new Thread(() -> {
            sdpObserver.onSetSuccess();
            if (description.type != SessionDescription.Type.ANSWER || closed) return;
            observer.onSignalingChange(PeerConnection.SignalingState.STABLE);
            observer.onIceConnectionChange(PeerConnection.IceConnectionState.CHECKING);
            observer.onIceConnectionChange(PeerConnection.IceConnectionState.CONNECTED);
            MediaStream stream = new MediaStream(2L);
            stream.audioTracks.add(new AudioTrack(3L));
            observer.onAddStream(stream);
        }, "webrtc-stub-signaling").start();
    }

    @Implementation
    protected boolean addIceCandidate(IceCandidate candidate) {
        // Any candidate is accepted and true returned, unlike WebRTC, which can reject one.
        remoteCandidates.add(candidate);
        return true;
    }

    @Implementation
    protected void close() {
        // Only raises the flag that stops a later answer's callbacks.
        closed = true;
    }
}
