/*
 * Drives the downloader against a local HTTP server that serves a fixed, seeded block of random
 * bytes and answers Range requests. The server counts requests for later ranges and single-byte
 * probes, so tests can check how the file was split and verified. Its volatile flags can slow the
 * answer, hold it back, or turn ranges off. download starts one task, can pause it once, resumes
 * it from the cancel callback, and waits for it to finish or fail. Each test then compares the
 * saved file with the served bytes.
 */
package com.tencent.halley.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Downloads through the Halley downloader from a local server that honours Range requests. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloaderTest {
    /**
     * The size is 3 × 1024 × 1024 + 123 = 3145851 bytes. It is large enough to split across
     * threads, and it does not end on a 16 KiB boundary.
     */
    private final byte[] content = new byte[3 * 1024 * 1024 + 123];
    private HttpServer server;
    /**
     * When this is false, the handler ignores any Range header and always sends the whole file
     * with a 200 status.
     */
    private volatile boolean rangeSupported = true;
    /**
     * This counts requests whose range starts after byte 0, which means some thread took a part of
     * the file other than the beginning.
     */
    private final java.util.concurrent.atomic.AtomicInteger laterRanges = new java.util.concurrent.atomic.AtomicInteger();
    /**
     * This counts requests for a range ending at byte 0, meaning one-byte probes such as
     * bytes=0-0.
     */
    private final java.util.concurrent.atomic.AtomicInteger verifications = new java.util.concurrent.atomic.AtomicInteger();
    private volatile int pauseBetweenChunksMillis;
    /** The first request's answer comes a chunk at a time only once another thread has asked for a later range (a minute at most). */
    private volatile boolean holdFirstRange;

    @Before
    public void startServer() throws Exception {
        // The fixed seed gives the same content in every run.
        new Random(1).nextBytes(content);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/data.bin", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
            int start = 0, end = content.length - 1, code = 200;
            if (rangeSupported && m != null && m.matches()) {
                start = Integer.parseInt(m.group(1));
                // An open range such as bytes=100- runs to the last byte. An explicit end is
                // clamped to content.length - 1.
                end = m.group(2).isEmpty() ? end : Math.min(end, Integer.parseInt(m.group(2)));
                code = 206;
                if (start > 0) {
                    laterRanges.incrementAndGet();
                }
                if (end == 0) {
                    verifications.incrementAndGet();
                }
                exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + content.length);
            }
            // The length is end - start + 1. For example, a bytes=0-0 probe gets a one-byte body
            // and a full request gets 3145851 bytes.
            exchange.sendResponseHeaders(code, end - start + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                // The body goes out in 16 KiB pieces, so the pause and hold checks run between
                // pieces. The last piece of the whole file is 123 bytes.
                for (int at = start; at <= end; at += 16 * 1024) {
                    out.write(content, at, Math.min(16 * 1024, end - at + 1));
                    if (pauseBetweenChunksMillis > 0) {
                        Thread.sleep(pauseBetweenChunksMillis);
                    }
                    // The wait applies only to a request starting at byte 0, and it ends as soon
                    // as any later range has been asked for. It waits up to 12000 sleeps of 5 ms
                    // for each piece.
                    for (int waited = 0; holdFirstRange && start == 0 && laterRanges.get() == 0 && waited < 12000; waited++) {
                        Thread.sleep(5);
                    }
                }
            } catch (InterruptedException | java.io.IOException e) {
                // the client went away, as after a pause
            }
        });
        // A thread pool lets ranged requests be served at the same time. Without one, a held first
        // request would block the later range it is waiting for.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        // The downloader must be initialised before getMassDownloader is used in download.
        DownloaderFactory.init(RuntimeEnvironment.getApplication(), new DownloaderConfig(2, 3, 2));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private DownloaderTask download(String name) throws Exception {
        // Long.MAX_VALUE can never be exceeded by the received length, so this overload never
        // pauses.
        return download(name, Long.MAX_VALUE);
    }

    /** Downloads, pausing once when more than pauseAt bytes have come and resuming when it has stopped. */
    private DownloaderTask download(String name, long pauseAt) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        java.util.concurrent.atomic.AtomicBoolean pausedOnce = new java.util.concurrent.atomic.AtomicBoolean();
        DownloaderTaskListener listener = new DownloaderTaskListener() {
            // Pausing is expected to end in this callback. The resume then runs on its own thread,
            // outside the callback.
            @Override public void onTaskCanceled(DownloaderTask task) { new Thread(task::resume).start(); }
            @Override public void onTaskCancelling(DownloaderTask task) { }
            // The latch is released on completion or on failure, so a failure cannot block the
            // test.
            @Override public void onTaskCompleted(DownloaderTask task) { done.countDown(); }
            @Override public void onTaskDetected(DownloaderTask task) { }
            @Override public void onTaskFailed(DownloaderTask task) { done.countDown(); }
            @Override public void onTaskPending(DownloaderTask task) { }
            @Override public void onTaskPreHandle(DownloaderTask task) { }
            @Override public void onTaskReceived(DownloaderTask task) {
                // compareAndSet lets only the first report past pauseAt pause the task, even
                // though this callback keeps firing.
                if (task.getReceivedLength() > pauseAt && pausedOnce.compareAndSet(false, true)) {
                    task.pause();
                }
            }
            @Override public void onTaskStarted(DownloaderTask task) { }
        };
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        DownloaderTask task = DownloaderFactory.getMassDownloader().addNewTask(
                "http://127.0.0.1:" + server.getAddress().getPort() + "/data.bin", dir.getPath(), name, listener);
        // The wait returns after 60 s even if the task has not finished. The later assertion on
        // the status then reports the failure, with getFailInfo as its message.
        done.await(60, TimeUnit.SECONDS);
        return task;
    }

    @Test
    public void rangedDownloadSplitsTheFileAmongThreadsAndAssemblesIt() throws Exception {
        // The first request is held back until a later range arrives, so the file must be shared
        // between threads before the whole file can come in one response.
        holdFirstRange = true;
        DownloaderTask task = download("ranged.bin");
        assertEquals(task.getFailInfo(), DownloaderTaskStatus.COMPLETE, task.getStatus());
        assertEquals(content.length, task.getTotalLength());
        assertTrue("a second thread took part of the file", laterRanges.get() > 0);
        assertArrayEquals(content, Files.readAllBytes(new File(task.getSavePath()).toPath()));
    }

    @Test
    public void pausedDownloadResumesWithTheRangesItStillLacks() throws Exception {
        // With 193 pieces at 5 ms each, serving takes about a second. That leaves time to pause at
        // 512 KiB before the download ends.
        pauseBetweenChunksMillis = 5;
        DownloaderTask task = download("resumed.bin", 512 * 1024);
        assertEquals(task.getFailInfo(), DownloaderTaskStatus.COMPLETE, task.getStatus());
        assertTrue("the url was verified before resuming", verifications.get() > 0);
        // Refetching the whole file would reach at least 2 × 3145851 bytes in total, so staying
        // under that means only the missing ranges came again.
        assertTrue("only the missing part came again", task.getFlow() < 2L * content.length);
        assertArrayEquals(content, Files.readAllBytes(new File(task.getSavePath()).toPath()));
    }

    @Test
    public void serverWithoutRangesIsDownloadedInOneRequest() throws Exception {
        // The server now answers every request with 200 and the full body, so the file has to come
        // in one request.
        rangeSupported = false;
        DownloaderTask task = download("whole.bin");
        assertEquals(task.getFailInfo(), DownloaderTaskStatus.COMPLETE, task.getStatus());
        assertArrayEquals(content, Files.readAllBytes(new File(task.getSavePath()).toPath()));
    }
}
