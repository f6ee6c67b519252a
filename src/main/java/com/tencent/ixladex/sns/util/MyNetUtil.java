/*
 * Finds the first non-loopback address of this device in the requested family by walking every
 * network interface and its addresses. It returns the address as text. getIpv4 takes the IPv4 form
 * and packs its dotted octets into one int through parseIp.
 */
package com.tencent.ixladex.sns.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;

public class MyNetUtil
{
    private static final String TAG = MyNetUtil.class.getSimpleName();

    public static String getIPAddress(boolean useIpv4)
    {
        // This empty string is returned when no address matches or when enumeration throws,
        // because the exception is swallowed.
        String ipStr = "";
        try
        {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces)
            {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs)
                {
                    if (!addr.isLoopbackAddress())
                    {
                        // Upper-casing only changes the hex letters of IPv6 text.
                        String sAddr = addr.getHostAddress().toUpperCase();
                        boolean isIPv4 = InetAddressUtils.isIPv4Address(sAddr);
                        if (useIpv4)
                        {
                            if (isIPv4)
                                return sAddr;
                        }
                        else
                        {
                            if (!isIPv4)
                            {
                                // The zone after '%' is cut off, so "FE80::1%WLAN0" becomes
                                // "FE80::1".
                                int delim = sAddr.indexOf('%'); // drop ipv6
                                                                // zone suffix
                                return delim < 0 ? sAddr : sAddr.substring(0, delim);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
        }

        return ipStr;
    }

    public static int parseIp(String ip)
    {
        String[] ipArry = ip.split(Pattern.quote("."));
        int iret = 0;

        for (int i = 0; i < ipArry.length; ++i)
        {
            iret = (iret << 8) | Integer.parseInt(ipArry[i]);
        }

        return iret;
    }

    public static int getIpv4()
    {
        String sipv4 = MyNetUtil.getIPAddress(true);
        int ipv4 = 0;
        // getIPAddress returns the interned "" literal when nothing matches, so this test fails
        // and 0 is returned.
        if (sipv4 != null && sipv4 != "")
        {
            Log.d(TAG, "ip=" + sipv4);
            ipv4 = parseIp(sipv4);
        }
        return ipv4;
    }

}
