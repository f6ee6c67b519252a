/*
 * Popup card for one selected incident. createView inflates the layout, caches its child views and
 * routes clicks from the root, body, close, thanks and invalid buttons to this class.
 * setDistanceDescription and setThanksBtn read the myReport and mood flags, so the flag setters
 * must run first for their branches to apply. Button clicks log a statistics event, delegate to
 * IncidentPopupController and close the card. The marker image is placed over the map centre using
 * the same scaled icon the overlay draws.
 */
package com.tencent.ixladex.sns.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.sns.controller.IncidentPopupController;
import com.tencent.ixladex.sns.model.AddGiftCommand.GiftType;
import com.tencent.ixladex.sns.model.AddHelpManager;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.util.LngLatUtil;
import com.tencent.ixladex.sns.util.MarkerScaleHelper;
import com.tencent.ixladex.sns.util.StatServiceUtil;

public class IncidentPopupView extends View implements View.OnClickListener, View.OnTouchListener {
    /**
     * In metres. The invalid button is offered only when the incident lies within this distance of
     * the user's last known location.
     */
    public static final int INEXIST_VALID_DISTANCE = 300;
    /**
     * Makes show take effect once, and lets onBackKey consume the back key only while the card is
     * open.
     */
    private boolean shown = false;

    private IncidentPopupController controller;

    private View closeButton;
    private ImageView typeIcon;
    private TextView distanceView, titleView, descriptionView, timeView;
    private ImageView markerImage;

    private TextView thanksButton;
    private TextView invalidButton;

    private View root;
    private View contentView;
    private View bodyView;
    private View extraLayout;

    /**
     * Selects the description format, which buttons appear and whether the thanks button cancels
     * the report. hide resets it to false.
     */
    private boolean myReport;

    private boolean moodIncident;
    private boolean moodHappy;

    /**
     * Passed to GiftType.valueOf when the thanks button is clicked on someone else's report.
     */
    private int giftType;

    /**
     * Holds the last type passed to drawIncidentImage.
     */
    private int incidentType;

    public IncidentPopupView(Context context, IncidentPopupController controller) {
        super(context);
        this.controller = controller;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Must run before any setter, because they all dereference the views cached here. contentView
     * is the same object as root, so show and hide toggle the whole inflated layout.
     */
    public void createView() {
        LayoutInflater factory = LayoutInflater.from(getContext());
        root = factory.inflate(R.layout.incident_popup_root_layout, null);

        contentView = root;
        root.setOnClickListener(this);

        typeIcon = (ImageView) root.findViewById(R.id.popupIcon);

        titleView = (TextView) root.findViewById(R.id.popupTitle);
        distanceView = (TextView) root.findViewById(R.id.popupDistance);
        descriptionView = (TextView) root.findViewById(R.id.description);
        timeView = (TextView) root.findViewById(R.id.reportTime);
        thanksButton = (TextView) root.findViewById(R.id.thanksButton);
        invalidButton = (TextView) root.findViewById(R.id.invalidButton);

        extraLayout = root.findViewById(R.id.extra_layout);

        closeButton = root.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);
        bodyView = root.findViewById(R.id.body);
        bodyView.setOnClickListener(this);

        thanksButton.setOnClickListener(this);
        invalidButton.setOnClickListener(this);
        markerImage = (ImageView) root.findViewById(R.id.marker);

    }

    /**
     * The argument is passed to the colour-icon lookup as an incident type, despite its name.
     */
    public void setIncidentIcon(int resourceID) {
        typeIcon.setImageResource(Incident.incidentTypeToColorIconResource(resourceID));
    }

    public void hide() {
        shown = false;
        myReport = false;
        contentView.setVisibility(View.GONE);
    }

    /**
     * Returns true, meaning the back key was consumed, only when the popup was open and is now
     * hidden.
     */
    public boolean onBackKey() {
        if (shown) {
            hide();
            return true;
        }
        return false;
    }

