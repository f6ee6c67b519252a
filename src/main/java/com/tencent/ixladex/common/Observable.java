/*
 * Observer that passes each onResult on to its registered observers, so it can itself be
 * registered inside another Observable. Registration skips duplicates, and delivery walks an array
 * copy, so observers may register or unregister during a callback without changing the current
 * pass.
 */
package com.tencent.ixladex.common;

import java.util.ArrayList;

public class Observable implements Observer {

    protected ArrayList<Observer> mObservers = new ArrayList<Observer>();;

    public Observable() {
    }

    public void registerObserver(Observer observer) {
        if (mObservers != null) {
            if (mObservers.contains(observer) == false) {
                mObservers.add(observer);
            }
        }
    }

    public boolean unregisterObserver(Observer observer) {
        return mObservers.remove(observer);
    }

    public void clear() {
        mObservers.clear();
    }

    public void onResult(int nReason, Object param) {

        Observer[] observerList = mObservers.toArray(new Observer[mObservers
                .size()]);
        for (Observer observer : observerList) {
            observer.onResult(nReason, param);
        }

    }
}
