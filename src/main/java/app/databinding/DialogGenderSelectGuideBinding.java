/*
 * Holds typed references to the views of the dialog_gender_select_guide layout, including the two
 * ConstraintLayouts conFemale and conMan. inflate builds the layout and passes it to bind, which
 * looks up five children by id and fails on the first one missing. An instance therefore exists
 * only when every field is set.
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

public final class DialogGenderSelectGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conFemale;

  @NonNull
  public final ConstraintLayout conMan;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvFe;

  @NonNull
  public final TextView tvTitle;

  public DialogGenderSelectGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conFemale, @NonNull ConstraintLayout conMan,
      @NonNull ImageView ivBack, @NonNull TextView tvFe, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.conFemale = conFemale;
    this.conMan = conMan;
    this.ivBack = ivBack;
    this.tvFe = tvFe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderSelectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gender_select_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderSelectGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path below it.
    missingId: {
      // Lookups run in field order, so when several views are missing, only the first is reported,
      // for example conFemale ahead of conMan.
      id = R.id.conFemale;
      ConstraintLayout conFemale = ViewBindings.findChildViewById(rootView, id);
      if (conFemale == null) {
        break missingId;
      }

      id = R.id.conMan;
      ConstraintLayout conMan = ViewBindings.findChildViewById(rootView, id);
      if (conMan == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvFe;
      TextView tvFe = ViewBindings.findChildViewById(rootView, id);
      if (tvFe == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups succeed, so a root of another
      // type fails here with ClassCastException instead of the missing-view error.
      return new DialogGenderSelectGuideBinding((ConstraintLayout) rootView, conFemale, conMan,
          ivBack, tvFe, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than a partly filled binding being returned, which keeps every
    // @NonNull field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
