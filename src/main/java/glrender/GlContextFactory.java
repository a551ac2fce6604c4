/*
 * Supplies GLSurfaceView with EGL contexts of a chosen OpenGL ES major version that share objects
 * such as textures with sharedContext, so textures made on another context can be drawn in this
 * view.
 */
package glrender;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Creates the view's GL context at the given ES version, sharing textures with sharedContext.
 */
public class GlContextFactory implements GLSurfaceView.EGLContextFactory {
    /**
     * The EGL attribute key for the client API version, which EGL10 has no constant for; it is
     * paired with glMajorVersion and the list ends with EGL_NONE.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private final int glMajorVersion;
    private final EGLContext sharedContext;

    public GlContextFactory(int glMajorVersion, EGLContext sharedContext) {
        this.glMajorVersion = glMajorVersion;
        this.sharedContext = sharedContext;
    }

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        int[] attributes = {EGL_CONTEXT_CLIENT_VERSION, glMajorVersion, EGL10.EGL_NONE};
        return egl.eglCreateContext(display, config, sharedContext, attributes);
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        egl.eglDestroyContext(display, context);
    }
}
