/*
 * Lets a renderer run on the host: frame requests made while one is still pending merge into one,
 * and the first frame sets up the surface.
 */
package host.shadows;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for GLSurfaceView's GL thread: the host has no EGL, so the renderer set on the view runs
 * on one background thread of its own with a GL that draws nothing. The surface is created and
 * sized to the view (the screen while the view has no size yet) before the first frame, and each
 * requestRender draws one frame, as RENDERMODE_WHEN_DIRTY does. Texture names count up, so texture
 * caches keep what they are given.
 */
@Implements(GLSurfaceView.class)
public class ShadowGLRenderThread extends ShadowGLSurfaceView {

    @RealObject
    private GLSurfaceView view;

    private GLSurfaceView.Renderer renderer;

    private final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "GLThread (host)");
        t.setDaemon(true);
        return t;
    });

    private final AtomicBoolean framePending = new AtomicBoolean();

    private boolean surfaceReady;

    private static final AtomicInteger textureNames = new AtomicInteger();

    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class, GL11.class}, new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getName().equals("glGenTextures")) {
                        int[] names = (int[]) args[1];
                        for (int i = 0; i < (Integer) args[0]; i++) {
                            names[(Integer) args[2] + i] = textureNames.incrementAndGet();
                        }
                        return null;
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == int.class) {
                        return 0;
                    }
                    if (type == float.class) {
                        return 0f;
                    }
                    return null;
                }
            });

    /**
     * No check here, unlike GLSurfaceView, which throws IllegalStateException when a renderer is
     * already set.
     */
    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Ignored in this stub, unlike GLSurfaceView, where RENDERMODE_CONTINUOUSLY redraws without
     * requests.
     */
    @Implementation
    protected void setRenderMode(int renderMode) {
    }

    @Implementation
    protected void requestRender() {
        if (renderer == null || !framePending.compareAndSet(false, true)) {
            return;
        }
        glThread.execute(() -> {
            framePending.set(false);
            if (!surfaceReady) {
                surfaceReady = true;
                renderer.onSurfaceCreated(GL, null);
                int width = view.getWidth();
                int height = view.getHeight();
                if (width <= 0 || height <= 0) {
                    DisplayMetrics metrics = view.getResources().getDisplayMetrics();
                    width = metrics.widthPixels;
                    height = metrics.heightPixels;
                }
                renderer.onSurfaceChanged(GL, width, height);
            }
            renderer.onDrawFrame(GL);
        });
    }

    @Implementation
    protected void queueEvent(Runnable r) {
        glThread.execute(r);
    }

    /**
     * Does nothing here, while GLSurfaceView pauses its GL thread.
     */
    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onResume() {
        requestRender();
    }

    @Implementation
    protected void surfaceCreated(SurfaceHolder holder) {
    }

    @Implementation
    protected void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Implementation
    protected void surfaceDestroyed(SurfaceHolder holder) {
    }
}
