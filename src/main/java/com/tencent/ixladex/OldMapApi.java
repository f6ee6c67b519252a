/*
 * Routes an incoming map link to the right screen. apiProcess sorts the link by its scheme or host
 * prefix and hands it to one handler. That handler pulls values out of the query text with
 * getUriParam, builds a Poi and starts the map activity with extras, or falls back to
 * gotoMapActivity on bad or unknown input. Route links also write their start, end and mode into
 * the shared RouteSearchParams singleton before the map is opened. A progress dialog built in
 * onCreateDialog lets the user cancel, which finishes this screen or exits the application.
 */
package com.tencent.ixladex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.StreetViewPoi;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.ShortUrlUtil;
import com.tencent.ixladex.util.StringUtil;

import java.net.URLDecoder;

public class OldMapApi extends Activity implements View.OnClickListener {
    /**
     * Id of the cancellable progress dialog; onCreateDialog builds it, and parseShortLink and
     * onClick dismiss it.
     */
    protected static final int DIALOG_PROGRESS = 1;

    private CustomerProgressDialog progressDialog;

    /**
     * The checks run in a fixed order and the first match wins; short links are tested first, so a
     * short link that also holds "pano=" is treated as a short link, and a link matching no prefix
     * opens the plain map.
     */
    public void apiProcess(String link) {
        if (isShortLink(link)) {
            parseShortLink(link);
        } else if (link.startsWith("geo:") || link.startsWith("sosogeo:")) {
            showGeoLink(link);
        } else if ((link.startsWith("sososv:") || ((link.startsWith("http://preview.map.soso.com/index.html")
                || link.startsWith("http://jiejing.soso.com") || link.startsWith("http://map.soso.com")) && link
                        .contains("pano=")))) {
            // street view links are not handled
        } else if (link.startsWith("sosopoi:") || link.startsWith("http://map.wap.soso.com/loc/d.jsp")) {
            showPoiLink(link);
        } else if (link.startsWith("sosomap:")) {
            startRouteLink(link);
        } else {
            gotoMapActivity();
        }
    }

    /**
     * A null link yields false.
     */
    public boolean isShortLink(String link) {
        return link != null && (link.startsWith("http://l.soso.com") || link.startsWith("http://map.soso.com/?l="));
    }

    protected void parseShortLink(String link) {
        if (link.startsWith("http://l.soso.com")) {
        } else if (link.startsWith("http://map.soso.com/?l=")) {
            // For a "?l=" link the value of the l parameter is the short code; an empty one closes
            // the progress dialog, shows the parameter-error toast and opens the plain map without
            // making a request.
            String uriParam = getUriParam(link, "l");
            if (StringUtil.isEmpty(uriParam)) {
                dismissDialog(DIALOG_PROGRESS);
                ToastHelper.showCustomToast(this, getString(R.string.param_err), Toast.LENGTH_SHORT);
                gotoMapActivity();
                return;
            }
            // The original parameters are delivered to OldMapApiResultObserver, which is given
            // this activity.
            ShortUrlUtil.requestOriginalParams(this, uriParam, new OldMapApiResultObserver(this), false);
        }
    }

    public void gotoMapActivity() {
        gotoMapActivity(null);
    }

