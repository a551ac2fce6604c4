/*
 * Holds typed references to the eighteen child views of the fragment_cartoon_result layout. They
 * include an app bar with a collapsing toolbar, a coordinator layout, an ad container, Lottie and
 * PAG animation views, a permission title and a RecyclerView. inflate builds the tree and passes
 * it to bind, which looks up every child in a fixed order. Only if all eighteen are present does
 * bind return a binding; otherwise it throws naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elvolor.photo.R;
import com.elvolor.photo.view.PermissionTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.libpag.PAGView;

public final class CartoonResultFragmentBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppBarLayout appBarLayout;

  public final CardView car;

  public final CollapsingToolbarLayout coll;

  public final ConstraintLayout conTop;

  public final CoordinatorLayout coor;

  public final ImageView ivBack;

  /**
   * Typed as LinearLayout, so only view-group operations apply to it, not image ones.
   */
  public final LinearLayout ivSave;

  public final ImageView ivShare;

  public final ImageFilterView ivUserAvatar;

  /**
   * Typed as ConstraintLayout, a container rather than an image view.
   */
  public final ConstraintLayout ivUserGender;

  public final FrameLayout layoutAd;

  public final LinearLayout lin;

  public final LottieAnimationView lotLoading;

  public final PAGView pagView;

  public final PermissionTitleView permissionTitle;

  public final RecyclerView rv;

  public final TextView title;

  public final TextView tvTitle;

  /**
   * Argument order must match bind's final call; several parameters share a type (ImageView,
   * LinearLayout, ConstraintLayout, TextView), so swapping two of them would compile and bind the
   * wrong view to a field.
   */
  public CartoonResultFragmentBinding(ConstraintLayout rootView,
      AppBarLayout appBarLayout, CardView car,
      CollapsingToolbarLayout coll, ConstraintLayout conTop,
      CoordinatorLayout coor, ImageView ivBack, LinearLayout ivSave,
      ImageView ivShare, ImageFilterView ivUserAvatar,
      ConstraintLayout ivUserGender, FrameLayout layoutAd,
      LinearLayout lin, LottieAnimationView lotLoading, PAGView pagView,
      PermissionTitleView permissionTitle, RecyclerView rv,
      TextView title, TextView tvTitle) {
    this.root = rootView;
    this.appBarLayout = appBarLayout;
    this.car = car;
    this.coll = coll;
    this.conTop = conTop;
    this.coor = coor;
    this.ivBack = ivBack;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserGender = ivUserGender;
    this.layoutAd = layoutAd;
    this.lin = lin;
    this.lotLoading = lotLoading;
    this.pagView = pagView;
    this.permissionTitle = permissionTitle;
    this.rv = rv;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view bind received, the top of the tree, whether or not it was attached to a
   * parent.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static CartoonResultFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, and the optional addView runs before bind, so a bind
    // that throws still leaves the root added to parent.
    View root = inflater.inflate(R.layout.fragment_cartoon_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CartoonResultFragmentBinding bind(View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Eighteen lookups run in sequence, and only the first missing id is ever reported; for
    // example, with both pagView and rv absent, the message names pagView.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.car;
      CardView car = ViewBindings.findChildViewById(rootView, id);
      if (car == null) {
        break missingId;
      }

      id = R.id.coll;
      CollapsingToolbarLayout coll = ViewBindings.findChildViewById(rootView, id);
      if (coll == null) {
        break missingId;
      }

      id = R.id.con_top;
      ConstraintLayout conTop = ViewBindings.findChildViewById(rootView, id);
      if (conTop == null) {
        break missingId;
      }

      id = R.id.coor;
      CoordinatorLayout coor = ViewBindings.findChildViewById(rootView, id);
      if (coor == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSave;
      LinearLayout ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageFilterView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivUserGender;
      ConstraintLayout ivUserGender = ViewBindings.findChildViewById(rootView, id);
      if (ivUserGender == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lotLoading;
      LottieAnimationView lotLoading = ViewBindings.findChildViewById(rootView, id);
      if (lotLoading == null) {
        break missingId;
      }

      id = R.id.pagView;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.permission_title;
      PermissionTitleView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // title and tvTitle are distinct ids; this one resolves through another library's R class,
      // so the layout must use that id for this lookup to pass.
      id = sg.bigo.ads.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for root here, so a root that is not a ConstraintLayout fails with
      // ClassCastException even after every lookup has passed.
      return new CartoonResultFragmentBinding((ConstraintLayout) rootView, appBarLayout, car, coll,
          conTop, coor, ivBack, ivSave, ivShare, ivUserAvatar, ivUserGender, layoutAd, lin,
          lotLoading, pagView, permissionTitle, rv, title, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, which keeps the message readable
    // even though id is only an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
