/*
 * Checks that a camera download answered late for one city cannot overwrite another city's cached
 * cameras. A local backend answers every request under the cameras URL with the same one-camera
 * list. Shanghai's cache is seeded with a different list, and downloads are asked for Beijing,
 * then Shanghai. After the answer and further pumping, Shanghai's stored string must be unchanged.
 */
package com.tencent.ixladex.traffic.camera;

import static org.junit.Assert.assertEquals;

import host.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The cameras of a city the user has moved on from, answered after the next city's cached cameras
 * were taken, leave that city's cache as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraDataManageTest {

    @Test
    public void lateAnswerForTheCityBeforeLeavesTheNextCitysCameras() {
        AtomicBoolean answered = new AtomicBoolean();
        BackendServer.start().registerUrl("http://mvector.map.example/cameras/", exchange -> {
            byte[] body = "[{\"id\":1,\"angle\":0,\"type\":1,\"speed\":60,\"x\":1,\"y\":1}]".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
            // This is set only after the body is written, so the wait below ends when the response
            // is out, not when the app has handled it; the pump after the wait covers the
            // handling.
            answered.set(true);
        });
        String shanghai = "[{\"id\":2,\"angle\":90,\"type\":2,\"speed\":80,\"x\":2,\"y\":2}]";
        CameraDataManage.saveCamera("shanghai", shanghai);
        // Beijing is asked for first, so its answer can arrive after the switch to Shanghai.
        CameraDataManage.instance.downloadOrUploadData("beijing");
        CameraDataManage.instance.downloadOrUploadData("shanghai");
        host.Host.await(50, answered::get);
        host.Host.pump(500);
        assertEquals(shanghai, CameraDataManage.readCamera("shanghai"));
    }
}
