/*
 * Binds the views of the photo finish dialog layout to typed, final fields so callers reach them
 * without repeated lookups. inflate builds the layout and passes its root to bind. bind looks up
 * eight required children by id and throws if any is absent; otherwise it calls the constructor.
 * The fields are set once in the constructor and never change afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;

public final class PhotoFinishDialogBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind stores this same object in rootLayout as well, so
   * both fields point at one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageFilterView ivPhoto;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivTag1;

  @NonNull
  public final CheckBox radioSelect;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvNoRemind;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the given views as they are and runs no checks of its own. A caller that skips bind
   * must itself supply non-null views of the declared types.
   */
  public PhotoFinishDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivBack,
      @NonNull ImageFilterView ivPhoto, @NonNull ImageView ivTag, @NonNull ImageView ivTag1,
      @NonNull CheckBox radioSelect, @NonNull TextView tv, @NonNull TextView tvNoRemind,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
    this.ivTag = ivTag;
    this.ivTag1 = ivTag1;
    this.radioSelect = radioSelect;
    this.tv = tv;
    this.tvNoRemind = tvNoRemind;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoFinishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters, but it
    // returns the new root rather than the parent, which is what bind needs. Attaching is then
    // done by hand. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.photo_finish_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoFinishDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. Each break leaves id holding the id
    // just tried, so the error names the first absent view in lookup order. For example, if both
    // tv and tvTime are missing, only tv is reported.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageFilterView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // The field ivTag1 is found under R.id.ivtag1. A failure here reports that resource name,
      // not the field name.
      id = R.id.ivtag1;
      ImageView ivTag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag1 == null) {
        break missingId;
      }

      id = R.id.radioSelect;
      CheckBox radioSelect = ViewBindings.findChildViewById(rootView, id);
      if (radioSelect == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvNoRemind;
      TextView tvNoRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRemind == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new PhotoFinishDialogBinding((ConstraintLayout) rootView, rootLayout, ivBack, ivPhoto,
          ivTag, ivTag1, radioSelect, tv, tvNoRemind, tvTime);
    }
    // getResourceName turns the numeric id back into its qualified resource name so the message is
    // readable. The last id assigned before the break is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
