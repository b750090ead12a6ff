/*
 * Binds the views of a dialog layout that hosts a web view, along with a placeholder image, close
 * and minimize buttons, and a tappable top area. inflate creates the layout and passes its root to
 * bind. bind resolves six child views in a fixed order and then builds the binding, whose fields
 * cannot change afterwards. A lookup that finds nothing stops the sequence and becomes a
 * NullPointerException that names that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.view.webview.DorlalinWebView;
import cn.lannenia.sweet.R;

/**
 * zego H5
 */
public final class DialogFragmentZegoGameBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot and getRootLayout both return this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 关闭按钮
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * 最小化按钮
   */
  @NonNull
  public final ImageView minimizeButton;

  /**
   * 游戏布局
   */
  @NonNull
  public final ConstraintLayout gameLayout;

  /**
   * 占位图
   */
  @NonNull
  public final NetImageView placeholderImage;

  /**
   * 顶部点击区域
   */
  @NonNull
  public final View topClickableArea;

  /**
   * WebView
   */
  @NonNull
  public final DorlalinWebView webView;

  /**
   * Assigns the seven fields as given and does no lookups, so nothing here checks that the views
   * belong to one layout.
   */
  public DialogFragmentZegoGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView minimizeButton,
      @NonNull ConstraintLayout gameLayout, @NonNull NetImageView placeholderImage,
      @NonNull View topClickableArea, @NonNull DorlalinWebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.minimizeButton = minimizeButton;
    this.gameLayout = gameLayout;
    this.placeholderImage = placeholderImage;
    this.topClickableArea = topClickableArea;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentZegoGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is created without parent-derived layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentZegoGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and the view is added by hand afterwards, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_zego_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentZegoGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_game_h5_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_game_h5_minimize;
      ImageView minimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (minimizeButton == null) {
        break missingId;
      }

      id = R.id.cl_game_h5;
      ConstraintLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.image_game_h5_placeholder;
      NetImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.topClickableArea;
      View topClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (topClickableArea == null) {
        break missingId;
      }

      id = R.id.webview_game_h5;
      // Declared as DorlalinWebView, so a view under webview_game_h5 of another type throws
      // ClassCastException on this assignment.
      DorlalinWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Only reachable when every lookup returned non-null. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogFragmentZegoGameBinding((ConstraintLayout) rootView, closeButton,
          minimizeButton, gameLayout, placeholderImage, topClickableArea, webView);
    }
    // Reached only through a break, with id left at the lookup that failed. getResourceName
    // converts it to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
