/*
 * Binds the temperature dialog layout to typed, final fields: three RelativeLayout options, a
 * cancel text and a gradient title. inflate builds R.layout.dialog_temperature and passes its root
 * to bind. bind looks up the five children in order, throws naming the first one missing, and
 * otherwise wraps them with the ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;
import com.elvolor.photo.view.GradientTextView;

public final class TemperatureDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlCold;

  @NonNull
  public final RelativeLayout rlHot;

  @NonNull
  public final RelativeLayout rlMild;

  @NonNull
  public final TextView tvCancel;

  /**
   * Declared as GradientTextView, so the assignment in bind throws ClassCastException if the view
   * under tv_title is not of that type.
   */
  @NonNull
  public final GradientTextView tvTitle;

  /**
   * Keeps the references exactly as passed; no checks are run.
   */
  public TemperatureDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlCold, @NonNull RelativeLayout rlHot, @NonNull RelativeLayout rlMild,
      @NonNull TextView tvCancel, @NonNull GradientTextView tvTitle) {
    this.rootView = rootView;
    this.rlCold = rlCold;
    this.rlHot = rlHot;
    this.rlMild = rlMild;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, then attaches it manually when
    // asked. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id it tried. For example, if rl_hot and
    // tv_cancel are both missing, the message names rl_hot, because rl_hot is looked up first.
    missingId: {
      id = R.id.rl_cold;
      RelativeLayout rlCold = ViewBindings.findChildViewById(rootView, id);
      if (rlCold == null) {
        break missingId;
      }

      id = R.id.rl_hot;
      RelativeLayout rlHot = ViewBindings.findChildViewById(rootView, id);
      if (rlHot == null) {
        break missingId;
      }

      id = R.id.rl_mild;
      RelativeLayout rlMild = ViewBindings.findChildViewById(rootView, id);
      if (rlMild == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all five children are found.
      return new TemperatureDialogBinding((ConstraintLayout) rootView, rlCold, rlHot, rlMild,
          tvCancel, tvTitle);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
