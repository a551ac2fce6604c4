/*
 * Binds the item_photo_graphy_big layout, a ConstraintLayout root holding eighteen required child
 * views. These include image and PAG views, two LinearLayouts, a GradientTextView and four
 * ConstraintLayouts, among them statusCreate, statusLoading and statusFinish. inflate creates the
 * layout and defers to bind, which checks each child in turn and returns an instance only when all
 * eighteen are present. Nothing here sets visibility or content, so the binding does not decide
 * which status layout is shown.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;
import com.elvolor.photo.view.GradientTextView;
import com.elvolor.photo.view.PagLoadingImageView;

import org.libpag.PAGImageView;

public final class ItemPhotoGraphyBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView car;

  @NonNull
  public final ConstraintLayout conProcess;

  @NonNull
  public final ImageView ivDownload;

  /**
   * ivModel is a PagLoadingImageView rather than a plain ImageView. findChildViewById returns an
   * unchecked generic, so if the layout puts a different class under this id, bind fails with
   * ClassCastException at the assignment, not with the missing-view error.
   */
  @NonNull
  public final PagLoadingImageView ivModel;

  @NonNull
  public final ImageView ivOriginalImage;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivProcess;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout linPro1;

  /**
   * pagGuide, pagLoading and pagLoading2 are PAGImageView, a different libpag class from the
   * PAGView used by the dialog bindings.
   */
  @NonNull
  public final PAGImageView pagGuide;

  @NonNull
  public final PAGImageView pagLoading;

  @NonNull
  public final PAGImageView pagLoading2;

  /**
   * The binding sets no visibility on the three status layouts, so whatever the layout declares is
   * their starting state.
   */
  @NonNull
  public final ConstraintLayout statusCreate;

  @NonNull
  public final ConstraintLayout statusFinish;

  @NonNull
  public final ConstraintLayout statusLoading;

  @NonNull
  public final GradientTextView tvProcess;

  /**
   * The nineteen arguments are positional and follow the field order. A swapped pair of arguments
   * of the same type, such as two ImageViews, still compiles but binds the wrong views.
   */
  public ItemPhotoGraphyBigBinding(@NonNull ConstraintLayout rootView, @NonNull CardView car,
      @NonNull ConstraintLayout conProcess, @NonNull ImageView ivDownload,
      @NonNull PagLoadingImageView ivModel, @NonNull ImageView ivOriginalImage,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivProcess, @NonNull ImageView ivShare,
      @NonNull ImageView ivWatermark, @NonNull LinearLayout lin, @NonNull LinearLayout linPro1,
      @NonNull PAGImageView pagGuide, @NonNull PAGImageView pagLoading,
      @NonNull PAGImageView pagLoading2, @NonNull ConstraintLayout statusCreate,
      @NonNull ConstraintLayout statusFinish, @NonNull ConstraintLayout statusLoading,
      @NonNull GradientTextView tvProcess) {
    this.rootView = rootView;
    this.car = car;
    this.conProcess = conProcess;
    this.ivDownload = ivDownload;
    this.ivModel = ivModel;
    this.ivOriginalImage = ivOriginalImage;
    this.ivPhoto = ivPhoto;
    this.ivProcess = ivProcess;
    this.ivShare = ivShare;
    this.ivWatermark = ivWatermark;
    this.lin = lin;
    this.linPro1 = linPro1;
    this.pagGuide = pagGuide;
    this.pagLoading = pagLoading;
    this.pagLoading2 = pagLoading2;
    this.statusCreate = statusCreate;
    this.statusFinish = statusFinish;
    this.statusLoading = statusLoading;
    this.tvProcess = tvProcess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false and attaching by hand means the returned binding's root is the inflated item
   * itself. Inflating with attachToRoot true would return the parent instead.
   */
  @NonNull
  public static ItemPhotoGraphyBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_graphy_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoGraphyBigBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the most recent lookup, and on failure it is the one
    // reported.
    int id;
    missingId: {
      // Lookups search only the children of rootView and return null for every id if rootView is
      // not a ViewGroup. In that case the first id, car, is the one reported.
      id = R.id.car;
      CardView car = ViewBindings.findChildViewById(rootView, id);
      if (car == null) {
        break missingId;
      }

      id = R.id.conProcess;
      ConstraintLayout conProcess = ViewBindings.findChildViewById(rootView, id);
      if (conProcess == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivModel;
      PagLoadingImageView ivModel = ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.ivOriginalImage;
      ImageView ivOriginalImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginalImage == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivProcess;
      ImageView ivProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivProcess == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivWatermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.linPro1;
      LinearLayout linPro1 = ViewBindings.findChildViewById(rootView, id);
      if (linPro1 == null) {
        break missingId;
      }

      id = R.id.pagGuide;
      PAGImageView pagGuide = ViewBindings.findChildViewById(rootView, id);
      if (pagGuide == null) {
        break missingId;
      }

      id = R.id.pagLoading;
      PAGImageView pagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading == null) {
        break missingId;
      }

      // pagLoading2 is checked after pagLoading, so if both are missing, only pagLoading is named
      // in the error.
      id = R.id.pagLoading2;
      PAGImageView pagLoading2 = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading2 == null) {
        break missingId;
      }

      id = R.id.statusCreate;
      ConstraintLayout statusCreate = ViewBindings.findChildViewById(rootView, id);
      if (statusCreate == null) {
        break missingId;
      }

      id = R.id.statusFinish;
      ConstraintLayout statusFinish = ViewBindings.findChildViewById(rootView, id);
      if (statusFinish == null) {
        break missingId;
      }

      id = R.id.statusLoading;
      ConstraintLayout statusLoading = ViewBindings.findChildViewById(rootView, id);
      if (statusLoading == null) {
        break missingId;
      }

      id = R.id.tvProcess;
      GradientTextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      // The arguments here must stay in constructor order. Reordering the fields without updating
      // this call mixes up views of the same type.
      return new ItemPhotoGraphyBigBinding((ConstraintLayout) rootView, car, conProcess, ivDownload,
          ivModel, ivOriginalImage, ivPhoto, ivProcess, ivShare, ivWatermark, lin, linPro1,
          pagGuide, pagLoading, pagLoading2, statusCreate, statusFinish, statusLoading, tvProcess);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id is unknown to these
    // resources, which would replace the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
