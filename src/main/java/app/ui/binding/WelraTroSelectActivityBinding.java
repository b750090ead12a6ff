/*
 * Binds the activity_ai_avatar_select layout to typed fields: a view pager with its indicator, a
 * confirm button, gradient views, content and bottom containers, a draggable preview with image,
 * close icon and title, and a title bar. The title bar is exposed as a nested TitleBarBinding
 * rather than a View. bind checks thirteen IDs in a fixed order and throws a NullPointerException
 * naming the first one missing. The indicator ID is taken from cn.dorlalin.rtc.R. The inflate
 * methods inflate the layout and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.DraggableContainerViewV2;
import cn.lannenia.peanut.view.GradientBbView;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class WelraTroSelectActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View blurBottomGradient;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final GradientBbView bottomGradientView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final RoundedImageView previewImage;

  @NonNull
  public final ImageView previewCloseImage;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final DraggableContainerViewV2 previewContainer;

  /**
   * The field holds a nested binding, so its views are reached through titleBar, and its root view
   * is available from titleBar.getRoot().
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView previewTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Copies the references without checking them. Only bind ensures that none is null and that
   * titleBar wraps the view found under title_bar.
   */
  public WelraTroSelectActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blurBottomGradient, @NonNull TextView confirmButton,
      @NonNull FrameLayout contentContainer, @NonNull GradientBbView bottomGradientView,
      @NonNull MagicIndicator indicator, @NonNull RoundedImageView previewImage,
      @NonNull ImageView previewCloseImage, @NonNull FrameLayout bottomContainer,
      @NonNull DraggableContainerViewV2 previewContainer, @NonNull TitleBarBinding titleBar,
      @NonNull TextView previewTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.blurBottomGradient = blurBottomGradient;
    this.confirmButton = confirmButton;
    this.contentContainer = contentContainer;
    this.bottomGradientView = bottomGradientView;
    this.indicator = indicator;
    this.previewImage = previewImage;
    this.previewCloseImage = previewCloseImage;
    this.bottomContainer = bottomContainer;
    this.previewContainer = previewContainer;
    this.titleBar = titleBar;
    this.previewTitle = previewTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static WelraTroSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither given layout params nor attached, and the caller is
    // left to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelraTroSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root that is returned and stored is the inflated
    // view. A true attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_ai_avatar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelraTroSelectActivityBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the ID of the missing view in id.
    int id;
    missingId: {
      id = R.id.blur_bottom_gradient;
      View blurBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (blurBottomGradient == null) {
        break missingId;
      }

      // Several fields are named apart from their IDs: btn_confirm fills confirmButton,
      // gradient_background_view_bottom fills bottomGradientView, layout_preview fills
      // previewContainer, and view_pager2 fills viewPager.
      id = R.id.btn_confirm;
      // The lookup result is cast to the assigned type. A view of an unrelated class under
      // btn_confirm throws a ClassCastException instead of the missing-view error.
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.gradient_background_view_bottom;
      GradientBbView bottomGradientView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradientView == null) {
        break missingId;
      }

      // This ID is taken from cn.dorlalin.rtc.R, not the app's R. The layout's indicator must use the
      // ID as resolved through that class.
      id = cn.dorlalin.rtc.R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      RoundedImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.iv_preview_close;
      ImageView previewCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (previewCloseImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      // DraggableContainerViewV2 must be the class used in the layout, or a subclass of it, for
      // this assignment to succeed.
      DraggableContainerViewV2 previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar is found as a plain View so that it can be wrapped in its own binding
      // instead of being stored directly.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before tv_preview_title is checked. Nothing here catches an exception thrown from
      // TitleBarBinding.bind, and such a failure is not reported through the missingId message
      // below.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_preview_title;
      TextView previewTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout is the last check. It throws a ClassCastException
      // for any other root type, even when every child was found.
      return new WelraTroSelectActivityBinding((ConstraintLayout) rootView, blurBottomGradient,
          confirmButton, contentContainer, bottomGradientView, indicator, previewImage,
          previewCloseImage, bottomContainer, previewContainer, binding_titleBar, previewTitle,
          viewPager);
    }
    // For a missing view_pager2, the message ends in "id/view_pager2", because id still holds the
    // last ID tried before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
