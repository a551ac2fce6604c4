/*
 * Binds fragment_cartoon to a TabLayout, a plain View named viewLine and a ViewPager2 under a
 * ConstraintLayout root. bind finds the three children in the order tab, viewLine, viewpage. It
 * returns a binding only when all three exist and otherwise throws with the first absent id's
 * resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elvolor.photo.R;
import com.google.android.material.tabs.TabLayout;

public final class CartoonFragmentBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TabLayout tab;

  /**
   * Typed only as View, so any widget class carrying the viewLine id passes the lookup.
   */
  public final View viewLine;

  public final ViewPager2 viewpage;

  public CartoonFragmentBinding(ConstraintLayout rootView, TabLayout tab,
      View viewLine, ViewPager2 viewpage) {
    this.root = rootView;
    this.tab = tab;
    this.viewLine = viewLine;
    this.viewpage = viewpage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static CartoonFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root by itself; with attachToParent true, addView adds it as
    // the parent's last child.
    View root = inflater.inflate(R.layout.fragment_cartoon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CartoonFragmentBinding bind(View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewpage;
      ViewPager2 viewpage = ViewBindings.findChildViewById(rootView, id);
      if (viewpage == null) {
        break missingId;
      }

      // The root cast is unchecked; a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new CartoonFragmentBinding((ConstraintLayout) rootView, tab, viewLine, viewpage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
