// Stand-in for libpag PAGView (libpag's natives can't load here): a plain view that holds a PAG file, plays it for its duration and draws its first replaced image.
package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class PAGView extends View {
    /**
     * The start, end and cancel events go nowhere here, while libpag's PAGView reports them to
     * listeners added with addListener.
     */
    private final PagPlayback playback = new PagPlayback(new PagPlayback.Events() {
        @Override
        public void onStart() {
        }

        @Override
        public void onEnd() {
        }

        @Override
        public void onCancel() {
        }
    });

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getPath() {
        return playback.path;
    }

    public void setPath(String path) {
        playback.setPath(getContext(), path);
        invalidate();
    }

    public void setComposition(PAGComposition composition) {
        playback.setComposition(composition);
        invalidate();
    }

    public int getRepeatCount() {
        return playback.repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        playback.repeatCount = repeatCount;
    }

    public void setScaleMode(int scaleMode) {
        playback.scaleMode = scaleMode;
        invalidate();
    }

    public boolean isPlaying() {
        return playback.isPlaying();
    }

    public void play() {
        playback.play();
    }

    public void pause() {
        playback.pause();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This always draws progress 0, so the picture stays still while playing, unlike libpag's
        // PAGView, which renders each frame.
        PagRender.draw(canvas, getWidth(), getHeight(), playback.composition, playback.scaleMode, 0);
    }
}