    /**
     * The statistics event is logged on every call, but the visibility change and redraw happen
     * only on the first call after a hide.
     */
    public void show(int type) {
        StatServiceUtil.trackEvent(getContext(), "73", "首页-点击事件", "首页-点击事件");
        if (!shown) {
            shown = true;
            contentView.setVisibility(View.VISIBLE);
            invalidate();
        }
    }

    public void setTitle(int incidentType) {
        titleView.setText(Incident.incidentTypeToGroupName(incidentType));
    }

    /**
     * For other users' reports, a literal prefix is prepended. The bold span covers exactly the
     * prefix's length, so the description itself keeps normal weight.
     */
    public void setDescription(String description) {
        if (!myReport) {
            String text = "车友提醒：" + description;
            SpannableString string = new SpannableString(text);
            string.setSpan(new StyleSpan(Typeface.BOLD), 0, "车友提醒：".length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionView.setText(string);
        } else {
            descriptionView.setText(description);
        }
    }

    /**
     * x is longitude and y is latitude, which is why they are passed as y, x after the user's
     * latitude and longitude. Without a last known location the invalid button is only disabled,
     * not hidden.
     */
    public void setDistanceDescription(double x, double y, int id) {
        LocationResult result = LocationShareMgr.getInstance().getMyLastLocationResult();
        if (result != null) {
            String distance = LngLatUtil.distanceToShow(result.latitude, result.longitude, y, x);
            distanceView.setText(distance);

            if (moodIncident) {
                resetActionViews();
            } else if (myReport) {
                resetActionViews();
            } else {
                // The distance comes back in kilometres ('K') and is scaled to metres for the
                // threshold. 0.25 km gives 250 ≤ 300, so the button is enabled; 0.35 km gives 350,
                // so the action views are hidden.
                double dist = LngLatUtil.distance(result.latitude, result.longitude, y, x, 'K');

                if (dist * 1000 <= INEXIST_VALID_DISTANCE) {
                    // If this user already marked the incident cleared, the button stays visible
                    // but is greyed out and disabled.
                    if (AddHelpManager.isClearedByMe(id)) {
                        disableButton(invalidButton);
                    } else {
                        invalidButton.setVisibility(View.VISIBLE);
                        invalidButton.setEnabled(true);
                        invalidButton.setClickable(true);
                    }
                } else {
                    resetActionViews();
                }
            }

        } else {
            disableButton(invalidButton);
        }
    }

    /**
     * The null checks let this run safely before createView has cached the views.
     */
    private void resetActionViews() {
        if (invalidButton != null) {
            invalidButton.setVisibility(View.GONE);
        }

        if (extraLayout != null) {
            extraLayout.setVisibility(View.GONE);
        }

        if (thanksButton != null) {
            thanksButton.setBackgroundResource(R.drawable.elec_dog_land_nav_event_thank_bg);
        }
    }

    /**
     * Only greys the text and disables the view. Visibility and clickability are left unchanged.
     */
    private void disableButton(TextView v) {
        if (v != null) {
            v.setTextColor(MapApplication.getContext().getResources()
                            .getColor(R.color.elec_dog_land_grade_event_no_color_2));
            v.setEnabled(false);
        }
    }

    /**
     * Uses the same water-drop icon and scale level as the overlay, so the popup marker matches
     * the size of the marker on the map.
     */
    public void drawIncidentImage(int resourceID) {
        incidentType = resourceID;

        int incidentResourceId = Incident.incidentTypeToWaterDropIconResource(incidentType);

        int level = MapActivity.getInstance().mapView.controller.getScaleLevel();

        Bitmap scaledBitmap = MarkerScaleHelper.getInstance()
                        .getScaledMarkerIcon(getResources(), incidentResourceId, level);

        markerImage.setImageBitmap(scaledBitmap);

        if (scaledBitmap != null) {
            MapController controller = MapActivity.getInstance().mapView.controller;
            GeoPoint centerGeo = controller.getCenter();
            // Converts the map-centre geo point to map pixels and then to GL screen coordinates,
            // which become the image's margins in the RelativeLayout.
            DoublePoint point = controller.geoToPixel(centerGeo, null);
            DoublePoint retPoint = controller.pixel2GlScreen(point, null);

            RelativeLayout.LayoutParams layoutParam =
                            (RelativeLayout.LayoutParams) markerImage.getLayoutParams();
            layoutParam.leftMargin = (int) retPoint.x;
            // Puts the icon's bottom at the centre's y, then shifts it down by 8 × scale to mirror
            // the overlay's -8 × scale offset. For y 500, height 60 and scale 1.5: 500 - 60 + 12 =
            // 452.
            layoutParam.topMargin = (int) retPoint.y - scaledBitmap.getHeight()
                            + Math.round(8.0F
                                            * MarkerScaleHelper.getInstance().getMarkerScale(MapActivity
                                                            .getInstance().mapView.controller.getScaleLevel()));

            markerImage.setLayoutParams(layoutParam);
            this.invalidate();
        }
    }

    /**
     * giftCount drives both the zero check and the isThanksByMe lookup. A count of 0 or less
     * leaves a disabled default label. Otherwise mood incidents get mood-specific wording, the
     * user's own reports turn the button into a cancel action, and incidents the user already
     * thanked are disabled.
     */
    public void setThanksBtn(int giftCount, int needClearGiftCount) {
        if (giftCount <= 0) {
            disableButton(thanksButton);
            thanksButton.setText(getContext().getString(R.string.thanks_alert));
        } else {
            thanksButton.setVisibility(View.VISIBLE);
            // Enabled unless a branch below disables it for this incident.
            thanksButton.setEnabled(true);
            if (moodIncident) {
                if (myReport) {
                    thanksButton.setClickable(true);
                    thanksButton.setText(getContext().getString(R.string.mood_event_no_exits));
                } else if (AddHelpManager.isThanksByMe(giftCount)) {
                    disableButton(thanksButton);
                    if (moodHappy) {
                        thanksButton.setText(getContext().getString(R.string.mood_event_already_favour));
                    } else {
                        thanksButton.setText(getContext().getString(R.string.mood_event_already_comfort));
                    }
                } else {
                    if (moodHappy) {
                        thanksButton.setText(getContext().getString(R.string.mood_event_favour));
                    } else {
                        thanksButton.setText(getContext().getString(R.string.mood_event_comfort));
                    }
                }
            } else if (myReport) {
                thanksButton.setClickable(true);
                thanksButton.setText(getContext().getString(R.string.event_no_exits));
            } else if (AddHelpManager.isThanksByMe(giftCount)) {
                disableButton(thanksButton);
                thanksButton.setText(getContext().getString(R.string.already_thanks));
            } else {
                thanksButton.setClickable(true);
                thanksButton.setText(getContext().getString(R.string.thanks_alert));
            }
        }
    }

    public void setTime(String report) {
        timeView.setText(report);
    }

    /**
     * Returns true, which consumes every touch event delivered to this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return true;
    }

    /**
     * A click on the body is ignored so the card stays open. A click on any other untracked view,
     * such as the root background, just closes the card.
     */
    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            StatServiceUtil.trackEvent("76");
            hide();
        } else if (v == invalidButton) {
            StatServiceUtil.trackEvent("74");
            controller.setIncidentInvalid();
            hide();
        } else if (v == thanksButton) {
            // On the user's own report the thanks button cancels the report, and no statistics
            // event is logged.
            if (myReport) {
                controller.cancelIncident();
            } else {
                StatServiceUtil.trackEvent("75");
                controller.giveGift(GiftType.valueOf(giftType));
            }
            hide();
        } else if (v != bodyView) {
            hide();
        }
    }

    public void setMyReport(boolean myReport) {
        this.myReport = myReport;
    }

    public void setMoodIncident(boolean moodIncident) {
        this.moodIncident = moodIncident;
    }

    public void setMoodHappy(boolean moodHappy) {
        this.moodHappy = moodHappy;
    }

}
