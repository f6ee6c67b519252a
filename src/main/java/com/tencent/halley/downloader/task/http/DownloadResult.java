package com.tencent.halley.downloader.task.http;

import com.tencent.halley.downloader.DownloaderConstant;
import com.tencent.halley.downloader.task.CancelChecker;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一次HTTP请求及其结果：跟随跳转打开连接，记录最终url、服务器ip、响应信息、内容类型、文件名和总长度，
 * 出错时retCode为DownloaderConstant中的错误码。用HttpURLConnection，遵从JVM的代理设置。
 */
public abstract class DownloadResult {
    static final int MAX_REDIRECTS = 5;
    static final int CONNECT_TIMEOUT = 20000;
    static final int READ_TIMEOUT = 30000;
    private static final Pattern CONTENT_RANGE = Pattern.compile("bytes\\s+(\\d+)-(\\d+)/(\\d+|\\*)");
    private static final Pattern FILE_NAME = Pattern.compile("filename\\s*=\\s*\"?([^\";]+)\"?");

    protected final String sourceUrl;
    protected final Map headers;
    protected String lastUrl;
    protected String serverIp = "";
    protected String responseInfo = "";
    protected String contentType;
    protected String fileName;
    protected long totalLength = -1;
    protected int retCode = DownloaderConstant.UNDEFINED;
    protected String retInfo = "";
    protected HttpURLConnection connection;
    /**
     * 本次响应的Content-Range起点，无此头时为-1
     */
    protected long rangeStart = -1;

    protected DownloadResult(String url, Map headers) {
        this.sourceUrl = url;
        this.lastUrl = url;
        this.headers = headers;
    }

    /**
     * 打开连接并跟随跳转，range为null时不带Range头。成功返回HTTP状态码，失败返回-1并设置retCode。
     */
    protected final int open(String range) {
        close();
        String url = lastUrl;
        try {
            for (int jumps = 0; ; jumps++) {
                URL u = new URL(url);
                if (!"http".equals(u.getProtocol()) && !"https".equals(u.getProtocol())) {
                    return fail(DownloaderConstant.URL_ERROR, "bad protocol:" + url);
                }
                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                conn.setInstanceFollowRedirects(false);
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                if (headers != null) {
                    Iterator it = headers.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry header = (Map.Entry) it.next();
                        conn.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                    }
                }
                if (range != null) {
                    conn.setRequestProperty("Range", "bytes=" + range);
                }
                int code = conn.getResponseCode();
                if (code >= 300 && code < 400 && code != 304) {
                    String location = conn.getHeaderField("Location");
                    conn.disconnect();
                    if (location == null) {
                        return fail(DownloaderConstant.E_NoLocationOnRedirect, "no location, code:" + code);
                    }
                    if (jumps >= MAX_REDIRECTS) {
                        return fail(DownloaderConstant.E_Overload_Max_Redirect, "too many redirects");
                    }
                    url = new URL(u, location).toString();
                    continue;
                }
                connection = conn;
                lastUrl = url;
                // The host as named: looking it up would cost a DNS query, and behind a proxy the
                // connection never resolves it.
                serverIp = u.getHost();
                responseInfo = "code:" + code + ",type:" + conn.getContentType() + ",length:" + conn.getHeaderField("Content-Length");
                contentType = conn.getContentType();
                String disposition = conn.getHeaderField("Content-Disposition");
                if (disposition != null) {
                    Matcher m = FILE_NAME.matcher(disposition);
                    if (m.find()) {
                        fileName = m.group(1).trim();
                    }
                }
                rangeStart = -1;
                String contentRange = conn.getHeaderField("Content-Range");
                if (contentRange != null) {
                    Matcher m = CONTENT_RANGE.matcher(contentRange);
                    if (!m.find()) {
                        return fail(DownloaderConstant.E_ParseContentRangeFail, "bad Content-Range:" + contentRange);
                    }
                    rangeStart = Long.parseLong(m.group(1));
                    if (!"*".equals(m.group(3))) {
                        totalLength = Long.parseLong(m.group(3));
                    }
                } else if (code == HttpURLConnection.HTTP_OK) {
                    totalLength = conn.getContentLengthLong();
                }
                return code;
            }
        } catch (Exception e) {
            return fail(codeOf(e), e.toString());
        }
    }

    static int codeOf(Exception e) {
        if (e instanceof UnknownHostException) {
            return DownloaderConstant.E_UnknownHostException;
        } else if (e instanceof SocketTimeoutException) {
            return DownloaderConstant.E_SocketTimeoutException;
        } else if (e instanceof ConnectException) {
            return DownloaderConstant.E_ConnectException;
        } else if (e instanceof SocketException) {
            return DownloaderConstant.E_SocketException;
        } else if (e instanceof IOException) {
            return DownloaderConstant.E_IOException;
        } else if (e instanceof java.net.MalformedURLException) {
            return DownloaderConstant.URL_ERROR;
        }
        return DownloaderConstant.E_Exception;
    }

    protected final int fail(int code, String info) {
        retCode = code;
        retInfo = info;
        close();
        return -1;
    }

    /**
     * 把打开的连接的内容写给sink，直到读完或checker要求停止；maxBytes小于0时不限
     */
    protected final void readBody(ChunkSink sink, CancelChecker checker, long maxBytes) {
        byte[] buf = new byte[16 * 1024];
        long read = 0;
        try {
            InputStream in = connection.getInputStream();
            while (!checker.shouldContinue()) {
                int want = maxBytes < 0 ? buf.length : (int) Math.min(buf.length, maxBytes - read);
                if (want <= 0) {
                    break;
                }
                int n = in.read(buf, 0, want);
                if (n < 0) {
                    break;
                }
                read += n;
                sink.writeData(buf, n, true);
            }
            retCode = DownloaderConstant.OK;
            retInfo = "";
        } catch (Exception e) {
            fail(codeOf(e), e.toString());
        }
    }

    /**
     * 用已打开的连接(如探测时的连接)下载其全部内容
     */
    public void download(ChunkSink sink, CancelChecker checker) {
        if (connection == null) {
            fail(DownloaderConstant.E_Client_Fail, "not connected");
            return;
        }
        readBody(sink, checker, -1);
    }

    public final void close() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getLastUrl() {
        return lastUrl;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getResponseInfo() {
        return responseInfo;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFileName() {
        return fileName;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetInfo() {
        return retInfo;
    }

    /**
     * 服务器提供的备用url；这里的服务器不提供
     */
    public List getBackupUrls() {
        return null;
    }
}
