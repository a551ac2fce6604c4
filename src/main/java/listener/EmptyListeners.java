package listener;

import coil3.o_2;

/** No-op bodies for the {@link ImageRequestListener} callbacks. */
public abstract class EmptyListeners {
    /**
     * Each method ignores both arguments, so calling it has no effect.
     */
    public static void onStartNoOp(ImageRequestListener imageRequestListener, o_2 request) {}

    public static void onSuccessNoOp(ImageRequestListener imageRequestListener, o_2 request) {}

    public static void onErrorNoOp(ImageRequestListener imageRequestListener, o_2 request) {}
}
