/*
 * Carries a typed payload and type, index and tag strings for ComEventActionDispatcher. The type
 * decides delivery, because only "HAND" reaches callbacks. Every constructor needs the index, the
 * type and the payload. The tag is optional, and there is no no-argument constructor.
 */
package com.lorranex.cloudgame.common.events.EventObserver;

public class ComEventActionMessage<T>
{

    private T msg;
    private String strEventIndex;

    //事件的自定义标签
    private String strEventTag;

    //事件的标识
    private String strEventType;

    public T getMsg()
    {
        return msg;
    }

    public String getStrEventIndex()
    {
        return strEventIndex;
    }

    public String getStrEventTag()
    {
        return strEventTag;
    }

    /**
     * The dispatcher switches on this value, so a null or any other type means no callback ever
     * sees the message.
     */
    public String getStrEventType()
    {
        return strEventType;
    }

    public void setMsg(T msg)
    {
        this.msg = msg;
    }

    public void setStrEventIndex(String strEventIndex)
    {
        this.strEventIndex = strEventIndex;
    }

    public void setStrEventTag(String strEventTag)
    {
        this.strEventTag = strEventTag;
    }

    public void setStrEventType(String strEventType)
    {
        this.strEventType = strEventType;
    }

    public ComEventActionMessage(String strEventIndex, String strEventType, T msg)
    {
        this.strEventIndex = strEventIndex;
        this.strEventType = strEventType;
        this.msg = msg;
    }
    /**
     * Same as the three-argument form, and it also records the custom tag.
     */
    public ComEventActionMessage(String strEventIndex, String strEventType, T msg, String strEventTag)
    {
        this.strEventIndex = strEventIndex;
        this.strEventType = strEventType;
        this.msg = msg;
        this.strEventTag = strEventTag;
    }
}
