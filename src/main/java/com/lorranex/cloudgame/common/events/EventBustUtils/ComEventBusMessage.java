/*
 * Carries one event as a typed payload plus string type, index and tag. The no-argument
 * constructor is for filling the fields through the setters, and the other two constructors fill
 * them directly. toString renders the type, the index and the payload, but not the tag.
 */
package com.lorranex.cloudgame.common.events.EventBustUtils;

public class ComEventBusMessage<T>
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

    @Override
    public String toString()
    {
        // The index follows the type with no label, and each null field prints "null,", so type
        // "HAND", index "7" and payload "x" give ComEventBusMessage{strEventType=HAND7msg=[x]}.
        StringBuffer  stringBuffer = new StringBuffer("ComEventBusMessage{");

        stringBuffer.append("strEventType=");
        if(strEventType!=null)
         stringBuffer.append(strEventType);
        else
            stringBuffer.append("null,");

        if(strEventIndex!=null)
            stringBuffer.append(strEventIndex);
        else
            stringBuffer.append("null,");

        stringBuffer.append("msg=[");
        if(msg!=null)
        {
            // Uses the payload's own toString, so what appears inside the brackets depends on T.
            stringBuffer.append(msg.toString());
        }
        else
            stringBuffer.append("null");

        stringBuffer.append("]}");

        return stringBuffer.toString();
    }


    /**
     * Leaves every field null until the setters are called.
     */
    public ComEventBusMessage()
    {
    }

    public ComEventBusMessage(String  strEventIndex, String strEventType, T msg)
    {
        this.strEventIndex = strEventIndex;
        this.strEventType = strEventType;
        this.msg = msg;
    }
    public ComEventBusMessage(String strEventIndex, String strEventType, T msg, String strEventTag)
    {
        this.strEventIndex = strEventIndex;
        this.strEventType = strEventType;
        this.msg = msg;
        this.strEventTag = strEventTag;
    }
}
