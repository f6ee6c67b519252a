package com.zenrimex.Comm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Frames carry their parts as unsigned byte values, in order, and print them as hex lines.
 */
public class FrameTest {

	@Test
	public void partsKeepUnsignedBytesInOrder() {
		Frame frame = new Frame(new DataArray(new byte[] { 0x55, (byte) 0xAA, 0x01 }, 2));
		DataArray second = new DataArray();
		second.add(new short[] { 0x60, 0xC8, 0x00 }, 2);
		frame.add(second);

		assertEquals(2, frame.get(0).length());
		assertEquals(0xAA, frame.get(0, 1));
		assertEquals(0xC8, frame.get(1, 1));
		assertEquals("55 AA\n60 C8", frame.print());
	}
}
