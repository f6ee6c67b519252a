/*
 * Robolectric shadow (host side, not app code) that lets the app open an RFCOMM socket to the OBD
 * box stand-in: Robolectric's own device shadow makes secure sockets only, and connects them to
 * nothing. A socket to the address of an installed ObdBox is served by that box.
 */
package host.obd;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.UUID;

@Implements(BluetoothDevice.class)
public class ShadowObdBluetoothDevice extends ShadowBluetoothDevice {
    @RealObject
    private BluetoothDevice device;

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) {
        return socket();
    }

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
        return socket();
    }

    private BluetoothSocket socket() {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ObdBox box = ObdBox.forAddress(device.getAddress());
        if (box != null) {
            box.serve(socket);
        } else {
            ((org.robolectric.shadows.ShadowBluetoothSocket) Shadow.extract(socket))
                    .setConnectException(new java.io.IOException("no OBD box at " + device.getAddress()));
        }
        return socket;
    }
}
