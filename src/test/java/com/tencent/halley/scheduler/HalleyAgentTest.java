/*
 * Runs the HTTP access client against a local server with four paths. /echo returns the request
 * body and reflects one header, /moved redirects to /echo, /big is larger than a set limit, and
 * /slow answers only after a second. The tests check a normal POST, redirect handling, the
 * response size limit, and that an attempt abandoned after an interrupt keeps its failure.
 */
package com.tencent.halley.scheduler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tencent.halley.scheduler.accessext.http.HttpAccessClient;
import com.tencent.halley.scheduler.accessext.http.HttpAccessRequest;
import com.tencent.halley.scheduler.accessext.http.HttpAccessResponse;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Halley access client against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HalleyAgentTest {
    private HttpServer server;
    /**
     * This is the only port the requests are given, the server's own port.
     */
    private int[] ports;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // String.valueOf turns a missing X-Test header into the text "null", so the header is
            // always set.
            exchange.getResponseHeaders().set("X-Seen", String.valueOf(exchange.getRequestHeaders().getFirst("X-Test")));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/moved", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.getResponseHeaders().set("Location", "/echo");
            // The -1 length tells the server there is no body, and the Location is relative to the
            // same host.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/big", exchange -> {
            // 10000 bytes is more than the 6000-byte limit the test sets.
            exchange.sendResponseHeaders(200, 10000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[10000]);
            }
        });
        server.createContext("/slow", exchange -> {
            try {
                // The one-second delay is longer than the 300 ms before the caller is interrupted.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, 4);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("late".getBytes());
            }
        });
        server.start();
        ports = new int[] {server.getAddress().getPort()};
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postReachesTheServerAndItsAnswerComesBack() {
        HttpAccessClient client = HalleyAgent.getHttpAccessClient();
        HttpAccessRequest request = client.createHttpPostRequest("127.0.0.1", ports, "/echo", "hello".getBytes());
        request.addHttpHeaders(Collections.singletonMap("X-Test", "yes"));
        HttpAccessResponse response = client.doRequest(request);
        // The test expects 0 for a successful exchange.
        assertEquals(0, response.getRetCode());
        assertArrayEquals("hello".getBytes(), response.getResponseData());
        assertEquals("yes", response.getResponseHeader("X-Seen"));
    }

    @Test
    public void redirectsAreFollowedOnlyWhenAllowedAndOversizedAnswersRefused() {
        HttpAccessClient client = HalleyAgent.getHttpAccessClient();
        HttpAccessRequest followed = client.createHttpPostRequest("127.0.0.1", ports, "/moved", "x".getBytes());
        // The POST is redirected to /echo, which answers 200, so the test expects 0 when redirects
        // are followed.
        assertEquals(0, client.doRequest(followed).getRetCode());

        HttpAccessRequest notFollowed = client.createHttpGetRequest("127.0.0.1", ports, "/moved");
        notFollowed.setIsAutoRedirection(false);
        HttpAccessResponse jump = client.doRequest(notFollowed);
        // With automatic redirection off, the test expects -7, with the Location target available
        // from getJumpUrl.
        assertEquals(-7, jump.getRetCode());
        assertTrue(jump.getJumpUrl().endsWith("/echo"));

        HttpAccessRequest big = client.createHttpGetRequest("127.0.0.1", ports, "/big");
        big.setMaxResponseDataSize(6000);
        // The test expects -1 when the body is larger than setMaxResponseDataSize allows.
        assertEquals(-1, client.doRequest(big).getRetCode());
    }

    @Test
    public void anAttemptGivenUpOnCannotLaterTurnTheFailureIntoAnAnswer() throws Exception {
        HttpAccessClient client = HalleyAgent.getHttpAccessClient();
        HttpAccessRequest request = client.createHttpGetRequest("127.0.0.1", ports, "/slow");
        // With no retries, the interrupt ends the only attempt.
        request.setMaxRetryTimes(0);
        Thread caller = Thread.currentThread();
        new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
            // The interrupt arrives about 300 ms after the request starts, while /slow is still
            // sleeping.
            caller.interrupt();
        }).start();
        HttpAccessResponse response = client.doRequest(request);
        assertEquals(-3, response.getRetCode());
        // The sleep covers the moment the server answers, about a second after the request.
        // Thread.sleep throws at once if the interrupt status is still set, so this line also
        // needs that status to have been cleared by then.
        Thread.sleep(1500);
        assertEquals(-3, response.getRetCode());
        // The late "late" body must not reach a response that has already been reported as failed.
        assertNull(response.getResponseData());
    }
}
