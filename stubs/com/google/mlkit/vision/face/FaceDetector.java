// Stand-in for the ML Kit face detector (its on-device model can't be had): the face box bounds the pixels that differ from the corner (background) colour; a plain one-colour image has no face.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

public class FaceDetector {
    /** A channel must differ by more than this from the background to count as subject. */
    private static final int TOLERANCE = 32;
    /** The subject must cover at least this share of the image to count as a face. */
    private static final double MIN_SHARE = 0.01;

    FaceDetector() {
    }

    public Task<List<Face>> process(InputImage image) {
        try {
            return Tasks.forResult(detect(upright(image)));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** The stand-in holds no model, so there is nothing to free. */
    public void close() {
    }

    private static Bitmap upright(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        if (image.getRotationDegrees() == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(image.getRotationDegrees());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static List<Face> detect(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int background = pixels[0];
        int left = width, top = height, right = -1, bottom = -1;
        long count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (differs(pixels[y * width + x], background)) {
                    count++;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (count == 0 || count < MIN_SHARE * width * height) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new Face(new Rect(left, top, right + 1, bottom + 1)));
    }

    private static boolean differs(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) > TOLERANCE
                || Math.abs(Color.green(a) - Color.green(b)) > TOLERANCE
                || Math.abs(Color.blue(a) - Color.blue(b)) > TOLERANCE
                || Math.abs(Color.alpha(a) - Color.alpha(b)) > TOLERANCE;
    }
}
