/*
 * Wraps a vehicle-diagnostics device behind plain Java calls; each public method turns one request
 * into a short byte command, exchanges it through a Commbox and decodes the reply. Most commands
 * start with a group byte and a sub-command byte, are wrapped in a Frame and go through
 * Commbox.sendReceiveFrame, where a return of 0 means the exchange succeeded; methods then read
 * the first DataArray of the reply frame. Many reads treat a two-byte reply of 0xFF 0xFF as a PIN
 * failure and throw PinCheckError before any parsing. The PIN set with setPin is needed by
 * checkPid and readSN. Firmware download and the flash-log readers chain several commands whose
 * order matters.
 */
package com.zenrimex.Function;

import com.encrypt.util.EncryptJNI;
import com.zenrimex.Comm.CommTimeOut;
import com.zenrimex.Comm.Commbox;
import com.zenrimex.Comm.DataArray;
import com.zenrimex.Comm.Frame;
import com.zenrimex.Comm.PinCheckError;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Function implements Serializable {

	private static final long serialVersionUID = 2257906336944091201L;
/**
 * Static, so every Function instance shares the one Commbox made by the most recent constructor
 * call; building a second Function redirects all existing instances to the new streams.
 */
private static Commbox commbox = null;
 private String logPath = null;
 /**
  * PIN bytes kept per instance; null until setPin is called, and checkPid and readSN return false
  * or null while it is null.
  */
 private byte[] pin = null;

 /**
  * Builds a new Commbox over the given streams and stores it in the shared static field.
  */
 public Function(InputStream in, OutputStream out) {
  commbox = new Commbox(in, out);
 }

 /**
  * Keeps a copy of the array, so later changes to the caller's array do not alter the stored PIN;
  * a null argument throws NullPointerException on pin.length.
  */
 public void setPin(byte[] pin) {
  this.pin = new byte[pin.length];
  for (int i = 0; i < pin.length; i++) {
   this.pin[i] = pin[i];
  }
 }

 /**
  * Hands back the stored array itself rather than a copy, so a caller that writes into it changes
  * what checkPid and readSN will use.
  */
 public byte[] getPin() {
  return pin;
 }

 /**
  * The path is only recorded and passed on when commbox is set; since the constructor always sets
  * it, any constructed instance forwards the path.
  */
 public void setLogPath(String path) {
  if (commbox != null) {
   logPath = path;
   commbox.setLogFilePath(logPath);
  }
 }

 public String getLogPath() {
  return logPath;
 }

 /**
  * Returns the first data block of the reply, or null when the exchange fails or that block is
  * null or empty.
  */
 public DataArray readRecord(int recordId) throws IOException {
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x6A);
  da.add((short) 0xC0);
  // The record id goes out big-endian in two bytes; for example 0x1234 is sent as 0x12 then 0x34,
  // and bits above 16 are dropped.
  da.add((short) ((recordId >> 8) & 0xFF));
  da.add((short) (recordId & 0xFF));
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   DataArray ds = inFrame.get(0);
   if (ds != null && ds.length() > 0) {
    return ds;
   } else {
    return null;
   }
  } else {
   return null;
  }
 }

 /**
  * True only when the exchange succeeds and the first reply byte equals 1; any failure, empty
  * reply or other first byte gives false.
  */
 public boolean clearRecord() throws IOException {
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x6A);
  da.add((short) 0xC1);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   DataArray ds = inFrame.get(0);
   if (ds != null && ds.length() > 0) {
    if (ds.get(0) == 1) {
     return true;
    } else {
     return false;
    }
   } else {
    return false;
   }
  } else {
   return false;
  }
 }

 /**
  * Proves the stored PIN to the device: it fetches a 16-byte key with readKey, runs it through
  * EncryptJNI.encryptRC4 together with the PIN, then sends that key array back under sub-command
  * 0x01. Success requires a one-byte reply equal to 0x01; a missing PIN, a failed key read or any
  * other reply gives false.
  */
 public Boolean checkPid() throws IOException {
  if (pin == null) {
   return false;
  }
  byte[] key = readKey();
  if (key != null) {
   // The same key array given to encryptRC4 is what the loop below sends, so the command carries
   // whatever that call leaves in the array.
   EncryptJNI.getInstance().encryptRC4(key, pin);
   Frame inFrame = new Frame();
   DataArray da = new DataArray();
   // Group 0x62 0x83 is shared with readPinState (third byte 0x00) and readKey (third byte 0x02);
   // here the third byte 0x01 is followed by the 16 key bytes.
   da.add((short) 0x62);
   da.add((short) (0x83));
   da.add((short) 0x01);
   for (int i = 0; i < key.length; i++) {
    da.add((short) (key[i] & 0xFF));
   }
   Frame outFrame = new Frame(da);
   int res = commbox.sendReceiveFrame(outFrame, inFrame);
   if (res == 0) {
    if (inFrame != null && inFrame.count() > 0) {
     DataArray ds = inFrame.get(0);
     // Only a reply of exactly one byte is accepted, so a longer or shorter reply counts as a
     // failed check.
     if (ds != null && ds.length() == 1) {
      if (ds.get(0) == 0x01) {
       return true;
      } else {
       return false;
      }
     } else {
      return false;
     }
    } else {
     return false;
    }
   } else {
    return false;
   }
  } else {
   return false;
  }
 }

 /**
  * Queries the PIN state with sub-command 0x00 and no payload; true only for a single-byte reply
  * equal to 0x01.
  */
 public Boolean readPinState() throws IOException {
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) (0x83));
  da.add((short) 0x00);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 1) {
     if (ds.get(0) == 0x01) {
      return true;
     } else {
      return false;
     }
    } else {
     return false;
    }
   } else {
    return false;
   }
  } else {
   return false;
  }
 }

 /**
  * Sends 0x66 0x01 followed by 0x01 to enable or 0x00 to disable, and returns true only when the
  * first reply byte is 1.
  */
 public boolean setTrackEnable(boolean trackEnable) throws IOException {
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x66);
  da.add((short) 0x01);
  if (trackEnable) {
   da.add((short) 0x01);
  } else {
   da.add((short) 0x00);
  }
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds.get(0) == 1) {
     return true;
    } else {
     return false;
    }
   } else {
    return false;
   }
  } else {
   return false;
  }
 }

 /**
  * Requests up to trackLen fusion records; the reply starts with a count byte followed by 49-byte
  * records. Each four-byte field is read big-endian; orientation, g3 and the last three float
  * fields are fixed-point scaled by one million. Returns null when the exchange fails or the reply
  * frame is empty, otherwise a list, which is empty when the count byte is 0.
  */
 public List<FusionData> readTrack(byte trackLen) throws IOException {
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x66);
  da.add((short) 0x2);
  da.add((short) trackLen);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  int t1;
  int t2;
  int t3;
  int t4;
  float p;
  float r;
  float y;
  float g3_x;
  float g3_y;
  float g3_z;
  float word38;
  float word42;
  float bmp180;
  // Stays null on every failure path, so callers can tell a failed exchange (null) from a reply
  // with no records (empty list).
  List<FusionData> lfdt = null;
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    lfdt = new ArrayList<FusionData>();
    // The loop stops at the smaller of this count and the number of complete records present:
    // record i reads up to index i*49+49, so that index must lie inside the reply. With a 99-byte
    // reply and count 3, only records 0 and 1 are decoded.
    int iLength = ds.get(0);
    // Each record is 49 bytes long, following the count byte
    for (int i = 0; i < iLength && i * 49 + 49 < ds.length(); i++) {
     long j = i * 49;
     t1 = (int) ds.get((int) (j + 1));
     t2 = (int) ds.get((int) (j + 2));
     t3 = (int) ds.get((int) (j + 3));
     t4 = (int) ds.get((int) (j + 4));
     // Bytes 1 to 4 of the record form the time value, most significant first, with no scaling.
     long time = (t1 << 24) + (t2 << 16) + (t3 << 8) + t4;
     t1 = (int) ds.get((int) (j + 5));
     t2 = (int) ds.get((int) (j + 6));
     t3 = (int) ds.get((int) (j + 7));
     t4 = (int) ds.get((int) (j + 8));
     // Fixed-point conversion: bytes 0x00 0x0F 0x42 0x40 form 1000000, which becomes 1.0; the same
     // divide-by-one-million rule is used for every float field below.
     p = (float) ((t1 << 24) + (t2 << 16) + (t3 << 8) + t4) / 1000000.0f;

     t1 = (int) ds.get((int) (j + 9));
     t2 = (int) ds.get((int) (j + 10));
     t3 = (int) ds.get((int) (j + 11));
     t4 = (int) ds.get((int) (j + 12));
     r = (float) ((t1 << 24) + (t2 << 16) + (t3 << 8) + t4) / 1000000.0f;

     t1 = (int) ds.get((int) (j + 13));
     t2 = (int) ds.get((int) (j + 14));
     t3 = (int) ds.get((int) (j + 15));
     t4 = (int) ds.get((int) (j + 16));
     y = (float) ((t1 << 24) + (t2 << 16) + (t3 << 8) + t4) / 1000000.0f;

     t1 = (int) ds.get((int) (j + 17));
     t2 = (int) ds.get((int) (j + 18));
     t3 = (int) ds.get((int) (j + 19));
     t4 = (int) ds.get((int) (j + 20));
     // Latitude, unlike the neighbouring fields, is kept as the raw 32-bit integer and passed on
     // unscaled.
     long latitude = (t1 << 24) + (t2 << 16) + (t3 << 8) + t4;

     // A single byte at offset 21 sits between the two 32-bit integer fields, which is why the
     // following field starts at offset 22.
     short difference = ds.get((int) (j + 21));

     t1 = (int) ds.get((int) (j + 22));
     t2 = (int) ds.get((int) (j + 23));
     t3 = (int) ds.get((int) (j + 24));
     t4 = (int) ds.get((int) (j + 25));
     long differential = (t1 << 24) + (t2 << 16) + (t3 << 8) + t4;

     t1 = (int) ds.get((int) (j + 26));
     t2 = (int) ds.get((int) (j + 27));
     t3 = (int) ds.get((int) (j + 28));
     t4 = (int) ds.get((int) (j + 29));
     g3_x = (float) ((t1 << 24) + (t2 << 16) + (t3 << 8) + t4) / 1000000.0f;

     t1 = (int) ds.get((int) (j + 30));
     t2 = (int) ds.get((int) (j + 31));
     t3 = (int) ds.get((int) (j + 32));
     t4 = (int) ds.get((int) (j + 33));
     g3_y = (float) ((t1 << 24) + (t2 << 16) + (t3 << 8) + t4) / 1000000.0f;

     t1 = (int) ds.get((int) (j + 34));
     t2 = (int) ds.get((int) (j + 35));
     t3 = (int) ds.get((int) (j + 36));
     t4 = (int) ds.get((int) (j + 37));
     g3_z = (float) ((t1 << 24) + (t2 << 16) + (t3 << 8) + t4) / 1000000.0f;

     t1 = (int) ds.get((int) (j + 38));
     t2 = (int) ds.get((int) (j + 39));
     t3 = (int) ds.get((int) (j + 40));
     t4 = (int) ds.get((int) (j + 41));
     word38 = (float) ((t1 << 24) + (t2 << 16) + (t3 << 8) + t4) / 1000000.0f;

     t1 = (int) ds.get((int) (j + 42));
     t2 = (int) ds.get((int) (j + 43));
     t3 = (int) ds.get((int) (j + 44));
     t4 = (int) ds.get((int) (j + 45));
     word42 = (float) ((t1 << 24) + (t2 << 16) + (t3 << 8) + t4) / 1000000.0f;

     t1 = (int) ds.get((int) (j + 46));
     t2 = (int) ds.get((int) (j + 47));
     t3 = (int) ds.get((int) (j + 48));
     t4 = (int) ds.get((int) (j + 49));
     bmp180 = (float) ((t1 << 24) + (t2 << 16) + (t3 << 8) + t4) / 1000000.0f;

     // Fields are passed in record order; the single difference byte is narrowed to byte for the
     // FusionData constructor.
     lfdt.add(new FusionData(time, p, r, y, latitude, (byte) difference, differential, g3_x, g3_y, g3_z, word38,
       word42, bmp180));
    }
    return lfdt;
   } else {
    return lfdt;
   }
  } else {
   return lfdt;
  }
 }

 /**
  * Same request shape as readTrack but with sub-command 0x09 and 16-byte records: time, then three
  * fixed-point values divided by one million, stored through setId, setX, setY and setZ.
  */
 public List<FusionData> readTrackData(byte trackLen) throws IOException {
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x66);
  da.add((short) 0x9);
  da.add((short) trackLen);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  int t1;
  int t2;
  int t3;
  int t4;
  float p;
  float r;
  float y;
  List<FusionData> lfdt = null;
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    lfdt = new ArrayList<FusionData>();
    int iLength = ds.get(0);
    // Stops at the count byte or the last complete 16-byte record, whichever comes first; record i
    // reads up to index i*16+16.
    for (int i = 0; i < iLength && i * 16 + 16 < ds.length(); i++) {
     long j = i * 16;
     t1 = (int) ds.get((int) (j + 1));
     t2 = (int) ds.get((int) (j + 2));
     t3 = (int) ds.get((int) (j + 3));
     t4 = (int) ds.get((int) (j + 4));
     long time = (t1 << 24) + (t2 << 16) + (t3 << 8) + t4;
     t1 = (int) ds.get((int) (j + 5));
     t2 = (int) ds.get((int) (j + 6));
     t3 = (int) ds.get((int) (j + 7));
     t4 = (int) ds.get((int) (j + 8));
     p = (float) ((t1 << 24) + (t2 << 16) + (t3 << 8) + t4) / 1000000.0f;
     t1 = (int) ds.get((int) (j + 9));
     t2 = (int) ds.get((int) (j + 10));
     t3 = (int) ds.get((int) (j + 11));
     t4 = (int) ds.get((int) (j + 12));
     r = (float) ((t1 << 24) + (t2 << 16) + (t3 << 8) + t4) / 1000000.0f;
     t1 = (int) ds.get((int) (j + 13));
     t2 = (int) ds.get((int) (j + 14));
     t3 = (int) ds.get((int) (j + 15));
     t4 = (int) ds.get((int) (j + 16));
     y = (float) ((t1 << 24) + (t2 << 16) + (t3 << 8) + t4) / 1000000.0f;
     // Uses the no-argument FusionData and fills only the id and the three axis values; the other
     // fields are left at whatever that constructor sets.
     FusionData data = new FusionData();
     data.setId(time);
     data.setX(p);
     data.setY(r);
     data.setZ(y);
     lfdt.add(data);
    }
    return lfdt;
   } else {
    return lfdt;
   }
  } else {
   return lfdt;
  }
 }

 /**
  * Returns the reply's signed big-endian 32-bit value divided by 100, or -1 when the exchange
  * fails or the reply is not exactly four bytes.
  */
 public double readHeight() throws IOException {
  double d = -1;
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x66);
  da.add((short) 0x3);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds.length() == 4) {
     int t1 = (int) ds.get(0);
     int t2 = (int) ds.get(1);
     int t3 = (int) ds.get(2);
     int t4 = (int) ds.get(3);
     // Example: bytes 0x00 0x00 0x30 0x39 give 12345, returned as 123.45.
     int iLength = (t1 << 24) + (t2 << 16) + (t3 << 8) + t4;
     d = iLength / 100.0;
    }
   }
  }
  return d;
 }

 /**
  * Same decoding as readHeight but with sub-command 0x07: a four-byte big-endian value divided by
  * 100, or -1 on any failure.
  */
 public double readPress() throws IOException {
  double d = -1;
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x66);
  da.add((short) 0x7);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds.length() == 4) {
     int t1 = (int) ds.get(0);
     int t2 = (int) ds.get(1);
     int t3 = (int) ds.get(2);
     int t4 = (int) ds.get(3);
     int iLength = (t1 << 24) + (t2 << 16) + (t3 << 8) + t4;
     d = iLength / 100.0;
    }
   }
  }
  return d;
 }

 /**
  * Sends the step as one byte after 0x66 0x04; true only when the first reply byte is 1.
  */
 public boolean setSampleStep(byte step) throws IOException {
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x66);
  da.add((short) 0x4);
  da.add((short) step);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds.get(0) == 1) {
     return true;
    } else {
     return false;
    }
   } else {
    return false;
   }
  } else {
   return false;
  }
 }

 /**
  * Sends beta as a fixed-point integer scaled by one million, four bytes big-endian, and returns
  * true only when the first reply byte is 1.
  */
 public boolean setBeta(float beta) throws IOException {
  // The cast truncates toward zero, and values beyond the int range clamp to Integer.MAX_VALUE or
  // MIN_VALUE; for example 0.1 gives 100000, sent as 0x00 0x01 0x86 0xA0.
  int iLength = (int) (beta * 1000000);
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x66);
  da.add((short) 0x5);
  da.add((short) ((iLength >> 24) & 0xFF));
  da.add((short) ((iLength >> 16) & 0xFF));
  da.add((short) ((iLength >> 8) & 0xFF));
  da.add((short) (iLength & 0xFF));
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds.get(0) == 1) {
     return true;
    } else {
     return false;
    }
   } else {
    return false;
   }
  } else {
   return false;
  }
 }

 /**
  * Encodes x, y and z in that order with the same scaling as setBeta, giving a 14-byte command:
  * two header bytes plus three four-byte big-endian values.
  */
 public boolean setDirection(float x, float y, float z) throws IOException {
  int iLength;
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x66);
  da.add((short) 0x6);

  iLength = (int) (x * 1000000);
  da.add((short) ((iLength >> 24) & 0xFF));
  da.add((short) ((iLength >> 16) & 0xFF));
  da.add((short) ((iLength >> 8) & 0xFF));
  da.add((short) (iLength & 0xFF));

  iLength = (int) (y * 1000000);
  da.add((short) ((iLength >> 24) & 0xFF));
  da.add((short) ((iLength >> 16) & 0xFF));
  da.add((short) ((iLength >> 8) & 0xFF));
  da.add((short) (iLength & 0xFF));

  iLength = (int) (z * 1000000);
  da.add((short) ((iLength >> 24) & 0xFF));
  da.add((short) ((iLength >> 16) & 0xFF));
  da.add((short) ((iLength >> 8) & 0xFF));
  da.add((short) (iLength & 0xFF));

  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds.get(0) == 1) {
     return true;
    } else {
     return false;
    }
   } else {
    return false;
   }
  } else {
   return false;
  }
 }

 /**
  * Fetches the 16-byte key used by checkPid; any other length, an empty reply or a failed exchange
  * returns null.
  */
 private byte[] readKey() throws IOException {
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) (0x83));
  da.add((short) 0x02);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  byte key[];
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    // The exact-length test also rejects the 0xFF 0xFF PIN-failure reply used elsewhere, without
    // throwing.
    if (ds != null && ds.length() == 16) {
     key = new byte[ds.length()];
     for (int i = 0; i < ds.length(); i++) {
      // Masking keeps the low eight bits, so each reply value becomes one byte of the key.
      key[i] = (byte) (ds.get(i) & 0xFF);
     }
    } else {
     key = null;
    }
   } else {
    key = null;
   }
  } else {
   key = null;
  }
  return key;
 }

 /**
  * Passes a null reply frame, so nothing is parsed; the caller receives the raw sendReceiveFrame
  * status.
  */
 public int clearFlashData() throws IOException {
  Frame inFrame = null;
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x80);
  Frame outFrame = new Frame(da);
  return commbox.sendReceiveFrame(outFrame, inFrame);
 }

 /**
  * Each threshold is multiplied by 10 and truncated to a short before being sent, so 0.5 becomes 5
  * and 2.37 becomes 23. Writing uses the same 0x62 0x03 0x01 prefix as readGsensorJudgeValue but
  * adds the three values; returns the raw transport status.
  */
 public int setGsensorJudgeValue(float accele, float decele, float round) throws IOException {
  Frame inFrame = null;
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) (0x03));
  da.add((short) 0x01);
  da.add((short) (accele * 10));
  da.add((short) (decele * 10));
  da.add((short) (round * 10));
  Frame outFrame = new Frame(da);
  return commbox.sendReceiveFrame(outFrame, inFrame);
 }

 /**
  * Reads the three thresholds written by setGsensorJudgeValue and divides each reply byte by 10,
  * so bytes 5, 8, 12 give 0.5, 0.8 and 1.2. Returns null unless the reply is exactly three bytes.
  */
 public GsensorParameter readGsensorJudgeValue() throws IOException {
  Frame inFrame = new Frame();
  GsensorParameter gp = new GsensorParameter();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) (0x03));
  da.add((short) 0x01);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    // A two-byte 0xFF 0xFF reply means the PIN was not accepted; PinCheckError is thrown here
    // instead of returning null, so callers must handle it separately from ordinary failures.
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 3) {
     gp.setAccele((float) (ds.get(0) * 0.1));
     gp.setDecele((float) (ds.get(1) * 0.1));
     gp.setRound((float) (ds.get(2) * 0.1));
    } else {
     gp = null;
    }
   } else {
    gp = null;
   }
  } else {
   gp = null;
  }
  return gp;
 }

 /**
  * Sends the two rotation indexes as single bytes after 0x62 0x03 0x02 and returns the raw
  * transport status.
  */
 public int setGsensorDirection(int xRotationIndex, int zRotationIndex) throws IOException {
  Frame inFrame = null;
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) (0x03));
  da.add((short) 0x02);
  da.add((short) xRotationIndex);
  da.add((short) zRotationIndex);
  Frame outFrame = new Frame(da);
  return commbox.sendReceiveFrame(outFrame, inFrame);
 }

 /**
  * Reads the two direction bytes into P1 and P2 and marks the result as read; null on any failure.
  */
 public DeviceDirection readGsensorDirectio() throws IOException {
  Frame inFrame = new Frame();
  DeviceDirection dd = new DeviceDirection();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) (0x03));
  da.add((short) 0x02);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    // Because the PIN-failure test runs first, a real direction pair of 255 and 255 cannot be
    // returned; it throws instead.
    if (ds != null && ds.length() == 2) {
     dd.setP1(ds.get(0));
     dd.setP2(ds.get(1));
     dd.setReadStatus(true);
    } else {
     dd = null;
    }
   } else {
    dd = null;
   }
  } else {
   dd = null;
  }
  return dd;
 }

 /**
  * Sends the time as two bytes, high byte first; 300 goes out as 0x01 0x2C. Returns the raw
  * transport status.
  */
 public int setSleepTime(int sleepTime) throws IOException {
  Frame inFrame = null;
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) (0x05));
  da.add((short) 0x01);
  da.add((short) (sleepTime >> 8));
  da.add((short) (sleepTime & 0xFF));
  Frame outFrame = new Frame(da);
  return commbox.sendReceiveFrame(outFrame, inFrame);
 }

 /**
  * Returns the two reply bytes combined big-endian, or -1 when the reply is missing, malformed or
  * the exchange failed.
  */
 public int readSleepTime() throws IOException {
  Frame inFrame = new Frame();
  int result = -1;
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) (0x05));
  da.add((short) 0x01);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 2) {
     // Example: 0x01 0x2C gives 256 + 44 = 300.
     result = (ds.get(0) << 8) + ds.get(1);
    }
   }
  }
  return result;
 }

 /**
  * The voltage is scaled by 10 and truncated; 12.5 becomes 125, sent as 0x00 0x7D. Returns the raw
  * transport status.
  */
 public int setRestrictVoltage(float voltage) throws IOException {
  int v_temp = (int) (voltage * 10);
  Frame inFrame = null;
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) (0x05));
  da.add((short) 0x02);
  da.add((short) (v_temp >> 8));
  da.add((short) (v_temp & 0xFF));
  Frame outFrame = new Frame(da);
  return commbox.sendReceiveFrame(outFrame, inFrame);
 }

 /**
  * Inverse of setRestrictVoltage: a two-byte big-endian value divided by 10, or -1 on failure.
  */
 public float readRestrictVoltage() throws IOException {
  Frame inFrame = new Frame();
  float result = -1;
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) (0x05));
  da.add((short) 0x02);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 2) {
     // Example: 0x00 0x7D gives 125, returned as 12.5.
     result = (float) (((ds.get(0) << 8) + ds.get(1)) * 0.1);
    }
   }
  }
  return result;
 }

 /**
  * Reads a 16-byte encrypted serial number and decrypts it with the stored PIN through
  * EncryptJNI.decryptRC4. Returns null when no PIN is set, the exchange fails or the reply is not
  * 16 bytes; throws PinCheckError on a 0xFF 0xFF reply.
  */
 public String readSN() throws IOException {
  // No command is sent without a PIN, so callers must call setPin first.
  if (pin == null) {
   return null;
  } else {
   String sn = new String();
   Frame inFrame = new Frame();
   DataArray da = new DataArray();
   da.add((short) 0x60);
   da.add((short) 0xC1);
   Frame outFrame = new Frame(da);
   int res = commbox.sendReceiveFrame(outFrame, inFrame);
   byte snByte[] = null;
   if (res == 0) {
    if (inFrame != null && inFrame.count() > 0) {
     DataArray ds = inFrame.get(0);
     if (ds != null && ds.length() == 2) {
      if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
       throw new PinCheckError("Check PIN Error!!!");
      }
     }
     if (ds != null && ds.length() == 16) {
      snByte = new byte[ds.length()];
      for (int i = 0; i < ds.length(); i++) {
       snByte[i] = (byte) (ds.get(i) & 0xFF);
      }
      // The byte array passed to decryptRC4 is the one turned into a String on the next line, so
      // the result depends on that call updating it.
      EncryptJNI.getInstance().decryptRC4(snByte, pin);
      // new String(byte[]) decodes with the platform default charset, so non-ASCII bytes may
      // decode differently on different systems.
      sn = new String(snByte);
     } else {
      sn = null;
     }
    } else {
     sn = null;
    }
   } else {
    sn = null;
   }
   return sn;
  }
 }

 /**
  * Reads 16 reply bytes and returns them as text through EncryptJNI.toHex; null when the exchange
  * fails or the reply is not exactly 16 bytes.
  */
 public String readSnMd5() throws IOException {
  String sn = new String();
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x84);
  String result = null;
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  byte snByte[] = null;
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 16) {
     snByte = new byte[ds.length()];
     for (int i = 0; i < ds.length(); i++) {
      snByte[i] = (byte) (ds.get(i) & 0xFF);
     }
     result = EncryptJNI.getInstance().toHex(snByte);
    }
   }
  }
  return result;
 }

 /**
  * Reads a scrambled serial number with 0x62 0x07 0x01 and descrambles it locally with
  * transformData. Returns null only when the exchange fails, the frame is empty or the first block
  * is null; otherwise always returns a 16-character string.
  */
 public String readSN_Ext() throws IOException {
  String sn = new String();
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x07);
  da.add((short) 0x01);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  String result = null;
  if (res == 0 && inFrame != null && inFrame.count() > 0) {
   DataArray dResData = inFrame.get(0);
   if (dResData != null) {
    long nTansKey1 = 0xC053D582;
    long nTansKey2 = 0xD6AAB5C0;
    DataArray dataBuffer = null;

    // The response is descrambled twice, with two different keys
    dataBuffer = transformData(nTansKey2, dResData, false);
    // transformData in decrypt mode undoes the encrypt mode with the same key, so applying key 2
    // and then key 1 reverses data scrambled first with key 1 and then with key 2.
    DataArray resBuffer = transformData(nTansKey1, dataBuffer, false);

    char[] cSn = new char[16];
    for (int i = 0; i < 16 && i < resBuffer.length(); i++) {
     cSn[i] = (char) resBuffer.get(i);
    }

    result = String.valueOf(cSn);
   }
  }

  return result;
 }

 // Reversible byte scrambling keyed by a 32-bit value; bEncrypt selects the direction
 private DataArray transformData(long nTransKey, DataArray dCipherData, boolean bEncrypt) {
  // Works on a buffer of nLen+2 bytes: the data sits between two guard bytes taken from the key's
  // top and bottom bytes, and the two middle key bytes drive two passes over the data. Encryption
  // chains forward then backward; decryption runs the inverse steps. Example with key bytes 2, 3,
  // 5, 7 and one data byte 10: encrypt gives 3^(10+2)=15, then 5^(15+7)=19; decrypt gives
  // (19^5)-7=15, then (15^3)-2=10.
  int nLen = dCipherData.length();
  byte[] szTemp = new byte[nLen + 2];

  // Key bits 16 to 23 drive the forward encrypt pass and the backward decrypt pass; bits 8 to 15
  // drive the other pass.
  short nTempKey1 = (short) ((nTransKey >> 16) & 0xFF);
  short nTempKey2 = (short) ((nTransKey >> 8) & 0xFF);

  // The guard bytes let the first and last data bytes chain to something in both passes, so the
  // loops need no boundary checks.
  szTemp[0] = (byte) ((nTransKey >> 24) & 0xFF);
  szTemp[nLen + 1] = (byte) (nTransKey & 0xFF);

  for (int i = 0; i < nLen; i++) {
   szTemp[i + 1] = (byte) dCipherData.get(i);
  }

  // Forward pass: encryption mixes each byte with its already changed left neighbour; decryption
  // uses the not yet changed right neighbour, which undoes the backward encrypt pass.
  for (int i = 1; i < nLen + 1; i++) {
   if (bEncrypt) {
    szTemp[i] = (byte) (nTempKey1 ^ (szTemp[i] + szTemp[i - 1]));
   } else {
    szTemp[i] = (byte) ((szTemp[i] ^ nTempKey2) - szTemp[i + 1]);
   }
  }

  // Backward pass: encryption mixes each byte with its already changed right neighbour; decryption
  // subtracts the original left neighbour, undoing the forward encrypt pass. Swapping the pass
  // order would break the round trip.
  for (int j = nLen; j > 0; j--) {
   if (bEncrypt) {
    szTemp[j] = (byte) (nTempKey2 ^ (szTemp[j] + szTemp[j + 1]));
   } else {
    szTemp[j] = (byte) ((szTemp[j] ^ nTempKey1) - szTemp[j - 1]);
   }
  }

  // Only the data bytes are returned; the two guard bytes are dropped.
  byte[] data = new byte[nLen];
  for (int i = 0; i < nLen; i++) {
   data[i] = szTemp[i + 1];
  }

  return new DataArray(data, nLen);
 }

 /**
  * Returns the single mode byte from the reply, or -1 on a failed exchange or a reply of another
  * length; readSoftwareVersion, setBoxMode and setBoxToMcu branch on 0 and 1.
  */
 public int readCpuMode() throws IOException {
  Frame inFrame = new Frame();
  int result = -1;
  DataArray da = new DataArray();
  da.add((short) 0x60);
  da.add((short) 0xCB);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 1) {
     result = (int) ds.get(0);
    }
   }
  }
  return result;
 }

 /**
  * Reads the version only when readCpuMode reports 1; any other mode, including a failed mode
  * read, returns 0, while a failed version read returns -1.
  */
 public float readSoftwareVersion() throws IOException {
  Frame inFrame = new Frame();
  float result = -1;
  if (readCpuMode() != 1) {
   result = 0;
  } else {
   DataArray da = new DataArray();
   da.add((short) 0x60);
   da.add((short) 0xC0);
   Frame outFrame = new Frame(da);
   int res = commbox.sendReceiveFrame(outFrame, inFrame);
   if (res == 0) {
    if (inFrame != null && inFrame.count() > 0) {
     DataArray ds = inFrame.get(0);
     if (ds != null && ds.length() == 2) {
      if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
       throw new PinCheckError("Check PIN Error!!!");
      }
     }
     if (ds != null && ds.length() == 4) {
      // Builds "major.minor" from byte 3 and a two-digit byte 2, so bytes 2=5 and 3=2 give "2.05",
      // parsed to 2.05.
      result = Float.valueOf(new StringBuffer().append(ds.get(3)).append(".")
        .append(new DecimalFormat("00").format(ds.get(2))).toString());
     }
    }
   }
  }
  return result;
 }

 /**
  * Sends the same 0x60 0xC0 command as readSoftwareVersion but decodes bytes 0 and 1 instead; -1
  * on any failure.
  */
 public float readHandwareVersion() throws IOException {
  Frame inFrame = new Frame();
  float result = -1;
  DataArray da = new DataArray();
  da.add((short) 0x60);
  da.add((short) 0xC0);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 4) {
     // Byte 1 is the whole part and byte 0 tenths: bytes 0=3, 1=1 give 1.3. downloadMCU accepts
     // only exactly 1.0 or 2.0, so byte 0 must be 0.
     double primaryVersion = ds.get(1);
     double secondVersion = ds.get(0) * 0.1;
     result = (float) (primaryVersion + secondVersion);
    }
   }
  }
  return result;
 }

 /**
  * Returns 0 only for a single-byte reply equal to 1, and -1 for any other outcome; a 0xFF 0xFF
  * reply throws.
  */
 public int clearDTC() throws IOException {
  Frame inFrame = new Frame();
  int result = 0;
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x08);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 1) {
     if (ds.get(0) != 1) {
      result = -1;
     }
    } else {
     result = -1;
    }
   } else {
    result = -1;
   }
  } else {
   result = -1;
  }
  return result;
 }

 /**
  * Reply layout is a count byte followed by three bytes per entry: a 16-bit big-endian id and a
  * type byte. Returns an empty list when the count is 0, and null when the exchange fails or the
  * length does not match.
  */
 public ArrayList<DTC> readDTC() throws IOException {
  Frame inFrame = new Frame();
  ArrayList<DTC> DTCList = new ArrayList<DTC>();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x09);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() > 0) {
     short count = ds.get(0);
     // The length must be exactly count*3+1; count 2 requires 7 bytes, so a truncated or padded
     // reply gives null rather than a partial list.
     if (ds.length() == (count * 3 + 1)) {
      for (int i = 0; i < count; i++) {
       DTC dtc = new DTC();
       // Entry i starts at offset i*3+1; bytes 0x01 0x23 give id 0x0123.
       dtc.setDTCid((ds.get(i * 3 + 1) << 8) + ds.get(i * 3 + 2));
       dtc.setDTCtype(ds.get(i * 3 + 3));
       DTCList.add(dtc);
      }
     } else {
      DTCList = null;
     }
    } else {
     DTCList = null;
    }
   } else {
    DTCList = null;
   }
  } else {
   DTCList = null;
  }
  return DTCList;
 }

 /**
  * True only when the reply is one byte equal to 1; every other outcome gives false, and a 0xFF
  * 0xFF reply throws.
  */
 public boolean readinessTest() throws IOException {
  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  // The command bytes 0x62 0x10 are the same ones resetGSensor sends; here the reply is checked,
  // there it is not read.
  da.add((short) 0x62);
  da.add((short) 0x10);
  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() > 0) {
     if (ds.length() == 1) {
      if (ds.get(0) != 1) {
       result = false;
      }
     } else {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 /**
  * Switches the device into mode 0 with 0x60 0xC8 when readCpuMode reports anything else; returns
  * true if already in mode 0 or if the switch command succeeds. downloadMCU requires this before
  * writing blocks.
  */
 private boolean setBoxMode() throws IOException {
  boolean result = true;
  if (readCpuMode() != 0) {
   DataArray da = new DataArray();
   da.add((short) 0x60);
   da.add((short) 0xC8);
   Frame outFrame = new Frame(da);
   // A null reply frame is passed, so only the transport status decides success.
   int res = commbox.sendReceiveFrame(outFrame, null);
   if (res == 0) {
   } else {
    result = false;
   }
  }
  return result;
 }

 /**
  * Counterpart of setBoxMode: sends 0x60 0xC9 unless readCpuMode already reports 1, returning
  * false only when that send fails.
  */
 public boolean setBoxToMcu() throws IOException {
  boolean result = true;
  if (readCpuMode() != 1) {
   DataArray da = new DataArray();
   da.add((short) 0x60);
   da.add((short) 0xC9);
   Frame outFrame = new Frame(da);
   int res = commbox.sendReceiveFrame(outFrame, null);
   if (res == 0) {
   } else {
    result = false;
   }
  }
  return result;
 }

 /**
  * Writes one block at an address made of a base chosen by pwid plus startAddr, and returns 0 on
  * success or -1. pwid values other than 1 and 2 return -1 before anything is sent.
  */
 private int writeFirmwareBlock(DataArray data, int startAddr, float pwid) throws IOException {
  long nStartAddr;
  int result = -1;

  // Flash start address depends on the hardware version
  if (pwid == 1)
  {
   nStartAddr = 0x8002000;
  } else if (pwid == 2)
  {
   nStartAddr = 0x8008000;
  } else {
   return -1;
  }
  int nSendStartAddr = startAddr;
  // Example: pwid 2 and startAddr 1024 give 0x8008000 + 0x400 = 0x8008400, sent as 0x08 0x00 0x84
  // 0x00.
  nStartAddr += nSendStartAddr;

  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x60);
  da.add((short) (0xCA));

  da.add((short) ((nStartAddr >> 24) & 0xFF));
  da.add((short) ((nStartAddr >> 16) & 0xFF));
  da.add((short) ((nStartAddr >> 8) & 0xFF));
  da.add((short) (nStartAddr & 0xFF));

  for (int i = 0; i < data.length(); i++) {
   da.add(data.get(i));
  }

  Frame outFrame = new Frame(da);
  int res = commbox.sendReceiveFrame(outFrame, inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);

    // A two-byte reply is a bare status; 0x00 0x00 means written.
    if (ds.length() == 2) {
     if (ds.get(0) == 0x00 && ds.get(1) == 0x00) {
      result = 0;
     } else {
      result = -1;
     }
    } else if (ds.length() == 1026) {
     if (ds.get(0) == 0x00 && ds.get(1) == 0x00) {
      result = 0;
      // The device echoes the written block after a two-byte status
      for (int i = 0; i < data.length() && i + 2 < ds.length(); i++) {
       // Any mismatch between a sent byte and its echo makes the write count as failed, so
       // downloadMCU retries the block.
       if (data.get(i) != ds.get(i + 2)) {
        result = -1;
        break;
       }
      }
     } else {
      result = -1;
     }
    } else {
     result = -1;
    }
   } else {
    result = -1;
   }
  } else {
   result = -1;
  }
  return result;
 }

 /**
  * Flashes firmware in fixed-size blocks: block size comes from the hardware version, the device
  * is put into mode 0 with setBoxMode, each block is written with up to three tries, then
  * setBoxToMcu switches back. Returns -3 for empty firmware, -1 for an unknown hardware version, a
  * refused mode switch or a block that fails three times, and 0 on success; a third consecutive
  * timeout on one block throws CommTimeOut.
  */
 public int downloadMCU(byte[] firmware) throws IOException, InterruptedException {
  int result = 0;
  if (firmware.length == 0) {
   result = -3;
  } else {
   // The hardware version decides both the block size here and the base address in
   // writeFirmwareBlock, so the two tables must stay in step.
   float pwid = readHandwareVersion();
   int blockSize;
   if (pwid == 1)
   {
    // The 1026-byte echo reply accepted in writeFirmwareBlock equals 2 status bytes plus one
    // 1024-byte block.
    blockSize = 1024;
   } else if (pwid == 2)
   {
    blockSize = 512;
   } else {
    return -1;
   }
   boolean btmp = setBoxMode();
   if (btmp) {
    byte[] tmp = new byte[blockSize];
    int index_msg_end = 0;
    short index = 0;
    while (index_msg_end < firmware.length) {
     // Clearing the buffer each round means the last, partial block is zero-padded; a full
     // blockSize is always sent.
     for (int i = 0; i < tmp.length; i++) {
      tmp[i] = 0;
     }
     // Copies from offset index*blockSize; with 1500 bytes and blockSize 1024, block 0 holds bytes
     // 0-1023 and block 1 holds bytes 1024-1499 plus 548 zeros, written at offset 1024.
     for (int i = 0; i < blockSize; i++) {
      tmp[i] = firmware[index * blockSize + i];
      index_msg_end++;
      if (index_msg_end >= firmware.length) {
       break;
      }
     }
     DataArray da = new DataArray(tmp, blockSize);
     // i counts remaining tries: each attempt decrements it, and success adds it back and breaks,
     // so i stays at least 1 on success and reaches 0 only after three failures.
     int i = 3;
     while (i > 0) {
      i--;
      try {
       if (writeFirmwareBlock(da, index * blockSize, pwid) == 0) {
        i++;
        break;
       }
      } catch (CommTimeOut e) {
       // A timeout with tries left goes to the next attempt; after the third the timeout is thrown
       // on to the caller.
       if (i > 0) {
        continue;
       } else {
        throw new CommTimeOut();
       }
      }
     }
     // All three tries failed, so the download stops here and setBoxToMcu is not called.
     if (i <= 0) {

      return -1;
     }
     index++;
    }
    // Its return value is ignored, so a failed switch back still reports success.
    setBoxToMcu();
    return result;
   } else {
    return -1;
   }
  }
  return result;
 }

 /**
  * Sends size times 10, truncated, as one value after 0x62 0x06 0x01; 2.5 becomes 25. Returns the
  * raw transport status.
  */
 public int setDisplacement(float size) throws IOException {
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x06);
  da.add((short) 0x01);
  da.add((short) ((int) (size * 10)));
  int res = commbox.sendReceiveFrame(new Frame(da), null);
  return res;
 }

 /**
  * On a failed exchange the nonzero transport status itself is returned as the size; on success a
  * one-byte reply is divided by 10, and any other reply leaves -1.
  */
 public float readDisplacement() throws IOException {
  float size = -1;
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x06);
  da.add((short) 0x01);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  int val = res;
  if (val == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 1) {
     size = (float) (ds.get(0) * 0.1);
    }
   }
  } else {
   size = val;
  }
  return size;
 }

 /**
  * Sends the brand id as two big-endian bytes after 0x62 0x06 0x07 and returns the raw transport
  * status.
  */
 public int setVehicleBrand(int brandId) throws IOException {
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x06);
  da.add((short) 0x07);
  da.add((short) ((brandId >> 8) & 0xFF));
  da.add((short) (brandId & 0xFF));
  int res = commbox.sendReceiveFrame(new Frame(da), null);
  return res;
 }

 /**
  * Returns the two-byte big-endian brand id, -1 for a bad reply, or the nonzero transport status
  * when the exchange fails.
  */
 public int readVehicleBrand() throws IOException {
  int size = -1;
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x06);
  da.add((short) 0x07);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  int val = res;
  if (val == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 2) {
     size = (ds.get(0) << 8) + ds.get(1);
    }
   }
  } else {
   size = val;
  }
  return size;
 }

 /**
  * Sends the type as two big-endian bytes after 0x62 0x06 0x02 and returns the raw transport
  * status.
  */
 public int setVehicleType(int type) throws IOException {
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x06);
  da.add((short) 0x02);
  da.add((short) ((type >> 8) & 0xFF));
  da.add((short) (type & 0xFF));
  int res = commbox.sendReceiveFrame(new Frame(da), null);
  return res;
 }

 /**
  * Same return rules as readVehicleBrand: the decoded 16-bit value, -1 for a bad reply, or the
  * nonzero transport status.
  */
 public int readVehicleType() throws IOException {
  int size = -1;
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x06);
  da.add((short) 0x02);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  int val = res;
  if (val == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 2) {
     size = (ds.get(0) << 8) + ds.get(1);
    }
   }
  } else {
   size = val;
  }
  return size;
 }

 /**
  * The coefficient is scaled by 100 and truncated, then sent big-endian; 1.25 becomes 125, sent as
  * 0x00 0x7D.
  */
 public int setFuelCoefficient(float coef) throws IOException {
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x06);
  da.add((short) 0x03);
  da.add((short) (((int) (coef * 100)) >> 8));
  da.add((short) (((int) (coef * 100)) & 0xff));
  int res = commbox.sendReceiveFrame(new Frame(da), null);
  return res;
 }

 /**
  * Decodes a two-byte big-endian value and multiplies by 0.01, so 0x00 0x7D gives 1.25; -1 for a
  * bad reply, or the transport status on failure.
  */
 public float readFuelCoefficient() throws IOException {
  float size = -1;
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x06);
  da.add((short) 0x03);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  int val = res;
  if (val == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 2) {
     size = (float) (((ds.get(0) << 8) + ds.get(1)) * 0.01);
    }
   }
  } else {
   size = val;
  }
  return size;
 }

 /**
  * Same encoding as setFuelCoefficient under sub-command 0x04: coefficient times 100, two bytes
  * big-endian.
  */
 public int setSpeedCoefficient(float coef) throws IOException {
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x06);
  da.add((short) 0x04);
  da.add((short) (((int) (coef * 100)) >> 8));
  da.add((short) (((int) (coef * 100)) & 0xff));
  int res = commbox.sendReceiveFrame(new Frame(da), null);
  return res;
 }

 /**
  * Same decoding as readFuelCoefficient under sub-command 0x04, with the same failure values.
  */
 public float readSpeedCoefficient() throws IOException {
  float size = -1;
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x06);
  da.add((short) 0x04);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  int val = res;
  if (val == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 2) {
     size = (float) (((ds.get(0) << 8) + ds.get(1)) * 0.01);
    }
   }
  } else {
   size = val;
  }
  return size;
 }

 /**
  * Sends the weight as two big-endian bytes after 0x62 0x06 0x05 and returns the raw transport
  * status.
  */
 public int setWeight(int weight) throws IOException {
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x06);
  da.add((short) 0x05);
  da.add((short) (weight >> 8));
  da.add((short) (weight & 0xff));
  int res = commbox.sendReceiveFrame(new Frame(da), null);
  return res;
 }

 /**
  * Same return rules as readVehicleBrand, under sub-command 0x05.
  */
 public int readWeight() throws IOException {
  int size = -1;
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x06);
  da.add((short) 0x05);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  int val = res;
  if (val == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 2) {
     size = (ds.get(0) << 8) + ds.get(1);
    }
   }
  } else {
   size = val;
  }
  return size;
 }

 /**
  * Sends the value as a single byte after 0x62 0x06 0x06 and returns the raw transport status.
  */
 public int setEngineMold(int value) throws IOException {
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x06);
  da.add((short) 0x06);
  da.add((short) (value));
  int res = commbox.sendReceiveFrame(new Frame(da), null);
  return res;
 }

 /**
  * Returns the single reply byte, -1 for a reply of another length, or the nonzero transport
  * status on failure.
  */
 public int readEngineMold() throws IOException {
  int engineMold = -1;
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x06);
  da.add((short) 0x06);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  int val = res;
  if (val == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 1) {
     engineMold = ds.get(0);
    }
   }
  } else {
   engineMold = val;
  }
  return engineMold;
 }

 /**
  * Asks for twenty live values in one command and fills a DataStream from the reply, where each
  * block starts with the id of the value it carries. A block of length 1 means that value is not
  * available and clears its read flag; an empty block or one of an unexpected length makes the
  * whole call return null. Ids not handled by the switch are skipped.
  */
 public DataStream readDataStream() throws IOException {
  DataStream datastream = new DataStream();
  Frame inFrame = new Frame();
  Frame inFrameTemp;
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x04);
  // The count byte 20 matches the ids that follow: 0 through 18 from the loop plus 0x80.
  da.add((short) (20));
  for (int i = 0; i < (20 - 1); i++) {
   da.add((short) (i));
  }
  da.add((short) (0x80));
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  DataArray dr = null;
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    // Each block in the reply frame is handled on its own, so their order does not matter.
    inFrameTemp = inFrame;
    for (int index = 0; index < inFrameTemp.count(); index++) {
     dr = inFrameTemp.get(index);
     if (dr == null || dr.length() == 0) {
      return null;
     }
     // Every multi-byte field is big-endian; the fixed-point cases below scale after combining the
     // bytes.
     switch (dr.get(0)) {
     case 0:
      if (dr.length() == 1) {
       datastream.setIsReadRpm(false);
      } else if (dr.length() == 3) {
       int rpm = (int) ((dr.get(1) << 8) + dr.get(2));
       datastream.setRpm(rpm);
       datastream.setIsReadRpm(true);
      } else {
       return null;
      }
      break;
     case 1:
      if (dr.length() == 1) {
       datastream.setIsReadSpeed(false);
      } else if (dr.length() == 2) {
       datastream.setSpeed(dr.get(1));
       datastream.setIsReadSpeed(true);
      } else {
       return null;
      }
      break;
     case 2:
      if (dr.length() == 1) {
       datastream.setIsReadWaterTemperature(false);
      } else if (dr.length() == 2) {
       // Temperature bytes are offset by 40, so 130 becomes 90 and 0 becomes -40.
       datastream.setWaterTemperature((int) (dr.get(1) - 40));
       datastream.setIsReadWaterTemperature(true);
      } else {
       return null;
      }
      break;
     case 3:
      if (dr.length() == 1) {
       datastream.setIsReadThrottlePercentage(false);
      } else if (dr.length() == 3) {

       float temp_throttle = (float) ((dr.get(1) << 8) + dr.get(2));
       datastream.setThrottlePercentage((float) (temp_throttle * 0.1));
       datastream.setIsReadThrottlePercentage(true);
      } else {
       return null;
      }
      break;

     case 4:
      if (dr.length() == 1) {
       datastream.setIsReadEngineLoad(false);
      } else if (dr.length() == 3) {
       float temp_Load = (float) ((dr.get(1) << 8) + dr.get(2));
       datastream.setEngineLoad((float) (temp_Load * 0.1));
       datastream.setIsReadEngineLoad(true);
      } else {
       return null;
      }
      break;
     case 5:
      if (dr.length() == 1) {
       datastream.setIsReadMassAirFlow(false);
      } else if (dr.length() == 5) {
       // Example: bytes 0x00 0x00 0x04 0xD2 give 1234, stored as 12.34.
       int massAirFlow = (dr.get(1) << 24) + (dr.get(2) << 16) + (dr.get(3) << 8) + dr.get(4);
       datastream.setMassAirFlow((float) (massAirFlow * 0.01));
       datastream.setIsReadMassAirFlow(true);
      } else {
       return null;
      }
      break;
     case 6:
      if (dr.length() == 1) {
       datastream.setisReadintakeAirTemp(false);
      } else if (dr.length() == 2) {
       datastream.setIntakeAirTemp((dr.get(1) - 40));
       datastream.setisReadintakeAirTemp(true);
      } else {
       return null;
      }
      break;
     case 7:
      if (dr.length() == 1) {
       datastream.setIsReadAirPressure(false);
      } else if (dr.length() == 2) {
       datastream.setAirPressure(dr.get(1));
       datastream.setIsReadAirPressure(true);
      } else {
       return null;
      }
      break;
     case 8:
      if (dr.length() == 1) {
       datastream.setIsReadVoltage(false);
      } else if (dr.length() == 3) {
       float batteryVoltage = (float) ((dr.get(1) << 8) + dr.get(2));
       // Example: 0x04 0xE2 gives 1250, stored as 12.5.
       datastream.setVoltage((float) (batteryVoltage * 0.01));
       datastream.setIsReadVoltage(true);
      } else {
       return null;
      }
      break;
     case 9:
      if (dr.length() == 1) {
       datastream.setIsReadDtcCount(false);
      } else if (dr.length() == 2) {
       datastream.setDtcCount(dr.get(1));
       datastream.setIsReadDtcCount(true);
      } else {
       return null;
      }
      break;
     case 10:
      if (dr.length() == 1) {
       datastream.setIsReadAllTime(false);
      } else if (dr.length() == 5) {
       int driveTime = (int) ((dr.get(1) << 24) + (dr.get(2) << 16) + (dr.get(3) << 8) + dr.get(4));
       datastream.setAllTime(driveTime);
       datastream.setIsReadAllTime(true);
      } else {
       return null;
      }
      break;
     case 11:
      if (dr.length() == 1) {
       datastream.setIsReadPhasemileage(false);
      } else if (dr.length() == 5) {
       long totalMileage = (long) ((dr.get(1) << 24) + (dr.get(2) << 16) + (dr.get(3) << 8) + dr.get(4));
       // Integer division drops the last two digits: a raw value of 12345 is stored as 123.
       datastream.setPhasemileage((long) (totalMileage / 100));
       datastream.setIsReadPhasemileage(true);
      } else {
       return null;
      }
      break;
     case 12:
      if (dr.length() == 1) {
       datastream.setIsReadStageFuel(false);
      } else if (dr.length() == 5) {
       long sectionMileage = ((dr.get(1) << 24) + (dr.get(2) << 16) + (dr.get(3) << 8) + dr.get(4));
       // Integer division by 1000 before storing, so 12345 becomes 12.
       datastream.setStageFuel((long) (sectionMileage / 1000));
       datastream.setIsReadStageFuel(true);
      } else {
       return null;
      }
      break;
     case 13:
      if (dr.length() == 1) {
       datastream.setIsReadStaticFuel(false);
      } else if (dr.length() == 5) {
       long staticFuel = ((dr.get(1) << 24) + (dr.get(2) << 16) + (dr.get(3) << 8) + dr.get(4));
       datastream.setStaticFuel((float) (staticFuel * 0.01));
       datastream.setIsReadStaticFuel(true);
      } else {
       return null;
      }
      break;
     case 14:
      if (dr.length() == 1) {
       datastream.setIsReadDynamicFuel(false);
      } else if (dr.length() == 5) {
       long dynamicFuel = (long) ((dr.get(1) << 24) + (dr.get(2) << 16) + (dr.get(3) << 8) + dr.get(4));
       datastream.setDynamicFuel((float) (dynamicFuel * 0.01));
       datastream.setIsReadDynamicFuel(true);
      } else {
       return null;
      }
      break;
     case 15:
      if (dr.length() == 1) {
       datastream.setIsReadIsSensor(false);
       datastream.setIsReadSensorNum(false);
      } else if (dr.length() == 4) {
       // Four-byte block: bytes 1 and 2 give the sensor count, byte 3 the sensor flag; both read
       // flags are set together.
       datastream.setIsSensor(dr.get(3));
       datastream.setIsReadIsSensor(true);
       int sensorCount = (dr.get(1) * 256) + dr.get(2);
       datastream.setSensorNum(sensorCount);
       datastream.setIsReadSensorNum(true);
      } else {
       return null;
      }
      break;
     case 16:
      if (dr.length() == 1) {
       datastream.setIsReadAcc(false);
      } else if (dr.length() == 3) {
       int acc = (dr.get(1) * 256) + dr.get(2);
       datastream.setAcc((float) (acc * 0.01));
       datastream.setIsReadAcc(true);
      } else {
       return null;
      }
      break;
     case 17:
      if (dr.length() == 1) {
       datastream.setIsReadRunTime(false);
      } else if (dr.length() == 3) {
       int runTime = (dr.get(1) * 256) + dr.get(2);
       datastream.setRunTime(runTime);
       datastream.setIsReadRunTime(true);
      } else {
       return null;
      }
      break;
     case 18:
      if (dr.length() == 1) {
       datastream.setIsReadCO2Quality(false);
      } else if (dr.length() == 5) {
       int CO2Quality = (int) ((dr.get(1) << 24) + (dr.get(2) << 16) + (dr.get(3) << 8) + dr.get(4));
       datastream.setCO2Quality(CO2Quality);
       datastream.setIsReadCO2Quality(true);
      } else {
       return null;
      }
      break;
     case 0x80:
      if (dr.length() == 1) {
       datastream.setIsReadGValue(false);
      } else if (dr.length() == 7) {
       GSensorValue g3Value = new GSensorValue();
       // Each axis is a signed 16-bit value scaled by 1/256: 0x01 0x00 gives 1.0 and 0xFF 0x00
       // becomes -256 after the short cast, giving -1.0.
       g3Value.setX((float) (((short) ((dr.get(1) * 256) + dr.get(2))) * 0.00390625));
       g3Value.setY((float) (((short) ((dr.get(3) * 256) + dr.get(4))) * 0.00390625));
       g3Value.setZ((float) (((short) ((dr.get(5) * 256) + dr.get(6))) * 0.00390625));
       datastream.setGValue(g3Value);
       datastream.setIsReadGValue(true);
      } else {
       return null;
      }
      break;
     }
    }
   } else {
    return null;
   }
  } else {
   return null;
  }
  return datastream;
 }

 /**
  * Decodes an 18-byte record: type byte, start time and duration as 32-bit values, peak value byte
  * divided by 10, then fuel and mileage as 32-bit values. Returns null for any other length or a
  * failed exchange.
  */
 public GsensorData readLastSensorData() throws IOException {
  GsensorData gsd = new GsensorData();
  DataArray da = new DataArray();
  Frame inFrame = new Frame();
  da.add((short) 0x62);
  da.add((short) (0x0B));
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 18) {
     gsd.setgSensorType(ds.get(0));
     gsd.setStartTime(((int) ((ds.get(1) << 24) + (ds.get(2) << 16) + (ds.get(3) << 8) + ds.get(4))));
     gsd.setDurationTime(((int) ((ds.get(5) << 24) + (ds.get(6) << 16) + (ds.get(7) << 8) + ds.get(8))));
     gsd.setgSensorMaxValue(((float) (ds.get(9) * 0.1)));
     gsd.setConsumpFuel(((int) ((ds.get(10) << 24) + (ds.get(11) << 16) + (ds.get(12) << 8) + ds.get(13))));
     gsd.setDriveMileage(((int) ((ds.get(14) << 24) + (ds.get(15) << 16) + (ds.get(16) << 8) + ds.get(17))));
    } else {
     gsd = null;
    }
   } else {
    gsd = null;
   }
  } else {
   gsd = null;
  }
  return gsd;
 }

 /**
  * Returns the connection status byte and the protocol byte from a two-byte reply, or null
  * otherwise; a 0xFF 0xFF pair throws rather than being read as a status.
  */
 public StatusAndProtocol readCurrentLinkStateProtocolMold() throws IOException {
  StatusAndProtocol sp = new StatusAndProtocol();
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) (0x0C));
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 2) {
     sp.setConnectStatus(ds.get(0));
     sp.setProtocol(ds.get(1));
    } else {
     sp = null;
    }
   } else {
    sp = null;
   }
  } else {
   sp = null;
  }
  return sp;
 }

 /**
  * An 18-byte reply yields a 17-character VIN with support set; a one-byte reply means the vehicle
  * has none and sets support false; other lengths or a failed exchange give null.
  */
 public VIN readVIN() throws IOException {
  StringBuffer sv = new StringBuffer();
  VIN vin = new VIN();
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) (0x0D));
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 18) {
     // Only the first 17 bytes become characters; byte 17 is not used.
     for (int i = 0; i < 17; i++) {
      sv.append(String.format("%c", ds.get(i)));
     }
     vin.setVin(sv.toString());
     vin.setSupport(true);
    } else if (ds.length() == 1) {
     vin.setSupport(false);
    } else {
     vin = null;
    }
   } else {
    vin = null;
   }
  } else {
   vin = null;
  }
  return vin;
 }

 /**
  * Compares the device clock, in seconds, with the host clock in seconds since the Unix epoch and
  * writes the host time when they differ. Returns 2 when they already match, otherwise the
  * transport status of the write; a failed readTime yields -1, which always differs, so a write
  * follows.
  */
 public int syncTime() throws IOException {
  long obd_time = readTime();
  long pc_time = System.currentTimeMillis() / 1000;
  int res = 2;

  if (obd_time != pc_time) {
   long setObdTime = pc_time & ~0L;
   DataArray da = new DataArray();
   da.add((short) 0x62);
   da.add((short) 0x01);
   da.add((short) (setObdTime >> 24));
   da.add((short) (setObdTime >> 16));
   da.add((short) (setObdTime >> 8));
   da.add((short) (setObdTime & 0xFF));
   res = commbox.sendReceiveFrame(new Frame(da), null);
  }
  return res;
 }

 /**
  * Returns the four reply bytes as a big-endian value, or -1 when the reply is missing or not four
  * bytes.
  */
 public long readTime() throws IOException {
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  long result = -1;

  da.add((short) 0x62);
  da.add((short) 0x01);

  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 4) {
     result = (long) ((ds.get(0) << 24) + (ds.get(1) << 16) + (ds.get(2) << 8) + ds.get(3));
    }
   }
  }
  return result;
 }

 /**
  * Sends 0x62 0x10 without reading a reply and returns the transport status.
  */
 public int resetGSensor() throws IOException {
  int res = -1;
  DataArray da = new DataArray();

  da.add((short) 0x62);
  da.add((short) (0x10));
  res = (int) commbox.sendReceiveFrame(new Frame(da), null);

  return res;
 }

 /**
  * Decodes a 12-byte reply into route id, log time and log address, each four bytes big-endian;
  * any other outcome returns null.
  */
 public InsertRouteData insertOneRoute() throws IOException {
  InsertRouteData insertRouteData = null;
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) (0xff));
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 12) {
     insertRouteData = new InsertRouteData();
     long nRouteId = (long) ((ds.get(0) << 24) + (ds.get(1) << 16) + (ds.get(2) << 8) + ds.get(3));
     long logtime = (long) ((ds.get(4) << 24) + (ds.get(5) << 16) + (ds.get(6) << 8) + ds.get(7));
     int result = (ds.get(8) << 24) + (ds.get(9) << 16) + (ds.get(10) << 8);
     long logAddr = (long) (result + ds.get(11));
     insertRouteData.setRouteID(nRouteId);
     insertRouteData.setLogTime(logtime);
     insertRouteData.setLogAddr(logAddr);
    }
   }
  }
  return insertRouteData;
 }

 /**
  * Creates one FlashData per route block, in frame order, so list index i matches block i;
  * fillFlashRecords relies on that to attach records. Offsets: 0-3 id, 5-8 start, 9-12 end, 13-16
  * fuel, 17-20 mileage, 21 max speed, 22-23 vehicle type, 28-29 brand; bytes 24-27 hold the record
  * address read by readFlashData.
  */
 private void fillFlashRoutes(ArrayList<FlashData> flashDataList, Frame frame) {
  int iTemp = 0;
  if (null != flashDataList && null != frame) {
   for (int i = 0; i < frame.count(); i++) {
    FlashData flashData = new FlashData();
    Route route = new Route();
    iTemp = (frame.get(i, 0) << 24) + (frame.get(i, 1) << 16) + (frame.get(i, 2) << 8) + (frame.get(i, 3) << 0);
    route.setRouteID(iTemp);


    // Byte 4 is not decoded here; the start time begins at offset 5.
    iTemp = (frame.get(i, 5) << 24) + (frame.get(i, 6) << 16) + (frame.get(i, 7) << 8) + (frame.get(i, 8) << 0);
    route.setRouteStartTime(iTemp);
    iTemp = (frame.get(i, 9) << 24) + (frame.get(i, 10) << 16) + (frame.get(i, 11) << 8) + (frame.get(i, 12) << 0);
    route.setRouteOverTime(iTemp);
    long TempLong = (long) ((frame.get(i, 13) << 24) + (frame.get(i, 14) << 16) + (frame.get(i, 15) << 8) + (frame
      .get(i, 16) << 0));
    // Fuel is stored in thousandths: a raw 2500 becomes 2.5.
    route.setRouteFuel((float) (TempLong * 0.001));
    TempLong = (long) ((frame.get(i, 17) << 24) + (frame.get(i, 18) << 16) + (frame.get(i, 19) << 8) + (frame.get(i,
      20) << 0));
    // Mileage is divided by 100 with integer division, so a raw 12345 becomes 123.
    route.setRouteMileage((long) (TempLong / 100));
    route.setRouteMaxSpeed((frame.get(i, 21)));
    iTemp = (frame.get(i, 22) << 8) + frame.get(i, 23);
    route.setVehicleType((iTemp));
    iTemp = (frame.get(i, 28) << 8) + frame.get(i, 29);
    route.setVehicleBrand((iTemp));
    flashData.setRoute(route);
    flashDataList.add(flashData);
   }
  }
 }

 private void fillFlashRecords(ArrayList<FlashData> flashDataList, Frame recordframe, int tempTotalRoutes) {
  int iTemp = 0;
  if (null != flashDataList && null != recordframe) {
   for (int i = 0; i < recordframe.count(); i++) {
    // Byte 4 is the record type: 1 is a G-sensor event, 2 a DTC entry, 3 the throttle statistics;
    // other types are skipped.
    if (recordframe.get(i, 4) == 1) {
     GsensorData gsData = new GsensorData();
     gsData.setgSensorType(recordframe.get(i, 5));

     iTemp = (recordframe.get(i, 6) << 24) + (recordframe.get(i, 7) << 16) + (recordframe.get(i, 8) << 8)
       + (recordframe.get(i, 9) << 0);
     gsData.setStartTime(iTemp);

     iTemp = (recordframe.get(i, 10) << 24) + (recordframe.get(i, 11) << 16) + (recordframe.get(i, 12) << 8)
       + (recordframe.get(i, 13) << 0);
     gsData.setDurationTime((iTemp));

     gsData.setgSensorMaxValue((float) (recordframe.get(i, 14) * 0.1));

     iTemp = (recordframe.get(i, 15) << 24) + (recordframe.get(i, 16) << 16)
       + (recordframe.get(i, 17) << 8) + (recordframe.get(i, 18) << 0);
     gsData.setConsumpFuel((iTemp));

     long tempLong = (long) (((recordframe.get(i, 19) << 24) + (recordframe.get(i, 20) << 16)
       + (recordframe.get(i, 21) << 8) + (recordframe.get(i, 22) << 0)) * 0.01);
     gsData.setDriveMileage(tempLong);

     // The route index passed in selects which FlashData receives the record.
     flashDataList.get(tempTotalRoutes).addgSensor(gsData);
    }

    else if (recordframe.get(i, 4) == 2) {
     // For type 2 the id comes from bytes 10-11 and the type from byte 5; bytes 6-9 are not read.
     DTC sensorTrip = new DTC();
     iTemp = (recordframe.get(i, 10) << 8) + recordframe.get(i, 11);
     sensorTrip.setDTCid((iTemp));
     sensorTrip.setDTCtype(recordframe.get(i, 5));
     flashDataList.get(tempTotalRoutes).addDtc(sensorTrip);
    }

    else if (recordframe.get(i, 4) == 3) {
     // Three count and duration pairs: 16-bit counts at 5, 11 and 17, 32-bit times at 7, 13 and
     // 19. setTps replaces any earlier Tps for the route rather than adding one.
     Tps tps = new Tps();
     iTemp = (recordframe.get(i, 5) << 8) + (recordframe.get(i, 6) << 0);
     tps.setExcessiveOilNum((iTemp));
     iTemp = (recordframe.get(i, 7) << 24) + (recordframe.get(i, 8) << 16) + (recordframe.get(i, 9) << 8)
       + (recordframe.get(i, 10) << 0);
     tps.setExcessiveOilTime((iTemp));
     iTemp = (recordframe.get(i, 11) << 8) + (recordframe.get(i, 12) << 0);
     tps.setNormalOilNum((iTemp));
     iTemp = (recordframe.get(i, 13) << 24) + (recordframe.get(i, 14) << 16) + (recordframe.get(i, 15) << 8)
       + (recordframe.get(i, 16) << 0);
     tps.setNormalOilTime((iTemp));
     iTemp = (recordframe.get(i, 17) << 8) + (recordframe.get(i, 18) << 0);
     tps.setFewOilNum((iTemp));
     iTemp = (recordframe.get(i, 19) << 24) + (recordframe.get(i, 20) << 16) + (recordframe.get(i, 21) << 8)
       + (recordframe.get(i, 22) << 0);
     tps.setFewOilTime((iTemp));
     flashDataList.get(tempTotalRoutes).setTps(tps);
    }
   }
  }
 }

 /**
  * Reads stored trip logs in four stages: a list of 8-byte route keys, then 32-byte route headers
  * in batches of ten, then each route's record count, then its 32-byte records in batches of ten
  * from the address in the header. Any count or length mismatch, or any failed exchange, returns
  * null and drops everything gathered so far.
  */
 public ArrayList<FlashData> readFlashData(long time, int souce, int order) throws IOException {
  Frame tempframe = null;
  Frame routeframe = null;
  Frame recordframe = null;
  DataArray da = new DataArray();
  Frame inFrame = new Frame();
  long diff;
  int res;
  int opt;
  int iTemp = 0;
  int rdlen = 0;
  ArrayList<FlashData> FlashDataList = new ArrayList<FlashData>();
  // Only source values 0 and 1 and a positive order are accepted; anything else returns null
  // before any I/O.
  if ((souce != 0 && souce != 1) || order <= 0) {
   return null;
  }
  da.add((short) 0x62);
  da.add((short) (0x02));
  da.add((short) 0x01);
  // Only the low 32 bits of time are sent, big-endian, followed by source and order as single
  // bytes.
  diff = 0x00000000ffffffffL;
  diff = time & diff;
  da.add((short) ((diff >> 24) & 0xFF));
  da.add((short) ((diff >> 16) & 0xFF));
  da.add((short) ((diff >> 8) & 0xFF));
  da.add((short) (diff & 0xFF));
  da.add((short) souce);
  da.add((short) order);

  res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null) {

    if (inFrame.count() == 1) {
     DataArray ds = inFrame.get(0);
     if (ds != null && ds.length() == 2) {
      if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
       throw new PinCheckError("Check PIN Error!!!");
      }
     }
    }

    // The route keys are copied out because inFrame is reused to receive every later reply.
    tempframe = new Frame();
    for (int i = 0; i < inFrame.count(); i++) {
     tempframe.add(inFrame.get(i));
    }

    routeframe = new Frame();

    // Route headers are requested in batches of at most 10
    for (int i = 0; i < tempframe.count(); i = i + 10) {
     // Batches are ten keys except the last: 23 keys give batches of 10, 10 and 3.
     if (tempframe.count() - i < 10) {
      opt = tempframe.count() - i;
     } else {
      opt = 10;
     }
     da.clear();
     da.add((short) 0x62);
     da.add((short) 0x02);
     da.add((short) 0x02);
     da.add((short) opt);

     for (rdlen = 0; rdlen < opt; rdlen++) {
      // Each key must be exactly 8 bytes, since all 8 are forwarded to the device as they are.
      if (tempframe.get(i + rdlen).length() != 8) {
       return null;
      }
      for (int j = 0; j < 8; j++) {
       da.add(tempframe.get(i + rdlen, j));
      }
     }

     // sendReceiveFrame is negated; only zero counts as success either way.
     res = 0 - commbox.sendReceiveFrame(new Frame(da), inFrame);
     if (res != 0) {
      return null;
     }
     // rdlen equals opt here, so the device must return exactly one header per key in the batch.
     if (inFrame.count() != rdlen) {
      return null;
     }
     for (rdlen = 0; rdlen < opt; rdlen++) {
      routeframe.add(inFrame.get(rdlen));
     }
    }

    // Guards the one-header-per-key rule over all batches before headers are decoded.
    if (routeframe.count() != tempframe.count()) {
     return null;
    }

    // Routes are added before any records, so fillFlashRecords can look them up by index.
    fillFlashRoutes(FlashDataList, routeframe);

    for (int i = 0; i < routeframe.count(); i++) {
     // Header length is checked before bytes 24-27 are used, because those bytes supply the record
     // address.
     if (routeframe.get(i).length() != 32) {
      return null;
     }

     da.clear();
     da.add((short) 0x62);
     da.add((short) 0x02);
     da.add((short) 0x03);

     // The count request carries the route id (header bytes 0-3) and the record address (bytes
     // 24-27).
     for (int j = 0; j < 4; j++) {
      da.add(routeframe.get(i, j));
     }

     for (int j = 0; j < 4; j++) {
      da.add(routeframe.get(i, j + 24));
     }
     res = 0 - commbox.sendReceiveFrame(new Frame(da), inFrame);
     if (res != 0) {
      return null;
     }
     if (inFrame.count() != 1) {
      return null;
     }
     DataArray index = inFrame.get(0);
     if (index.length() != 2) {
      return null;
     }

     // Two-byte big-endian record count: 0x00 0x19 means 25 records.
     iTemp = index.get(0) * 256 + index.get(1);

     // Starting address of this route's records, advanced as batches are read.
     long address = (routeframe.get(i, 24) << 24) + (routeframe.get(i, 25) << 16) + (routeframe.get(i, 26) << 8)
       + (routeframe.get(i, 27) << 0);

     recordframe = new Frame();

     // Records are 32 bytes each and are read in batches of at most 10
     for (int ix = 0; ix < iTemp; ix += 10) {
      if (iTemp - ix < 10) {
       opt = iTemp - ix;
      } else {
       opt = 10;
      }
      da.clear();
      da.add((short) 0x62);
      da.add((short) 0x02);
      da.add((short) 0x04);
      da.add((short) opt);

      for (int j = 0; j < 4; j++) {
       da.add(routeframe.get(i, j));
      }
      da.add((short) ((address >> 24) & 0xFF));
      da.add((short) ((address >> 16) & 0xFF));
      da.add((short) ((address >> 8) & 0xFF));
      da.add((short) ((address >> 0) & 0xFF));
      res = 0 - commbox.sendReceiveFrame(new Frame(da), inFrame);
      if (res != 0) {
       return null;
      }
      if (inFrame.count() != opt) {
       return null;
      }
      for (int el = 0; el < opt; el++) {
       recordframe.add(inFrame.get(el));
      }

      // Records are 32 bytes, so the address moves by opt*32; 25 records from 0x1000 are read at
      // 0x1000, 0x1140 and 0x1280.
      address += opt * 32;
     }
     // The total received must equal the count reported by the device, or the whole result is
     // dropped.
     if (iTemp != recordframe.count()) {
      return null;
     }
     // recordframe is cleared afterwards, but a fresh one is also made for the next route.
     fillFlashRecords(FlashDataList, recordframe, i);
     recordframe.clear();
    }
   }
  } else {

   return null;
  }

  return FlashDataList;
 }


 /**
  * Sends 0x62 0x02 0x06 with six zero bytes and returns the four-byte big-endian count from the
  * reply, or -1 for any other reply or a failed exchange.
  */
 public int getFlashDataCount() throws IOException {

  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x62);
  da.add((short) 0x02);
  da.add((short) 0x06);
  da.add((short) 0x00);
  da.add((short) 0x00);
  da.add((short) 0x00);
  da.add((short) 0x00);
  da.add((short) 0x00);
  da.add((short) 0x00);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
      throw new PinCheckError("Check PIN Error!!!");
     }
    }
    if (ds != null && ds.length() == 4) {
     int total = (ds.get(0) << 24) + (ds.get(1) << 16) + (ds.get(2) << 8) + ds.get(3);
     return total;
    } else {
     return -1;
    }
   } else {
    return -1;
   }
  } else {
   return -1;
  }
 }

 /**
  * Same four-stage read as readFlashData, with the same checks and null results; only the first
  * request differs, using sub-command 0x05.
  */
 public ArrayList<FlashData> readFlashDataByID(long time, int souce, int order) throws IOException {
  Frame tempframe = null;
  Frame routeframe = null;
  Frame recordframe = null;
  DataArray da = new DataArray();
  Frame inFrame = new Frame();
  long diff;
  int res;
  int opt;
  int iTemp = 0;
  int rdlen = 0;
  ArrayList<FlashData> FlashDataList = new ArrayList<FlashData>();
  if ((souce != 0 && souce != 1) || order <= 0) {
   return null;
  }

  da.add((short) 0x62);
  da.add((short) (0x02));
  // The first request here uses 0x05 where readFlashData uses 0x01; time, source and order are
  // encoded the same way.
  da.add((short) 0x05);
  diff = 0x00000000ffffffffL;
  diff = time & diff;
  da.add((short) ((diff >> 24) & 0xFF));
  da.add((short) ((diff >> 16) & 0xFF));
  da.add((short) ((diff >> 8) & 0xFF));
  da.add((short) (diff & 0xFF));
  da.add((short) souce);
  da.add((short) order);

  res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null) {

    if (inFrame.count() == 1) {
     DataArray ds = inFrame.get(0);
     if (ds != null && ds.length() == 2) {
      if (ds.get(0) == 0xFF && ds.get(1) == 0xFF) {
       throw new PinCheckError("Check PIN Error!!!");
      }
     }
    }

    tempframe = new Frame();
    for (int i = 0; i < inFrame.count(); i++) {
     tempframe.add(inFrame.get(i));
    }

    routeframe = new Frame();

    // Route headers are requested in batches of at most 10
    for (int i = 0; i < tempframe.count(); i = i + 10) {
     if (tempframe.count() - i < 10) {
      opt = tempframe.count() - i;
     } else {
      opt = 10;
     }
     da.clear();
     da.add((short) 0x62);
     da.add((short) 0x02);
     da.add((short) 0x02);
     da.add((short) opt);

     for (rdlen = 0; rdlen < opt; rdlen++) {
      if (tempframe.get(i + rdlen).length() != 8) {
       return null;
      }
      for (int j = 0; j < 8; j++) {
       da.add(tempframe.get(i + rdlen, j));
      }
     }
     res = 0 - commbox.sendReceiveFrame(new Frame(da), inFrame);
     if (res != 0) {
      return null;
     }
     if (inFrame.count() != rdlen) {
      return null;
     }
     for (rdlen = 0; rdlen < opt; rdlen++) {
      routeframe.add(inFrame.get(rdlen));
     }
    }

    if (routeframe.count() != tempframe.count()) {
     return null;
    }

    fillFlashRoutes(FlashDataList, routeframe);

    for (int i = 0; i < routeframe.count(); i++) {
     if (routeframe.get(i).length() != 32) {
      return null;
     }

     da.clear();
     da.add((short) 0x62);
     da.add((short) 0x02);
     da.add((short) 0x03);

     for (int j = 0; j < 4; j++) {
      da.add(routeframe.get(i, j));
     }

     for (int j = 0; j < 4; j++) {
      da.add(routeframe.get(i, j + 24));
     }
     res = 0 - commbox.sendReceiveFrame(new Frame(da), inFrame);
     if (res != 0) {
      return null;
     }
     if (inFrame.count() != 1) {
      return null;
     }
     DataArray index = inFrame.get(0);
     if (index.length() != 2) {
      return null;
     }

     iTemp = index.get(0) * 256 + index.get(1);

     long address = (routeframe.get(i, 24) << 24) + (routeframe.get(i, 25) << 16) + (routeframe.get(i, 26) << 8)
       + (routeframe.get(i, 27) << 0);

     recordframe = new Frame();

     // Records are 32 bytes each and are read in batches of at most 10
     for (int ix = 0; ix < iTemp; ix += 10) {
      if (iTemp - ix < 10) {
       opt = iTemp - ix;
      } else {
       opt = 10;
      }
      da.clear();
      da.add((short) 0x62);
      da.add((short) 0x02);
      da.add((short) 0x04);
      da.add((short) opt);

      for (int j = 0; j < 4; j++) {
       da.add(routeframe.get(i, j));
      }
      da.add((short) ((address >> 24) & 0xFF));
      da.add((short) ((address >> 16) & 0xFF));
      da.add((short) ((address >> 8) & 0xFF));
      da.add((short) ((address >> 0) & 0xFF));

      res = 0 - commbox.sendReceiveFrame(new Frame(da), inFrame);
      if (res != 0) {
       return null;
      }
      if (inFrame.count() != opt) {
       return null;
      }
      for (int el = 0; el < opt; el++) {
       recordframe.add(inFrame.get(el));
      }

      address += opt * 32;
     }
     if (iTemp != recordframe.count()) {
      return null;
     }
     fillFlashRecords(FlashDataList, recordframe, i);
     recordframe.clear();
    }
   }
  } else {

   return null;
  }

  return FlashDataList;

 }

 public int setOpenDoorPrompt(String string) {

  return 0;
 }

 public int setTirePressurePrompt(String string) {

  return 0;
 }

 public int setTirePressureTemperature(String string) {

  return 0;
 }

 public int setTirePressureVoltage(String string) {

  return 0;
 }

 public int setRapidAccelerationPrompt(String string) {

  return 0;
 }

 public int setRapidDecelerationPrompt(String string) {

  return 0;
 }

 public int setSharpTurnPrompt(String string) {

  return 0;
 }

 public int setVocPrompt(String string) {

  return 0;

 }

 public int setBatteryVoltage(String string) {

  return 0;
 }

 public int playOpenDoorPrompt() {

  return 0;
 }

 public int playTirePressurePrompt() {

  return 0;
 }

 public int playTirePressureTemperature() {

  return 0;
 }

 public int playTirePressureVoltage() {

  return 0;
 }

 public int playRapidAccelerationPrompt() {

  return 0;
 }

 public int playRapidDecelerationPrompt() {

  return 0;
 }

 public int playSharpTurnPrompt() {

  return 0;
 }

 public int playVocPrompt() {

  return 0;
 }

 public int playBatteryVoltage() {

  return 0;
 }

 public int disableOpenDoorPrompt() {

  return 0;
 }

 public int disableTirePressurePrompt() {

  return 0;
 }

 public int disableTirePressureTemperature() {

  return 0;
 }

 public int disableTirePressureVoltage() {

  return 0;
 }

 public int disableRapidAccelerationPrompt() {

  return 0;
 }

 public int disableRapidDecelerationPrompt() {

  return 0;
 }

 public int disableSharpTurnPrompt() {

  return 0;
 }

 public int disableVocPrompt() {

  return 0;
 }

 public int disableBatteryVoltage() {

  return 0;
 }

 public int disableAllPrompt() {
  return 0;

 }

 public int enableAllPrompt() {
  return 0;

 }

 /**
  * Returns a TpmsValue built from a 15-byte reply whose first two bytes are 104 and 32, or null
  * otherwise. In the TPMS replies handled here the first byte is 104 (0x68, the command group) and
  * the second is the command byte plus 0x10, so 0x10 becomes 32.
  */
 public TpmsValue getTirePressureValue() throws IOException {
  TpmsValue retv = null;
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x10);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 15) {
     if (ds.get(0) == 104 && ds.get(1) == 32) {
      retv = new TpmsValue(ds);
     }
    }
   }
  }
  return retv;
 }

 /**
  * Accepts only an 11-byte reply starting 104, 99 (0x53 plus 0x10) and builds a TpmsAbout from it;
  * null otherwise.
  */
 public TpmsAbout getTpmsAbout() throws IOException {
  TpmsAbout tmpTpmsAbout = null;
  Frame inFrame = new Frame();
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x53);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 11) {
     if (ds.get(0) == 104 && ds.get(1) == 99) {
      tmpTpmsAbout = new TpmsAbout(ds);
     }
    }
   }
  }
  return tmpTpmsAbout;
 }

 /**
  * Starts binding for one position with 0x68 0x54 0x00; true only for the three-byte reply 104,
  * 100, 0, which echoes the sub-command. The other bind, exit, clear, sleep and wake methods
  * differ only in that sub-command byte and the echo they expect.
  */
 public boolean bindLFTpms() throws IOException {
  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x54);
  da.add((short) 0x00);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     // Any one of the three bytes differing is enough to report failure.
     if (ds.get(0) != 104 || ds.get(1) != 100 || ds.get(2) != 0) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 public boolean bindRFTpms() throws IOException {
  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x54);
  da.add((short) 0x01);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 100 || ds.get(2) != 1) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 public boolean bindLRTpms() throws IOException {
  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x54);
  da.add((short) 0x02);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 100 || ds.get(2) != 2) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 public boolean bindRRTpms() throws IOException {
  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x54);
  da.add((short) 0x03);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 100 || ds.get(2) != 3) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 /**
  * The exit sub-command 0x0F is expected back as 15.
  */
 public boolean exitBindTpms() throws IOException {
  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x54);
  da.add((short) 0x0F);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 100 || ds.get(2) != 15) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 /**
  * Sub-command 0x10 is expected back as 16.
  */
 public boolean clearTpms() throws IOException {
  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x54);
  da.add((short) 0x10);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 100 || ds.get(2) != 16) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 /**
  * Clear-binding sends 0x20 followed by a position byte, but only 0x20 (32) is expected in the
  * echo, not the position.
  */
 public boolean clearBindLFTpms() throws IOException {

  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x54);
  da.add((short) 0x20);
  da.add((short) 0x00);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 100 || ds.get(2) != 32) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 public boolean clearBindRFTpms() throws IOException {

  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x54);
  da.add((short) 0x20);
  da.add((short) 0x01);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 100 || ds.get(2) != 32) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 public boolean clearBindLRTpms() throws IOException {

  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x54);
  da.add((short) 0x20);
  da.add((short) 0x02);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 100 || ds.get(2) != 32) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 public boolean clearBindRRTpms() throws IOException {

  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x54);
  da.add((short) 0x20);
  da.add((short) 0x03);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 100 || ds.get(2) != 32) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 /**
  * Uses 0xFF as the position byte to clear all bindings; the reply check is the same as for single
  * positions.
  */
 public boolean clearBindAllTpms() throws IOException {

  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x54);
  da.add((short) 0x20);
  da.add((short) 0xFF);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 100 || ds.get(2) != 32) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;

 }

 /**
  * Sub-command 0xF0 is expected back as 240.
  */
 public boolean sleepTpms() throws IOException {

  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x54);
  da.add((short) 0xF0);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 100 || ds.get(2) != 240) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 /**
  * Sub-command 0xF1 is expected back as 241.
  */
 public boolean wakeUpTpms() throws IOException {

  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x54);
  da.add((short) 0xF1);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 100 || ds.get(2) != 241) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 /**
  * Sets a sensor id with 0x68 0x55 0x00; success is the reply 104, 101, 0. The same pattern, with
  * position bytes 0x01 to 0x03, is used by the three methods that follow.
  */
 public boolean setLFTpmsID(long id) throws IOException {

  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x55);
  da.add((short) 0x00);
  // Unlike most commands here, the id goes least significant byte first: 0x12345678 is sent as
  // 0x78 0x56 0x34 0x12; bits above 32 are dropped.
  da.add((short) ((int) (id >> 0) & 0xFF));
  da.add((short) ((int) (id >> 8) & 0xFF));
  da.add((short) ((int) (id >> 16) & 0xFF));
  da.add((short) ((int) (id >> 24) & 0xFF));
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 101 || ds.get(2) != 0) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;

 }

 public boolean setRFTpmsID(long id) throws IOException {

  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x55);
  da.add((short) 0x01);
  da.add((short) ((int) (id >> 0) & 0xFF));
  da.add((short) ((int) (id >> 8) & 0xFF));
  da.add((short) ((int) (id >> 16) & 0xFF));
  da.add((short) ((int) (id >> 24) & 0xFF));
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 101 || ds.get(2) != 1) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 public boolean setLRTpmsID(long id) throws IOException {

  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x55);
  da.add((short) 0x02);
  da.add((short) ((int) (id >> 0) & 0xFF));
  da.add((short) ((int) (id >> 8) & 0xFF));
  da.add((short) ((int) (id >> 16) & 0xFF));
  da.add((short) ((int) (id >> 24) & 0xFF));
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 101 || ds.get(2) != 2) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 public boolean setRRTpmsID(long id) throws IOException {

  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x55);
  da.add((short) 0x03);
  da.add((short) ((int) (id >> 0) & 0xFF));
  da.add((short) ((int) (id >> 8) & 0xFF));
  da.add((short) ((int) (id >> 16) & 0xFF));
  da.add((short) ((int) (id >> 24) & 0xFF));
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 101 || ds.get(2) != 3) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 /**
  * The threshold is sent as one value after sub-command 0x10, and the reply must echo 16.
  */
 public boolean setTpmsHighTemperature(short mHigTemperature) throws IOException {

  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x55);
  da.add((short) 0x10);
  da.add((short) mHigTemperature);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 101 || ds.get(2) != 16) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 /**
  * Sends the pressure as two bytes, low byte first, after sub-command 0x11; the reply must echo
  * 17.
  */
 public boolean setTpmsHighPressure(int mHighPressure) throws IOException {

  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x55);
  da.add((short) 0x11);
  // Example: 300 is sent as 0x2C then 0x01.
  da.add((short) (mHighPressure >> 0 & 0xFF));
  da.add((short) (mHighPressure >> 8 & 0xFF));
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 101 || ds.get(2) != 17) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 /**
  * Same little-endian two-byte encoding as setTpmsHighPressure, with sub-command 0x12 echoed as
  * 18.
  */
 public boolean setTpmsLowPressure(int mLowPressure) throws IOException {

  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x55);
  da.add((short) 0x12);
  da.add((short) (mLowPressure >> 0 & 0xFF));
  da.add((short) (mLowPressure >> 8 & 0xFF));
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     if (ds.get(0) != 104 || ds.get(1) != 101 || ds.get(2) != 18) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 public boolean upDataTpms() {

  return false;
 }

 /**
  * Sends 0x68 0x7F; success is the two-byte reply 104, 143, where 143 is 0x7F plus 0x10.
  */
 public boolean resetTpms() throws IOException {

  Frame inFrame = new Frame();
  boolean result = true;
  DataArray da = new DataArray();
  da.add((short) 0x68);
  da.add((short) 0x7F);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     if (ds.get(0) != 104 || ds.get(1) != 143) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 /**
  * Builds a TpmsSetting from two separate queries, one for sub-commands 0x00 to 0x03 and one for
  * 0x10 to 0x12; null unless both replies pass their checks.
  */
 public TpmsSetting getTpmsSetting() throws IOException {
  DataArray da = new DataArray();
  Frame inFrame = new Frame();
  TpmsSetting tmpTpmsSetting = null;
  da.add((short) 0x68);
  da.add((short) 0x56);
  da.add((short) 0x00);
  da.add((short) 0x01);
  da.add((short) 0x02);
  da.add((short) 0x03);

  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  DataArray dr1, dr2;
  // The assignment inside the condition captures the reply block; the empty branch keeps it, and
  // the else clears it when any check fails. A 22-byte reply starting 104, 102 is required.
  if ((res == 0) && (inFrame != null) && inFrame.count() > 0 && ((dr1 = inFrame.get(0)) != null)
    && ((dr1.length() == 22) && ((dr1.get(0) == 104) && (dr1.get(1) == 102)))) {
  } else {
   dr1 = null;
  }

  // The second query is sent even when the first failed, and it reuses inFrame.
  da.clear();
  da.add((short) 0x68);
  da.add((short) 0x56);
  da.add((short) 0x10);
  da.add((short) 0x11);
  da.add((short) 0x12);
  res = commbox.sendReceiveFrame(new Frame(da), inFrame);

  // The second reply must be 10 bytes and start 104, 102.
  if ((res == 0) && (inFrame != null) && inFrame.count() > 0 && ((dr2 = inFrame.get(0)) != null)
    && ((dr2.length() == 10) && ((dr2.get(0) == 104) && (dr2.get(1) == 102)))) {
  } else {

   dr2 = null;
  }

  if ((dr1 != null) && (dr2 != null)) {
   tmpTpmsSetting = new TpmsSetting(dr1, dr2);
  }
  return tmpTpmsSetting;
 }

 /**
  * Never returns null: on any failure the freshly constructed VocValue is returned unfilled. A
  * four-byte reply gives the state in byte 0, a 16-bit density in bytes 1-2 and the progress in
  * byte 3.
  */
 public VocValue getVocValue() throws IOException {

  VocValue vocvalue = new VocValue();
  DataArray da = new DataArray();
  Frame inFrame = new Frame();
  da.add((short) 0x64);
  da.add((short) 0x01);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 4) {
     vocvalue.setCoDensity((ds.get(1) * 256) + ds.get(2));
     vocvalue.setVocState(ds.get(0));
     vocvalue.setVocProgress(ds.get(3));
    }
   }
  }
  return vocvalue;
 }

 /**
  * Like getVocValue, returns an unfilled object on failure; a four-byte reply holds the low and
  * high limits as two 16-bit big-endian values.
  */
 public VocConfiguration getVocConfiguration() throws IOException {

  VocConfiguration vocConfig = new VocConfiguration();
  DataArray da = new DataArray();
  Frame inFrame = new Frame();
  da.add((short) 0x64);
  da.add((short) 0x12);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 4) {
     vocConfig.setCoDensityLow((ds.get(0) * 256) + ds.get(1));
     vocConfig.setCoDensityHigh((ds.get(2) * 256) + ds.get(3));
    }
   }
  }
  return vocConfig;
 }

 /**
  * Sends both limits as 16-bit big-endian values in low, high order, matching how
  * getVocConfiguration decodes them; true only for a one-byte reply equal to 1.
  */
 public boolean setVoc(VocConfiguration vocConfiguration) throws IOException {

  boolean result = true;
  DataArray da = new DataArray();
  Frame inFrame = new Frame();
  da.add((short) 0x64);
  da.add((short) 0x11);
  da.add((short) ((vocConfiguration.getCoDensityLow() >> 8) & 0xFF));
  da.add((short) ((vocConfiguration.getCoDensityLow() >> 0) & 0xFF));
  da.add((short) ((vocConfiguration.getCoDensityHigh() >> 8) & 0xFF));
  da.add((short) ((vocConfiguration.getCoDensityHigh() >> 0) & 0xFF));

  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 1) {
     if (ds.get(0) != 1) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 /**
  * Sends 0x64 0x04 and succeeds only on a one-byte reply equal to 1.
  */
 public boolean resetVoc() throws IOException {

  boolean result = true;
  DataArray da = new DataArray();
  Frame inFrame = new Frame();
  da.add((short) 0x64);
  da.add((short) 0x04);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 1) {
     if (ds.get(0) != 1) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 /**
  * Returns a new GSensorValue without any device exchange.
  */
 public GSensorValue getG3Value() {
  return new GSensorValue();
 }

 /**
  * Sends the frequency as tenths in two big-endian bytes; true only for a one-byte reply equal to
  * 1.
  */
 public boolean setFMFrequency(float frequency) throws IOException {

  boolean result = true;
  DataArray da = new DataArray();
  Frame inFrame = new Frame();
  da.add((short) 0x69);
  da.add((short) 0x01);
  // Truncating after scaling: 98.5 becomes 985, sent as 0x03 0xD9.
  int servFrq = (int) (frequency * 10);
  da.add((short) ((servFrq >> 8) & 0xFF));
  da.add((short) (servFrq & 0xFF));
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 1) {
     if (ds.get(0) != 1) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }

  return result;
 }

 /**
  * Decodes a two-byte big-endian value in tenths, so 0x03 0xD9 gives 98.5; returns 0.0 when the
  * reply is missing or not two bytes.
  */
 public float getFMFrequency() throws IOException {
  float retval = 0.0F;
  DataArray da = new DataArray();
  Frame inFrame = new Frame();
  da.add((short) 0x69);
  da.add((short) 0x02);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 2) {
     int servFrq = (ds.get(0) << 8) + ds.get(1);
     retval = servFrq / 10.0f;
    }
   }
  }
  return retval;
 }

 /**
  * A three-byte reply gives an enabled flag (byte 0 equal to 1) and a frequency in tenths from
  * bytes 1-2; null otherwise.
  */
 public BTAudioFMStatus getFMCurrentState() throws IOException {
  BTAudioFMStatus retv = null;
  DataArray da = new DataArray();
  Frame inFrame = new Frame();
  da.add((short) 0x69);
  da.add((short) 0x03);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 3) {
     boolean isEnable = false;
     float servFrq = 0.0f;
     if (ds.get(0) == 1) {
      isEnable = true;
     }
     servFrq = ((ds.get(1) << 8) + ds.get(2)) / 10.0f;
     retv = new BTAudioFMStatus(isEnable, servFrq);
    }
   }
  }
  return retv;
 }

 /**
  * Queries with 0x63 0x02; true only for a one-byte reply equal to 1, so a failed exchange also
  * reads as disabled.
  */
 public boolean isAudioBTEnable() throws IOException {
  boolean result = true;
  DataArray da = new DataArray();
  Frame inFrame = new Frame();
  da.add((short) 0x63);
  da.add((short) 0x02);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 1) {
     if (ds.get(0) != 1) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 /**
  * Sends 0x63 0x01 0x00; true only when the device answers with a single byte 1.
  */
 public boolean disableAudioBT() throws IOException {
  boolean result = true;
  DataArray da = new DataArray();
  Frame inFrame = new Frame();
  da.add((short) 0x63);
  da.add((short) 0x01);
  da.add((short) 0x00);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 1) {
     if (ds.get(0) != 1) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }

 /**
  * Sends 0x63 0x01 0x01, the same command as disableAudioBT with the flag set; true only for a
  * single-byte reply of 1.
  */
 public boolean enableAudioBT() throws IOException {
  boolean result = true;
  DataArray da = new DataArray();
  Frame inFrame = new Frame();
  da.add((short) 0x63);
  da.add((short) 0x01);
  da.add((short) 0x01);
  int res = commbox.sendReceiveFrame(new Frame(da), inFrame);
  if (res == 0) {
   if (inFrame != null && inFrame.count() > 0) {
    DataArray ds = inFrame.get(0);
    if (ds != null && ds.length() == 1) {
     if (ds.get(0) != 1) {
      result = false;
     }
    } else {
     result = false;
    }
   } else {
    result = false;
   }
  } else {
   result = false;
  }
  return result;
 }
}
