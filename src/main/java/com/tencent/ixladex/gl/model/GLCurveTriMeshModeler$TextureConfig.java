package com.tencent.ixladex.gl.model;

/**
 * Maps color indices to texture v coordinates. The fields are public, and one object may be shared
 * between a mesh and its modeler.
 */
public class GLCurveTriMeshModeler$TextureConfig {
    public static final int TEXTURE_NONE0 = 0;
    public static final int TEXTURE_PASSED = 1;
    public static final int TEXTURE_DEEP_RED = 2;
    public static final int TEXTURE_LIGHT_BLUE = 3;
    public static final int TEXTURE_GREEN = 4;
    public static final int TEXTURE_YELLOW = 5;
    public static final int TEXTURE_RED = 6;
    public static final int TEXTURE_DEEP_BLUE = 7;
    
    public int mDefaultColor = TEXTURE_DEEP_BLUE;    //默认颜色索引
    public float[] mTexVTable = null;  //根据通行状况和默认颜色加载的纹理u坐标
    public int mTexVTableSize = 0;   //纹理u坐标个数 
    public float mTexVOff = 0;   //所有纹理u坐标的偏移量
    public float mTexVBeg = 0.05f;   //第一个纹理的u坐标
    
    public GLCurveTriMeshModeler$TextureConfig() {
        resetColorfulConfig();
    }
    
    /**
     * 设置多彩线（条带）所用的纹理为彩色图
     */
    public void resetColorfulConfig() {
        mTexVTableSize = 8;
        mTexVBeg = 0.05f;
        mTexVOff = 0;
        mDefaultColor = TEXTURE_DEEP_BLUE;
        // Eight bands of 0.125 each, with entry i sampled 0.05 into band 7-i. Index 0 gives 0.925
        // and the default index 7 gives 0.05.
        final float texVTable[] = new float[8];
        for(int i = 0; i < 8; i ++) {
            texVTable[i] = mTexVBeg + (7-i) * 0.125f;
        }
        mTexVTable = texVTable;
    }
    
    /**
     * 设置多彩线（条带）所用的纹理为单色图
     */
    public void resetConfig() {
        // One row only: appendQuad clamps every color to index 0, so the whole line samples v 0.5.
        mTexVTableSize = 1;
        mTexVBeg = 0f;
        mTexVOff = 0 * mTexVBeg;
        mDefaultColor = TEXTURE_NONE0;
        mTexVTable = new float[1];
        mTexVTable[0] = 0.5f;
    }
}
