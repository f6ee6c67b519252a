package com.tencent.ixladex.sns.util.events;

/**
 * Basic interface for event listeners.
 */
public interface EventListener
{
    /**
     * Handler for events dispatched to this listener.
     */
    public void onEvent(Event event);
}
