/*
 * Wraps the fragment_main layout, whose only bound child is the rv_home RecyclerView under a
 * ConstraintLayout root. inflate builds the tree, and bind returns the binding or throws when
 * rv_home is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;

public final class MainFragmentBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final RecyclerView rvHome;

  /**
   * No checks here; bind is the path that guarantees rvHome is non-null.
   */
  public MainFragmentBinding(ConstraintLayout rootView, RecyclerView rvHome) {
    this.root = rootView;
    this.rvHome = rvHome;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static MainFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainFragmentBinding bind(View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.rv_home;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      return new MainFragmentBinding((ConstraintLayout) rootView, rvHome);
    }
    // Reached only when the single rv_home lookup fails, so id always equals R.id.rv_home at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
