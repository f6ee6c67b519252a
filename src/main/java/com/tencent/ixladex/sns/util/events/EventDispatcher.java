/*
 * Listeners register per type string and are called in registration order. dispatchEvent stamps
 * the source, copies the matching list under the lock, then calls each listener outside it. Every
 * map access holds the dispatcher's lock.
 */
package com.tencent.ixladex.sns.util.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dispatcher that keeps its listeners by event type and hands each dispatched event, with this
 * dispatcher as its source, to the listeners registered for the event's type.
 */
public class EventDispatcher implements Dispatcher
{
    /**
     * Once created for a type, a list stays in the map even after all its listeners are removed.
     */
    private final HashMap<String, List<EventListener>> listeners = new HashMap<String, List<EventListener>>();

    public synchronized boolean hasListener(String type, EventListener listener)
    {
        List<EventListener> list = listeners.get(type);
        return list != null && list.contains(listener);
    }

    public void dispatchEvent(Event event)
    {
        // The source is set before the lookup, so even an event with no listeners leaves with this
        // dispatcher as its source.
        event.setSource(this);
        List<EventListener> list;
        synchronized (this)
        {
            list = listeners.get(event.getType());
            if (list == null)
            {
                return;
            }
            // Listeners run on the copy, so one can add or remove listeners without a
            // ConcurrentModificationException. Such changes apply from the next dispatch.
            list = new ArrayList<EventListener>(list);
        }
        for (EventListener listener : list)
        {
            listener.onEvent(event);
        }
    }

    public synchronized void addListener(String type, EventListener listener)
    {
        List<EventListener> list = listeners.get(type);
        if (list == null)
        {
            list = new ArrayList<EventListener>();
            listeners.put(type, list);
        }
        // Adding a listener twice for one type keeps one entry, so it is called once per event.
        if (!list.contains(listener))
        {
            list.add(listener);
        }
    }

    public synchronized void removeListener(String type, EventListener listener)
    {
        List<EventListener> list = listeners.get(type);
        if (list != null)
        {
            list.remove(listener);
        }
    }
}
