/*
 * Binds the score popup layout to typed, final fields: three images, a button row and three text
 * views. inflate builds R.layout.dialog_score_popup and hands its root to bind. bind looks up
 * seven children by id and either throws naming the first absent one or builds the binding. The
 * root is cast to ConstraintLayout only after every lookup has passed.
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

public final class ScorePopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBlack;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final LinearLayout linBut;

  @NonNull
  public final TextView tvDoYouLikeP;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  /**
   * Receives views that bind has already found. Nothing here checks them, so direct callers must
   * keep the non-null rule the annotations state.
   */
  public ScorePopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBlack, @NonNull ImageView ivScore, @NonNull LinearLayout linBut,
      @NonNull TextView tvDoYouLikeP, @NonNull TextView tvNo, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBlack = ivBlack;
    this.ivScore = ivScore;
    this.linBut = linBut;
    this.tvDoYouLikeP = tvDoYouLikeP;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, and adds it to the
    // parent afterwards only when asked. The parent must be non-null whenever attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_score_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorePopupBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it naming the missing view. For
    // example, a layout lacking tv_no reaches the throw with id equal to R.id.tv_no, even if
    // tv_yes is missing too, because tv_no is checked first.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBlack;
      ImageView ivBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivBlack == null) {
        break missingId;
      }

      id = R.id.iv_score;
      ImageView ivScore = ViewBindings.findChildViewById(rootView, id);
      if (ivScore == null) {
        break missingId;
      }

      id = R.id.lin_but;
      // The generic finder casts to the target type on assignment. A view under lin_but that is
      // not a LinearLayout throws ClassCastException here instead of being reported as missing.
      LinearLayout linBut = ViewBindings.findChildViewById(rootView, id);
      if (linBut == null) {
        break missingId;
      }

      id = R.id.tv_doYouLikeP;
      TextView tvDoYouLikeP = ViewBindings.findChildViewById(rootView, id);
      if (tvDoYouLikeP == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The cast comes last, so a missing child is reported before a wrong root type would be.
      return new ScorePopupBinding((ConstraintLayout) rootView, ivAvatar, ivBlack, ivScore, linBut,
          tvDoYouLikeP, tvNo, tvYes);
    }
    // Converts the last tried id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
