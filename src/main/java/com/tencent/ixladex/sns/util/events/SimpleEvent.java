package com.tencent.ixladex.sns.util.events;

/**
 * Event that carries only its type and the source the dispatcher sets.
 */
public class SimpleEvent implements Event
{
    private final String type;
    private Object source;

    public SimpleEvent(String type)
    {
        this.type = type;
    }

    public String getType()
    {
        return type;
    }

    public Object getSource()
    {
        return source;
    }

    public void setSource(Object source)
    {
        this.source = source;
    }
}
