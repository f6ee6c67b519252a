/*
 * Holds the shared TtsSpeedTest, created the first time getInstance reads it.
 */
package com.tencent.ixladex.elecdogjni;

/**
 * TtsSpeedTestHolder
 * .
 *
 */
class TtsSpeedTestHolder
{
	static final TtsSpeedTest instance = new TtsSpeedTest();
}
