package app.messages;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.M_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.p_2;
import com.google.protobuf.q_2;

public final class MediaSettings extends q_2 {
  public static final int AUDIO_CODEC_TYPE_FIELD_NUMBER = 5;
  public static final int CODECS_FIELD_NUMBER = 1;
  public static final int IMAGE_HEIGHT_FIELD_NUMBER = 3;
  public static final int IMAGE_WIDTH_FIELD_NUMBER = 2;
  private static volatile M_2 PARSER = null;
  public static final int VIDEO_CODEC_TYPE_FIELD_NUMBER = 4;
private static final MediaSettings DEFAULT_INSTANCE;
  static {
      MediaSettings defaultInstance = new MediaSettings();
      DEFAULT_INSTANCE = defaultInstance;
      q_2.m(MediaSettings.class, defaultInstance);
  }
private int audioCodecType_;
private int bitField0_;
private int codecs_;
private int imageHeight_;
private int imageWidth_;
private int videoCodecType_;
@Override
public final Object e(GeneratedMessageLite$MethodToInvoke method, q_2 message) {
  switch (method.ordinal()) {
    default:
	  throw new UnsupportedOperationException();
    case 0:
      return Byte.valueOf((byte) 1);
    case 1:
      return null;
    case 2:
      return new Q_2((q_2)DEFAULT_INSTANCE, "", new Object[] {"bitField0_", "codecs_", "imageWidth_", "imageHeight_", "videoCodecType_", "audioCodecType_" });
    case 3:
      return new MediaSettings();
    case 4:
      return new OnlineStatusBuilder(DEFAULT_INSTANCE);
    case 5:
      return DEFAULT_INSTANCE;
    case 6:
      break;
  }
  // Lazily create the shared parser
  M_2 parser = PARSER;
  if (parser == null)
    synchronized (MediaSettings.class) {
      parser = PARSER;
      if (parser == null) {
        parser = new p_2();
        PARSER = parser;
      } 
    }  
  return parser;
}
}
