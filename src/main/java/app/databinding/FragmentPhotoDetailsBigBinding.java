/*
 * Binds the full-size photo details fragment layout to typed fields. inflate loads
 * R.layout.fragment_photo_details_big, adds the result to the parent only when asked, and calls
 * bind. bind looks up eleven required children in a fixed order and returns a binding only when
 * all of them are found. The first missing child stops the search and produces a
 * NullPointerException naming that child's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;
import com.elvolor.photo.view.PermissionTitleView;

public final class FragmentPhotoDetailsBigBinding implements ViewBinding {
  /**
   * Unlike the other fields, this holds the cast top view itself rather than a looked-up child.
   */
  public final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivNext;

  public final ImageView ivUpper;

  public final FrameLayout layoutAd;

  public final LinearLayout linCount;

  public final PermissionTitleView permissionTitle;

  public final RecyclerView rvBig;

  public final TextView tvCountNum;

  public final TextView tvCurrentNum;

  public final TextView tvDownloadSuccessful;

  public final TextView tvTitle;

  public FragmentPhotoDetailsBigBinding(ConstraintLayout rootView, ImageView ivBack,
      ImageView ivNext, ImageView ivUpper, FrameLayout layoutAd,
      LinearLayout linCount, PermissionTitleView permissionTitle,
      RecyclerView rvBig, TextView tvCountNum, TextView tvCurrentNum,
      TextView tvDownloadSuccessful, TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivUpper = ivUpper;
    this.layoutAd = layoutAd;
    this.linCount = linCount;
    this.permissionTitle = permissionTitle;
    this.rvBig = rvBig;
    this.tvCountNum = tvCountNum;
    this.tvCurrentNum = tvCurrentNum;
    this.tvDownloadSuccessful = tvDownloadSuccessful;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers always choose a parent and whether to attach.
   * Attaching with a null parent fails at addView.
   */
  public static FragmentPhotoDetailsBigBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout's own root, which bind
    // needs. Attachment happens separately through addView.
    View root = inflater.inflate(R.layout.fragment_photo_details_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPhotoDetailsBigBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so at a break it holds the first missing id. For
    // example, with ivBack found and ivNext absent, the exit reports R.id.ivNext and no later
    // lookup runs.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivUpper;
      ImageView ivUpper = ViewBindings.findChildViewById(rootView, id);
      if (ivUpper == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.lin_count;
      LinearLayout linCount = ViewBindings.findChildViewById(rootView, id);
      if (linCount == null) {
        break missingId;
      }

      id = R.id.permission_title;
      PermissionTitleView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.rvBig;
      RecyclerView rvBig = ViewBindings.findChildViewById(rootView, id);
      if (rvBig == null) {
        break missingId;
      }

      id = R.id.tvCountNum;
      TextView tvCountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNum == null) {
        break missingId;
      }

      id = R.id.tvCurrentNum;
      TextView tvCurrentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNum == null) {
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

      // The cast runs last, after all eleven lookups succeed, so a root that is not a
      // ConstraintLayout only fails once every child is present.
      return new FragmentPhotoDetailsBigBinding((ConstraintLayout) rootView, ivBack, ivNext,
          ivUpper, layoutAd, linCount, permissionTitle, rvBig, tvCountNum, tvCurrentNum,
          tvDownloadSuccessful, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text names the
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
