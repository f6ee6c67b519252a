/*
 * Builds and draws a map label made of an optional icon, cut from a shared icon strip, and one or
 * more text lines, optionally over a rounded rectangle or a nine-patch background. init must run
 * first to scale the icon strips and set the shared cell sizes and drawables. reset then measures
 * one item, sets the label's pixel width and height, anchors the quad and fills the vertex and
 * texture buffers. draw either reuses a cached texture name or calls renderTexture, which paints
 * the label into a locked canvas bitmap, uploads it and registers it in the cache. Static scratch
 * arrays and paints are shared by every instance, so calls on different instances must not
 * overlap.
 */
package com.tencent.ixladex.gl.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;

import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.gl.GLAnnoItem;
import com.tencent.ixladex.gl.GLBitmapUtil;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.gl.GLTextureCache;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GLAnno extends GLSimpleFlatObject2D {

    private static final String TAG = GLAnno.class.getSimpleName();

    /**
     * Set in reset only when the item allows text and its text is non-empty; gates all text
     * measuring and drawing.
     */
    private boolean hasText;

    private boolean hasIcon;

    private boolean isNav;

    /**
     * True for every type except 10 and 20; it selects the padded width formula in reset and the
     * nine-patch branch in renderTexture.
     */
    private boolean hasNinePatch;

    /**
     * Adds an outline pass in bgColor under each text line; reset turns it off when density is
     * below 1.
     */
    private boolean hasStroke;

    private boolean hasBg;

    private int fontSize;

    private int lineHeight;

    private int lineCount;

    /**
     * lineCount times lineHeight, the vertical space the text needs before it is combined with the
     * icon.
     */
    private double textBlockHeight;

    /**
     * Text split into drawable lines by reset and read back by renderTexture; cleared on every
     * reset, so it never carries lines over from a previous item.
     */
    private ArrayList<String> lines = new ArrayList<String>();

    /**
     * Label size in unscaled pixels, which is also the size of the canvas that renderTexture
     * locks.
     */
    private double width;

    private double height;

    private int type;

    /**
     * Column of the icon within the strip; its cell starts at x = iconIndex times the cell size.
     */
    private int iconIndex;

    /**
     * Position of the text relative to the icon; reset stacks even values side by side and odd
     * values vertically.
     */
    private int layout;

    /**
     * Pixels by which text is pulled toward the icon in the side-by-side layouts.
     */
    private float iconMargin;

    private float strokeWidth;

    private int bgColor;

    private int textColor;

    /**
     * Distance from the anchor to the quad's left edge in unscaled pixels; rightPixel, topPixel
     * and bottomPixel hold the remaining extents, so left plus right equals width.
     */
    public double leftPixel;

    public double rightPixel;

    public double topPixel;

    public double bottomPixel;

    /**
     * Number of square cells in the scaled strip, its width divided by its height.
     */
    private static int iconsPerRow;

    /**
     * Edge length of one icon cell in pixels, equal to the scaled strip height.
     */
    public static int sIconSize;

    private static int navIconsPerRow;

    public static int sIconSizeNav;

    private static Bitmap iconBitmap;

    private static Bitmap navIconBitmap;

    /**
     * One-cell scratch bitmap into which the selected icon is copied before it is drawn.
     */
    private static Bitmap iconCanvasBitmap;

    private static Bitmap navIconCanvasBitmap;

    /**
     * One-cell pixel buffer used to move an icon from the strip into the scratch bitmap.
     */
    private static int[] iconPixels;

    private static int[] navIconPixels;

    /**
     * Nine-patch for type 1; bgDrawableAlt replaces it when the first line starts with S or s, and
     * bgDrawable2 and bgDrawable3 serve types 2 and 3.
     */
    private static NinePatchDrawable bgDrawable;

    private static NinePatchDrawable bgDrawableAlt;

    private static NinePatchDrawable bgDrawable2;

    private static NinePatchDrawable bgDrawable3;

    /**
     * Must run before any reset or draw, because those read the cell sizes, strips and drawables
     * stored here.
     */
    public static void init(Bitmap iconBmp, Bitmap navIconBmp, NinePatchDrawable d,
            NinePatchDrawable d_alt, NinePatchDrawable d2, NinePatchDrawable d3) {

        // The scale factor is density / 1.5 below density 2 and density / 2 from 2 upward; density
        // 3 turns a 40-pixel-high strip into 60 pixels, while density 1.5 leaves it unchanged.
        iconBitmap = Bitmap.createScaledBitmap(iconBmp,
                (int) (iconBmp.getWidth() * MapController.density / (MapController.density < 2.0F ? 1.5F : 2.0F)),
                (int) (iconBmp.getHeight() * MapController.density / (MapController.density < 2.0F ? 1.5F : 2.0F)), false);

        navIconBitmap = Bitmap.createScaledBitmap(navIconBmp,
                (int) (navIconBmp.getWidth() * MapController.density / (MapController.density < 2.0F ? 1.5F : 2.0F)),
                (int) (navIconBmp.getHeight() * MapController.density / (MapController.density < 2.0F ? 1.5F : 2.0F)), false);

        sIconSize = iconBitmap.getHeight();
        sIconSizeNav = navIconBitmap.getHeight();

        // Cells are square, so integer division counts them; a strip 300 wide and 60 high gives 5
        // icons per row.
        iconsPerRow = iconBitmap.getWidth() / sIconSize;
        navIconsPerRow = navIconBitmap.getWidth() / sIconSizeNav;

        // Each scratch bitmap holds exactly one cell, matching the pixel buffers below.
        iconCanvasBitmap = Bitmap.createBitmap(sIconSize, sIconSize, Bitmap.Config.ARGB_8888);
        navIconCanvasBitmap = Bitmap.createBitmap(sIconSizeNav, sIconSizeNav, Bitmap.Config.ARGB_8888);

        iconPixels = new int[sIconSize * sIconSize];
        navIconPixels = new int[sIconSizeNav * sIconSizeNav];

        bgDrawable = d;
        bgDrawableAlt = d_alt;
        bgDrawable2 = d2;
        bgDrawable3 = d3;
    }

    /**
     * Recomputes all geometry for a new item; draw and renderTexture depend on the size, lines and
     * buffers set here, so reset must come first.
     */
    public void reset(GLAnnoItem item, boolean isNav, boolean ignoreLayout) {

        this.isNav = isNav;

        width = 0;
        height = 0;
        type = item.type;
        layout = item.getLayout();
        hasStroke = item.hasStroke() && MapController.density >= 1;
        hasBg = item.hasBg();
        hasNinePatch = type != 10 && type != 20;
        strokeWidth = 2;
        iconMargin = 0;

        hasIcon = false;

        // isNav chooses which strip supplies the cell count and size, so every later size
        // calculation follows the same strip.
        int numIconsPerRow = this.isNav ? navIconsPerRow : iconsPerRow;
        int iconSize = this.isNav ? sIconSizeNav : sIconSize;
        if (!item.shouldHideIcon()) {
            iconIndex = item.getBmpOffset();
            // Only an index within the first row counts as an icon; a negative or too-large offset
            // leaves hasIcon false and the label text-only.
            if (iconIndex >= 0 && iconIndex < numIconsPerRow) {
                hasIcon = true;
                // Some indexes get a margin that is a fraction of the cell; index 1 with a
                // 60-pixel cell gives 15 pixels.
                switch (iconIndex) {
                case 1:
                    iconMargin = (float) iconSize / 4f;
                    break;
                case 2:
                    iconMargin = (float) iconSize / 4f;
                    break;
                case 4:
                    iconMargin = (float) iconSize / 5f;
                    break;
                case 45:
                    iconMargin = (float) iconSize / 4f;
                    break;
                case 7:
                    iconMargin = (float) iconSize / 7f;
                    break;
                default:
                    iconMargin = 0f;
                }
            }
        }

        // The icon seeds the box as a square before the text is added to it.
        if (hasIcon) {
            width = height = iconSize;
        }

        hasText = !item.shouldHideText() && !item.text.isEmpty();

        lineCount = 0;
        textBlockHeight = 0;
        lineHeight = 0;
        lines.clear();
        if (hasText) {
            textColor = item.color;
            bgColor = item.bgColor;

            fontSize = item.getFontSize();

            // The line height is the font's bottom minus top metric, rounded up to whole pixels.
            measurePaint.setTextSize(fontSize);
            lineHeight = (int) Math.ceil(measurePaint.getFontMetrics().bottom
                    - measurePaint.getFontMetrics().top);

            double stringWidth;

            // Type 10 text longer than the first-line count is split at that count; for 7
            // characters and a count of 4, the lines hold 4 and 3 characters. A subway exit keeps
            // only the first part.
            if (type == 10
                    && item.text.length() > item.getFirstLineCharCount()) {
                if (item.isSubwayExit()) {
                    lineCount = 1;
                    lines.add(item.text.substring(0, item.getFirstLineCharCount()));
                    stringWidth = measurePaint.measureText(lines.get(0)) + 1;
                } else {
                    lineCount = 2;
                    lines.add(item.text.substring(0, item.getFirstLineCharCount()));
                    lines.add(item.text.substring(item.getFirstLineCharCount()));
                    stringWidth =
                            Math.max(measurePaint.measureText(lines.get(0)), measurePaint.measureText(lines.get(1))) + 1;
                }
            } else if (!ignoreLayout) {
                lineCount = 1;
                lines.add(item.text);
                stringWidth = measurePaint.measureText(item.text) + 1;
            } else {
                // one character per line
                int len = item.text.length();
                lineCount = len;
                for (int i = 0; i < len; i++) {
                    lines.add("" + item.text.charAt(i));
                }
                // In the one-character-per-line case, each character is given a square cell one
                // lineHeight wide.
                stringWidth = lineHeight;
            }

            textBlockHeight = lineCount * lineHeight;

            // Without a background, even layouts add the text width and keep the taller height,
            // and odd layouts do the reverse. An icon of 60, text 100 wide and a block 40 high in
            // layout 2 give 160 by 60.
            if (!hasBg && !hasNinePatch) {
                if (layout % 2 == 0) {
                    width += stringWidth;
                    if (textBlockHeight > height) {
                        height = textBlockHeight;
                    }
                } else {
                    if (stringWidth > width) {
                        width = stringWidth;
                    }
                    height += textBlockHeight;
                }

            } else {
                // Padding uses integer division, so a lineHeight of 27 gives 27 / 5 * 2 = 10
                // pixels. Width and height are replaced here rather than combined, so any icon
                // size set above is dropped in this branch.
                if (hasBg && !hasNinePatch) {
                    stringWidth += lineHeight / 5 * 2;
                }

                width = hasNinePatch ? stringWidth + lineHeight / 5 * 2 : stringWidth;
                height = textBlockHeight;
                // Type 1 gets 5 extra pixels of height, matched by the baseline offset of 5 in
                // renderTexture.
                if (type == 1) {
                    height += 5;
                }
            }
        }

        // Quad corners in triangle-fan order: (0,0), (0,-h), (w,-h), (w,0), with y negative
        // downward.
        vertexCoords[0] = 0f;
        vertexCoords[1] = 0f;
        vertexCoords[2] = 0f;
        vertexCoords[3] = 0f;
        vertexCoords[4] = (float) -height;
        vertexCoords[5] = 0f;
        vertexCoords[6] = (float) width;
        vertexCoords[7] = (float) -height;
        vertexCoords[8] = 0f;
        vertexCoords[9] = (float) width;
        vertexCoords[10] = 0f;
        vertexCoords[11] = 0f;

        double offsetX;
        double offsetY;

        // anchor the quad at the icon center, or at the middle when there is no icon
        if (!hasIcon) {
            offsetX = width / 2;
            offsetY = height / 2;
        } else {
            // The anchor is the icon center: at the left for layout 2, the right for 0, the top
            // for 3 and the bottom for 1. Any other layout keeps the top-left corner. iconSize / 2
            // is integer division, so a 61-pixel cell gives 30.
            if (layout == 2) {
                offsetX = iconSize / 2;
                offsetY = height / 2;
            } else if (layout == 0) {
                offsetX = width - iconSize / 2;
                offsetY = height / 2;
            } else if (layout == 3) {
                offsetX = width / 2;
                offsetY = iconSize / 2;
            } else if (layout == 1) {
                offsetX = width / 2;
                offsetY = height - iconSize / 2;
            } else {
                offsetX = 0;
                offsetY = 0;
            }
        }

        // Shifting moves the anchor to the origin; for 160 by 60 with an anchor of (30, 30), x
        // spans -30 to 130 and y spans 30 to -30.
        if (offsetX != 0) {
            vertexCoords[0] -= offsetX;
            vertexCoords[3] -= offsetX;
            vertexCoords[6] -= offsetX;
            vertexCoords[9] -= offsetX;
        }
        if (offsetY != 0) {
            vertexCoords[1] += offsetY;
            vertexCoords[4] += offsetY;
            vertexCoords[7] += offsetY;
            vertexCoords[10] += offsetY;

        }

        // Extents are taken before scaling by PX, so they stay in pixels.
        leftPixel = offsetX;
        rightPixel = width - leftPixel;
        topPixel = offsetY;
        bottomPixel = height - topPixel;

        // Converts pixels into GL units; updateWhenPXChanged later rescales the resulting buffer
        // rather than rebuilding it.
        for (int i = 0; i < vertexCoords.length; i++) {
            vertexCoords[i] *= GLRenderUtil.PX;
        }

        mVerticesBuffer = GLRenderUtil.makeFloatBuffer(vertexCoords);

        // tempSize receives the texture size for this label, and texX and texY are the fraction of
        // it that the label covers, width and height over that size.
        GLBitmapUtil.measureBitmapSize((float) width, (float) height, tempSize);

        float texX = (float) (width / tempSize.x);
        float texY = (float) (height / tempSize.y);

        // Texture corners follow the vertex order, with bitmap row 0 at the quad's top edge.
        texCoords[0] = 0f;
        texCoords[1] = 0f;
        texCoords[2] = 0f;
        texCoords[3] = texY;
        texCoords[4] = texX;
        texCoords[5] = texY;
        texCoords[6] = texX;
        texCoords[7] = 0f;

        mTextureBuffer = GLRenderUtil.makeFloatBuffer(texCoords);

    }

    /**
     * Rescales the vertex buffer in place by new PX over old PX, so a change from 0.5 to 1 doubles
     * every coordinate. Texture coordinates and the pixel extents do not depend on PX and are left
     * alone.
     */
    public void updateWhenPXChanged(double previousPX) {

        float ratio = (float) (GLRenderUtil.PX / previousPX);

        for (int i = 0; i < mVerticesBuffer.capacity(); ++i) {
            mVerticesBuffer.put(i, mVerticesBuffer.get(i) * ratio);
        }
    }

    public void draw(GL10 gl, int textureName, String textureKey, GLTextureCache textureCache) {

        // A name of 0 means nothing is cached: the label is rendered and registered under
        // textureKey. If rendering fails because the size is zero, nothing is drawn at all.
        if (textureName == 0) {
            if (!renderTexture(gl)) {
                return;
            }
            textureCache.addTexName(textureKey, mTextureName);
        } else {
            mTextureName = textureName;
        }

        // Type 10 draws through the superclass; every other type binds its own buffers and draws
        // the four-vertex fan here.
        if (type == 10) {
            super.draw(gl);
        } else {

            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);

            // Without a texture name, texturing is disabled and the quad is drawn untextured.
            if (mTextureName != 0) {
                gl.glEnable(GL10.GL_TEXTURE_2D);
                gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
                gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureName);
            } else {
                gl.glDisable(GL10.GL_TEXTURE_2D);
            }

            gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
        }
    }

    /**
     * Shared scratch array; reset copies it into a buffer with makeFloatBuffer before any other
     * instance can overwrite it.
     */
    private static float[] vertexCoords = new float[12];

    private static float[] texCoords = new float[8];

    private static Point tempSize = new Point();

    private static RectF tempRect = new RectF();

    /**
     * Used only by reset for measuring, at the same size that renderTexture later sets on the
     * drawing paint.
     */
    private static Paint measurePaint = new Paint();

    /**
     * Returns false without touching GL when width or height is zero, for example with no icon and
     * no text. Otherwise it paints into the locked canvas, uploads the bitmap and stores the
     * texture name.
     */
    private boolean renderTexture(GL10 gl) {

        if (width != 0 && height != 0) {

            // The canvas stays locked until after loadTexture, because the upload reads the locked
            // bitmap.
            Canvas canvas = GLBitmapUtil.lockCanvas((int) width, (int) height);
            Bitmap textBitmap = GLBitmapUtil.getLockedBitmap();

            if (hasText) {
                textPaint.setTextSize(fontSize);
            }

            Bitmap iconRef = null;
            int iconSizeRef = 0;

            if (hasIcon) {
                // copy the icon cell out of the icon strip
                if (isNav) {
                    // Copies the cell at x = iconIndex times the cell size, y 0, row by row; index
                    // 3 with 60-pixel cells reads x 180 to 239.
                    navIconBitmap.getPixels(navIconPixels, 0, sIconSizeNav, iconIndex * sIconSizeNav,
                            0, sIconSizeNav, sIconSizeNav);
                    navIconCanvasBitmap.setPixels(navIconPixels, 0, sIconSizeNav, 0, 0, sIconSizeNav, sIconSizeNav);
                    iconRef = navIconCanvasBitmap;
                    iconSizeRef = sIconSizeNav;
                } else {
                    iconBitmap.getPixels(iconPixels, 0, sIconSize, iconIndex * sIconSize, 0,
                            sIconSize, sIconSize);
                    iconCanvasBitmap.setPixels(iconPixels, 0, sIconSize, 0, 0, sIconSize, sIconSize);
                    iconRef = iconCanvasBitmap;
                    iconSizeRef = sIconSize;
                }
            }

            // With no background, the icon and text are placed according to layout.
            if (!hasBg && !hasNinePatch) {
                if (layout == 2) {
                    // text right of icon
                    float iconLeft = 0;

                    if (hasIcon) {
                        canvas.drawBitmap(iconRef, 0, (float) ((height - iconSizeRef) / 2), iconPaint);
                        // Text starts iconMargin pixels left of the icon's right edge; with a
                        // 60-pixel icon and a margin of 15, at x 45.
                        iconLeft += iconSizeRef - iconMargin;
                    }

                    if (hasText) {
                        // The text block is centered vertically in the label.
                        double baseY = (height - textBlockHeight) / 2;
                        float baseX = iconLeft;

                        for (int i = 0; i < lineCount; i++) {

                            // Each baseline sits 0.8 of a line height below the top of its line;
                            // with lineHeight 30, the second baseline is baseY + 48.
                            float y = (float) (baseY + (i + 1) * lineHeight * 0.8f);

                            // The stroke pass goes first in bgColor, so the fill pass drawn over
                            // it leaves a visible outline.
                            if (hasStroke) {
                                textPaint.setStyle(Style.STROKE);
                                textPaint.setStrokeWidth(strokeWidth);
                                textPaint.setColor(bgColor);

                                // Without an icon, each line is centered horizontally on its own
                                // measured width.
                                if (hasIcon) {
                                    canvas.drawText(lines.get(i), baseX, y, textPaint);
                                } else {
                                    float sw = textPaint.measureText(lines.get(i)) + 1;
                                    canvas.drawText(lines.get(i), (float) ((width - sw) / 2), y,
                                            textPaint);
                                }

                            }

                            textPaint.setStyle(Style.FILL);
                            textPaint.setColor(textColor);

                            if (hasIcon) {
                                canvas.drawText(lines.get(i), baseX, y, textPaint);
                            } else {
                                float sw = textPaint.measureText(lines.get(i)) + 1;
                                canvas.drawText(lines.get(i), (float) ((width - sw) / 2), y, textPaint);
                            }
                        }
                    }

                } else if (layout == 0) {
                    // text left of icon
                    double tx = width;
                    // The icon takes the rightmost cell, and the text is right-aligned to tx +
                    // iconMargin.
                    if (hasIcon) {
                        tx = width - iconSizeRef;

                        // save and restore undo the translation, so later text drawing uses
                        // untranslated coordinates.
                        canvas.save();
                        canvas.translate((float) tx, 0);
                        canvas.drawBitmap(iconRef, 0, (float) ((height - iconSizeRef) / 2), iconPaint);
                        canvas.restore();
                    }

                    if (hasText) {

                        double baseX = tx + iconMargin;
                        double baseY = (height - textBlockHeight) / 2;

                        for (int i = 0; i < lineCount; i++) {
                            // Subtracting the measured width plus 1 makes each line end at baseX.
                            double xx = baseX - (textPaint.measureText(lines.get(i)) + 1);
                            double yy = baseY + (i + 1) * lineHeight * 0.8f;

                            if (hasStroke) {
                                textPaint.setStyle(Style.STROKE);
                                textPaint.setStrokeWidth(strokeWidth);
                                textPaint.setColor(bgColor);
                                if (hasIcon) {
                                    canvas.drawText(lines.get(i), (float) xx, (float) yy, textPaint);
                                } else {
                                    float sw = textPaint.measureText(lines.get(i)) + 1;
                                    canvas.drawText(lines.get(i), (float) ((width - sw) / 2), (float) yy, textPaint);
                                }

                            }

                            textPaint.setStyle(Style.FILL);
                            textPaint.setColor(textColor);

                            if (hasIcon) {
                                canvas.drawText(lines.get(i), (float) xx, (float) yy, textPaint);
                            } else {
                                float sw = textPaint.measureText(lines.get(i)) + 1;
                                canvas.drawText(lines.get(i), (float) ((width - sw) / 2), (float) yy, textPaint);
                            }

                        }
                    }
                } else if (layout == 3) {
                    // text below icon
                    float ty = 0;

                    // Layout 3 centers the icon at the top and starts the text lines directly
                    // below it.
                    if (hasIcon) {
                        canvas.drawBitmap(iconRef, (float) ((width - iconSizeRef) / 2), ty, iconPaint);
                        ty += iconSizeRef;
                    }

                    if (hasText) {
                        for (int i = 0; i < lineCount; i++) {
                            double xx = (width - (textPaint.measureText(lines.get(i)) + 1)) / 2;
                            float yy = ty + (i + 1) * lineHeight * 0.8f;

                            if (hasStroke) {
                                textPaint.setStyle(Style.STROKE);
                                textPaint.setStrokeWidth(strokeWidth);
                                textPaint.setColor(bgColor);
                                canvas.drawText(lines.get(i), (float) xx, yy, textPaint);
                            }

                            textPaint.setStyle(Style.FILL);
                            textPaint.setColor(textColor);

                            canvas.drawText(lines.get(i), (float) xx, yy, textPaint);
                        }
                    }
                } else if (layout == 1) {
                    // text above icon
                    if (hasIcon) {
                        // Layout 1 puts the icon at the bottom, centered, while the text starts
                        // from the top.
                        canvas.drawBitmap(iconRef, (float) ((width - iconSizeRef) / 2), (float) (height - iconSizeRef),
                                iconPaint);
                    }

                    if (hasText) {
                        for (int i = 0; i < lineCount; i++) {
                            double xx = (width - (textPaint.measureText(lines.get(i)) + 1)) / 2;
                            float yy = (i + 1) * lineHeight * 0.8f;

                            if (hasStroke) {
                                textPaint.setStyle(Style.STROKE);
                                textPaint.setStrokeWidth(strokeWidth);
                                textPaint.setColor(bgColor);
                                canvas.drawText(lines.get(i), (float) xx, yy, textPaint);
                            }

                            textPaint.setStyle(Style.FILL);
                            textPaint.setColor(textColor);

                            canvas.drawText(lines.get(i), (float) xx, yy, textPaint);
                        }
                    }
                }
            } else {
                // A plain background is a rounded rectangle in bgColor with a corner radius of
                // lineHeight / 4, using integer division; the text loop below sets its own style.
                if (hasBg && !hasNinePatch) {
                    if (hasText) {
                        textPaint.setColor(bgColor);
                        textPaint.setStyle(Style.FILL);

                        tempRect.set(0, 0, (float) width, (float) height);

                        canvas.drawRoundRect(tempRect, lineHeight / 4, lineHeight / 4, textPaint);
                        textPaint.setStyle(Style.STROKE);
                    }
                } else if (hasNinePatch) {
                    // The nine-patch is chosen by type; other types get no drawable but still draw
                    // the text.
                    NinePatchDrawable d = null;
                    switch (type) {
                    case 1:
                        d = bgDrawable;
                        if (lines != null && !lines.isEmpty()) {
                            if (lines.get(0).startsWith("S") || lines.get(0).startsWith("s")) {
                                d = bgDrawableAlt;
                            }
                        }
                        break;
                    case 2:
                        d = bgDrawable2;
                        break;
                    case 3:
                        d = bgDrawable3;
                        break;
                    }

                    if (d != null) {
                        // Bounds are rounded from size + 0.5, so a width of 160.3 becomes 161 and
                        // the drawable covers the whole canvas.
                        d.setBounds(0, 0, (int) Math.round(width + 0.5), (int) Math
                                .round(height + 0.5));
                        d.draw(canvas);
                    }

                }

                // centered text over the background
                float baseY = type == 1 ? 5 : 0;

                // For type 1, baseY is 5, matching the 5 pixels added to height in reset; each
                // line is centered horizontally.
                for (int i = 0; i < lineCount; i++) {
                    float yy = baseY + (i + 1) * lineHeight * 0.8f;

                    if (hasStroke) {
                        textPaint.setStyle(Style.STROKE);
                        textPaint.setStrokeWidth(strokeWidth);
                        textPaint.setColor(bgColor);
                        float sw = textPaint.measureText(lines.get(i)) + 1;
                        canvas.drawText(lines.get(i), (float) ((width - sw) / 2), yy, textPaint);
                    }

                    textPaint.setStyle(Style.FILL);
                    textPaint.setColor(textColor);
                    float sw = textPaint.measureText(lines.get(i)) + 1;
                    canvas.drawText(lines.get(i), (float) ((width - sw) / 2), yy, textPaint);
                }
            }

            // Uploads the painted bitmap; draw then registers the resulting name in the texture
            // cache.
            mTextureName = GLRenderUtil.loadTexture(gl, textBitmap);
            GLBitmapUtil.unlockCanvas();
            return true;
        }
        return false;
    }
}
