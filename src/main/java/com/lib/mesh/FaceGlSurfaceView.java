package com.lib.mesh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import camera.CameraRecordListener;

import com.google.mediapipe.solutioncore.ResultGlRenderer;
import com.google.mediapipe.solutions.facemesh.FaceMeshResult;

import glrender.GlContextFactory;

import java.util.List;

import javax.microedition.khronos.egl.EGLContext;

import recorder.CameraRecorder;
import surface.SurfaceEventListener;

@SuppressLint("ViewConstructor")
public class FaceGlSurfaceView<T extends FaceMeshResult> extends GLSurfaceView {
    public final FaceGlRenderer renderer;

    public final CameraRecorder recorder;

    /**
     * Builds the view and wires it up. Output textures go to the recorder. Draws happen only when
     * requested, in a GL context shared with sharedContext.
     */
    public FaceGlSurfaceView(Context context, EGLContext sharedContext, int glMajorVersion) {
        super(context);

        renderer = new FaceGlRenderer();

        recorder = new CameraRecorder();

        // Sets the Open GL ES version.
        setEGLContextClientVersion(glMajorVersion);

        // Requests a config with a depth buffer.
        setEGLConfigChooser(true);

        // Sets the egl factory for creating a context shared with the given one.
        setEGLContextFactory(new GlContextFactory(glMajorVersion, sharedContext));

        renderer.setTextureTarget(GLES20.GL_TEXTURE_2D);
        // Each rendered output texture is forwarded to the recorder as it is produced.
        renderer.setResultFrameCallback(this.recorder::onFrameAvailable);

        // Must come after the EGL version, config chooser and context factory are set, because
        // GLSurfaceView rejects those calls once a renderer is set.
        super.setRenderer(renderer);
        // onDrawFrame runs only after requestRender, not continuously.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        setVisibility(VISIBLE);

        this.recorder.setSurfaceEventListener(new SurfaceEventListener(this));
    }

    /**
     * Call this to capture frame.
     */
    public void captureImage() {
        // Only raises a flag; the bitmap is taken on the GL thread during the next drawn frame.
        renderer.requestCapture();
    }

    public void setRenderInputImage(boolean renderInputImage) {
        renderer.setRenderInputImage(renderInputImage);
    }

    public void setSolutionResultRenderer(ResultGlRenderer<T> resultDrawer) {
        this.renderer.setSolutionResultRenderer(resultDrawer);
    }

    /**
     * Sets a user-defined {@link FaceGlRenderer.ImageCaptureListener} to receive callback.
     */
    public void setImageCaptureListener(FaceGlRenderer.ImageCaptureListener imageCaptureListener) {
        renderer.setImageCaptureListener(imageCaptureListener);
    }

    public void setCameraRecordListener(CameraRecordListener cameraRecordListener) {
        
    }

    /**
     * Sets a list of user-defined render data.
     */
    public void setRender(List<Object> data) {
        renderer.setRenderData(data);
    }

    /**
     * Sets the solution result to draw.
     */
    public void setRenderData(FaceMeshResult result) {
        renderer.processResult(result, false);
    }

    /**
     * When produceTextureFrames is true, the result's texture frames are produced before it is
     * queued for drawing.
     */
    public void setRenderData(FaceMeshResult result, boolean produceTextureFrames) {
        renderer.processResult(result, produceTextureFrames);
    }

}
