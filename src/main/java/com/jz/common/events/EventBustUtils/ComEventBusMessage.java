/*
 * A generic event envelope carried on the EventBus. It holds a string type, a string index, an
 * optional string tag and a payload of any type T. ComEventBusUtils posts these objects. Type
 * erasure sends every ComEventBusMessage<T> to the same subscriber methods, so subscribers tell
 * messages apart by reading the type and index.
 */
package com.jz.common.events.EventBustUtils;

/**
 * Des:消息体
 */
public class ComEventBusMessage<T> {

    /**
     * 消息类型
     */
    private String strEventType;
    /**
     * 消息的内容
     */
    private T msg;
    /**
     * 消息标记
     */
    private String strEventIndex;
    /**
     * 标记
     */
    private String strEventTag;

    /**
     * Leaves every field null; fill them with the setters before posting.
     */
    public ComEventBusMessage() {

    }


    public T getMsg() {
        return msg;
    }

    public String getStrEventIndex() {
        return strEventIndex;
    }

    public String getStrEventTag() {
        return strEventTag;
    }

    public String getStrEventType() {
        return strEventType;
    }

    public void setMsg(T msg) {
        this.msg = msg;
    }


    public void setStrEventIndex(String strEventIndex) {
        this.strEventIndex = strEventIndex;
    }

    public void setStrEventTag(String strEventTag) {
        this.strEventTag = strEventTag;
    }

    public void setStrEventType(String strEventType) {
        this.strEventType = strEventType;
    }

    @Override
    public String toString() {
        // Type and index are appended back to back. With type "A", index "7" and msg "x" the
        // result is ComEventBusMessage{strEventType=A7msg=[x]}. With both strings null it is
        // ComEventBusMessage{strEventType=null,null,msg=[x]}. strEventTag is not printed.
        StringBuffer sb = new StringBuffer();
        sb.append("ComEventBusMessage{");
        sb.append("strEventType=");
        if (strEventType != null) {
            sb.append(strEventType);
        } else {
            sb.append("null,");
        }
        if (strEventIndex != null) {
            sb.append(strEventIndex);
        } else {
            sb.append("null,");
        }
        sb.append("msg=");
        sb.append("[");
        if (msg != null) {
            sb.append(msg.toString());
        } else {
            sb.append("null");
        }
        sb.append("]");
        sb.append("}");
        return sb.toString();
    }


    /**
     * Index comes before type in the argument list, and the tag stays null.
     */
    public ComEventBusMessage(String strEventIndex, String strEventType, T msg) {
        this.strEventIndex = strEventIndex;
        this.msg = msg;
        this.strEventType = strEventType;
    }

    public ComEventBusMessage(String strEventIndex, String strEventType, T msg, String strEventTag) {
        this.strEventIndex = strEventIndex;
        this.msg = msg;
        this.strEventType = strEventType;
        this.strEventTag = strEventTag;
    }

}
