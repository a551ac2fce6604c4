// Stand-in for libpag PAGImageView (libpag's natives can't load here): a plain view that holds a PAG file, plays it for its duration, tells its listeners, and draws its first replaced image.
package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes path, composition, repeat count, scale mode and play/pause to one PagPlayback, and turns
 * its start, end and cancel events into listener calls over a copy of the list. onDraw hands the
 * composition and scale mode to PagRender. Setters that change what is drawn call invalidate, but
 * setRepeatCount does not.
 */
public class PAGImageView extends View {
    private final List<PAGImageViewListener> listeners = new ArrayList<>();
    private final PagPlayback playback = new PagPlayback(new PagPlayback.Events() {
        @Override
        public void onStart() {
            for (PAGImageViewListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationStart(PAGImageView.this);
            }
        }

        @Override
        public void onEnd() {
            for (PAGImageViewListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationEnd(PAGImageView.this);
            }
        }

        @Override
        public void onCancel() {
            for (PAGImageViewListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationCancel(PAGImageView.this);
            }
        }
    });

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getPath() {
        return playback.path;
    }

    public void setPath(String path) {
        playback.setPath(getContext(), path);
        invalidate();
    }

    public PAGComposition getComposition() {
        return playback.composition;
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

    public int getScaleMode() {
        return playback.scaleMode;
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

    public void addListener(PAGImageViewListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PAGImageViewListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagRender.draw(canvas, getWidth(), getHeight(), playback.composition, playback.scaleMode, 0);
    }

    public interface PAGImageViewListener {
        void onAnimationStart(PAGImageView view);

        void onAnimationEnd(PAGImageView view);

        void onAnimationCancel(PAGImageView view);

        void onAnimationRepeat(PAGImageView view);

        void onAnimationUpdate(PAGImageView view);
    }
}
