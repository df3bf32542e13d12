package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;

public final class AudioPacket extends GeneratedMessageLite {
  public static final int AUDIO_DATA_FIELD_NUMBER = 1;
  private static final AudioPacket DEFAULT_INSTANCE;
  private static volatile Parser<AudioPacket> PARSER = null;
  private Internal.ProtobufList audioData_ = emptyProtobufList();
  static {
    AudioPacket audioPacket = new AudioPacket();
    DEFAULT_INSTANCE = audioPacket;
    registerDefaultInstance(AudioPacket.class, audioPacket);
  }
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
             return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001c", new Object[] { "audioData_" });
           case 3:
             return new AudioPacket();
           case 4:
             return new AudioPacketBuilder(DEFAULT_INSTANCE);
           case 5:
             return DEFAULT_INSTANCE;
           case 6:
             break;
         } 
         Parser<AudioPacket> parser = PARSER;
         if (parser == null)
          synchronized (AudioPacket.class) {
          
             parser = PARSER;
             if (parser == null) {
               parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
               PARSER = parser;
             } 
           } 
         return parser;
       }
       
       public static AudioPacket parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
         return (AudioPacket)parseFrom(DEFAULT_INSTANCE, bytes);
       }
       
       public final ByteString getAudioData(int index) {
         return (ByteString)this.audioData_.get(index);
       }
       
       public final int getAudioDataCount() {
         return this.audioData_.size();
       }
}
