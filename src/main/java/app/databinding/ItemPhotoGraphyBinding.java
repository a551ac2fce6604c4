/*
 * Binds the item_photo_graphy layout, a ConstraintLayout root with nine required children. They
 * include a CardView, a PagLoadingImageView, two PAGImageViews and three LinearLayouts named
 * statusCreate, statusFinish and statusLoading. It uses some of the same ids as the larger item
 * binding, such as car, ivModel and pagGuide, but its status containers are LinearLayouts, so
 * their closest shared type with that binding's status fields is ViewGroup. Instances come from
 * inflate or bind, and bind rejects the root if any child is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;
import com.elvolor.photo.view.PagLoadingImageView;

import org.libpag.PAGImageView;

public final class ItemPhotoGraphyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView car;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final PagLoadingImageView ivModel;

  @NonNull
  public final ImageView ivProcess;

  @NonNull
  public final PAGImageView pagGuide;

  @NonNull
  public final PAGImageView pagLoading;

  /**
   * These three status containers are LinearLayouts here, while the same-named fields in the
   * larger item binding are ConstraintLayouts.
   */
  @NonNull
  public final LinearLayout statusCreate;

  @NonNull
  public final LinearLayout statusFinish;

  @NonNull
  public final LinearLayout statusLoading;

  public ItemPhotoGraphyBinding(@NonNull ConstraintLayout rootView, @NonNull CardView car,
      @NonNull ImageView ivFinish, @NonNull PagLoadingImageView ivModel,
      @NonNull ImageView ivProcess, @NonNull PAGImageView pagGuide,
      @NonNull PAGImageView pagLoading, @NonNull LinearLayout statusCreate,
      @NonNull LinearLayout statusFinish, @NonNull LinearLayout statusLoading) {
    this.rootView = rootView;
    this.car = car;
    this.ivFinish = ivFinish;
    this.ivModel = ivModel;
    this.ivProcess = ivProcess;
    this.pagGuide = pagGuide;
    this.pagLoading = pagLoading;
    this.statusCreate = statusCreate;
    this.statusFinish = statusFinish;
    this.statusLoading = statusLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false and then calling addView gives the same tree as attaching during inflation, but
   * lets this method hand the item root to bind.
   */
  @NonNull
  public static ItemPhotoGraphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_graphy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoGraphyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step follows one pattern: set id, look it up, break on null. Adding a view means
      // adding a step here, a field and a constructor argument, all in matching order.
      id = R.id.car;
      CardView car = ViewBindings.findChildViewById(rootView, id);
      if (car == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ivModel;
      PagLoadingImageView ivModel = ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.ivProcess;
      ImageView ivProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivProcess == null) {
        break missingId;
      }

      id = R.id.pagGuide;
      PAGImageView pagGuide = ViewBindings.findChildViewById(rootView, id);
      if (pagGuide == null) {
        break missingId;
      }

      id = R.id.pagLoading;
      PAGImageView pagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading == null) {
        break missingId;
      }

      id = R.id.statusCreate;
      LinearLayout statusCreate = ViewBindings.findChildViewById(rootView, id);
      if (statusCreate == null) {
        break missingId;
      }

      id = R.id.statusFinish;
      LinearLayout statusFinish = ViewBindings.findChildViewById(rootView, id);
      if (statusFinish == null) {
        break missingId;
      }

      id = R.id.statusLoading;
      LinearLayout statusLoading = ViewBindings.findChildViewById(rootView, id);
      if (statusLoading == null) {
        break missingId;
      }

      // rootView is cast only here, after all nine lookups have succeeded.
      return new ItemPhotoGraphyBinding((ConstraintLayout) rootView, car, ivFinish, ivModel,
          ivProcess, pagGuide, pagLoading, statusCreate, statusFinish, statusLoading);
    }
    // For example, a layout missing both ivProcess and statusFinish fails at ivProcess, because it
    // is looked up first, and the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
