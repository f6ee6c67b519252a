/*
 * Lazily created single store of the incidents for the overlay. Each access to the list holds
 * lock, and readers get a reversed copy so the most recently added incident comes first.
 */
package com.tencent.ixladex.sns.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IncidentOverlayDataManager {
	private static IncidentOverlayDataManager instance = null;
	private byte[] lock = new byte[] {};
	private List<Incident> incidents = new ArrayList<Incident>();

	private IncidentOverlayDataManager() {

	}

	public static IncidentOverlayDataManager getInstance() {
		if (instance == null) {
			instance = new IncidentOverlayDataManager();
		}
		return instance;
	}

	public void addIncident(Incident incident) {
		synchronized (lock) {
			incidents.add(incident);
		}
	}

	/**
	 * Removes every entry with that id, e.g. ids [3,5,5,7] with clear(5) leave [3,7].
	 */
	public void clear(int incidentId) {
		synchronized (lock) {
			for(int i=0;i<incidents.size();i++)
			{
				if(incidents.get(i).getIncidentId() == incidentId) {
					incidents.remove(i);
					// stay on this index, the next element has moved into it
					i--;
				}
			}
		}
	}
	
	public void clear() {
		synchronized (lock) {
				incidents.clear();
		}
	}

	/**
	 * Copies under the lock and reverses outside it, so callers can change the returned list
	 * without touching the store.
	 */
	public List<Incident> getIncidents() {
		List<Incident> ret = new ArrayList<Incident>();
		synchronized (lock) {
			ret.addAll(incidents);
		}
		Collections.reverse(ret);
		return ret;
	}

}
