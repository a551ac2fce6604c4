package com.lib.mesh;

import android.annotation.SuppressLint;
import android.opengl.GLSurfaceView;

import com.google.mediapipe.solutioncore.ImageSolutionResult;
import com.google.mediapipe.solutioncore.ResultGlRenderer;

import glrender.FrameListener;

/**
 * A view that renders a series images as a GL surface on a frame by frame base.
 */
@SuppressLint("ViewConstructor")
public class ImageGlSurfaceView<T extends ImageSolutionResult> extends GLSurfaceView {

	/**
	 * Sets the solution result to draw.
	 */
	public void setRenderData(T result, boolean produceTextureFrames) {
		throw null;
	}

	/**
	 * Sets the solution result renderer that draws a {@link ImageSolutionResult}.
	 */
	public void setSolutionResultRenderer(ResultGlRenderer<T> resultGlRenderer) {
		throw null;
	}

	/**
	 * Sets an user-defined {@link FrameListener} to receive callback.
	 * */
	public void setResultFrameListener(FrameListener frameListener) {
		throw null;
	}

	/**
	 * Protected, so only subclasses can construct it; it hands GLSurfaceView a null Context.
	 */
	protected ImageGlSurfaceView() {
		super(null);
	}
}
