package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class Position extends GeneratedMessageLite {
private static final Position DEFAULT_INSTANCE;
private static volatile Parser<Position> PARSER = null;
public static final int X_FIELD_NUMBER = 1;
public static final int Y_FIELD_NUMBER = 2;
private int bitField0_;
private int x_;
private int y_;

static {
 Position defaultInstance = new Position();
 DEFAULT_INSTANCE = defaultInstance;
 registerDefaultInstance(Position.class, defaultInstance);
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
          return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1004\u0001", new Object[] { "bitField0_", "x_", "y_" });
        case 3:
          return new Position();
        case 4:
          return new PositionBuilder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
          break;
      }
      
      Parser<Position> parser = PARSER;
      if (parser == null)
        synchronized (Position.class) {
        
          parser = PARSER;
          if (parser == null) {
            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            PARSER = parser;
          } 
        } 
      return parser;
    }
    
    public static PositionBuilder newBuilder() {
      return (PositionBuilder)DEFAULT_INSTANCE.createBuilder();
    }
    
    public static Position parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
      return (Position)parseFrom(DEFAULT_INSTANCE, bytes);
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
