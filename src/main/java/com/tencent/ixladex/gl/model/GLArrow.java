/*
 * Draws a route arrow as a thick polyline. The constructor drops consecutive duplicate geo points.
 * Each draw projects the points into GL coordinates around the map center, builds a triangle strip
 * from points offset on both sides of every segment, adds a triangle head at the last point and
 * stamps a circle at every interior joint. Width and color come from setters and are applied on
 * the next draw; texturing is disabled during drawing and re-enabled, with color reset to white,
 * afterward.
 */
package com.tencent.ixladex.gl.model;

import android.graphics.PointF;

import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.gl.GLRenderUtil;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

public class GLArrow {

    private float width = 10;

    private ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();

    private float colorR = 1;

    private float colorG = 1;

    private float colorB = 1;

    /**
     * Needs at least one point, since it reads index 0. Only consecutive repeats are removed, so
     * A, A, B, A becomes A, B, A.
     */
    public GLArrow(ArrayList<GeoPoint> geoPoints) {

        GeoPoint lastGeoPoint = geoPoints.get(0);

        points.add(lastGeoPoint);
        for (int i = 1; i < geoPoints.size(); i++) {
            if (!lastGeoPoint.equals(geoPoints.get(i))) {
                lastGeoPoint = geoPoints.get(i);
                points.add(lastGeoPoint);
            }
        }
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setColor(float r, float g, float b) {
        this.colorR = r;
        this.colorG = g;
        this.colorB = b;
    }

    public void draw(GL10 gl, MapController controller) {

        LinkedList<PointF> glPoints = new LinkedList<PointF>();
        DoublePoint tempPoint = new DoublePoint();

        for (GeoPoint point : points) {
            DoublePoint dp = controller.geoToPixel(point, tempPoint);
            // Offsets from the center pixel, scaled by the GL scale and PX, put the map center at
            // the origin.
            dp.x = (dp.x - controller.centerPixelPoint.x) * controller.getGlScale()
                    * GLRenderUtil.PX;
            dp.y = (dp.y - controller.centerPixelPoint.y) * controller.getGlScale()
                    * GLRenderUtil.PX;
            float x = (float) dp.x;
            float y = (float) dp.y;

            glPoints.add(new PointF(x, y));
        }

        // The width value is reused as the z coordinate of every vertex.
        float z = width;

        LinkedList<PointF> innerPoints = new LinkedList<PointF>();
        LinkedList<PointF> outterPoints = new LinkedList<PointF>();

        // outterPoint is the segment start offset by width on one side, and innerPoint is its
        // mirror through the start. Mirroring both through the midpoint carries each one to the
        // same side at the segment end. Draw needs at least two distinct points, because the head
        // reads the last entries of these lists.
        for (int i = 1; i < glPoints.size(); i++) {
            PointF outterPoint = computeOffsetPoint(glPoints.get(i - 1), glPoints.get(i), width);
            PointF innerPoint = new PointF(2 * glPoints.get(i - 1).x - outterPoint.x, 2
                    * glPoints.get(i - 1).y - outterPoint.y);

            PointF centerPoint =
                    new PointF((glPoints.get(i - 1).x + glPoints.get(i).x) / 2,
                            (glPoints.get(i - 1).y + glPoints.get(i).y) / 2);
            PointF outerPoint1 = new PointF(2 * centerPoint.x - outterPoint.x, 2 * centerPoint.y
                    - outterPoint.y);
            PointF innerPoint1 = new PointF(2 * centerPoint.x - innerPoint.x, 2 * centerPoint.y
                    - innerPoint.y);

            outterPoints.add(outterPoint);
            outterPoints.add(innerPoint1);
            innerPoints.add(innerPoint);
            innerPoints.add(outerPoint1);

        }

        // arrow head triangle at the last point
        float topX = 2 * outterPoints.getLast().x - glPoints.getLast().x;
        float topY = 2 * outterPoints.getLast().y - glPoints.getLast().y;

        PointF topPoint = new PointF(topX, topY);

        // topPoint and rightPoint lie 2 times width on either side of the last point, giving a
        // base 4 times width wide. leftPoint is 4 times width from the last point, perpendicular
        // to that base and so along the segment, forming the tip.
        float rightX = 2 * innerPoints.getLast().x - glPoints.getLast().x;
        float rightY = 2 * innerPoints.getLast().y - glPoints.getLast().y;

        PointF rightPoint = new PointF(rightX, rightY);

        PointF leftPoint = computeOffsetPoint(glPoints.getLast(), rightPoint, width * 4);

        gl.glDisable(GL10.GL_TEXTURE_2D);

        // Each pair of outer and inner points gives two vertices of three floats, alternating so
        // the strip forms quads along the line.
        float[] vertexData = new float[outterPoints.size() * 2 * 3];
        int vertexIndex = 0;

        for (int i = 0; i < outterPoints.size(); i++) {
            vertexData[vertexIndex++] = outterPoints.get(i).x;
            vertexData[vertexIndex++] = outterPoints.get(i).y;
            vertexData[vertexIndex++] = z;
            vertexData[vertexIndex++] = innerPoints.get(i).x;
            vertexData[vertexIndex++] = innerPoints.get(i).y;
            vertexData[vertexIndex++] = z;
        }

        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, GLRenderUtil.makeFloatBuffer(vertexData));
        gl.glColor4f(colorR, colorG, colorB, 1.0f);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertexData.length / 3);

