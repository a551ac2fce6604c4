/*
 * Binds the upload confirm dialog layout to typed, final fields: back and warning images, cancel
 * and confirm texts, and a divider. inflate builds R.layout.dialog_up_photo_confirm and passes its
 * root to bind. bind checks five children in a fixed order and either throws for the first missing
 * one or builds the binding around a ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;

public final class UpPhotoConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Plain View type, so any widget carrying view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Stores the found views as they are; validation happens only in bind.
   */
  public UpPhotoConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivWarning, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivWarning = ivWarning;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpPhotoConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs, while
    // still taking layout parameters from the parent. Attachment follows only when requested and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_up_photo_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpPhotoConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break reports the view that was missing. The
    // ids mix styles, such as iv_back and tvCancel, and each is reported under its own resource
    // name.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast comes after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException only here.
      return new UpPhotoConfirmBinding((ConstraintLayout) rootView, ivBack, ivWarning, tvCancel,
          tvConfirm, viewLine);
    }
    // Builds the exception text from the resource name of the last tried id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
