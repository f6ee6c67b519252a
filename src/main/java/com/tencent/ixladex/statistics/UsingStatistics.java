/*
 * Holds fixed product names and reads the distribution channel from the channel.ini asset once,
 * keeping it in a static field.
 */
package com.tencent.ixladex.statistics;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.StringUtil;

import java.io.InputStream;

public class UsingStatistics
{
  public static final String PRODUCT = "lubao";
  public static final String PLATFORM_ANDROID = "Android";
  public static UsingStatistics instance = new UsingStatistics();

  private static String channelName = null;

  private UsingStatistics() {
  }

  public static boolean isTestChannel() {
    // This is true only if getChannel has already loaded the name and it equals "test"; this
    // method does not load it.
    return (!StringUtil.isEmpty(channelName)) && ("test".equals(channelName));
  }

  public static String getChannel()
  {
    if (channelName == null) {
      try
      {
        InputStream inputStream = MapApplication.getContext().getAssets().open("channel.ini");

        byte[] bytes = FileStorageUtil.readFull(inputStream);
        inputStream.close();
        String text = new String(bytes);
        // Keeps the text after the first "=", so "channel=test\n" gives "test". On failure
        // channelName stays null, so the next call tries again.
        channelName = text.trim().substring(text.indexOf("=") + 1).trim();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    return channelName;
  }
}
