/*
 * Binds the activity_splash layout, whose root is a ConstraintLayout holding one
 * FragmentContainerView. inflate creates the tree and passes its root to bind. bind requires
 * container_sp and throws a NullPointerException naming it if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView containerSp;

  @NonNull
  public final ConstraintLayout layout;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerSp, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.containerSp = containerSp;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result as the layout root. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container_sp is the only id looked up, so it is the only one a failure message can name.
      id = R.id.container_sp;
      FragmentContainerView containerSp = ViewBindings.findChildViewById(rootView, id);
      if (containerSp == null) {
        break missingId;
      }

      // layout is the root itself, obtained by cast rather than lookup. It is the same object as
      // rootView.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ActivitySplashBinding((ConstraintLayout) rootView, containerSp, layout);
    }
    // This is reached only through the break above, when container_sp is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
