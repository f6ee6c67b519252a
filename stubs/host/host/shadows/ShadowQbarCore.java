package host.shadows;

import org.robolectric.annotation.Implements;

/**
 * Stand-in for the QR decoding library QrMod (and stlport_shared) that QbarCore loads: shadowing the
 * class makes its System.loadLibrary calls succeed; decoding itself is QbarNative's stand-in.
 */
@Implements(className = "com.tencent.obd.qbar.QbarCore", isInAndroidSdk = false)
public class ShadowQbarCore {
}