    /**
     * If the map is already running, this screen only finishes; otherwise a new map activity is
     * started with type -1, or with type 1 and the route start set to my location when the intent
     * carries the fast-route shortcut extra.
     */
    public void gotoMapActivity(Intent intent) {
        if (MapApplication.isMapRunning) {
            finish();
        } else {
            int type = -1;

            if (null != intent && intent.hasExtra("extra_fastroute_shortcut")) {
                RouteSearchParams.getInstance().setFromType(RouteSearchParams.MY_LOCATION);
                type = 1;
            }
            Intent jumpIntent = MapActivity.getIntentToMe(type, this);
            // The no-animation flag here and overridePendingTransition(0, 0) after finish together
            // suppress both the enter and exit transitions.
            jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivity(jumpIntent);

            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Example: "geo:1.5,2.25?q=cafe" gives a centre GeoPoint(1500000, 2250000) and the keyword
     * "cafe", while "geo:0,0?q=1.5,2.25(Home)" gives a Poi at GeoPoint(1500000, 2250000) named
     * "Home".
     */
    private void showGeoLink(String link) {
        Poi poi = new Poi();
        try {
            String coordText;
            int indexOf2 = link.indexOf("?");
            if (indexOf2 == -1) {
                coordText = link.substring(link.indexOf(':') + 1);
            } else {
                coordText = link.substring(link.indexOf(':') + 1, indexOf2);
            }
            String[] parts;
            GeoPoint geoPoint;
            // Each value is scaled by one million and truncated to int; fewer than two comma parts
            // leave no centre, while a part that is not a number throws into the outer catch.
            if (coordText != null && (parts = coordText.split(",")).length >= 2) {
                geoPoint = new GeoPoint((int) (Float.parseFloat(parts[0]) * 1000000.0), (int) (Float
                        .parseFloat(parts[1]) * 1000000.0));
            } else {
                geoPoint = null;
            }
            indexOf2 = link.indexOf("q=");
            if (indexOf2 != -1) {
                // The q value ends at "(", else at "&", else at the link's end; if that text is
                // not two numbers, or "(" lies before "q=", the inner catch swallows the error and
                // the q text is used as a name instead.
                int indexOf = link.indexOf("(");
                if (indexOf == -1) {
                    indexOf = link.indexOf("&");
                }
                if (indexOf == -1) {
                    indexOf = link.length();
                }
                if (indexOf != -1) {
                    try {
                        String[] coords = link.substring(indexOf2 + 2, indexOf).split(",");
                        if (coords.length >= 2) {
                            poi.point = new GeoPoint((int) (Float.parseFloat(coords[0]) * 1000000.0), (int) (Float
                                    .parseFloat(coords[1]) * 1000000.0));
                        }
                    } catch (Exception e) {
                    }
                }
                // Without a point, the whole q value up to the next "&" is the name; with a point,
                // the name is the text inside the parentheses, or up to "&", after it.
                if (poi.point == null) {
                    int nameEnd = link.indexOf("&", indexOf2);
                    if (nameEnd != -1) {
                        poi.name = link.substring(indexOf2 + "q=".length(), nameEnd);
                    } else {
                        poi.name = link.substring(indexOf2 + "q=".length());
                    }
                } else {
                    int nameEnd = link.indexOf(")", indexOf);
                    if (nameEnd == -1) {
                        nameEnd = link.indexOf("&", indexOf);
                    }
                    if (nameEnd != -1) {
                        poi.name = link.substring(indexOf + 1, nameEnd);
                    }
                }
            }
            Intent intent = getShowPointIntent(poi);
            // When the q text gave a point, the map centres on that place; otherwise it gets the
            // pair before "?" as its centre and the URL-decoded name as a search keyword.
            if (poi.point == null) {
                if (geoPoint != null) {
                    intent.putExtra("EXTRA_CENTER", geoPoint);
                }
                if (!StringUtil.isEmpty(poi.name)) {
                    poi.name = URLDecoder.decode(poi.name);
                    intent.putExtra("EXTRA_KEYWORD", poi.name);
                }
            }
            startActivity(intent);
        } catch (Exception e2) {
            // Any parse failure opens the plain map and then shows the parameter-error toast.
            gotoMapActivity();
            ToastHelper.showCustomToast(this, getString(R.string.param_err), Toast.LENGTH_SHORT);
        }

    }

    /** The map centred on the place, its name in a bubble; without a point, the plain map. */
    protected Intent getShowPointIntent(Poi poi) {
        Intent intent = MapActivity.getIntentToMe(0, this);
        intent.putExtra("EXTRA_SHOW_POINT", true);
        if (poi.point != null) {
            intent.putExtra("EXTRA_CENTER", poi.point);
            intent.putExtra("EXTRA_POINT", poi.toJsonString());
        }
        return intent;
    }

    private void showPoiLink(String link) {
        String value;
        int poiType;
        Poi poi = new Poi();
        // The keys i, n, a and p fill the uid, name, addr and phone fields, and every one but the
        // uid is decoded from UTF-8.
        poi.uid = getUriParam(link, "i");
        poi.name = StringUtil.fromUTF8(getUriParam(link, "n"));
        poi.addr = StringUtil.fromUTF8(getUriParam(link, "a"));
        poi.phone = StringUtil.fromUTF8(getUriParam(link, "p"));
        // The coord key wins over m, and only coord's value is UTF-8 decoded; either holds two
        // comma-separated numbers.
        value = getUriParam(link, "coord");
        if (StringUtil.isEmpty(value)) {
            value = getUriParam(link, "m");
        } else {
            value = StringUtil.fromUTF8(value);
        }
        if (!StringUtil.isEmpty(value)) {
            String[] coords = value.split(",");
            if (coords.length > 1) {
                try {
                    float x = Float.parseFloat(coords[0]);
                    float y = Float.parseFloat(coords[1]);
                    // The pair is swapped: the second number becomes the first GeoPoint argument,
                    // so "2.25,1.5" gives GeoPoint(1500000, 2250000), the same point a geo link
                    // writes as 1.5,2.25.
                    poi.point = new GeoPoint((int) (y * 1000000.0), (int) (x * 1000000.0));
                } catch (Exception e) {
                }
            }
        }
        // A pt value that is not an integer sets poiType to 0; a missing one leaves the Poi's
        // default.
        value = getUriParam(link, "pt");
        if (!StringUtil.isEmpty(value)) {
            try {
                poiType = Integer.valueOf(value).intValue();
            } catch (NumberFormatException e2) {
                poiType = 0;
            }
            poi.poiType = poiType;
        }
        // A pano value attaches street-view data with that id and src "1".
        String panoId = getUriParam(link, "pano");
        if (!StringUtil.isEmpty(panoId)) {
            poi.detail.streetViewInfo = new StreetViewPoi();
            poi.detail.streetViewInfo.svid = panoId;
            poi.detail.streetViewInfo.src = "1";
        }
        // Only the exact value "1" sets isReversed.
        poi.isReversed = "1".equals(getUriParam(link, "rvs"));
        // a stop or any other place shows on the map as a geo link's place does
        startActivity(getShowPointIntent(poi));
    }

    /**
     * A missing or unknown type opens the plain map and leaves the route setup untouched.
     */
    private void startRouteLink(String link) {
        String value = getUriParam(link, "type");
        if (StringUtil.isEmpty(value)) {
            gotoMapActivity();
            return;
        }
        // nav and drive match in any letter case and select type 1; bus must be lowercase and
        // selects type 0.
        if (value.equalsIgnoreCase("nav") || value.equalsIgnoreCase("drive")) {
            RouteSearchParams.getInstance().setType(1);
        } else if (value.equals("bus")) {
            RouteSearchParams.getInstance().setType(0);
        } else {
            gotoMapActivity();
            return;
        }
        Poi poi = new Poi();
        poi.name = StringUtil.fromUTF8(getUriParam(link, "from"));
        value = getUriParam(link, "fromcoord");
        if (!StringUtil.isEmpty(value)) {
            String[] fromCoords = value.split(",");
            if (fromCoords.length > 1) {
                try {
                    float fromX = Float.parseFloat(fromCoords[0]);
                    float fromY = Float.parseFloat(fromCoords[1]);
                    // As in point links, the pair is swapped, the second number going first into
                    // GeoPoint.
                    poi.point = new GeoPoint((int) (fromY * 1000000.0), (int) (fromX * 1000000.0));
                } catch (Exception e) {
                }
            }
        }
        // The mode passed with the start place depends on what the link gave: 1 for a point only,
        // 2 for a name only, 3 for both; with neither, the route starts at my location.
        if (poi.point == null) {
            if (StringUtil.isEmpty(poi.name)) {
                RouteSearchParams.getInstance().setFromMyLocationToAnywhere();
            } else {
                RouteSearchParams.getInstance().changeFromInfo(2, poi);
            }
        } else if (StringUtil.isEmpty(poi.name)) {
            RouteSearchParams.getInstance().changeFromInfo(1, poi);
        } else {
            RouteSearchParams.getInstance().changeFromInfo(3, poi);
        }
        Poi poi2 = new Poi();
        poi2.name = StringUtil.fromUTF8(getUriParam(link, "to"));
        value = getUriParam(link, "tocoord");
        if (!StringUtil.isEmpty(value)) {
            String[] toCoords = value.split(",");
            if (toCoords.length > 1) {
                try {
                    float toX = Float.parseFloat(toCoords[0]);
                    float toY = Float.parseFloat(toCoords[1]);
                    poi2.point = new GeoPoint((int) (toY * 1000000.0), (int) (toX * 1000000.0));
                } catch (Exception e2) {
                }
            }
        }
        // The destination uses the same modes, but with neither a name nor a point nothing is
        // written for it.
        if (poi2.point == null) {
            if (!StringUtil.isEmpty(poi2.name)) {
                RouteSearchParams.getInstance().changeToInfo(2, poi2);
            }
        } else if (StringUtil.isEmpty(poi2.name)) {
            RouteSearchParams.getInstance().changeToInfo(1, poi2);
        } else {
            RouteSearchParams.getInstance().changeToInfo(3, poi2);
        }
        // The search type is read back from RouteSearchParams into the intent; unlike the point
        // links, this screen then finishes.
        Intent intent = MapActivity.getIntentToMe(1, this);
        intent.putExtra("EXTRA_DIRECT_ROUTE_SEARCH", true);
        intent.putExtra("EXTRA_DIRECT_ROUTE_SEARCH_TYPE", RouteSearchParams.getInstance().getType());
        startActivity(intent);
        finish();
    }

    /**
     * Returns the value of key in uri, up to the next '&' (char 38) or the end, or null when
     * the key is missing or its value is empty. Example: for "a=1&b=&c=x", key "b" gives null and
     * key "c" gives "x".
     */
    protected String getUriParam(String uri, String key) {
        String keyPrefix = key + "=";
        int start = uri.indexOf(keyPrefix);
        // skip matches that are only the tail of a longer parameter name
        while (start > 0 && uri.charAt(start - 1) >= 'a' && uri.charAt(start - 1) <= 'z') {
            start = uri.indexOf(keyPrefix, start + keyPrefix.length());
        }
        if (start == -1) {
            return null;
        }
        start = start + keyPrefix.length();
        int end = uri.indexOf(38, start);
        if (end == -1) {
            end = uri.length();
        }
        // end equals start when the key is followed directly by '&' or ends the uri, so an empty
        // value returns null rather than "".
        if (end - start <= 0) {
            return null;
        }
        return uri.substring(start, end);
    }

    @Override
    public void onClick(View view) {
        // Only the progress dialog's negative button acts, and not while the activity is
        // finishing; when the map is not running, MapApplication.exit is called instead of finish.
        if (!isFinishing() && this.progressDialog != null && view == this.progressDialog.getNegativeButton()) {
            dismissDialog(DIALOG_PROGRESS);
            if (MapApplication.isMapRunning) {
                finish();
            } else {
                MapApplication.exit();
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case DIALOG_PROGRESS:
                // The dialog is kept in progressDialog so onClick can recognise its negative
                // button, and this activity listens to that button.
                this.progressDialog = new CustomerProgressDialog(this);
                this.progressDialog.getNegativeButton().setOnClickListener(this);
                dialog = this.progressDialog;
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }
}
