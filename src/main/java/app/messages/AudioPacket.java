package app.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.M_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.p_2;
import com.google.protobuf.q_2;
import com.google.protobuf.u_2;

public final class AudioPacket extends q_2 {
  public static final int AUDIO_DATA_FIELD_NUMBER = 1;
  private static final AudioPacket DEFAULT_INSTANCE;
  private static volatile M_2 PARSER = null;
  private u_2 audioData_ = com.google.protobuf.P.d;
  static {
    AudioPacket audioPacket = new AudioPacket();
    DEFAULT_INSTANCE = audioPacket;
    q_2.m(AudioPacket.class, audioPacket);
  }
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
             return new Q_2((q_2)DEFAULT_INSTANCE, "", new Object[] { "audioData_" });
           case 3:
             return new AudioPacket();
           case 4:
             return new OnlineStatusBuilder(DEFAULT_INSTANCE);
           case 5:
             return DEFAULT_INSTANCE;
           case 6:
             break;
         } 
         M_2 parser = PARSER;
         if (parser == null)
          synchronized (AudioPacket.class) {
          
             parser = PARSER;
             if (parser == null) {
               parser = new p_2();
               PARSER = parser;
             } 
           } 
         return parser;
       }
       
       public static AudioPacket parseFrom(byte[] bytes) {
         return (AudioPacket)q_2.l(DEFAULT_INSTANCE, bytes);
       }
       
       public final ByteString getAudioData(int index) {
         return (ByteString)this.audioData_.get(index);
       }
       
       public final int getAudioDataCount() {
         return this.audioData_.size();
       }
}
