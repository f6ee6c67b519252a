// Stand-in for the XG push SDK (com.tencent.android.tpush): the custom notification layout settings.
package com.tencent.android.tpush;

public class XGCustomPushNotificationBuilder {
    int layoutId, layoutIconId, layoutIconDrawableId, icon, layoutTitleId, layoutTextId, layoutTimeId;
    int defaults, ledARGB, ledOnMS, ledOffMS, flags;

    /**
     * Each setter only stores its value; unlike the SDK, this stub builds no notification from
     * them.
     */
    public void setLayoutId(int id) { layoutId = id; }
    public void setLayoutIconId(int id) { layoutIconId = id; }
    public void setLayoutIconDrawableId(int id) { layoutIconDrawableId = id; }
    public void setIcon(int id) { icon = id; }
    public void setLayoutTitleId(int id) { layoutTitleId = id; }
    public void setLayoutTextId(int id) { layoutTextId = id; }
    public void setLayoutTimeId(int id) { layoutTimeId = id; }
    public void setDefaults(int value) { defaults = value; }
    public void setLedARGB(int value) { ledARGB = value; }
    public void setLedOnMS(int value) { ledOnMS = value; }
    public void setLedOffMS(int value) { ledOffMS = value; }
    public void setFlags(int value) { flags = value; }
}
