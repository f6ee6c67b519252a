package host.shadows;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Host side of a WebView's JavaScript bridge: Robolectric runs no page script, so the objects the app hands
 * to addJavascriptInterface are kept by name (the newest of a name), for the start's js step to call as the
 * page would, whether or not the WebView is on screen (the drive's scoring page is never shown).
 */
@Implements(WebView.class)
public class ShadowJsBridgeWebView extends ShadowWebView {
    static final Map<String, Object> BRIDGES = new HashMap<String, Object>();

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        BRIDGES.put(name, object);
    }

    /** The object the app last handed to a WebView under that name, or null. */
    public static Object bridge(String name) {
        return BRIDGES.get(name);
    }
}
