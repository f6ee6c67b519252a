/*
 * Draws a textured route-preview arrow: a path of geo points becomes a triangle mesh of quads
 * along each segment plus an arrowhead. The constructor stores the points reversed without
 * adjacent repeats, so the head lands on the route's last point. draw fetches or loads the texture
 * and runs buildMesh only while the dirty flag is set. Between rebuilds it shifts the old mesh by
 * how far the map center has moved. Vertices are pixel offsets from the build-time center scaled
 * by getGlScale(), so the translation only covers panning; a new scale takes effect only after
 * setDirtyFlag.
 */
package com.tencent.ixladex.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.FloatMath;

import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.model.GLRenderable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GLArrowTriMesh extends GLRenderable implements IDirtyManaged {
    /**
     * sBACKGROUND_STYLE picks the background image and pushes the arrowhead base slightly forward;
     * any other value uses the forward image.
     */
    public static int sBACKGROUND_STYLE = 0;
    public static int sFORWARD_STYLE = 1;

    private ArrayList<GeoPoint> geoPoints;// 完整路径（逆序保存，去除相邻重复点）
    private float width; // 线宽
    private String texKey;// 贴图名称
    private int style = sBACKGROUND_STYLE; // 箭头风格：背景箭头或前进箭头

    // 下面成员用于处理地图平移时绘制
    private ArrayList<PointF> vertices = new ArrayList<PointF>();
    private DoublePoint origin = new DoublePoint();// 地图中心点像素坐标
    private boolean ready;// 顶点缓冲区是否准备好了
    /**
     * Starts true so the first draw builds the mesh.
     */
    private boolean dirty = true;

    /**
     * 构造线
     * @param geoPoints 完整路径
     * @param width 线宽
     * @param texKey 贴图名称
     */
    public GLArrowTriMesh(ArrayList<GeoPoint> geoPoints, float width, String texKey, int style) {
        this.width = width;
        this.texKey = texKey;
        this.style = style;

        // Walks the input from its end, so A,B,B,C becomes C,B,A; an empty input throws on
        // get(size - 1).
        this.geoPoints = new ArrayList<GeoPoint>();
        int size = geoPoints.size();
        GeoPoint lastNode = geoPoints.get(size - 1);
        this.geoPoints.add(lastNode);
        for (int i = size - 2; i >= 0; i--) {
            if (!lastNode.equals(geoPoints.get(i))) {// 有可能有重复点
                lastNode = geoPoints.get(i);
                this.geoPoints.add(lastNode);
            }
        }
    }

    public void draw(GL10 gl, MapController controller, MapView resource) {

        // 获取贴图
        int texName = resource.overlaysTexCache.getTexName(texKey);
        // 0 means the key is not cached yet, so the asset is loaded and cached.
        if (texName == 0) {
            texName = loadAssetTexture(gl, resource.getContext());
            resource.overlaysTexCache.addTexName(texKey, texName);
        }

        if (isDirty()) {// 需要重新生成顶点缓冲区
            // 将点转换为像素点
            vertices.clear();
            for (GeoPoint gp : geoPoints) {
                // geoToPixel writes into origin, used here as a scratch point; origin is set to
                // the center only after the loop, so this order must be kept.
                DoublePoint dp = controller.geoToPixel(gp, origin);
                dp.x = (dp.x - controller.centerPixelPoint.x) * controller.getGlScale();
                dp.y = (dp.y - controller.centerPixelPoint.y) * controller.getGlScale();
                vertices.add(new PointF((float) dp.x, (float) dp.y));
            }
            this.origin.set(controller.centerPixelPoint.x, controller.centerPixelPoint.y);
            buildMesh(vertices);
            clearDirtyFlag();
        }

        if (ready) {// 顶点缓冲区已经建立
            // The mesh was built relative to origin; adding (origin - current center) * glScale
            // puts it where a fresh build would, e.g. built at x 1000, center now 1010, scale 1
            // gives -10.
            float translateX = (float) ((origin.x - controller.centerPixelPoint.x) * controller
                    .getGlScale());
            float translateY = (float) ((origin.y - controller.centerPixelPoint.y) * controller
                    .getGlScale());
            gl.glPushMatrix();
            {
                gl.glTranslatef(translateX, translateY, 0f);
                super.render(gl, texName, 2, 4);
            }
            gl.glPopMatrix();
        }
    }

    private void buildMesh(ArrayList<PointF> c) {
        // With fewer than two points, ready and the stored buffers stay unchanged.
        if (c.size() >= 2) {// 路径有两个点以上才可绘制
            // The arrowhead tip reaches foot behind the first point and its base spans 2 * foot,
            // i.e. 2.4 widths.
            float foot = width * 1.2f;// 箭头脚长度
            float halfWidth = width / 2f;
            int size = c.size();
            // 18 per segment is enough: the first segment fills 12, each later one 18 and the head
            // 3, so 18(size-1) - 3 are used; for size 2 that is 15 of 18.
            int indexCount = (size - 1) * 18;// 顶点索引个数
            ArrayList<PointF> coords = new ArrayList<PointF>();// 顶点坐标合集
            ArrayList<PointF> texcoords = new ArrayList<PointF>();// 纹理坐标合集
            short vertexIndices[] = new short[indexCount];
            int index = 0;
            int indexStart = 0;
            float firstA, firstB;// 第一段单位向量
            // 第一段Quad首尾相同，仅在头处理箭头脚
            {
                PointF start = c.get(0), end = c.get(1);
                // 得到两单位向量
                float length = FloatMath.sqrt((end.x - start.x) * (end.x - start.x) + (end.y - start.y)
                        * (end.y - start.y));
                // (a, b) is the unit direction start to end and (c_, d) = (-b, a) its left normal;
                // vertices sit halfWidth along the normal on each side, with v = 1 on the + side
                // and 0 on the other.
                float a = (end.x - start.x) / length;// vector_ab
                float b = (end.y - start.y) / length;
                float c_ = -b;// vector_ac
                float d = a;
                firstA = a;
                firstB = b;
                // 得到顶点（起始端处理箭头脚）
                // 头处理箭头脚
                PointF p_f = new PointF(start.x - foot * a, start.y - foot * b);
                PointF p_6 = new PointF(end.x + halfWidth * a, end.y + halfWidth * b);
                // 尾部不处理箭头脚
                coords.add(new PointF(start.x + c_ * (halfWidth), start.y + d * halfWidth));
                // u 0.5 to 0.75 maps the body onto the bar region of the texture, and 0.75 to 1
                // maps the caps onto the half-disc region, the same layout fulfillTexture draws.
                texcoords.add(new PointF(0.5f, 1f));
                coords.add(new PointF(start.x - c_ * (halfWidth), start.y - d * halfWidth));
                texcoords.add(new PointF(0.5f, 0f));
                coords.add(new PointF(end.x + c_ * (halfWidth), end.y + d * halfWidth));
                texcoords.add(new PointF(0.75f, 1f));
                coords.add(new PointF(end.x - c_ * (halfWidth), end.y - d * halfWidth));
                texcoords.add(new PointF(0.75f, 0f));
                // 得到顶点索引
                vertexIndices[index++] = (short) (indexStart + 0);
                vertexIndices[index++] = (short) (indexStart + 1);
                vertexIndices[index++] = (short) (indexStart + 2);
                vertexIndices[index++] = (short) (indexStart + 1);
                vertexIndices[index++] = (short) (indexStart + 3);
                vertexIndices[index++] = (short) (indexStart + 2);
                indexStart += 4;
                // 尾
                coords.add(new PointF(p_6.x + c_ * (halfWidth), p_6.y + d * halfWidth));
                texcoords.add(new PointF(1f, 1f));
                coords.add(new PointF(p_6.x - c_ * (halfWidth), p_6.y - d * halfWidth));
                texcoords.add(new PointF(1f, 0f));
                // 索引点
                vertexIndices[index++] = (short) (indexStart - 2);
                vertexIndices[index++] = (short) (indexStart - 1);
                vertexIndices[index++] = (short) (indexStart);
                vertexIndices[index++] = (short) (indexStart - 1);
                vertexIndices[index++] = (short) (indexStart + 1);
                vertexIndices[index++] = (short) (indexStart);
                indexStart += 2;
            }

            // Each later segment adds a cap halfWidth before start (u 1 to 0.75), a body of
            // constant u 0.75 and a cap after end, so each joint is covered from both sides.
            for (int i = 1; i < size - 1; i++) {
                // 每循环一次处理一段
                PointF start = c.get(i), end = c.get(i + 1);
                // 得到单位向量
                float length = FloatMath.sqrt((end.x - start.x) * (end.x - start.x) + (end.y - start.y)
                        * (end.y - start.y));
                float a = (end.x - start.x) / length;// vector_ab
                float b = (end.y - start.y) / length;
                float c_ = -b;// vector_ac
                float d = a;
                // 得到顶点
                // 头
                PointF p_0 = new PointF(start.x - halfWidth * a, start.y - halfWidth * b);
                PointF p_6 = new PointF(end.x + halfWidth * a, end.y + halfWidth * b);
                // start点
                coords.add(new PointF(p_0.x + c_ * (halfWidth), p_0.y + d * halfWidth));
                texcoords.add(new PointF(1f, 1f));
                coords.add(new PointF(p_0.x - c_ * (halfWidth), p_0.y - d * halfWidth));
                texcoords.add(new PointF(1f, 0f));
                coords.add(new PointF(start.x + c_ * (halfWidth), start.y + d * halfWidth));
                texcoords.add(new PointF(0.75f, 1f));
                coords.add(new PointF(start.x - c_ * (halfWidth), start.y - d * halfWidth));
                texcoords.add(new PointF(0.75f, 0f));
                // 得到顶点索引
                vertexIndices[index++] = (short) (indexStart + 0);
                vertexIndices[index++] = (short) (indexStart + 1);
                vertexIndices[index++] = (short) (indexStart + 2);
                vertexIndices[index++] = (short) (indexStart + 1);
                vertexIndices[index++] = (short) (indexStart + 3);
                vertexIndices[index++] = (short) (indexStart + 2);
                indexStart += 4;
                // end点
                coords.add(new PointF(end.x + c_ * (halfWidth), end.y + d * halfWidth));
                texcoords.add(new PointF(0.75f, 1f));
                coords.add(new PointF(end.x - c_ * (halfWidth), end.y - d * halfWidth));
                texcoords.add(new PointF(0.75f, 0f));
                // 得到顶点索引
                vertexIndices[index++] = (short) (indexStart - 2);
                vertexIndices[index++] = (short) (indexStart - 1);
                vertexIndices[index++] = (short) (indexStart);
                vertexIndices[index++] = (short) (indexStart - 1);
                vertexIndices[index++] = (short) (indexStart + 1);
                vertexIndices[index++] = (short) (indexStart);
                indexStart += 2;
                // 尾点
                coords.add(new PointF(p_6.x + c_ * (halfWidth), p_6.y + d * halfWidth));
                texcoords.add(new PointF(1f, 1f));
                coords.add(new PointF(p_6.x - c_ * (halfWidth), p_6.y - d * halfWidth));
                texcoords.add(new PointF(1f, 0f));
                // 索引点
                vertexIndices[index++] = (short) (indexStart - 2);
                vertexIndices[index++] = (short) (indexStart - 1);
                vertexIndices[index++] = (short) (indexStart);
                vertexIndices[index++] = (short) (indexStart - 1);
                vertexIndices[index++] = (short) (indexStart + 1);
                vertexIndices[index++] = (short) (indexStart);
                indexStart += 2;
            }
            // 最后一段
            float c_ = -firstB, d = firstA;
            PointF p_f = c.get(0);// first point
            int offset = coords.size();
            // The tip lies foot behind c[0], against the first segment's direction, which points
            // past the route's last point.
            PointF p_result = new PointF(p_f.x - foot * firstA, p_f.y - foot * firstB);
            
            if (style == sBACKGROUND_STYLE) {
            	// p_f is the list's own PointF, so this moves the first entry in place by 0.15 *
            	// foot toward c[1]; p_result was computed before, so only the base moves.
            	float f = 0.15f * foot;// 向前突兀长度
            	p_f.set(p_f.x + f * firstA, p_f.y + f * firstB);
            }

            coords.add(p_result);
            texcoords.add(new PointF(0f, 0.5f));
            coords.add(new PointF(p_f.x + c_ * foot, p_f.y + d * foot));
            texcoords.add(new PointF(0.25f, 1f));
            coords.add(new PointF(p_f.x - c_ * foot, p_f.y - d * foot));
            texcoords.add(new PointF(0.25f, 0f));
            // 得到顶点索引
            vertexIndices[index++] = (short) (offset + 0);
            vertexIndices[index++] = (short) (offset + 2);
            vertexIndices[index++] = (short) (offset + 1);

            // 保存数据
            if (index < indexCount) {
                // With the count above, index ends 3 short of indexCount, so a mesh of two or more
                // points is stored and marked ready here.
                this.setVertices(pointFList2FloatBuffer(coords));
                this.setTextureCoordinates(pointFList2FloatBuffer(texcoords));
                this.setIndices(GLRenderUtil.makeShortBuffer(vertexIndices), index);
                this.ready = true;
            }
        }
    }

    /**
     * Chooses the asset by style and returns 0 if it cannot be opened.
     */
    private int loadAssetTexture(GL10 gl, Context context) {
        // Creates the bitmap from local resources
        String imagePath = this.style == sBACKGROUND_STYLE ? "preview_arrow_background.png"
                : "preview_arrow_forward.png";

        InputStream in = null;
        try {
            in = context.getAssets().open(imagePath);
        } catch (IOException e) {
            return 0;
        }

        Bitmap bitmap = BitmapFactory.decodeStream(in);
        int textureId = GLRenderUtil.loadTexture(gl, bitmap);
        // The bitmap is recycled once loadTexture returns.
        bitmap.recycle();

        return textureId;
    }

    /**
     * Draws an alternative 128x64 texture on a transparent canvas in Paint's default color: a
     * left-pointing triangle in u 0.05-0.25, a bar in u 0.5-0.75 and a half-disc of radius 29 from
     * u 0.75.
     */
    public int fulfillTexture(GL10 gl) {
        Bitmap bm = Bitmap.createBitmap(128, 64, Bitmap.Config.ARGB_8888);
        bm.eraseColor(0);
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Path path = new Path();
        path.moveTo(32, 3);
        path.lineTo(32, 61);
        path.lineTo(6, 32);
        path.close();
        canvas.drawPath(path, paint);
        canvas.drawRect(64, 3, 96, 61, paint);
        RectF rectF = new RectF(96 - 29, 32 - 29, 96 + 29, 32 + 29);
        // Starting at -90 and sweeping 180 with useCenter true fills the right half of the circle.
        canvas.drawArc(rectF, -90, 180, true, paint);
        int texName = GLRenderUtil.loadTexture(gl, bm);
        bm.recycle();
        return texName;
    }

    // 保存位图
    public void saveBitmap(String filePath, Bitmap bmp) {
        // Writes bmp as PNG; on IOException the stack trace is printed and nothing is thrown.
        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isDirty() {
        return this.dirty;
    }

    /**
     * Makes the next draw rebuild the vertices and the mesh.
     */
    @Override
    public void setDirtyFlag() {
        this.dirty = true;
    }

    @Override
    public void clearDirtyFlag() {
        this.dirty = false;
    }

}
