/*
 * Carries one report record as ten fields tagged 1 to 10, which writeTo emits in tag order and
 * readFrom reads back in the same order, each read flagged true.
 */
package com.tencent.halley.scheduler.encoding;

import java.util.HashMap;
import java.util.Map;

public final class ReportInfo extends JceStruct2
{
  /**
   * Defaults to 3 and is written first, as tag 1.
   */
  public short version = 3;
	private byte type = 0;
	private int status = 0;
	public int requestId = 0;
	public String name = null;
	public String title = null;
	public byte[] data;
	
	private int count = 0;
	private Map properties;
	private Map headers;
  
  public ReportInfo(){
  }
  
  /**
   * Each read is passed the field's current value or defaultMap along with its tag; any failure is
   * printed and rethrown wrapped in RuntimeException, and fields read before it keep their new
   * values.
   */
  @Override
  public final void readFrom(JceInputStream2 jceinputstream)
  {
    try
    {
      this.version = jceinputstream.read(this.version, 1, true);
      this.type = jceinputstream.read(this.type, 2, true);
      this.status = jceinputstream.read(this.status, 3, true);
      this.requestId = jceinputstream.read(this.requestId, 4, true);
      this.name = jceinputstream.read(5, true);
      this.title = jceinputstream.read(6, true);
      if (defaultBytes == null)
      {
        defaultBytes = new byte[1];
      }
      this.data = jceinputstream.readBytes(7, true);
      this.count = jceinputstream.read(this.count, 8, true);
      // defaultMap is built once with a single empty-string entry and is then shared by both map
      // reads.
      if (defaultMap == null)
      {
        defaultMap = new HashMap();
        defaultMap.put("", "");
      }
      this.properties = ((Map)jceinputstream.read(defaultMap, 9, true));
      if (defaultMap == null)
      {
        defaultMap = new HashMap();
        defaultMap.put("", "");
      }
      this.headers = ((Map)jceinputstream.read(defaultMap, 10, true));
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      throw new RuntimeException(ex);
    }
  }

  /**
   * properties and headers may be null and are then written as empty maps; name, title and data
   * have no such fallback here.
   */
  @Override
  public final void writeTo(JceOutputStream2 jceoutputstream)
  {
    jceoutputstream.writeShort(this.version, 1);
    jceoutputstream.writeByte(this.type, 2);
    jceoutputstream.writeInt(this.status, 3);
    jceoutputstream.writeInt(this.requestId, 4);
    jceoutputstream.writeString(this.name, 5);
    jceoutputstream.writeString(this.title, 6);
    jceoutputstream.writeBytes(this.data, 7);
    jceoutputstream.writeInt(this.count, 8);
    jceoutputstream.writeMap(this.properties, 9);
    jceoutputstream.writeMap(this.headers, 10);
  }

  private static byte[] defaultBytes = null;

  @SuppressWarnings({"rawtypes" })
	private static Map defaultMap = null;
}
