/*
 * Base for structs that read their tagged fields from JceInputStream2 and write them to
 * JceOutputStream2.
 */
package com.tencent.halley.scheduler.encoding;

import java.io.Serializable;

public abstract class JceStruct2 implements Serializable {

	public abstract void readFrom(JceInputStream2 jceinputstream);

	public abstract void writeTo(JceOutputStream2 jceoutputstream);
}
