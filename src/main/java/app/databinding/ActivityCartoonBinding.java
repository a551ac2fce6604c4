/*
 * Connects the cartoon activity layout to typed view fields. inflate loads
 * R.layout.activity_cartoon, bind requires the container_cartoon child, and the root view fills
 * both root and rootLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;

public final class ActivityCartoonBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final FragmentContainerView containerCartoon;

  public final ConstraintLayout rootLayout;

  public ActivityCartoonBinding(ConstraintLayout root,
      FragmentContainerView containerCartoon, ConstraintLayout rootLayout) {
    this.root = root;
    this.containerCartoon = containerCartoon;
    this.rootLayout = rootLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityCartoonBinding inflate(LayoutInflater inflater) {
    // Passing a null parent with attachToParent false avoids the addView call in the overload
    // below, which would fail on a null parent.
    return inflate(inflater, null, false);
  }

  public static ActivityCartoonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cartoon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCartoonBinding bind(View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the shared exit, which names the id held in
    // id. container_cartoon is the only id checked.
    missingId: {
      id = R.id.container_cartoon;
      FragmentContainerView containerCartoon = ViewBindings.findChildViewById(rootView, id);
      if (containerCartoon == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new ActivityCartoonBinding((ConstraintLayout) rootView, containerCartoon, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
