package com.tencent.ixladex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Point;

import com.tencent.ixladex.basemap.GeoPoint;

import org.junit.Test;

/**
 * The coordinate rules the route and POI parts rest on: server and client points come back as
 * the GeoPoint they were made from, and stored point strings read back.
 */
public class TransformUtilTest {

	private static final GeoPoint BEIJING = new GeoPoint(39908700, 116397500);
	private static final GeoPoint SHANGHAI = new GeoPoint(31230400, 121473700);

	@Test
	public void serverAndClientPointsRoundTrip() {
		Point server = TransformUtil.geoPointToServerPoint(BEIJING);
		GeoPoint back = TransformUtil.serverPointToGeoPoint(server.x, server.y);
		assertEquals((double) BEIJING.getLatitudeE6(), back.getLatitudeE6(), 10);
		assertEquals((double) BEIJING.getLongitudeE6(), back.getLongitudeE6(), 10);

		Point client = TransformUtil.geoPointToClientPoint(BEIJING);
		back = TransformUtil.clientPointToGeoPoint(client.x, client.y);
		assertEquals((double) BEIJING.getLatitudeE6(), back.getLatitudeE6(), 3);
		assertEquals((double) BEIJING.getLongitudeE6(), back.getLongitudeE6(), 3);

		// A server point taken to client space lands where the GeoPoint does.
		// within the metre the server point was rounded to: about 7 client pixels.
		assertEquals((double) client.x, TransformUtil.server2ClientX(server.x), 8);
		assertEquals((double) client.y, TransformUtil.server2ClientY(server.y), 8);
	}

	@Test
	public void distanceIsTheGreatCircleInMetres() {
		assertEquals(1067000, TransformUtil.distanceBetweenPoints(BEIJING, SHANGHAI), 10000);
		assertEquals(0, TransformUtil.distanceBetweenPoints(BEIJING, BEIJING), 0.001);
	}

	@Test
	public void storedPointStringReadsBack() {
		assertEquals(BEIJING, GeoPoint.formString(BEIJING.toString()));
		assertNull(GeoPoint.formString("39908700"));
		assertNull(GeoPoint.formString("a,b"));
	}
}
