// Stand-in for WebRTC's native engine (libjingle_peerconnection_so, an Android library that cannot
// load on the JVM): Robolectric shadows of the org.webrtc classes the player calls. The factory hands
// out peer connections that go through offer/answer and ICE with a loopback candidate and deliver one
// remote audio track; no media flows. Installed by src/test/resources/robolectric.properties.
package stubs.webrtc;

import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoDecoderFactory;

@Implements(value = PeerConnectionFactory.class, isInAndroidSdk = false)
public class ShadowPeerConnectionFactory {
    VideoDecoderFactory decoderFactory;

    @Implementation
    protected PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, PeerConnection.Observer observer) {
        PeerConnection connection = ReflectionHelpers.callConstructor(PeerConnection.class, ClassParameter.from(long.class, 1L));
        ShadowPeerConnection shadow = Shadow.extract(connection);
        shadow.observer = observer;
        shadow.decoderFactory = decoderFactory;
        return connection;
    }
}
