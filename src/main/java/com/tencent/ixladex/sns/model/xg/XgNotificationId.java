/*
 * Holds the notification id used when registering the custom push builder.
 */
package com.tencent.ixladex.sns.model.xg;

public class XgNotificationId
{
    public static int ROUTE_OR_POI_SUBSCRIBED_NOTIFICATION_ID = 1;
}
