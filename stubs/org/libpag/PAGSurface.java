// Stand-in for libpag PAGSurface: the Android Surface a PAGPlayer draws its frames into.
package org.libpag;

import android.view.Surface;

public class PAGSurface {
    final Surface surface;

    private PAGSurface(Surface surface) {
        this.surface = surface;
    }

    public static PAGSurface FromSurface(Surface surface) {
        return surface == null ? null : new PAGSurface(surface);
    }

    /** The Android Surface belongs to its maker, who releases it; this holds nothing else. */
    public void release() {
    }
}
