package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class MediaSettings extends GeneratedMessageLite {
  public static final int AUDIO_CODEC_TYPE_FIELD_NUMBER = 5;
  public static final int CODECS_FIELD_NUMBER = 1;
  public static final int IMAGE_HEIGHT_FIELD_NUMBER = 3;
  public static final int IMAGE_WIDTH_FIELD_NUMBER = 2;
  private static volatile Parser<MediaSettings> PARSER = null;
  public static final int VIDEO_CODEC_TYPE_FIELD_NUMBER = 4;
private static final MediaSettings DEFAULT_INSTANCE;
  static {
      MediaSettings defaultInstance = new MediaSettings();
      DEFAULT_INSTANCE = defaultInstance;
      registerDefaultInstance(MediaSettings.class, defaultInstance);
  }
private int audioCodecType_;
private int bitField0_;
private int codecs_;
private int imageHeight_;
private int imageWidth_;
private int videoCodecType_;
@Override
protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object message, Object arg1) {
  switch (method.ordinal()) {
    default:
	  throw new UnsupportedOperationException();
    case 0:
      return Byte.valueOf((byte) 1);
    case 1:
      return null;
    case 2:
      return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1004\u0001\u0003\u1004\u0002\u0004\u1004\u0003\u0005\u1004\u0004", new Object[] {"bitField0_", "codecs_", "imageWidth_", "imageHeight_", "videoCodecType_", "audioCodecType_" });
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
  Parser<MediaSettings> parser = PARSER;
  if (parser == null)
    synchronized (MediaSettings.class) {
      parser = PARSER;
      if (parser == null) {
        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
        PARSER = parser;
      } 
    }  
  return parser;
}
}
