/*
 * Bit widths and the low-byte mask shared by the stream reader and byte writer.
 */
package com.tencent.ixladex.util.serialize;

public interface SerializeConst {

	int BYTE_BIT_LEN = 8;
	int SHORT_BIT_LEN = 16;
	int CHAR_BIT_LEN = 16;
	int INT_BIT_LEN = 32;
	int LONG_BIT_LEN = 64;

	int BIT_FILITER = 0xFF;
}
