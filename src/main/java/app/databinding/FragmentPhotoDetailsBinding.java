/*
 * Binds the photo details fragment layout to typed fields. bind checks eight required children,
 * ivBack through tvTitle, in declaration order. It returns a binding, or throws
 * NullPointerException naming the first missing id. The top view is stored twice, in root and in
 * photoDetails, because the constructor's containerLayout argument is the same cast root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;
import com.elvolor.photo.view.PermissionTitleView;

public final class FragmentPhotoDetailsBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView ivBack;

  public final ImageFilterView ivUserAvatar;

  public final ConstraintLayout ivUserGender;

  public final FrameLayout layoutAd;

  public final PermissionTitleView permissionTitle;

  public final ConstraintLayout photoDetails;

  public final RecyclerView rv;

  public final TextView tvDownloadSuccessful;

  public final TextView tvTitle;

  public FragmentPhotoDetailsBinding(ConstraintLayout root, ImageView ivBack,
      ImageFilterView ivUserAvatar, ConstraintLayout ivUserGender,
      FrameLayout layoutAd, PermissionTitleView permissionTitle,
      ConstraintLayout containerLayout, RecyclerView rv,
      TextView tvDownloadSuccessful, TextView tvTitle) {
    this.root = root;
    this.ivBack = ivBack;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserGender = ivUserGender;
    this.layoutAd = layoutAd;
    this.permissionTitle = permissionTitle;
    this.photoDetails = containerLayout;
    this.rv = rv;
    this.tvDownloadSuccessful = tvDownloadSuccessful;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * There is no one-argument overload. Passing attachToParent true with a null parent fails at
   * addView.
   */
  public static FragmentPhotoDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the returned view is this layout's root and not the
    // parent. Attaching, if requested, is done by addView next.
    View root = inflater.inflate(R.layout.fragment_photo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPhotoDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageFilterView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivUserGender;
      // The generic lookup result is cast to ConstraintLayout on assignment. A view of another
      // type with this id throws ClassCastException here instead of reaching the missing-view
      // exit.
      ConstraintLayout ivUserGender = ViewBindings.findChildViewById(rootView, id);
      if (ivUserGender == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.permission_title;
      PermissionTitleView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      // This cast runs between the permission_title and rv lookups, so a non-ConstraintLayout root
      // fails before rv, tv_downloadSuccessful and tvTitle are checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_downloadSuccessful;
      TextView tvDownloadSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSuccessful == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentPhotoDetailsBinding((ConstraintLayout) rootView, ivBack, ivUserAvatar,
          ivUserGender, layoutAd, permissionTitle, containerLayout, rv, tvDownloadSuccessful,
          tvTitle);
    }
    // This line is reached only by a break, and id then names the lookup that returned null. For
    // example, it is R.id.rv when the five earlier children exist and rv does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
