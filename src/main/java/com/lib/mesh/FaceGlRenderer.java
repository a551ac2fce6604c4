/*
 * Draws face mesh results over camera frames on the GL thread. processResult, called from the
 * producer side, passes the input texture frame to the base renderer with setNextFrame and parks
 * the result in latestResult. onDrawFrame takes that frame and result, renders both into an
 * offscreen framebuffer and draws the framebuffer's texture to the surface. It then optionally
 * reads that texture back into a Bitmap and passes it to the frame callback. onSurfaceCreated sets
 * up the renderers and onSurfaceChanged sizes the framebuffer before any drawing, and cached
 * texture frames on each result are produced and released through two methods looked up by
 * reflection.
 */
package com.lib.mesh;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.Matrix;

import autovalue.shaded.com.google$.common.collect.d5_2;

import com.google.mediapipe.framework.TextureFrame;
import com.google.mediapipe.glutil.ShaderUtil;
import com.google.mediapipe.solutioncore.ImageSolutionResult;
import com.google.mediapipe.solutioncore.ResultGlRenderer;
import com.google.mediapipe.solutions.facemesh.FaceMeshResult;

import glrender.FrameCallback;
import glrender.GlRenderer;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import texture.Framebuffer;
import texture.TextureRenderer;

public class FaceGlRenderer extends GlRenderer {

    /**
     * Used only in the constructor to look up the two reflective methods below.
     */
    public Class resultClass = ImageSolutionResult.class;

    /**
     * Stay null if the lookup fails; each later invoke then throws NullPointerException, which the
     * surrounding catch blocks print and ignore.
     */
    public Method produceFramesMethod, releaseFramesMethod;

    /**
     * Called on the GL thread with a bitmap of the rendered output, once per capture request.
     */
    public interface ImageCaptureListener {
        void onImageCaptured(Bitmap bitmap);
    }

    // Draws the framebuffer texture onto the surface.
    public final TextureRenderer textureRenderer = new TextureRenderer();

    /**
     * Must be set before the surface is created, because onSurfaceCreated and onDrawFrame call it
     * without a null check.
     */
    public ResultGlRenderer solutionResultRenderer;

    // Whether render the input image onto the framebuffer directly.
    public boolean renderInputImage;

    // Transform passed to the frame callback.
    public final float[] transformMatrix = new float[16];

    // Offscreen framebuffer the frame is rendered into.
    public final Framebuffer framebuffer = new Framebuffer();

    // Texture target of the input frames.
    public int textureTarget;

    // Image frame callback.
    public FrameCallback resultFrameListener;

    // Size of the surface.
    public int viewWidth;

    /**
     * Set with viewWidth in onSurfaceChanged; both give the readback size used by captureFrame.
     */
    public int viewHeight;

    // Stores the latest result to render.
    public final AtomicReference latestResult = new AtomicReference<>();

    // Set when a frame capture is requested.
    public final AtomicBoolean captureRequested = new AtomicBoolean();

    // Manages a list of user renders.
    public List renderData = new ArrayList<>();

    // Used to receive user callback after capturing the image.
    public ImageCaptureListener imageCaptureListener;

