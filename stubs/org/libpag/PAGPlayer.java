// Stand-in for libpag PAGPlayer (libpag's renderer can't load here): flush() draws the frame at the current progress into the surface with a plain canvas.
package org.libpag;

import android.graphics.Canvas;

public class PAGPlayer {
    private PAGSurface surface;
    private PAGComposition composition;
    private double progress;

    public void setSurface(PAGSurface surface) {
        this.surface = surface;
    }

    public PAGSurface getSurface() {
        return surface;
    }

    /** Lets go of the surface and the composition; nothing is drawn after this. */
    public void release() {
        surface = null;
        composition = null;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    /** 0 is the first frame and 1 the last. */
    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(1, progress));
    }

    /** Draws the current frame; false when there is nothing to draw or the surface can't be drawn on. */
    public boolean flush() {
        if (surface == null || composition == null) {
            return false;
        }
        Canvas canvas;
        try {
            canvas = surface.surface.lockHardwareCanvas();
        } catch (RuntimeException e) {
            return false;
        }
        try {
            PagRender.draw(canvas, canvas.getWidth(), canvas.getHeight(), composition, PagRender.SCALE_LETTERBOX, progress);
        } finally {
            surface.surface.unlockCanvasAndPost(canvas);
        }
        return true;
    }
}
