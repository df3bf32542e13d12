/*
 * Has the same four-field shape as ComEventBusMessage, but travels through
 * ComEventActionDispatcher's queue instead of EventBus. The dispatcher reads only the type, and
 * each callback receives the whole message.
 */
package com.jz.common.events.EventObserver;

/**
 * Action消息体
 */
public class ComEventActionMessage<T> {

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
     * There is no no-argument constructor, so index, type and payload are always given up front,
     * index first. The dispatcher delivers only when the type is "HAND".
     */
    public ComEventActionMessage(String strEventIndex, String strEventType, T msg) {
        this.strEventIndex = strEventIndex;
        this.msg = msg;
        this.strEventType = strEventType;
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


    /**
     * Same as the three-argument form, plus the tag.
     */
    public ComEventActionMessage(String strEventIndex, String strEventType, T msg, String strEventTag) {
        this.strEventIndex = strEventIndex;
        this.msg = msg;
        this.strEventType = strEventType;
        this.strEventTag = strEventTag;
    }

}