        float[] topVertexData = new float[] {
                topPoint.x, topPoint.y, z, rightPoint.x, rightPoint.y,
                z, leftPoint.x, leftPoint.y, z };

        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, GLRenderUtil.makeFloatBuffer(topVertexData));
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, topVertexData.length / 3);

        // round joints at the inner points
        for (int i = 1; i < glPoints.size() - 1; i++) {
            // Circles scaled by width fill the gaps where neighbouring segment strips meet at
            // interior points.
            gl.glPushMatrix();
            gl.glTranslatef(glPoints.get(i).x, glPoints.get(i).y, z);
            gl.glScalef(width, width, 1.0f);
            GLCircle.getInstance().draw(gl);
            gl.glPopMatrix();
        }

        // Restores texturing and white color for the textured draws that follow.
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    }

    // Point at distance offset from startPoint, perpendicular to the segment startPoint-endPoint.
    private static PointF computeOffsetPoint(PointF startPoint, PointF endPoint, float offset) {
        float px, py;
        // horizontal segment
        if (startPoint.y == endPoint.y) {
            // Horizontal case: from (0,0) to (10,0) with offset 10, the result is (0,10); the
            // reverse direction puts it below instead.
            px = startPoint.x;
            if (startPoint.x > endPoint.x) {
                py = startPoint.y - offset;
            } else {
                py = endPoint.y + offset;
            }
            return new PointF(px, py);
        }
        // vertical segment
        if (startPoint.x == endPoint.x) {
            // Vertical case: from (0,0) to (0,10) with offset 10, the result is (-10,0).
            py = startPoint.y;
            if (startPoint.y > endPoint.y) {
                px = startPoint.x + offset;
            } else {
                px = startPoint.x - offset;
            }
            return new PointF(px, py);
        }
        // a_1 / b_1 is the slope of the perpendicular
        float x_offset;
        float y_offset;
        float a_1;
        float b_1;
        // a_1 / b_1 is the perpendicular slope, and dividing the offset by sqrt(slope squared + 1)
        // gives the x step that makes the total distance equal the offset. From (0,0) to (10,10)
        // with offset 10, the slope is -1 and x is -7.07, so y is 7.07.
        if (startPoint.x > endPoint.x) {
            a_1 = startPoint.x - endPoint.x;
            b_1 = endPoint.y - startPoint.y;
            if (b_1 < 0) {
                x_offset = startPoint.x + offset / squareRoot((a_1 / b_1) * (a_1 / b_1) + 1);
            } else {
                x_offset = startPoint.x - offset / squareRoot((a_1 / b_1) * (a_1 / b_1) + 1);
            }
        } else {
            a_1 = endPoint.x - startPoint.x;
            b_1 = startPoint.y - endPoint.y;
            if (b_1 > 0) {
                x_offset = startPoint.x + offset / squareRoot((a_1 / b_1) * (a_1 / b_1) + 1);
            } else {
                x_offset = startPoint.x - offset / squareRoot((a_1 / b_1) * (a_1 / b_1) + 1);
            }
        }

        y_offset = (a_1 / b_1) * (x_offset - startPoint.x) + startPoint.y;
        return new PointF(x_offset, y_offset);

    }

    /**
     * Float wrapper around Math.sqrt.
     */
    private static float squareRoot(float para) {
        return (float) Math.sqrt(para);
    }
}
