/*
 * Gives typed access to ten child views of the fragment_camera layout plus its ConstraintLayout
 * root, so callers read fields instead of searching the tree. inflate builds the tree and hands it
 * to bind, which looks up each child by id in a fixed order. bind either returns a filled binding
 * or throws naming the first id it could not find. The fields are final, so the binding reflects
 * the tree as it was at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;
import com.elvolor.photo.view.PermissionTitleView;

public final class CameraFragmentBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ConstraintLayout conFunction;

  public final ConstraintLayout conPermission;

  public final ImageView ivAlbum;

  public final ImageView ivBack;

  public final ImageView ivPermiss;

  public final ImageView ivPhotograph;

  public final ImageView ivReversal;

  public final PermissionTitleView permissionTitle;

  public final PreviewView preView;

  public final TextView tvTitle;

  /**
   * Stores references without checks; through bind every argument is non-null, but a direct caller
   * can pass nulls that only fail later, where the field is used.
   */
  public CameraFragmentBinding(ConstraintLayout rootView,
      ConstraintLayout conFunction, ConstraintLayout conPermission,
      ImageView ivAlbum, ImageView ivBack, ImageView ivPermiss,
      ImageView ivPhotograph, ImageView ivReversal,
      PermissionTitleView permissionTitle, PreviewView preView,
      TextView tvTitle) {
    this.root = rootView;
    this.conFunction = conFunction;
    this.conPermission = conPermission;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivPermiss = ivPermiss;
    this.ivPhotograph = ivPhotograph;
    this.ivReversal = ivReversal;
    this.permissionTitle = permissionTitle;
    this.preView = preView;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static CameraFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, yet still gets parent so the root receives matching
    // layout params; attaching happens by hand below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CameraFragmentBinding bind(View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, past the return, to the throw; if
    // con_function and con_permission are found but iv_album is not, id still holds R.id.iv_album
    // when the message is built.
    missingId: {
      id = R.id.con_function;
      ConstraintLayout conFunction = ViewBindings.findChildViewById(rootView, id);
      if (conFunction == null) {
        break missingId;
      }

      id = R.id.con_permission;
      ConstraintLayout conPermission = ViewBindings.findChildViewById(rootView, id);
      if (conPermission == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_permiss;
      ImageView ivPermiss = ViewBindings.findChildViewById(rootView, id);
      if (ivPermiss == null) {
        break missingId;
      }

      id = R.id.iv_photograph;
      ImageView ivPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotograph == null) {
        break missingId;
      }

      id = R.id.iv_reversal;
      ImageView ivReversal = ViewBindings.findChildViewById(rootView, id);
      if (ivReversal == null) {
        break missingId;
      }

      id = R.id.permission_title;
      PermissionTitleView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.preView;
      PreviewView preView = ViewBindings.findChildViewById(rootView, id);
      if (preView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException here instead of the missing-view error.
      return new CameraFragmentBinding((ConstraintLayout) rootView, conFunction, conPermission,
          ivAlbum, ivBack, ivPermiss, ivPhotograph, ivReversal, permissionTitle, preView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
