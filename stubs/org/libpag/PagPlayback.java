// Part of the libpag stand-in: the play state of a PAG view; a finite run ends after the file's duration times its repeat count, on the main looper.
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

final class PagPlayback {
    interface Events {
        void onStart();

        void onEnd();

        void onCancel();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::finish;
    private final Events events;
    String path;
    PAGComposition composition;
    int repeatCount = 1;
    int scaleMode = PagRender.SCALE_LETTERBOX;
    private boolean playing;

    PagPlayback(Events events) {
        this.events = events;
    }

    void setPath(Context context, String path) {
        this.path = path;
        composition = PagRender.load(context, path);
        restartTimer();
    }

    void setComposition(PAGComposition composition) {
        this.composition = composition;
        path = null;
        restartTimer();
    }

    boolean isPlaying() {
        return playing;
    }

    void play() {
        if (playing) {
            return;
        }
        playing = true;
        events.onStart();
        restartTimer();
    }

    /** Stops where it is; a run stopped before its end is cancelled. */
    void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        handler.removeCallbacks(end);
        events.onCancel();
    }

    /** A repeat count of 0 or less loops until paused. */
    private void restartTimer() {
        handler.removeCallbacks(end);
        if (playing && repeatCount > 0 && composition instanceof PAGFile) {
            handler.postDelayed(end, ((PAGFile) composition).duration() / 1000 * repeatCount);
        }
    }

    private void finish() {
        playing = false;
        events.onEnd();
    }
}
