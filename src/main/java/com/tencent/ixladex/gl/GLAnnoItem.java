/*
 * Holds one reusable map label (POI, road or road sign). reset stores its packed parameters,
 * decides whether along-road text must be flipped, builds a texture key and then passes the item
 * to glAnno. prepareRender is called afterwards to project the stored world position, cull labels
 * outside the ANNO_SCREEN bounds through shouldRender, and compute the drawing translation. The
 * getters decode bit fields of bmpFontParam, effectParam and showParam, and both the flip decision
 * and the key depend on them.
 */
package com.tencent.ixladex.gl;

import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.gl.model.GLAnno;

public class GLAnnoItem {
    public static final int TYPE_HIGHWAY_SIGN = 1;
    public static final int TYPE_NATIONAL_RD_SIGN = 2;
    public static final int TYPE_PROVINCE_RD_SIGN = 3;
    public static final int TYPE_POI = 10;
    public static final int TYPE_ROAD = 20;

    /**
     * texId is built by buildTexId from every field that changes the label's look, so equal texIds
     * mean equal type, text, font, colors, nav mode and flip.
     */
    public String text, texId;
    public int x, y;
    public int bmpFontParam, color, bgColor, effectParam, showParam, type;
    public float rotateAngle, translateX, translateY;
    public GLAnno glAnno = new GLAnno();
    public boolean isPrepared;
    public boolean shouldRender;

    /**
     * Set only by reset; navMode and flipped end up in texId and glAnno, while alongMap gates the
     * rotation logic.
     */
    private boolean navMode, alongMap, flipped;

    // Temp variables
    private static DoublePoint pixelPoint = new DoublePoint();
    /**
     * Scratch points shared by every instance; each prepareRender call overwrites them.
     */
    private static DoublePoint glScreenPoint = new DoublePoint();

    public void reset(String text, int x, int y, int bmpFontParam, int color,
            int bgColor, int effectParam, int showParam, int type,
            boolean navMode, double scrollDegree, boolean alongMap) {
        // Cleared so a translation from an earlier use is no longer marked ready; prepareRender
        // sets it again.
        this.isPrepared = false;
        this.text = text;
        this.x = x;
        this.y = y;
        this.bmpFontParam = bmpFontParam;
        this.color = color;
        this.bgColor = bgColor;
        this.effectParam = effectParam;
        this.showParam = showParam;
        this.type = type;
        this.navMode = navMode;
        this.alongMap = alongMap;

        // 主要用在沿路选项：在地图逆时针旋转90°~270°时，翻转字体
        this.flipped = false;
        // rotateAngle is recomputed only for alongMap labels; otherwise it keeps whatever value it
        // had.
        if (this.alongMap) {
            double drawAngle = getAngle() + scrollDegree;
            // Normalises to [0, 360): angle 100 with scrollDegree -400 gives -300 % 360 = -300,
            // then +360 = 60, so the first band flips it and rotateAngle becomes 10.
            drawAngle = (drawAngle % 360 + 360) % 360;
            if (drawAngle > 45 && drawAngle < 135) {
                flipped = true;
                rotateAngle = getAngle() - 90;
            } else if (drawAngle > 225 && drawAngle < 315) {
                flipped = true;
                rotateAngle = getAngle() + 90;
            } else if (drawAngle >= 90 && drawAngle <= 270) {
                // The flip bands are tested first, so this branch only sees [135, 225] and turns
                // the text 180 degrees; [0, 45] and [315, 360) keep the raw angle.
                rotateAngle = getAngle() + 180;
            } else {
                rotateAngle = getAngle();
            }
        }

        // Must follow the flip logic because the key ends with ver=flipped, and must precede
        // glAnno.reset, which receives this item.
        buildTexId();
        glAnno.reset(this, navMode, flipped);
    }

