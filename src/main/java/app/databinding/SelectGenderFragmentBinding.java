/*
 * Holds the four views of the fragment_select_gender layout that are looked up by id: two
 * ConstraintLayout containers and two TextViews. inflate builds the tree and calls bind. bind
 * checks con_female, con_man, tv_female and tv_man in that order and throws for the first one
 * missing; otherwise the constructor stores them with the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;

public final class SelectGenderFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conFemale;

  @NonNull
  public final ConstraintLayout conMan;

  @NonNull
  public final TextView femaleText;

  @NonNull
  public final TextView manText;

  /**
   * Parameter names differ from the fields: femaleLayout becomes conFemale and manLayout becomes
   * conMan.
   */
  public SelectGenderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout femaleLayout, @NonNull ConstraintLayout manLayout,
      @NonNull TextView femaleText, @NonNull TextView manText) {
    this.rootView = rootView;
    this.conFemale = femaleLayout;
    this.conMan = manLayout;
    this.femaleText = femaleText;
    this.manText = manText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectGenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_gender, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectGenderFragmentBinding bind(@NonNull View rootView) {
    // Each break leaves the block with the id of the first missing view.
    int id;
    // Example: if only tv_man is absent, the three earlier lookups succeed and the exception names
    // tv_man.
    missingId: {
      id = R.id.con_female;
      ConstraintLayout femaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (femaleLayout == null) {
        break missingId;
      }

      id = R.id.con_man;
      ConstraintLayout manLayout = ViewBindings.findChildViewById(rootView, id);
      if (manLayout == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView femaleText = ViewBindings.findChildViewById(rootView, id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.tv_man;
      TextView manText = ViewBindings.findChildViewById(rootView, id);
      if (manText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SelectGenderFragmentBinding((ConstraintLayout) rootView, femaleLayout, manLayout,
          femaleText, manText);
    }
    // The id is turned into its resource name so the message names the missing view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
