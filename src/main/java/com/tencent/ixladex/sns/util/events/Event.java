package com.tencent.ixladex.sns.util.events;

/**
 * Basic event interface.
 */
public interface Event
{
    /**
     * Retrieve event type.
     * @return String representing event type.
     */
    public String getType();

    /**
     * Retrieve event source.
     * @return Object representing event source.
     */
    public Object getSource();

    /**
     * Set event source.
     */
    public void setSource(Object source);
}
