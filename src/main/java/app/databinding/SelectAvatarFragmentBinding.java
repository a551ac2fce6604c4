/*
 * Typed holder for the views of the fragment_select_avatar layout. inflate builds the tree and
 * passes its root to bind, which looks up eleven children by id in a fixed order and then calls
 * the constructor with them. Unlike the three activity bindings, it has only the three-argument
 * inflate and stores no second alias of the root. If any id is absent, bind throws, naming the
 * first id that was not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;

public final class SelectAvatarFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.adView, not from an id that matches the field name.
   */
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ConstraintLayout cuPhotoLayout;

  @NonNull
  public final ConstraintLayout photoListLayout;

  @NonNull
  public final ConstraintLayout conPhotograph;

  @NonNull
  public final ConstraintLayout recyclerLayout;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final ImageView stateImage;

  /**
   * Typed TextView, not ImageView: bind looks up R.id.ivToCamera as a TextView, and the
   * constructor stores its toCameraText argument here.
   */
  @NonNull
  public final TextView ivToCamera;

  @NonNull
  public final ImageFilterView userPhotoImage;

  @NonNull
  public final RecyclerView avatarRecycler;

  @NonNull
  public final TextView cuPhotoText;

  /**
   * Stores each argument as given; photographLayout goes to conPhotograph and toCameraText goes to
   * ivToCamera.
   */
  public SelectAvatarFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull ConstraintLayout cuPhotoLayout,
      @NonNull ConstraintLayout photoListLayout, @NonNull ConstraintLayout photographLayout,
      @NonNull ConstraintLayout recyclerLayout, @NonNull ImageView cameraImage,
      @NonNull ImageView stateImage, @NonNull TextView toCameraText,
      @NonNull ImageFilterView userPhotoImage, @NonNull RecyclerView avatarRecycler,
      @NonNull TextView cuPhotoText) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.cuPhotoLayout = cuPhotoLayout;
    this.photoListLayout = photoListLayout;
    this.conPhotograph = photographLayout;
    this.recyclerLayout = recyclerLayout;
    this.cameraImage = cameraImage;
    this.stateImage = stateImage;
    this.ivToCamera = toCameraText;
    this.userPhotoImage = userPhotoImage;
    this.avatarRecycler = avatarRecycler;
    this.cuPhotoText = cuPhotoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent-less overload exists, so callers always pass parent and attachToParent. With
   * attachToParent false, the view is inflated against parent for layout params but left
   * unattached.
   */
  @NonNull
  public static SelectAvatarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_avatar, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAvatarFragmentBinding bind(@NonNull View rootView) {
    // Each break leaves the block with the id of the first missing view.
    int id;
    // Example: if adView, conCuPhoto and conPhotoList exist but con_photograph does not, id holds
    // R.id.con_photograph at the break, and the remaining seven lookups never run.
    missingId: {
      id = R.id.adView;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.conCuPhoto;
      ConstraintLayout cuPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cuPhotoLayout == null) {
        break missingId;
      }

      id = R.id.conPhotoList;
      ConstraintLayout photoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoListLayout == null) {
        break missingId;
      }

      id = R.id.con_photograph;
      ConstraintLayout photographLayout = ViewBindings.findChildViewById(rootView, id);
      if (photographLayout == null) {
        break missingId;
      }

      id = R.id.conRv;
      ConstraintLayout recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.ivToCamera;
      TextView toCameraText = ViewBindings.findChildViewById(rootView, id);
      if (toCameraText == null) {
        break missingId;
      }

      id = R.id.ivUserPhoto;
      ImageFilterView userPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoImage == null) {
        break missingId;
      }

      id = R.id.rvAvatar;
      RecyclerView avatarRecycler = ViewBindings.findChildViewById(rootView, id);
      if (avatarRecycler == null) {
        break missingId;
      }

      id = R.id.tvCuPhoto;
      TextView cuPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (cuPhotoText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded; a root of another class
      // throws ClassCastException at this point.
      return new SelectAvatarFragmentBinding((ConstraintLayout) rootView, adLayout, cuPhotoLayout,
          photoListLayout, photographLayout, recyclerLayout, cameraImage, stateImage, toCameraText,
          userPhotoImage, avatarRecycler, cuPhotoText);
    }
    // The message carries the resource name rather than the number, so it identifies the view in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
