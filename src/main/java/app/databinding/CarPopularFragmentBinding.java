/*
 * Gives typed access to the fragment_car_popular layout: a refresh header, a RecyclerView and a
 * SwipeToLoadLayout under a ConstraintLayout root. Its view set and lookup ids match the album
 * binding exactly; only the inflated layout resource differs. inflate builds the tree and bind
 * resolves the three children, throwing if one is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elvolor.photo.R;
import com.elvolor.photo.view.RefreshHeaderLayout;

public final class CarPopularFragmentBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final RefreshHeaderLayout swipeRefreshHeader;

  public final RecyclerView swipeTarget;

  public final SwipeToLoadLayout wallToLoadLayout;

  /**
   * Keeps the passed views as they are; a binding built here directly skips the presence checks
   * that bind performs.
   */
  public CarPopularFragmentBinding(ConstraintLayout rootView,
      RefreshHeaderLayout swipeRefreshHeader, RecyclerView swipeTarget,
      SwipeToLoadLayout wallToLoadLayout) {
    this.root = rootView;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.wallToLoadLayout = wallToLoadLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static CarPopularFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so inflation can produce matching layout params; whether the root is
    // attached is decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_car_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CarPopularFragmentBinding bind(View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // A break here jumps straight past the return, so at the throw id always names the lookup that
    // just failed.
    missingId: {
      id = R.id.swipe_refresh_header;
      RefreshHeaderLayout swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.wall_to_load_layout;
      SwipeToLoadLayout wallToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallToLoadLayout == null) {
        break missingId;
      }

      return new CarPopularFragmentBinding((ConstraintLayout) rootView, swipeRefreshHeader,
          swipeTarget, wallToLoadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
