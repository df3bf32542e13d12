/*
 * Builder for Position: setX and setY call copyOnWrite on the message, then store the coordinate
 * and its presence bit, 0x1 for x and 0x2 for y.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class PositionBuilder extends GeneratedMessageLite.Builder {
public PositionBuilder(GeneratedMessageLite message) {
super(message);
}
public final void setX(int value) {
    copyOnWrite();
    Position.setX((Position)this.instance, value);
  }
public final void setY(int value) {
    copyOnWrite();
    Position.setY((Position)this.instance, value);
  }
}
