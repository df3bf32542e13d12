// Stand-in for WebRTC's native engine: the factory builder's part (see ShadowPeerConnectionFactory).
package stubs.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.webrtc.PeerConnectionFactory;

/** The builder's factory, remembering the video decoder factory whose codecs the offers list. */
@Implements(className = "org.webrtc.PeerConnectionFactory$Builder", isInAndroidSdk = false)
public class ShadowPeerConnectionFactoryBuilder {
    @RealObject Object builder;

    @Implementation
    protected PeerConnectionFactory createPeerConnectionFactory() {
        PeerConnectionFactory factory = ReflectionHelpers.callConstructor(PeerConnectionFactory.class, ClassParameter.from(long.class, 1L));
        ShadowPeerConnectionFactory shadow = Shadow.extract(factory);
        shadow.decoderFactory = ReflectionHelpers.getField(builder, "videoDecoderFactory");
        return factory;
    }
}
