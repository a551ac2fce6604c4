/*
 * Callback contract for an image request's start, success and error events.
 */
package listener;

import coil3.request.ImageRequest;

public interface ImageRequestListener {

  void onStart(ImageRequest impl);

  void onSuccess(ImageRequest impl);

  void onError(ImageRequest impl);
}
