// Stand-in for libpag PAGFile (libpag's natives can't load here): it reads the file, checks it is a PAG file, and plays as a fixed 2 s, 24 fps, 360x640 animation of its replaced images.
package org.libpag;

import android.content.res.AssetManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;

public class PAGFile extends PAGComposition {
    private static final long DURATION_MICROS = 2_000_000L;
    private static final float FRAME_RATE = 24f;
    private static final int WIDTH = 360;
    private static final int HEIGHT = 640;

    final TreeMap<Integer, PAGImage> images = new TreeMap<>();
    private final TreeMap<Integer, PAGText> texts = new TreeMap<>();

    private PAGFile() {
    }

    /** The file at this asset path, or null when it is missing or not a PAG file. */
    public static PAGFile Load(AssetManager manager, String path) {
        if (manager == null || path == null) {
            return null;
        }
        try (InputStream in = manager.open(path)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The file at this file-system path, or null when it is missing or not a PAG file. */
    static PAGFile loadFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static PAGFile read(InputStream in) throws IOException {
        byte[] magic = new byte[3];
        int n = 0;
        while (n < 3) {
            int r = in.read(magic, n, 3 - n);
            if (r < 0) {
                return null;
            }
            n += r;
        }
        return magic[0] == 'P' && magic[1] == 'A' && magic[2] == 'G' ? new PAGFile() : null;
    }

    /** In microseconds. */
    public long duration() {
        return DURATION_MICROS;
    }

    public float frameRate() {
        return FRAME_RATE;
    }

    public int width() {
        return WIDTH;
    }

    public int height() {
        return HEIGHT;
    }

    public void replaceImage(int editableIndex, PAGImage image) {
        if (image == null) {
            images.remove(editableIndex);
        } else {
            images.put(editableIndex, image);
        }
    }

    public PAGText getTextData(int editableIndex) {
        PAGText stored = texts.get(editableIndex);
        PAGText copy = new PAGText();
        copy.text = stored == null ? "" : stored.text;
        return copy;
    }

    public void replaceText(int editableIndex, PAGText text) {
        texts.put(editableIndex, text);
    }
}
