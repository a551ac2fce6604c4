/*
 * Binds the item_user_images_layout layout, whose ConstraintLayout root holds conUserSelect, an
 * ImageFilterView avatar and the TextView tvSelectEdge. Unlike the other fields, conRoot is not
 * looked up. It is the root itself, so conRoot and rootView refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;

public final class ItemUserImagesLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 选中
   */
  @NonNull
  public final ConstraintLayout conUserSelect;

  /**
   * conRoot refers to the same object as rootView, so changing properties through either field
   * affects both.
   */
  @NonNull
  public final ConstraintLayout conRoot;

  @NonNull
  public final ImageFilterView ivUserAvatar;

  /**
   * 选中的边框
   */
  @NonNull
  public final TextView tvSelectEdge;

  public ItemUserImagesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conUserSelect, @NonNull ConstraintLayout conRoot,
      @NonNull ImageFilterView ivUserAvatar, @NonNull TextView tvSelectEdge) {
    this.rootView = rootView;
    this.conUserSelect = conUserSelect;
    this.conRoot = conRoot;
    this.ivUserAvatar = ivUserAvatar;
    this.tvSelectEdge = tvSelectEdge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserImagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_images_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserImagesLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids use snake_case (con_user_select, iv_user_avatar) while tvSelectEdge is
      // camelCase, and the error message shows whichever form the layout declares.
      id = R.id.con_user_select;
      ConstraintLayout conUserSelect = ViewBindings.findChildViewById(rootView, id);
      if (conUserSelect == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and can never return the root, so the
      // root is taken by cast. A root that is not a ConstraintLayout throws ClassCastException
      // here, before the remaining lookups.
      ConstraintLayout conRoot = (ConstraintLayout) rootView;

      id = R.id.iv_user_avatar;
      ImageFilterView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvSelectEdge;
      TextView tvSelectEdge = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectEdge == null) {
        break missingId;
      }

      // conRoot and the first argument are the same cast of rootView.
      return new ItemUserImagesLayoutBinding((ConstraintLayout) rootView, conUserSelect, conRoot,
          ivUserAvatar, tvSelectEdge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
