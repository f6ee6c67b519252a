/*
 * Holds one reported road event (id, user, type, position, angle, description, road name, report
 * time) and static lookup tables from event type codes to drawable ids and display names. Static
 * blocks fill the maps once, keyed by nav_event_type values and INCIDENT_TYPE_REPORT, and each
 * resource lookup returns 0 for a code it lacks. Names come from string resources, fixed literals,
 * or a dynamic list of event_info_ex_t that updateDynamicIncidentTypes swaps in and
 * getDynamicIncidentTypeName reads, both under the same lock. Equality and hashing use only
 * incidentId.
 */
package com.tencent.ixladex.sns.model;

import android.text.TextUtils;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.IxlaDexLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import ixladex.event_info_ex_t;
import ixladex.nav_event_type;

//事件上报类
public class Incident {

	/**
	 * The only field that equals and hashCode compare, so two Incidents with the same id are equal
	 * whatever their other fields hold.
	 */
	private int incidentId;
	private int userId;
	private int incidentType;
	/**
	 * Kept as double, though both constructors take float, so values set through a constructor
	 * carry only float precision.
	 */
	private double x;
	private double y;
	private float angle;
	private String description;
	private String roadName;

	// 上报时间
	private String reportTime;

	/**
	 * Known only to the two name methods; no resource map has it, so every resource lookup returns
	 * 0 for it.
	 */
	public static final int INCIDENT_TYPE_ALL = -999;
	/**
	 * Has entries in the icon, background, blue marker and bubble maps and in validIncidentTypes,
	 * but not in waterDropResourcesById.
	 */
	public static final int INCIDENT_TYPE_REPORT = 200;
	private static HashMap<Integer, Integer> iconResources = new HashMap<Integer, Integer>();
	private static HashMap<Integer, Integer> backgroundResources = new HashMap<Integer, Integer>();
	private static HashMap<Integer, Integer> waterDropResources = new HashMap<Integer, Integer>();
	private static HashMap<Integer, Integer> waterDropResourcesById = new HashMap<Integer, Integer>();
	private static HashMap<Integer, Integer> bubbliListResources = new HashMap<Integer, Integer>();
	/**
	 * Replaced as a whole by updateDynamicIncidentTypes and read only inside
	 * getDynamicIncidentTypeName, both under lock.
	 */
	private static ArrayList<event_info_ex_t> dynamicIncidentTypes = new ArrayList<event_info_ex_t>();
	/**
	 * An empty array used only as the monitor guarding dynamicIncidentTypes.
	 */
	private static byte[] lock = new byte[] {};

	static {
		iconResources.put(nav_event_type.ACCIDENT.value(),
				R.drawable.text_proveinfo_1);
		iconResources.put(nav_event_type.JAM.value(),
				R.drawable.text_proveinfo_8);
		iconResources.put(nav_event_type.POLICE.value(),
				R.drawable.text_proveinfo_9);
		iconResources.put(nav_event_type.CONTROL.value(),
				R.drawable.text_proveinfo_4);
		iconResources.put(nav_event_type.CONSTRUCTION.value(),
				R.drawable.text_proveinfo_3);
		iconResources.put(nav_event_type.DROP.value(),
				R.drawable.text_proveinfo_5);
		iconResources.put(nav_event_type.RAIN.value(),
				R.drawable.text_proveinfo_10);
		iconResources.put(nav_event_type.ICE.value(),
				R.drawable.text_proveinfo_6);
		iconResources.put(nav_event_type.HAPPY.value(),
				R.drawable.text_proveinfo_7);
		iconResources.put(nav_event_type.BAD.value(),
				R.drawable.text_proveinfo_2);
		iconResources.put(INCIDENT_TYPE_REPORT,R.drawable.text_proveinfo_2);
		
		backgroundResources.put(nav_event_type.ACCIDENT.value(), 
				R.drawable.bg_accident);
		backgroundResources.put(nav_event_type.JAM.value(), 
				R.drawable.bg_jam);
		backgroundResources.put(nav_event_type.POLICE.value(),
				R.drawable.bg_police);
		backgroundResources.put(nav_event_type.CONTROL.value(), 
				R.drawable.bg_control);
		backgroundResources.put(nav_event_type.CONSTRUCTION.value(), 
				R.drawable.bg_construction);
		backgroundResources.put(nav_event_type.DROP.value(), 
				R.drawable.bg_drop);
		backgroundResources.put(nav_event_type.RAIN.value(),
				R.drawable.bg_rain);
		backgroundResources.put(nav_event_type.ICE.value(),
				R.drawable.bg_ice);
		backgroundResources.put(nav_event_type.HAPPY.value(), 
				R.drawable.bg_happy);
		backgroundResources.put(nav_event_type.BAD.value(),
				R.drawable.bg_bad);
		backgroundResources.put(INCIDENT_TYPE_REPORT,R.drawable.incident_icon_2);
	}

