/*
 * Binds act_user_scan, a ConstraintLayout screen, to final fields: a camera SurfaceView, a mask
 * view, a scan-area view, four corner images, an SVGA animation view, a LoadingView and an
 * included title bar. inflate creates the tree and calls bind. bind looks each child up by id in a
 * fixed order, wraps the title bar in its own TitleBarBinding, and builds the instance, or throws
 * a NullPointerException naming the first id it cannot find. Three getters hand out some of the
 * same views under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;
import app.common.binding.TitleBarBinding;

import com.opensource.svgaplayer.SVGAImageView;

public final class UserScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SVGAImageView scanAnim;

  @NonNull
  public final ImageView leftBottomCorner;

  @NonNull
  public final ImageView leftTopCorner;

  @NonNull
  public final ImageView rightBottomCorner;

  @NonNull
  public final ImageView rightTopCorner;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SurfaceView surfaceCamera;

  /**
   * Holds the title bar's binding built in bind, not the included view itself.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final View viewCameraMask;

  @NonNull
  public final View viewScanArea;

  @NonNull
  public static UserScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params, but attachment is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_user_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Apart from the annotations, nothing here rejects null; only bind ensures every argument is a
   * view that was found.
   */
  public UserScanBinding(@NonNull ConstraintLayout rootLayout, @NonNull SVGAImageView scanAnim,
      @NonNull ImageView leftBottomCorner, @NonNull ImageView leftTopCorner,
      @NonNull ImageView rightBottomCorner, @NonNull ImageView rightTopCorner,
      @NonNull LoadingView loadingView, @NonNull SurfaceView surfaceCamera,
      @NonNull TitleBarBinding titleBar, @NonNull View viewCameraMask,
      @NonNull View viewScanArea) {
    this.rootLayout = rootLayout;
    this.scanAnim = scanAnim;
    this.leftBottomCorner = leftBottomCorner;
    this.leftTopCorner = leftTopCorner;
    this.rightBottomCorner = rightBottomCorner;
    this.rightTopCorner = rightTopCorner;
    this.loadingView = loadingView;
    this.surfaceCamera = surfaceCamera;
    this.titleBar = titleBar;
    this.viewCameraMask = viewCameraMask;
    this.viewScanArea = viewScanArea;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /** The views under the names the scan screen uses. */
  @NonNull
  public SurfaceView getSurfaceView() {
    // Returns the field itself, so getSurfaceView and surfaceCamera are one object and state set
    // through either name shows through the other; the same holds for the two getters below.
    return surfaceCamera;
  }

  @NonNull
  public SVGAImageView getAnimScan() {
    return scanAnim;
  }

  @NonNull
  public View getViewScanFrame() {
    return viewScanArea;
  }

  @NonNull
  public static UserScanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The four corner images are checked in bottom-left, top-left, bottom-right, top-right order,
    // and that is the order in which a missing corner is reported.
    missingId: {
      id = R.id.anim_scan;
      SVGAImageView scanAnim = ViewBindings.findChildViewById(rootView, id);
      if (scanAnim == null) {
        break missingId;
      }

      id = R.id.iv_left_bottom_corner;
      ImageView leftBottomCorner = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomCorner == null) {
        break missingId;
      }

      id = R.id.iv_left_top_corner;
      ImageView leftTopCorner = ViewBindings.findChildViewById(rootView, id);
      if (leftTopCorner == null) {
        break missingId;
      }

      id = R.id.iv_right_bottom_corner;
      ImageView rightBottomCorner = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomCorner == null) {
        break missingId;
      }

      id = R.id.iv_right_top_corner;
      ImageView rightTopCorner = ViewBindings.findChildViewById(rootView, id);
      if (rightTopCorner == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.surface_camera;
      SurfaceView surfaceCamera = ViewBindings.findChildViewById(rootView, id);
      if (surfaceCamera == null) {
        break missingId;
      }

      // This id comes from cn.lannenia.im rather than cn.lannenia.sweet. The included title bar must carry
      // that id.
      id = cn.lannenia.im.R.id.titleBar;
      // Only the included view's root is checked here; TitleBarBinding.bind then resolves its
      // children, and any exception it raises leaves this method before view_camera_mask and
      // view_scan_area are looked up.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.view_camera_mask;
      View viewCameraMask = ViewBindings.findChildViewById(rootView, id);
      if (viewCameraMask == null) {
        break missingId;
      }

      id = R.id.view_scan_area;
      View viewScanArea = ViewBindings.findChildViewById(rootView, id);
      if (viewScanArea == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several share ImageView or View types,
      // so a misordering would still compile.
      return new UserScanBinding((ConstraintLayout) rootView, scanAnim, leftBottomCorner,
          leftTopCorner, rightBottomCorner, rightTopCorner, loadingView, surfaceCamera,
          binding_titleBar, viewCameraMask, viewScanArea);
    }
    // Reached only through a break; id holds the failing id, possibly the im package's titleBar,
    // and getResourceName returns its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
