/*
 * Keeps two queues of pending downloads, satellite tiles and map data blocks, which other threads
 * fill and run() drains one request or batch per pass. The add methods do nothing when free
 * storage is short, drop duplicate keys, and wake the worker only while workReady is set. run()
 * takes satellite work before map work under lock and does the network call outside it. It writes
 * satellite bytes to a file, or hands map blocks to the native engine under
 * DataThread.engineDataLock, then asks the controller to redraw. cancelDownloadRequests empties
 * both queues and clears workReady.
 */
package com.tencent.ixladex.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.net.NetResponse;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.FileStorageUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedList;

public class DownloadThread extends StandardThread {

    private static final String TAG = DownloadThread.class.getSimpleName();

    /**
     * Source of the storage root path, the native engine (jni) used for map blocks, and the redraw
     * calls made after a successful pass.
     */
    private MapController controller;
    /**
     * Set by notifyWork and cleared by cancelDownloadRequests; while false, new requests are
     * queued but do not notify the lock.
     */
    private boolean workReady = false;
    private LinkedList<String> satRequests = new LinkedList<String>();
    private LinkedList<String> mapRequests = new LinkedList<String>();
    /**
     * Zero-length array used only as a monitor; it guards both queues and workReady, and run()
     * waits on it when there is no work.
     */
    private byte[] lock = new byte[0];
    /**
     * Scratch buffer reused for satellite keys and also for map keys built by
     * addMapDownloadRequests; it is emptied right after each key so the next one starts blank.
     */
    private StringBuffer satKeyBuffer = new StringBuffer();
    private StringBuffer mapKeyBuffer = new StringBuffer();
    private Handler handler;

    public DownloadThread(MapController controller) {
        this.controller = controller;
        // Receives empty message 0 from hasEnoughStorage whenever free space is below the
        // threshold.
        handler = new NoSpaceHandler();
    }

    public void notifyWork() {
        synchronized(lock) {
            workReady = true;
            lock.notify();
        }
    }

    public void cancelDownloadRequests() {
        synchronized(lock) {
            workReady = false;
            satRequests.clear();
            mapRequests.clear();
        }
    }

    /**
     * Builds a relative tile path, for example layerID 12, x 35, y 17 gives xDir 2 and yDir 1 and
     * the key "12/2/1/35_17.jpg".
     */
    public void addSatDownloadRequest(int layerID, int x, int y) {
        if(hasEnoughStorage()) {
            int xDir = (int)Math.floor(x / 16);
            int yDir = (int)Math.floor(y / 16);
            String request = satKeyBuffer.append(layerID).append("/").append(xDir).append("/").append(yDir).append("/")
                    .append(x).append("_").append(y).append(".jpg").toString();
            satKeyBuffer.delete(0, satKeyBuffer.length());
            synchronized(lock) {
                // A key already queued is not added again, so a tile requested twice is fetched
                // once.
                if(!satRequests.contains(request)) {
                    satRequests.add(request);
                    if(workReady)
                        lock.notify();
                }
            }
        }
    }

    /**
     * The first argument sets how many entries are read, so cityNo, layerID and mapBlock must each
     * hold at least that many elements; each becomes a key such as "idx=3&lv=10&no=57".
     */
    public void addMapDownloadRequests(int dataVersion, int[] cityNo, int[] layerID, int[] mapBlock) {
        if(hasEnoughStorage()) {
            String[] requestArray = new String[dataVersion];
            for(int i=0; i<requestArray.length; i++) {
                requestArray[i] = buildRequestKey(cityNo[i], layerID[i], mapBlock[i], true);
            }
            synchronized(lock) {
                for(String request : requestArray) {
                    if(!mapRequests.contains(request)) {
                        mapRequests.add(request);
                        if(workReady)
                            lock.notify();
                    }
                }
            }
        }
    }

    /**
     * The key must be rebuilt in exactly the form addMapDownloadRequests stored, or remove finds
     * nothing and the block stays queued.
     */
    private void removeMapRequest(int cityNo, int layerID, int mapBlock) {
        String request = buildRequestKey(cityNo, layerID, mapBlock, false);
        synchronized(lock) {
            mapRequests.remove(request);
        }
    }