	/**
	 * Filled with the ten nav_event_type codes that have resources plus INCIDENT_TYPE_REPORT;
	 * DRINK and INCIDENT_TYPE_ALL are not added.
	 */
	public static HashSet<Integer> validIncidentTypes = new HashSet<Integer>();
	static {
		validIncidentTypes.add(nav_event_type.ACCIDENT.value());
		validIncidentTypes.add(nav_event_type.JAM.value());
		validIncidentTypes.add(nav_event_type.POLICE.value());
		validIncidentTypes.add(nav_event_type.CONTROL.value());
		validIncidentTypes.add(nav_event_type.CONSTRUCTION.value());
		validIncidentTypes.add(nav_event_type.DROP.value());
		validIncidentTypes.add(nav_event_type.RAIN.value());
		validIncidentTypes.add(nav_event_type.ICE.value());
		validIncidentTypes.add(nav_event_type.HAPPY.value());
		validIncidentTypes.add(nav_event_type.BAD.value());
		validIncidentTypes.add(INCIDENT_TYPE_REPORT);
	}

	public static HashSet<Integer> moodIncidentTypes = new HashSet<Integer>();
	static {
		moodIncidentTypes.add(nav_event_type.HAPPY.value());
		moodIncidentTypes.add(nav_event_type.BAD.value());
	}

	static {
		waterDropResources.put(nav_event_type.ACCIDENT.value(),
				R.drawable.mark_blue_accident);

		waterDropResources.put(nav_event_type.JAM.value(),
				R.drawable.mark_blue_jam);

		waterDropResources.put(nav_event_type.POLICE.value(),
				R.drawable.mark_blue_police);

		waterDropResources.put(nav_event_type.CONTROL.value(),
				R.drawable.mark_blue_control);

		waterDropResources.put(nav_event_type.CONSTRUCTION.value(),
				R.drawable.mark_blue_construction);

		waterDropResources.put(nav_event_type.DROP.value(),
				R.drawable.mark_blue_drop);

		waterDropResources.put(nav_event_type.RAIN.value(),
				R.drawable.mark_blue_rain);

		waterDropResources.put(nav_event_type.ICE.value(),
				R.drawable.mark_blue_ice);

		waterDropResources.put(nav_event_type.HAPPY.value(),
				R.drawable.mark_blue_happy);

		waterDropResources.put(nav_event_type.BAD.value(),
				R.drawable.mark_blue_bad);
		waterDropResources.put(INCIDENT_TYPE_REPORT,R.drawable.incident_icon);
		
		
		// Red markers used by the two-argument lookup when incidentId <= 0; unlike the blue map it
		// has no INCIDENT_TYPE_REPORT entry.
		waterDropResourcesById.put(nav_event_type.ACCIDENT.value(),
				R.drawable.mark_red_accident);
		waterDropResourcesById.put(nav_event_type.JAM.value(),
				R.drawable.mark_red_jam);
		waterDropResourcesById.put(nav_event_type.POLICE.value(),
				R.drawable.mark_red_police);
		waterDropResourcesById.put(nav_event_type.CONTROL.value(),
				R.drawable.mark_red_control);
		waterDropResourcesById.put(nav_event_type.CONSTRUCTION.value(),
				R.drawable.mark_red_construction);
		waterDropResourcesById.put(nav_event_type.DROP.value(),
				R.drawable.mark_red_drop);
		waterDropResourcesById.put(nav_event_type.RAIN.value(),
				R.drawable.mark_red_rain);
		waterDropResourcesById.put(nav_event_type.ICE.value(),
				R.drawable.mark_red_ice);
		waterDropResourcesById.put(nav_event_type.HAPPY.value(),
				R.drawable.mark_red_happy);
		waterDropResourcesById.put(nav_event_type.BAD.value(),
				R.drawable.mark_red_bad);
		
		
	}

	static{
		bubbliListResources.put(nav_event_type.ACCIDENT.value(),
				R.drawable.bubbli_accident);
		bubbliListResources.put(nav_event_type.JAM.value(),
				R.drawable.bubbli_jam);
		bubbliListResources.put(nav_event_type.POLICE.value(),
				R.drawable.bubbli_police);
		bubbliListResources.put(nav_event_type.CONTROL.value(),
				R.drawable.bubbli_control);
		bubbliListResources.put(nav_event_type.CONSTRUCTION.value(),
				R.drawable.bubbli_construction);
		bubbliListResources.put(nav_event_type.DROP.value(),
				R.drawable.bubbli_drop);
		bubbliListResources.put(nav_event_type.RAIN.value(),
				R.drawable.bubbli_rain);
		bubbliListResources.put(nav_event_type.ICE.value(),
				R.drawable.bubbli_ice);
		bubbliListResources.put(nav_event_type.HAPPY.value(),
				R.drawable.bubbli_happy);
		bubbliListResources.put(nav_event_type.BAD.value(),
				R.drawable.bubbli_bad);
		bubbliListResources.put(INCIDENT_TYPE_REPORT, R.drawable.bubbli_report);
	}
	

