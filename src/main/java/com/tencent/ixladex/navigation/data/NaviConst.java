/*
 * Defines integer codes for route-guidance event types, event actions, accessory point types and
 * camera kinds, plus the name used for roads without one. The groups share numbers, so a value
 * means something only together with the field it is read from.
 */
package com.tencent.ixladex.navigation.data;

public class NaviConst
{
  public static final String NO_NAME_ROAD = "无名路";
  public static final int kRouteGuidanceEventTypeNone = 0;
  public static final int kRouteGuidanceEventTypeIntersection = 1;
  public static final int kRouteGuidanceEventActionNone = 0;
  public static final int kRouteGuidanceEventActionPlayTTS = 1;
  public static final int kRouteGuidanceEventActionOutWay = 2;
  public static final int kRouteGuidanceEventActionArrivingDestination = 7;
  public static final int kRouteGuidanceEventActionShowRoadLine = 8;
  public static final int kRouteGuidanceEventActionHideRoadLine = 9;
  public static final int kRouteGuidanceEventActionChangeEventPoint = 11;
  public static final int kRouteGuidanceAccessoryTypeNone = 0;
  public static final int kRouteGuidanceAccessoryTypeTollStation = 2;
  public static final int kRouteGuidanceAccessoryTypeCamera = 4;
  public static final int kRouteGuidanceAccessoryTypeSeatingArea = 3;
  public static final int kRouteGuidanceAccessoryTypeForceGuidance = 8;
  /**
   * Accessory types skip 1 and 7. JunctionPoint shares 5 with
   * kRouteGuidanceEventActionShowMapEnlargement from the action group.
   */
  public static final int kRouteGuidanceAccessoryTypeJunctionPoint = 5;
  public static final int kRouteGuidanceAccessoryTypeTunnelEntrance = 6;
  
  public static final int kAccessoryCameraRedLight = 1;
  public static final int kAccessoryCameraElectronicMonitoring = 2;
  public static final int kAccessoryCameraFixedSpeedTraps = 3;
  public static final int kAccessoryCameraMobileSpeedZone = 4;
  /**
   * Over-speed playback is set apart at 100, well above the other action codes.
   */
  public static final int kRouteGuidanceEventActionPlayOverSpeed = 100;
  public static final int kRouteGuidanceEventActionShowAccessoryPoint = 13;
  public static final int kRouteGuidanceEventActionHideAccessoryPoint = 14;
  /**
   * In decimal, the hex action codes are 16 to 19, continuing after PlayTTSAndDing at 15.
   */
  public static final int kRouteGuidanceEventActionShowCameraStreet = 0x10;
  public static final int kRouteGuidanceEventActionHideCameraStreet = 0x11;
  public static final int kRouteGuidanceEventActionHideMapEnlargement = 6;
  public static final int kRouteGuidanceEventActionDownloadCameraStreetImage = 0x13;
  public static final int kRouteGuidanceEventActionPlayTTSWithMp3Tips = 0x12;
  public static final int kRouteGuidanceEventActionShowMapEnlargement = 5;
  public static final int kRouteGuidanceEventActionPlayTTSAndDing = 15;
}
