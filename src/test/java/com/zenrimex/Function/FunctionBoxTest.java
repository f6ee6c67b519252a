/*
 * Talks to the box ObdBox installs through Function, built before each test over the input and
 * output streams of an insecure RFCOMM socket to the bonded device named with a lubao prefix. Each
 * test but the first unlocks with the last six characters of ObdBox.SN as PIN, then moves the
 * box's clock or engine and checks live data, fault codes, stored drives, tyres, air quality and
 * FM. The wrong-PIN test shows that without unlocking, the serial read throws PinCheckError.
 */
package com.zenrimex.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.encrypt.util.EncryptJNI;
import com.zenrimex.Comm.PinCheckError;

import host.obd.ObdBox;
import host.obd.ShadowObdBluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The box's protocol as the app speaks it: Function over the RFCOMM socket of the paired box.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowObdBluetoothDevice.class, application = android.app.Application.class)
public class FunctionBoxTest {
    private ObdBox box;
    private Function function;

    @Before
    public void connect() throws Exception {
        box = ObdBox.install();
        BluetoothDevice device = null;
        // Keeps the last bonded device whose name starts with lubao.
        for (BluetoothDevice d : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            if (d.getName().startsWith("lubao")) {
                device = d;
            }
        }
        BluetoothSocket socket = device.createInsecureRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        socket.connect();
        // Function writes commands to the socket's output and reads the box's answers from its
        // input.
        function = new Function(socket.getInputStream(), socket.getOutputStream());
    }

    @Test
    public void wrongPinIsRefusedAndTheSerialStaysLocked() throws Exception {
        function.setPin("000000".getBytes());
        // After a wrong PIN both checkPid and readPinState say false.
        assertFalse(function.checkPid());
        assertFalse(function.readPinState());
        try {
            function.readSN();
            fail("the serial is not read without the PIN");
        } catch (PinCheckError expected) {
        }
    }

    @Test
    public void pinUnlocksTheSerialWhoseHashTheBoxGivesBeforehand() throws Exception {
        // The serial's hash is readable before any PIN is set.
        String md5 = function.readSnMd5();
        // The PIN is the serial's last six characters.
        function.setPin(ObdBox.SN.substring(ObdBox.SN.length() - 6).getBytes());
        assertTrue(function.checkPid());
        String sn = function.readSN();
        assertEquals(ObdBox.SN, sn);
        // The hash given before unlocking is the MD5 of the serial read after it.
        assertEquals(EncryptJNI.getInstance().md5(sn), md5);
        assertEquals(2.0f, function.readHandwareVersion(), 0.001f);
        assertEquals(4.13f, function.readSoftwareVersion(), 0.001f);
    }

    private void unlock() throws Exception {
        function.setPin(ObdBox.SN.substring(ObdBox.SN.length() - 6).getBytes());
        assertTrue(function.checkPid());
    }

    @Test
    public void liveDataFollowsTheDriveAndEndsWithTheEngine() throws Exception {
        unlock();
        // 65 units of box time and then 20 more: the second read's total time is at least 20
        // greater and its phase mileage has grown.
        box.advance(65);
        DataStream first = function.readDataStream();
        box.advance(20);
        DataStream second = function.readDataStream();
        assertTrue(first.isReadSpeed() && first.isReadRpm() && first.isReadVoltage());
        assertTrue(second.getAllTime() >= first.getAllTime() + 20);
        assertTrue(second.getPhasemileage() > first.getPhasemileage());
        assertTrue(second.getRpm() > 800);
        assertTrue(second.getVoltage() > 13f);
        // Connect status reads 1 while the engine runs.
        assertEquals(1, function.readCurrentLinkStateProtocolMold().getConnectStatus());

        // With the engine off, the data stream reads total time 0 and speed 0, and connect status
        // turns 0.
        box.setEngine(false);
        DataStream parked = function.readDataStream();
        assertEquals(0, parked.getAllTime());
        assertEquals(0, parked.getSpeed());
        assertEquals(0, function.readCurrentLinkStateProtocolMold().getConnectStatus());
    }

    @Test
    public void faultsComeWithDrivingAndClearing() throws Exception {
        unlock();
        // No codes before driving; after 40 units there is one, id 0x0133; clearDTC returns 0 and
        // empties the list.
        assertEquals(0, function.readDTC().size());
        box.advance(40);
        ArrayList<DTC> codes = function.readDTC();
        assertEquals(1, codes.size());
        assertEquals(0x0133, codes.get(0).getDTCid());
        assertEquals(0, function.clearDTC());
        assertEquals(0, function.readDTC().size());
    }

    @Test
    public void finishedDrivesAreReadFromTheFlashNewestFirst() throws Exception {
        unlock();
        box.advance(60);
        box.setEngine(false);
        // With arguments -1, 0 and 2 the two newest drives come back, route 3 first and then 2.
        List<FlashData> newest = function.readFlashDataByID(-1, 0, 2);
        assertEquals(2, newest.size());
        Route last = newest.get(0).getRoute();
        assertEquals(3, last.getRouteID());
        assertEquals(2, newest.get(1).getRoute().getRouteID());
        assertTrue(last.getRouteOverTime() > last.getRouteStartTime());
        assertNotNull(newest.get(1).getTps());
        assertTrue(newest.get(1).getRoute().getRouteMileage() > 0);
        // Read from route id 1 with 5 as last argument, only one entry comes back.
        assertEquals(1, function.readFlashDataByID(1, 0, 5).size());
    }

    @Test
    public void tyresVocAndFmAnswerTheirCommands() throws Exception {
        unlock();
        TpmsValue tyres = function.getTirePressureValue();
        assertTrue(tyres.getmLFTpmsModularState().isSensorBoundOK());
        assertTrue(tyres.getmRRTpmsModularPressure().getmValue() > 200);
        // Once the high-pressure threshold is set to 210, the left front reports high pressure.
        assertTrue(function.setTpmsHighPressure(210));
        assertTrue(function.getTirePressureValue().getmLFTpmsModularState().isTireHighPressure());

        // After 70 units of box time the air quality reading is ready: state 1, progress 100.
        box.advance(70);
        VocValue voc = function.getVocValue();
        assertEquals(1, voc.getVocState());
        assertEquals(100, voc.getVocProgress());

        // Bluetooth audio is enabled before the frequency is set, and the FM state then reads
        // enabled at 98.5.
        assertTrue(function.enableAudioBT());
        assertTrue(function.setFMFrequency(98.5f));
        BTAudioFMStatus fm = function.getFMCurrentState();
        assertTrue(fm.isEnable());
        assertEquals(98.5f, fm.getFrequency(), 0.01f);
    }
}
