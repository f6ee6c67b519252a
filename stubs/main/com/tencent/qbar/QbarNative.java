// Stand-in for the native QR code scanner (com.tencent.qbar.QbarNative). Plain stand-in: it has no
// decoder, so a scan finds no code.
package com.tencent.qbar;

public class QbarNative {
    public static int Init(int searchMode, int inputCharset, int outputCharset, String charsetIn, String charsetOut) {
        return 0;
    }

    public static int SetReaders(int[] readers, int count) {
        return 0;
    }

    public static String GetVersion() {
        return "stand-in";
    }

    public static int gray_rotate_crop_sub(byte[] out, int[] outSize, byte[] in, int width, int height,
            int left, int top, int cropWidth, int cropHeight, int rotate, int flag) {
        outSize[0] = cropHeight;
        outSize[1] = cropWidth;
        return 0;
    }

    /** 1 when a code was found; always 0 here. */
    public static int ScanImage(byte[] image, int width, int height, int flag) {
        return 0;
    }

    public static int GetOneResult(StringBuilder type, StringBuilder data) {
        return 0;
    }

    public static int Release() {
        return 0;
    }
}
