/*
 * Holds typed references to the views of the brand activity dialog, whose root is a
 * NestedScrollView. inflate creates the layout detached, attaches it to the parent only on
 * request, and always finishes through bind. bind checks seventeen child ids one after another.
 * The first lookup that returns null stops the chain, and the method throws with that id's
 * resource name. When every lookup succeeds, one constructor call stores all the views in public
 * final fields, which callers then read directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;
import com.elvolor.photo.view.GradientTextView;

public final class BrandActiveDialogBinding implements ViewBinding {
  /**
   * Top-level view of the dialog. getRoot returns it as a NestedScrollView, so callers can use
   * scroll methods without a cast.
   */
  public final NestedScrollView rootView;

  public final ConstraintLayout con1;

  public final ConstraintLayout con2;

  public final LinearLayout con3;

  public final ConstraintLayout conReward;

  public final ConstraintLayout conViewEmail;

  public final ImageView ivClose;

  public final ImageView ivTitle;

  public final LinearLayout llTitle;

  public final TextView textViewEmail;

  public final TextView textViewEmailLabel;

  public final TextView tvReward;

  public final TextView tvRewardMonth;

  public final TextView tvStep1;

  public final TextView tvStep2;

  public final TextView tvStep3;

  public final GradientTextView tvTitle;

  public final GradientTextView tvTitle2;

  /**
   * Stores the given references as they are, with no null checks. Bind calls it only after every
   * lookup has returned a view, so instances made through bind have every field set.
   */
  public BrandActiveDialogBinding(NestedScrollView rootView, ConstraintLayout con1,
      ConstraintLayout con2, LinearLayout con3,
      ConstraintLayout conReward, ConstraintLayout conViewEmail,
      ImageView ivClose, ImageView ivTitle, LinearLayout llTitle,
      TextView textViewEmail, TextView textViewEmailLabel,
      TextView tvReward, TextView tvRewardMonth, TextView tvStep1,
      TextView tvStep2, TextView tvStep3, GradientTextView tvTitle,
      GradientTextView tvTitle2) {
    this.rootView = rootView;
    this.con1 = con1;
    this.con2 = con2;
    this.con3 = con3;
    this.conReward = conReward;
    this.conViewEmail = conViewEmail;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.llTitle = llTitle;
    this.textViewEmail = textViewEmail;
    this.textViewEmailLabel = textViewEmailLabel;
    this.tvReward = tvReward;
    this.tvRewardMonth = tvRewardMonth;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static BrandActiveDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can create layout params for the root.
    // Attaching stays a separate step, so bind sees the same detached or attached root in both
    // cases. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_brand_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BrandActiveDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is absent.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. A null result leaves the block at once, so
      // views after the missing one are never searched.
      id = R.id.con1;
      ConstraintLayout con1 = ViewBindings.findChildViewById(rootView, id);
      if (con1 == null) {
        break missingId;
      }

      id = R.id.con2;
      ConstraintLayout con2 = ViewBindings.findChildViewById(rootView, id);
      if (con2 == null) {
        break missingId;
      }

      id = R.id.con3;
      // The declared type of each local sets the cast inside findChildViewById. If the view under
      // this id is not a LinearLayout, the assignment throws ClassCastException instead of
      // yielding null.
      LinearLayout con3 = ViewBindings.findChildViewById(rootView, id);
      if (con3 == null) {
        break missingId;
      }

      id = R.id.conReward;
      ConstraintLayout conReward = ViewBindings.findChildViewById(rootView, id);
      if (conReward == null) {
        break missingId;
      }

      id = R.id.conViewEmail;
      ConstraintLayout conViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (conViewEmail == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.textViewEmail;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewEmailLabel;
      TextView textViewEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvRewardMonth;
      TextView tvRewardMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardMonth == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tvStep3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      GradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      GradientTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all lookups succeed. A root of another
      // class therefore raises ClassCastException here, and no binding is built.
      return new BrandActiveDialogBinding((NestedScrollView) rootView, con1, con2, con3, conReward,
          conViewEmail, ivClose, ivTitle, llTitle, textViewEmail, textViewEmailLabel, tvReward,
          tvRewardMonth, tvStep1, tvStep2, tvStep3, tvTitle, tvTitle2);
    }
    // getResourceName turns the numeric id into a package:id/entry string. If tvStep1, tvStep2 and
    // tvStep3 are all absent, the message names only tvStep1, because that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
