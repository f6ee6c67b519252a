package com.tencent.ixladex.sns.util.events;

/**
 * Basic event dispatcher interface.
 */
public interface Dispatcher
{
    /**
     * Returns true if dispatcher has a specified listener registered for a specific
     * event type.
     */
    public boolean hasListener(String type, EventListener listener);

    /**
     * Dispatch an event.
     */
    public void dispatchEvent(Event event);

    /**
     * Add an event listener.
     */
    public void addListener(String type, EventListener listener);

    /**
     * Remove an event listener.
     */
    public void removeListener(String type, EventListener listener);
}