	public Incident() {

	}

	/**
	 * userId stays 0 here; the float coordinates widen into the double fields.
	 */
	public Incident(int inId, int inType, float inX, float inY, float inAngle,
			String inDesc, String roadName, String sTime) {
		incidentId = inId;
		incidentType = inType;
		x = inX;
		y = inY;
		angle = inAngle;
		description = inDesc;
		this.roadName = roadName;
		reportTime = sTime;
	}

	public Incident(int inId, int uId, int inType, float inX, float inY,
			float inAngle, String inDesc, String roadName, String sTime) {
		incidentId = inId;
		userId = uId;
		incidentType = inType;
		x = inX;
		y = inY;
		angle = inAngle;
		description = inDesc;
		this.roadName = roadName;
		reportTime = sTime;
	}

	public int getIncidentId() {
		return incidentId;
	}

	public void setIncidentId(int incidentId) {
		this.incidentId = incidentId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getIncidentType() {
		return incidentType;
	}

	public void setIncidentType(int incidentType) {
		this.incidentType = incidentType;
	}

	public double getX() {
		return x;
	}

	/**
	 * Each value set here is also logged under the tag "check", and so is y in setY.
	 */
	public void setX(double x) {
		this.x = x;
		IxlaDexLog.d("check", "event x = " + x);
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
		IxlaDexLog.d("check", "event y = " + y);
	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRoadName() {
		return roadName;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	/**
	 * Gives 31 * 1 + incidentId, e.g. id 7 gives 38, which stays consistent with equals because
	 * both read only incidentId.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + incidentId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so an instance of a subclass never equals a plain
		// Incident even with the same id.
		if (getClass() != obj.getClass())
			return false;
		Incident other = (Incident) obj;
		if (incidentId != other.incidentId)
			return false;
		return true;
	}

	/**
	 * Returns the drawable id, or 0 when the type has no entry, e.g. DRINK or INCIDENT_TYPE_ALL;
	 * callers must treat 0 as no image.
	 */
	public static int incidentTypeToColorIconResource(int incidentType) {
		Integer img = iconResources.get(incidentType);
		if (img == null) {
			Log.d("Incident", "incidentType " + incidentType
					+ " has no icon");
			return 0;
		}

		return img;
	}

	public static int incidentTypeToBackgroundResource(int incidentType) {
		Integer img = backgroundResources.get(incidentType);
		if (img == null) {
			Log.d("Incident", "incidentType " + incidentType
					+ " has no icon");
			return 0;
		}

		return img;
	}

	/**
	 * The listed codes return without the dynamic list; RAIN, ICE, HAPPY, BAD and any unknown code
	 * go to getDynamicIncidentTypeName, where a dynamic name takes precedence. E.g. RAIN with no
	 * matching dynamic entry falls through to incidentTypeToSpecName and gets "积水".
	 */
	public static String incidentTypeToGroupName(int incidentType) {
		String group = new String();

		if (incidentType == nav_event_type.ACCIDENT.value()) {
			group = MapApplication.getContext().getString(R.string.accident);
		} else if (incidentType == nav_event_type.JAM.value()) {
			group = MapApplication.getContext().getString(R.string.jam);
		} else if (incidentType == nav_event_type.POLICE.value()) {
			group = MapApplication.getContext().getString(R.string.police);
		} else if (incidentType == nav_event_type.CONTROL.value()) {
			group = MapApplication.getContext().getString(R.string.control);
		} else if (incidentType == nav_event_type.CONSTRUCTION.value()) {
			group = MapApplication.getContext().getString(
					R.string.construction);
		} else if (incidentType == nav_event_type.DROP.value()) {
			group = MapApplication.getContext().getString(R.string.drop);
		} else if (incidentType == nav_event_type.DRINK.value()) {
			group = "查酒驾";
		} else if (incidentType == INCIDENT_TYPE_ALL) {
			group = "全部事件";
		} else if (incidentType == INCIDENT_TYPE_REPORT) {
			group = "油价";
		} else {
			group = getDynamicIncidentTypeName(incidentType);
		}

		return group;
	}

	/**
	 * 得到动态上报事件的名字
	 */
	public static String getDynamicIncidentTypeName(int incidentType) {
		// Takes the first entry whose getNum matches and whose name is non-empty, skipping matches
		// with empty names; updateDynamicIncidentTypes waits for this loop, while the fallback
		// runs outside the lock.
		String name = null;
		synchronized (lock) {
			for (event_info_ex_t dynamicIncidentType : dynamicIncidentTypes) {
				if (dynamicIncidentType.getNum() == incidentType
						&& !TextUtils.isEmpty(dynamicIncidentType.getName())) {
					name = dynamicIncidentType.getName();
					break;
				}
			}
		}
		if (name == null)
			name = incidentTypeToSpecName(incidentType);
		return name;
	}

	/**
	 * Two separate chains: the first covers the string-resource types, DRINK and
	 * INCIDENT_TYPE_ALL, the second the other fixed literals and INCIDENT_TYPE_REPORT; a code
	 * neither chain matches returns "".
	 */
	public static String incidentTypeToSpecName(int incidentType) {
		String group = "";
		if (incidentType == nav_event_type.ACCIDENT.value()) {
			group = MapApplication.getContext().getString(R.string.accident);
		} else if (incidentType == nav_event_type.JAM.value()) {
			group = MapApplication.getContext().getString(R.string.jam);
		} else if (incidentType == nav_event_type.POLICE.value()) {
			group = MapApplication.getContext().getString(R.string.police);
		} else if (incidentType == nav_event_type.CONTROL.value()) {
			group = MapApplication.getContext().getString(R.string.control);
		} else if (incidentType == nav_event_type.CONSTRUCTION.value()) {
			group = MapApplication.getContext().getString(
					R.string.construction);
		} else if (incidentType == nav_event_type.DROP.value()) {
			group = MapApplication.getContext().getString(R.string.drop);
		} else if (incidentType == nav_event_type.DRINK.value()) {
			group = "查酒驾";
		} else if (incidentType == INCIDENT_TYPE_ALL) {
			group = "全部事件";
		}
		if (incidentType == nav_event_type.RAIN.value()) {
			group = "积水";
		} else if (incidentType == nav_event_type.ICE.value()) {
			group = "结冰";
		} else if (incidentType == nav_event_type.HAPPY.value()) {
			group = "开心";
		} else if (incidentType == nav_event_type.BAD.value()) {
			group = "难过";
		} else if (incidentType == INCIDENT_TYPE_REPORT) {
			group = "油价";
		}
		return group;
	}

	/**
	 * Returns membership in validIncidentTypes; the set's size is only logged.
	 */
	public static boolean isValidIncidentType(int incidentType) {
		Log.d("Incident", "validIncidentTypes.size="
				+ validIncidentTypes.size());
		return (validIncidentTypes.contains(incidentType));
	}

	public static boolean isMoodIncident(int incidentType) {
		return (moodIncidentTypes.contains(incidentType));
	}

	/**
	 * True only for HAPPY; BAD, though in moodIncidentTypes, gives false.
	 */
	public static boolean isMoodHappy(int incidentType) {
		boolean happy = false;
		if (nav_event_type.HAPPY.value() == incidentType) {
			happy = true;
		}
		return happy;
	}

	public static int incidentTypeToWaterDropIconResource(int incidentType) {
		Integer img = waterDropResources.get(incidentType);
		if (img == null) {
			Log.d("Incident", "incidentType " + incidentType
					+ " has no icon");
			return 0;
		}
		return img;
	}

	/**
	 * An id <= 0 reads the red map and returns 0 when the type is absent, INCIDENT_TYPE_REPORT
	 * included; a positive id uses the blue lookup. E.g. JAM with id 0 gives mark_red_jam, with id
	 * 12 mark_blue_jam.
	 */
	public static int incidentTypeToWaterDropIconResource(int incidentType, int incidentId) {
		int img = 0;
		if (incidentId <= 0) {
			Integer image = waterDropResourcesById.get(incidentType);
			if (image == null) {
				Log.d("Incident", "incidentId = 0; incidentType " + incidentType
						+ " has no icon");
			} else {
				img = image;
			}
		} else {
			img = incidentTypeToWaterDropIconResource(incidentType);
		}
		return img;
	}
	
	/**
	 * Same 0-for-missing rule as the other lookups, but without the log line.
	 */
	public static int incidentToBubbliListIconResource(int incidentType){
		Integer img = bubbliListResources.get(incidentType);
		if(img == null){
			return 0 ;
		}
		return img;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show up
	 * in name lookups; a null argument makes the next lookup's loop throw NullPointerException.
	 */
	public static void updateDynamicIncidentTypes(
			ArrayList<event_info_ex_t> dynamicIncidentTypes) {
		synchronized (lock) {
			Incident.dynamicIncidentTypes = dynamicIncidentTypes;
		}
	}
}
