package listener;

import coil3.o_2;

/**
 * One callback per request stage. EmptyListeners supplies an empty body for each.
 */
public interface ImageRequestListener {

  void onStart(o_2 impl);

  void onSuccess(o_2 impl);

  void onError(o_2 impl);
}
