package host.shadows;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host fix for Android's ResultReceiver: Robolectric's own shadow calls onReceiveResult on the
 * sending thread, while Android posts it to the receiver's Handler when it was given one (the OBD
 * service sends from its worker thread to screens that touch their views).
 */
@Implements(ResultReceiver.class)
public class ShadowHandlerResultReceiver {
    @RealObject
    ResultReceiver realResultReceiver;

    @Implementation
    protected void send(int resultCode, Bundle resultData) {
        Runnable receive = () -> ReflectionHelpers.callInstanceMethod(realResultReceiver, "onReceiveResult",
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Bundle.class, resultData));
        Handler handler = ReflectionHelpers.getField(realResultReceiver, "mHandler");
        if (handler != null) {
            handler.post(receive);
        } else {
            receive.run();
        }
    }
}