    /**
     * The sat flag only picks which scratch buffer builds the text; the key is the same either
     * way, in the "idx=…&lv=…&no=…" form that run() splits at "&no=".
     */
    private String buildRequestKey(int cityNo, int layerID, int mapBlock, boolean sat) {
        StringBuffer buffer = sat ? satKeyBuffer : mapKeyBuffer;
        String request = buffer.append("idx=").append(cityNo).append("&lv=").append(layerID).append("&no=").append(mapBlock).toString();
        buffer.delete(0, buffer.length());
        return request;
    }

    /**
     * Loops forever. It takes the head request under the lock and does the network call outside
     * it. After any success it asks the controller to redraw. A request stays queued until it
     * succeeds, so a failing one is tried again on the next pass, except a satellite tile whose
     * body is empty or undecodable, which is dropped.
     */
    @Override
    public void run() {
        int requestType = 0;
        int dth = -1;
        boolean success = false;
        String request = null;
        String dataRequest = null;
        StringBuffer buffer = new StringBuffer();
        String[] splitArray = null;
        Bitmap bmp;
        NetResponse response;
        byte[] resBlock;
        int responseLen;
        int offset = 0;
        int blockSize = 0;
        int cityNo = 0;
        int layerID = 0;
        int mapBlock = 0;
        int bn = 0;
        int updateType = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding at one eighth of the size per side is enough here, since the bitmap only proves
        // the bytes form an image and is recycled at once.
        options.inSampleSize = 8;
        while(true) {
            synchronized(lock) {
                // The satellite queue is checked first on every pass, so map work runs only when
                // no satellite tile is pending.
                if(!satRequests.isEmpty()) {
                    requestType = 1;
                    request = satRequests.getFirst();
                }else if(!mapRequests.isEmpty()) {
                    requestType = 2;
                    // Batches the head map key with every queued key sharing its idx and lv
                    // prefix; "idx=3&lv=10&no=5" plus "idx=3&lv=10&no=9" becomes
                    // "idx=3&lv=10&bl=5,9&bn=2&dth=50" on Wi-Fi. The keys stay queued until their
                    // blocks are written.
                    splitArray = mapRequests.getFirst().split("&no=");
                    buffer.append(splitArray[0]).append("&bl=").append(splitArray[1]);
                    bn = 1;
                    for(int i=1; i<mapRequests.size(); i++) {
                        String[] array = mapRequests.get(i).split("&no=");
                        if(array[0].equals(splitArray[0])) {
                            buffer.append(",").append(array[1]);
                            bn++;
                        }
                    }
                    dth = NetUtil.isWifi() ? 50 : 20;
                    buffer.append("&bn=").append(bn).append("&dth=").append(dth);
                    dataRequest = buffer.toString();
                    buffer.delete(0, buffer.length());
                }else {
                    requestType = 0;
                    try {
                        // wait releases lock until notifyWork or an add call notifies it; continue
                        // then rechecks both queues, and an interrupt is printed and treated the
                        // same way.
                        lock.wait();
                    }catch(InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
            }
            // Starts true and each branch clears it on failure, so only a pass with a stored
            // result triggers a redraw.
            success = true;
            if(requestType == 1) {
                String satUrl = ServiceProtocol.SERVER_URL_PREFIX_SAT + request;
                try {
                    response = NetUtil.doGet(satUrl, "");
                    if(response.data != null && response.data.length > 0) {
                        bmp = BitmapFactory.decodeByteArray(response.data, 0, response.data.length, options);
                        if(bmp != null) {
                            synchronized(lock) {
                                // The request leaves the queue once decoding succeeds, before the
                                // file is written, so a later write error does not bring it back.
                                satRequests.remove(request);
                            }
                            bmp.recycle();
                            // "12/2/1/35_17.jpg" becomes the flat name "12-2-1-35_17.dat" inside
                            // satDir.
                            String fileName = request.replaceAll("/", "-");
                            fileName = fileName.replaceAll("jpg", "dat");
                            File satFile = new File(MapController.satDir, fileName);
                            synchronized(DataThread.engineDataLock) {
                                // An existing file is left untouched; the check and write happen
                                // under engineDataLock together.
                                if(!satFile.exists()) {
                                    DataOutputStream dos = new DataOutputStream(new FileOutputStream(satFile));
                                    dos.write(response.data);
                                    dos.flush();
                                    dos.close();
                                }
                            }
                        }else {
                            success = false;
                            synchronized(lock) {
                                satRequests.remove(request);
                            }
                        }
                    }else {
                        success = false;
                        synchronized(lock) {
                            satRequests.remove(request);
                        }
                    }
                }catch(Exception e) {
                    // On a network error the request stays at the head and is tried again next
                    // pass; with no network at all both queues are cleared, so the loop goes back
                    // to waiting.
                    success = false;
                    if(!NetUtil.isNetAvailable())
                        cancelDownloadRequests();
                }
            }else if(requestType == 2){
                // The URL prefix depends on the engine's current data version.
                dataRequest = ServiceProtocol.getServerUrlPrefixMapDownload(controller.jni.getDataVersion()) + dataRequest;
                try {
                    response = NetUtil.doGet(dataRequest, "");
                }catch(Exception e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                    success = false;
                    if(!NetUtil.isNetAvailable())
                        cancelDownloadRequests();
                    response = null;
                }
                if(success && response != null && response.data != null && response.data.length > 0) {
                    resBlock = response.data;
                    responseLen = resBlock.length;
                    offset = 0;
                    // Reset so that only a block the engine accepts counts as success for this
                    // pass.
                    success = false;
                    // The body is a run of blocks, each a 32-byte header with little-endian ints
                    // for city at 0, layer at 4, block at 8 and payload length at 24; a payload of
                    // 1000 gives blockSize 1032.
                    while(responseLen >= 32) {
                        cityNo = readIntLittleEndian(response.data, offset + 0);
                        layerID = readIntLittleEndian(response.data, offset + 4);
                        mapBlock = readIntLittleEndian(response.data, offset + 8);
                        blockSize = readIntLittleEndian(response.data, offset + 24) + 32;
                        // Parsing stops at the first block that runs past the remaining bytes or
                        // whose size went negative from a very large length.
                        if(blockSize <= responseLen && blockSize >= 0) {
                            byte[] data = new byte[blockSize];
                            System.arraycopy(response.data, offset, data, 0, blockSize);
                            offset += blockSize;
                            responseLen -= blockSize;
                            synchronized(DataThread.engineDataLock) {
                                updateType = controller.jni.nativeWriteMapDataBlock(data, blockSize);
                            }
                            // only results 0 and 1 count as a written block
                            if(updateType == 0 || updateType == 1) {
                                // Result 1 also refreshes CityDataManager before the block is
                                // removed from the queue.
                                if(updateType == 1) {
                                    CityDataManager.getInstance().refresh();
                                }
                                success = true;
                                // Blocks the engine did not accept, and batch members missing from
                                // the body, stay queued and are asked for again on a later pass.
                                removeMapRequest(cityNo, layerID, mapBlock);
                            }
                        }
                        else {
                            break;
                        }
                    }
                }else {
                    success = false;
                }
            }
            if(success) {
                controller.forceReset();
                controller.controlThread.requestRender();
            }
        }
    }

    /**
     * Reads four bytes, lowest first: bytes E8 03 00 00 (hex) give 232 + 3·256 = 1000. The caller
     * keeps offset + 31 inside the array, since responseLen ≥ 32.
     */
    private static int readIntLittleEndian(byte[] bArray, int offset) {
        return toUnsigned(bArray[offset++])
                + (toUnsigned(bArray[offset++]) << 8)
                + (toUnsigned(bArray[offset++]) << 16)
                + (toUnsigned(bArray[offset]) << 24);
    }

    private static int toUnsigned(byte b) {
        // Maps a signed byte to 0..255, so -24 becomes 232.
        return b >= 0 ? b : b + 256;
    }

    private boolean hasEnoughStorage() {
        boolean enough = true;
        // require at least 2 MB of free storage
        if(FileStorageUtil.getAvailStorage(controller.rootPath) < 2097152L) {
            // Sent on every failed check, so each rejected add call posts another message.
            handler.sendEmptyMessage(0);
            enough = false;
        }
        return enough;
    }

}
