package app.messages;

import com.google.protobuf.o;
import com.google.protobuf.q_2;

public final class PositionBuilder extends o {
public PositionBuilder(q_2 message) {
super(message);
}
public final void setX(int value) {
    d();
    Position.setX((Position)this.b, value);
  }
public final void setY(int value) {
    d();
    Position.setY((Position)this.b, value);
  }
}
