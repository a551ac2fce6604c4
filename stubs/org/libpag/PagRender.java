// Part of the libpag stand-in: finds a PAG file by path and draws a composition frame (a plain background, the first replaced image, and a progress bar).
package org.libpag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

final class PagRender {
    static final int SCALE_NONE = 0;
    static final int SCALE_STRETCH = 1;
    static final int SCALE_LETTERBOX = 2;
    static final int SCALE_ZOOM = 3;

    private static final String ASSETS = "assets://";

    private PagRender() {
    }

    /** "assets://x" is x in the app's assets; anything else is a file path. */
    static PAGFile load(Context context, String path) {
        if (path == null) {
            return null;
        }
        return path.startsWith(ASSETS)
                ? PAGFile.Load(context.getAssets(), path.substring(ASSETS.length()))
                : PAGFile.loadFile(path);
    }

    /**
     * No layer of the composition is rendered, only a fixed-colour fill, the first entry of
     * file.images and a progress bar, unlike libpag, which draws the file's own content.
     */
    static void draw(Canvas canvas, int width, int height, PAGComposition composition, int scaleMode, double progress) {
        if (!(composition instanceof PAGFile)) {
            return;
        }
        PAGFile file = (PAGFile) composition;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.rgb(58, 47, 91));
        canvas.drawRect(0, 0, width, height, paint);
        if (!file.images.isEmpty()) {
            Bitmap bitmap = file.images.firstEntry().getValue().bitmap;
            canvas.drawBitmap(bitmap, null, place(bitmap.getWidth(), bitmap.getHeight(), width, height, scaleMode), paint);
        }
        paint.setColor(Color.rgb(255, 213, 79));
        canvas.drawRect(0, height - height / 40f, (float) (width * Math.max(0, Math.min(1, progress))), height, paint);
    }

    private static RectF place(float w, float h, float width, float height, int scaleMode) {
        float scale;
        switch (scaleMode) {
            case SCALE_STRETCH:
                return new RectF(0, 0, width, height);
            case SCALE_NONE:
                scale = 1;
                break;
            case SCALE_ZOOM:
                scale = Math.max(width / w, height / h);
                break;
            default:
                scale = Math.min(width / w, height / h);
        }
        float left = (width - w * scale) / 2;
        float top = (height - h * scale) / 2;
        return new RectF(left, top, left + w * scale, top + h * scale);
    }
}
