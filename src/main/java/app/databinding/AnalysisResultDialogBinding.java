/*
 * Holds typed references to the views of the analysis result dialog layout. inflate builds that
 * layout's view tree without attaching it, adds it to the parent only when asked, and then passes
 * the root to bind. bind looks up each required child by id in a fixed order. It returns a binding
 * whose final fields point at those views, or it throws with the name of the first id it could not
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;
import com.elvolor.photo.view.GradientTextView;

public final class AnalysisResultDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout cl1;

  public final ConstraintLayout conBut;

  public final ImageView iv1;

  public final ImageView ivClose;

  public final GradientTextView tvTodayRecommendation;

  public AnalysisResultDialogBinding(ConstraintLayout rootView,
      ConstraintLayout cl1, ConstraintLayout conBut, ImageView iv1,
      ImageView ivClose, GradientTextView tvTodayRecommendation) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.conBut = conBut;
    this.iv1 = iv1;
    this.ivClose = ivClose;
    this.tvTodayRecommendation = tvTodayRecommendation;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AnalysisResultDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the root from
    // the parent's type. Attaching is done separately, so the same root reaches bind either way.
    // With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_analysis_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AnalysisResultDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.con_but;
      ConstraintLayout conBut = ViewBindings.findChildViewById(rootView, id);
      if (conBut == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_today_recommendation;
      GradientTextView tvTodayRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayRecommendation == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new AnalysisResultDialogBinding((ConstraintLayout) rootView, cl1, conBut, iv1, ivClose,
          tvTodayRecommendation);
    }
    // Only a break reaches this line, so id holds the first absent view in lookup order: with iv1
    // and ivClose both missing, the message names iv1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
