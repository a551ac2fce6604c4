/*
 * Binds an item layout to typed, final fields: a button text, a nested ConstraintLayout, an image,
 * a status row and two gradient text views. inflate builds R.layout.item_vip_view and passes its
 * root to bind. bind requires six children and throws for the first missing one. Otherwise it
 * constructs the binding with the root cast to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;
import com.elvolor.photo.view.GradientTextView;

public final class VipItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView butText;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout; it is a separate view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout car;

  @NonNull
  public final ImageView ivItem01;

  @NonNull
  public final LinearLayout statusVip;

  /**
   * tvCount and tvTitle are typed as GradientTextView, so bind throws ClassCastException if either
   * id holds another view type.
   */
  @NonNull
  public final GradientTextView tvCount;

  @NonNull
  public final GradientTextView tvTitle;

  /**
   * Stores the six found views and the root; no checks run here.
   */
  public VipItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView butText,
      @NonNull ConstraintLayout car, @NonNull ImageView ivItem01, @NonNull LinearLayout statusVip,
      @NonNull GradientTextView tvCount, @NonNull GradientTextView tvTitle) {
    this.rootView = rootView;
    this.butText = butText;
    this.car = car;
    this.ivItem01 = ivItem01;
    this.statusVip = statusVip;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root, then adds it to the parent only
    // when requested. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_vip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break names the view that failed. For example, if
    // statusVip and tvTitle are both absent, the message names statusVip, because it is checked
    // fourth and tvTitle sixth.
    missingId: {
      id = R.id.butText;
      TextView butText = ViewBindings.findChildViewById(rootView, id);
      if (butText == null) {
        break missingId;
      }

      id = R.id.car;
      ConstraintLayout car = ViewBindings.findChildViewById(rootView, id);
      if (car == null) {
        break missingId;
      }

      id = R.id.ivItem01;
      ImageView ivItem01 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem01 == null) {
        break missingId;
      }

      id = R.id.statusVip;
      LinearLayout statusVip = ViewBindings.findChildViewById(rootView, id);
      if (statusVip == null) {
        break missingId;
      }

      id = R.id.tvCount;
      GradientTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      GradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast follows all six lookups, so a wrong root type surfaces only after the
      // children are found.
      return new VipItemBinding((ConstraintLayout) rootView, butText, car, ivItem01, statusVip,
          tvCount, tvTitle);
    }
    // Looks up the resource name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
