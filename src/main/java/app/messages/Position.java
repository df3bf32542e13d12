package app.messages;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.M_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.p_2;
import com.google.protobuf.q_2;

public final class Position extends q_2 {
private static final Position DEFAULT_INSTANCE;
private static volatile M_2 PARSER = null;
public static final int X_FIELD_NUMBER = 1;
public static final int Y_FIELD_NUMBER = 2;
private int bitField0_;
private int x_;
private int y_;

static {
 Position defaultInstance = new Position();
 DEFAULT_INSTANCE = defaultInstance;
 q_2.m(Position.class, defaultInstance);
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
          return new Q_2((q_2)DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
        case 3:
          return new Position();
        case 4:
          return new PositionBuilder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
          break;
      }
      
      M_2 parser = PARSER;
      if (parser == null)
        synchronized (Position.class) {
        
          parser = PARSER;
          if (parser == null) {
            parser = new p_2();
            PARSER = (M_2)parser;
          } 
        } 
      return parser;
    }
    
    public static PositionBuilder newBuilder() {
      return (PositionBuilder)DEFAULT_INSTANCE.d();
    }
    
    public static Position parseFrom(byte[] bytes) {
      return (Position)q_2.l(DEFAULT_INSTANCE, bytes);
    }
    
    public static void setX(Position position, int value) {
      position.bitField0_ |= 0x1;
      position.x_ = value;
    }
    
    public static void setY(Position position, int value) {
      position.bitField0_ |= 0x2;
      position.y_ = value;
    }
    
    public final int getX() {
      return this.x_;
    }
    
    public final int getY() {
      return this.y_;
    }
  
  
}