    public FaceGlRenderer() {
        renderInputImage = true;
        textureTarget = GLES20.GL_TEXTURE_2D;
        try {
            produceFramesMethod = resultClass.getDeclaredMethod("produceAllTextureFrames");
            // getDeclaredMethod also finds non-public methods; setAccessible lets invoke call them
            // despite their access level.
            produceFramesMethod.setAccessible(true);

            releaseFramesMethod = resultClass.getDeclaredMethod("releaseCachedTextureFrames");
            releaseFramesMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sets a flag; the next onDrawFrame consumes it in captureFrame.
     */
    public void requestCapture() {
        this.captureRequested.set(true);
    }

    public final void captureFrame(int frameTexId, int width, int height) {

        ImageCaptureListener imageCaptureListener = this.imageCaptureListener;

        // getAndSet(false) clears the flag even when no listener is set, so one request yields at
        // most one capture and a request made without a listener is dropped.
        if (this.captureRequested.getAndSet(false) && imageCaptureListener != null) {
            // If a capture is requested and the image capture listener is not null, captures the Bitmap
            int eachPixel = 4;
            // Four bytes per pixel: for example 720 by 1280 needs 3,686,400 bytes.
            int bitmapSize = width * height * eachPixel;
            ByteBuffer imageBuffer = ByteBuffer.allocateDirect(bitmapSize);
            imageBuffer.order(ByteOrder.nativeOrder());

            //创建帧缓冲
            int[] frameBuffers = new int[1];
            // A temporary framebuffer with the texture attached as colour buffer lets glReadPixels
            // read that texture.
            GLES20.glGenFramebuffers(1, frameBuffers, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameTexId, 0);
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, imageBuffer);
            ShaderUtil.checkGlError("capture frame");

            Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            imageBuffer.rewind();
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    int position = (i * width + j) * eachPixel;
                    byte r = imageBuffer.get(position);
                    byte g = imageBuffer.get(position + 1);
                    byte b = imageBuffer.get(position + 2);
                    byte a = imageBuffer.get(position + 3);
                    // Java bytes are signed, so a channel stored as 0xFF reads as -1 and becomes
                    // 256 + (-1) = 255.
                    int unsignedRedValue = r >= 0 ? r : 256 + r;
                    int unsignedGreenValue = g >= 0 ? g : 256 + g;
                    int unsignedBlueValue = b >= 0 ? b : 256 + b;
                    int unsignedAlphaValue = a >= 0 ? a : 256 + a;
                    // Packs the RGBA bytes into the ARGB int that Bitmap.setPixels expects: r=255,
                    // g=0, b=0, a=255 gives 0xFFFF0000.
                    int pixelValue =
                            (unsignedAlphaValue << 24)
                                    | (unsignedRedValue << 16)
                                    | (unsignedGreenValue << 8)
                                    | unsignedBlueValue;
                    // glReadPixels returns the bottom row first, so row i goes to row height - i -
                    // 1: with height 4, row 0 lands in row 3, flipping the image upright.
                    pixels[(height - i - 1) * width + j] = pixelValue;
                }
            }
            outputBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // Restores the default framebuffer and deletes the temporary one, so the next frame
            // starts unbound.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glDeleteFramebuffers(1, frameBuffers, 0);
            ShaderUtil.checkGlError("capture frame");

            imageCaptureListener.onImageCaptured(outputBitmap);
        }
    }

    /**
     * Sets a user-defined {@link FrameCallback} to receive each rendered output texture.
     * */
    public void setResultFrameCallback(FrameCallback resultFrameListener) {
        this.resultFrameListener = resultFrameListener;
    }

    /**
     * Sets a user-defined {@link ImageCaptureListener} to receive callback.
     * */
    public void setImageCaptureListener(ImageCaptureListener imageCaptureListener) {
        this.imageCaptureListener = imageCaptureListener;
    }

    /**
     * Sets a list of user-defined render data.
     */
    public void setRenderData(List data) {
        this.renderData = data;
    }

    /**
     * The frame size is set before the frame is queued. Producing the cached texture frames is
     * optional and happens before the result becomes visible to the draw thread.
     */
    public void processResult(ImageSolutionResult result, boolean produceTextureFrames) {
        TextureFrame frame = result.acquireInputTextureFrame();
        setFrameSize(frame.getWidth(), frame.getHeight());
        setNextFrame(frame);
        if (produceTextureFrames) {
            try {
                produceFramesMethod.invoke(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Releases the previous result that was not drawn yet.
        ImageSolutionResult solutionResult = (ImageSolutionResult) latestResult.getAndSet(result);
        if (solutionResult != null) {
            try {
                releaseFramesMethod.invoke(solutionResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void setRenderInputImage(boolean renderInputImage) {
        this.renderInputImage = renderInputImage;
    }

    public void setSolutionResultRenderer(
            ResultGlRenderer resultDrawer) {
        solutionResultRenderer = resultDrawer;
    }

    @Override
    public void onDrawFrame(GL10 gl) {

        // With no queued frame the draw is skipped, and any pending result stays in latestResult
        // for a later draw.
        TextureFrame outputFrame = takeNextFrame();

        if (outputFrame == null) {
            return;
        }

        int frameTexId = outputFrame.getTextureName();
        int frameWidth = outputFrame.getWidth();
        int frameHeight = outputFrame.getHeight();

        // Taking the result clears the slot, so this draw owns its release. The result may be
        // null; it is passed to renderResult as is, and the release is skipped.
        ImageSolutionResult result = (ImageSolutionResult) latestResult.getAndSet(null);

        // Drawing user render data is not available; a non-empty list fails here.
        Iterator iterator = renderData.iterator();
        if (iterator.hasNext()) {
            d5_2.a(iterator.next());
            FaceMeshResult faceMeshResult = (FaceMeshResult) result;
            throw null;
        }

        // Renders into the offscreen framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.framebufferId);
        // Only this branch sets the clear colour and viewport before drawing the input texture.
        // The other branch clears with whatever clear colour is current.
        if (renderInputImage) {
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glViewport(0, 0, framebuffer.width, framebuffer.height);

            drawTexture(frameTexId);
        } else {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            ShaderUtil.checkGlError("glClear");
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            ShaderUtil.checkGlError("glActiveTexture");
        }
        float[] projectionMatrix = getTextureBounds();
        float[] orthoM = new float[16];
        // Passes the bounds to orthoM with indices 0 and 1 as left and right, then 3 as bottom and
        // 2 as top, with a near and far range of -1 to 1.
        Matrix.orthoM(orthoM,0,projectionMatrix[0],projectionMatrix[1],projectionMatrix[3],projectionMatrix[2],-1.0f,1.0f);
        solutionResultRenderer.renderResult(result, orthoM);

        if(result != null) {
            try {
                // The release comes after renderResult because the result renderer may read the
                // cached frames.
                releaseFramesMethod.invoke(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unbinding here sends the following textureRenderer draw to the surface rather than the
        // offscreen framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        int outTexId = framebuffer.textureId;

        textureRenderer.render(outTexId,textureRenderer.outputWidth, textureRenderer.outputHeight);

        // Reads the framebuffer texture at the view size. onSurfaceChanged sizes both from the
        // same width and height.
        captureFrame(outTexId, viewWidth, viewHeight);
        if (resultFrameListener != null) {

            resultFrameListener.onFrame(outTexId,transformMatrix);
        }
        // The input frame goes back only after every use of this draw's output is finished.
        releaseFrame(outputFrame);

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Records the view size, resizes the offscreen framebuffer to match and resets the
        // callback transform to identity, so all three agree after each surface change.
        super.onSurfaceChanged(gl,width,height);
        viewWidth = width;
        viewHeight = height;
        framebuffer.resize(width,height);

        textureRenderer.surfaceWidth = width;
        textureRenderer.surfaceHeight = height;
        Matrix.setIdentityM(transformMatrix,0);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl,config);
        // Set-up order matches drawing: the result renderer first, then the renderer that draws
        // the framebuffer texture to the surface.
        solutionResultRenderer.setupRendering();
        textureRenderer.setup();
        // Setting up user render data is not available; a non-empty list fails here.
        Iterator iterator = renderData.iterator();
        if (iterator.hasNext()) {
            d5_2.a(iterator.next());
            throw null;
        }
    }

}
