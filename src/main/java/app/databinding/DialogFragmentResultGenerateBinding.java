/*
 * Binds the views of the dialog_fragment_result_generate layout to typed, non-null fields, so
 * callers reach them without repeated lookups. An instance comes either from inflate, which builds
 * the layout and hands it to bind, or from bind called on an already inflated view. bind checks
 * each required child by id in a fixed order and throws at the first one that is absent, so a
 * finished instance holds every view. The fields are final and set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;
import com.elvolor.photo.view.GradientTextView;

import org.libpag.PAGView;

public final class DialogFragmentResultGenerateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageFilterView ivPhoto;

  @NonNull
  public final PAGView pagProcess;

  @NonNull
  public final GradientTextView tvProcess;

  @NonNull
  public final GradientTextView tvProcessSpeed;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views as they are and checks nothing, so a caller other than bind must pass
   * views from the matching layout.
   */
  public DialogFragmentResultGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageFilterView ivPhoto, @NonNull PAGView pagProcess,
      @NonNull GradientTextView tvProcess, @NonNull GradientTextView tvProcessSpeed,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
    this.pagProcess = pagProcess;
    this.tvProcess = tvProcess;
    this.tvProcessSpeed = tvProcessSpeed;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentResultGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, while
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.dialog_fragment_result_generate, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentResultGenerateBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    missingId: {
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

      id = R.id.pagProcess;
      PAGView pagProcess = ViewBindings.findChildViewById(rootView, id);
      if (pagProcess == null) {
        break missingId;
      }

      id = R.id.tvProcess;
      GradientTextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      id = R.id.tvProcessSpeed;
      GradientTextView tvProcessSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessSpeed == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFragmentResultGenerateBinding((ConstraintLayout) rootView, ivBack, ivPhoto,
          pagProcess, tvProcess, tvProcessSpeed, tvTitle);
    }
    // getResourceName turns the failing id into a readable name in package:type/entry form, for
    // example one ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
