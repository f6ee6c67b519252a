package host.shadows;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host side for Android's WebView: Robolectric's WebView, which runs no JavaScript, and besides the
 * objects that the app hands its pages' scripts (addJavascriptInterface), kept by the name a script
 * knows them by, also for pages that no window shows, so that the start can call them as a page's
 * script would (its js step).
 */
@Implements(WebView.class)
public class ShadowPageScripts extends ShadowWebView {

    /** The latest object handed to a page under each name. */
    public static final Map<String, Object> OBJECTS = new ConcurrentHashMap<String, Object>();

    @Override
    @Implementation
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        OBJECTS.put(name, object);
    }
}