    public void prepareRender(MapController controller, int zoomShift, boolean isHD) {
        // World coordinates shrink by 2^zoomShift, e.g. x = 4096 with zoomShift 3 gives 512, and y
        // is flipped by subtracting it from getWorldPixels().
        pixelPoint.set(x >> zoomShift, controller.getWorldPixels() - (y >> zoomShift));
        DoublePoint glScreenPos = controller.pixel2GlScreen(pixelPoint, glScreenPoint);
        // Culled labels return early with translateX/Y and isPrepared left as they were.
        if (glScreenPos.x < GLRenderUtil.ANNO_SCREEN_LEFT
                || glScreenPos.x > GLRenderUtil.ANNO_SCREEN_RIGHT
                || glScreenPos.y < GLRenderUtil.ANNO_SCREEN_TOP
                || glScreenPos.y > GLRenderUtil.ANNO_SCREEN_BOTTOM) {
            this.shouldRender = false;
            return;
        }

        this.shouldRender = true;
        double tranX, tranY;
        // POIs use the GL screen position with y taken from SCREEN_HEIGHT; other types use screen
        // pixels offset from SCREEN_WIDTH2/SCREEN_HEIGHT2, y inverted, times PX and getGlScale().
        if (type == TYPE_POI) {
            tranX = glScreenPos.x;
            tranY = GLRenderUtil.SCREEN_HEIGHT - glScreenPos.y;
        } else {
            // pixelToScreen writes into pixelPoint itself, which is no longer needed after this.
            DoublePoint screenPos = controller.pixelToScreen(pixelPoint, pixelPoint);
            tranX = (screenPos.x - GLRenderUtil.SCREEN_WIDTH2) * GLRenderUtil.PX;
            tranY = (GLRenderUtil.SCREEN_HEIGHT2 - screenPos.y) * GLRenderUtil.PX;
            tranX = tranX * controller.getGlScale();
            tranY = tranY * controller.getGlScale();
        }
        this.translateX = (float) tranX;
        this.translateY = (float) tranY;
        this.isPrepared = true;
    }

    private void buildTexId() {
        // Road example: type 20, text A, font 12, color 5, no stroke, not nav, not flipped gives
        // "20,t=A,f=12,c=5,nav=false,ver=false".
        texId = type + "";
        if (type == TYPE_POI) {
            if (!shouldHideIcon()) {
                texId += ",i=" + getBmpOffset();
            }
            if (!shouldHideText()) {
                texId += ",t=" + text + ",f=" + getFontSize() + ",fl="
                        + getFirstLineCharCount() + ",c=" + color;
                // hasStroke is false whenever hasBg is true, so bc is added once if either effect
                // is on.
                if (hasBg() || hasStroke()) {
                    texId += ",bc=" + bgColor;
                }
                if (!shouldHideIcon()) {
                    texId += ",ly=" + getLayout();
                }
            }
        } else if (type == TYPE_ROAD) {
            texId += ",t=" + text + ",f=" + getFontSize() + ",c=" + color;
            if (hasStroke()) {
                texId += ",bc=" + bgColor;
            }
        } else{
            texId += ",t=" + text + ",f=" + getFontSize() + ",c=" + color + ",bc=" + bgColor;
        }

        texId += ",nav=" + navMode + ",ver=" + flipped;
    }

    /**
     * bmpFontParam packs the bmp offset in bits 16 and up (sign kept by >>), font size in bits
     * 8-15 and layout in bits 0-7; 0x00030C02 gives offset 3, size 12, layout 2.
     */
    public int getBmpOffset() {
        return bmpFontParam >> 16;
    }

    public int getFontSize() {
        return (bmpFontParam >> 8) & 0xFF;
    }

    public int getLayout() {
        return bmpFontParam & 0xFF;
    }

    // /////////////////////////
    //
    // effectParam
    //
    // /////////////////////////
    public boolean hasStroke() {
        // effectParam's top byte holds flags: 0x4 stroke, 0x8 background, 0x10 subway exit; a
        // background overrides a stroke.
        return !hasBg() && ((effectParam >> 24) & 0x4) > 0;
    }

    public boolean hasBg() {
        // A subway exit always counts as having a background.
        return (((effectParam >> 24) & 0x8) > 0) || isSubwayExit();
    }

    public boolean isSubwayExit() {
        return (((effectParam >> 24) & 0x10) > 0);
    }

    public boolean isAlongMap() {
        return alongMap;
    }

    public int getAngle() {
        // Low 16 bits of effectParam, used by reset as degrees.
        return effectParam & 0xFFFF;
    }

    public boolean shouldHideText() {
        // Any bit in showParam's top byte hides the text unless the item is a subway exit; a font
        // size of 0 hides it regardless.
        return (((showParam & ~0xFFFFFF)) != 0 && !isSubwayExit())
                || getFontSize() == 0;
    }

    public boolean shouldHideIcon() {
        // Bits 16-23 of showParam hide the icon.
        return ((showParam & 0xFF0000) != 0);
    }

    /**
     * Low 16 bits of showParam; bits 16-23 are the icon-hide flags.
     */
    public int getFirstLineCharCount() {
        return showParam & 0xFFFF;
    }
}
