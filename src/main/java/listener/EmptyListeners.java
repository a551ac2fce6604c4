/*
 * Static handlers that take a listener and an image request and do nothing with either, giving
 * empty default callback bodies.
 */
package listener;

import coil3.request.ImageRequest;

/** No-op bodies for the {@link ImageRequestListener} callbacks. */
public abstract class EmptyListeners {
    public static void onStartNoOp(ImageRequestListener imageRequestListener, ImageRequest request) {}

    public static void onSuccessNoOp(ImageRequestListener imageRequestListener, ImageRequest request) {}

    public static void onErrorNoOp(ImageRequestListener imageRequestListener, ImageRequest request) {}
}
