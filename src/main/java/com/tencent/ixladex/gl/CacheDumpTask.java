package com.tencent.ixladex.gl;

/**
 * Writes a dump of the curve controller's render cache to a file, off the GL thread.
 */
class CacheDumpTask implements Runnable {

    final GLCurveTriMeshController controller;

    final String content;

    CacheDumpTask(GLCurveTriMeshController controller, String content) {
        this.controller = controller;
        this.content = content;
    }

    @Override
    public void run() {
        GLCurveTriMeshController.log2File("curve_cache_dump.txt", content);
    }
}
