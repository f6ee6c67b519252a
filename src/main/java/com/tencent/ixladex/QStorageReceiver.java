/*
 * Relays removable-storage Intents, received through Observer.onResult, to registered listeners as
 * the affected path. Everything goes through one lazily created shared instance.
 */
package com.tencent.ixladex;

import android.content.Intent;

import com.tencent.ixladex.common.Observer;

import java.util.Vector;

public class QStorageReceiver implements Observer{

	private static QStorageReceiver instance;
	private Vector<QSorageChangedListener> listeners=new Vector<QSorageChangedListener>();
	
	public static QStorageReceiver getInstance(){
		if(instance==null){
			instance=new QStorageReceiver();
		}
		return instance;
	}
	
	/**
	 * Null and duplicate listeners are ignored, so each listener is called at most once per event.
	 */
	public void addListener(QSorageChangedListener listener) {
		if (listeners != null && listener != null
				&& !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	public void removeListener(QSorageChangedListener listener) {
		if (listeners != null)
			listeners.remove(listener);
	}
	
	@Override
	public void onResult(int msgCode, Object info) {
		// info must be an Intent; null is ignored and msgCode is never read.
		if(info==null)
			return;
		String action=((Intent)info).getAction();
		// Only eject, bad removal, removal, unmount and mount actions reach listeners; any other
		// action is dropped.
		if(Intent.ACTION_MEDIA_EJECT.equals(action)
		|| Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)
		|| Intent.ACTION_MEDIA_REMOVED.equals(action)
		|| Intent.ACTION_MEDIA_UNMOUNTED.equals(action)
		|| Intent.ACTION_MEDIA_MOUNTED.equals(action))
		{
			String path=((Intent)info).getData().getPath();
			if(listeners!=null && listeners.size()>0){
                // A clone is iterated, so a listener can add or remove listeners from inside its
                // callback without disturbing the loop.
                Vector<QSorageChangedListener> temp=(Vector<QSorageChangedListener>)listeners.clone();
				for (QSorageChangedListener listener : temp) {
					if (listener != null)
						listener.onStorageChanged(path);
				}
			}
		}
	}

	public interface QSorageChangedListener {
		
		public void onStorageChanged(final String path);

	}

}
