/*
 * Binds the banner_style3 layout, whose ConstraintLayout root holds two NetImageView backgrounds,
 * four line text views, a title text view, an ImageView, a constraint Group and a FrameLayout. The
 * inflate overloads create the view tree and route it through bind, which resolves all ten
 * children in field order and throws on the first one that is absent. Callers reach the children
 * through the final public fields and the root through getRoot or getRootLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class BannerStyle3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView contentBgIv;

  @NonNull
  public final ImageView foldIv;

  /**
   * A constraint Group is a helper that refers to other views by ID; here it is looked up like any
   * other child.
   */
  @NonNull
  public final Group foldView;

  @NonNull
  public final TextView line1Tv;

  @NonNull
  public final TextView line2Tv;

  @NonNull
  public final TextView line3Tv;

  @NonNull
  public final TextView line4Tv;

  @NonNull
  public final NetImageView titleBgIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final FrameLayout topClose;

  public BannerStyle3Binding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView contentBgIv, @NonNull ImageView foldIv, @NonNull Group foldView,
      @NonNull TextView line1Tv, @NonNull TextView line2Tv, @NonNull TextView line3Tv,
      @NonNull TextView line4Tv, @NonNull NetImageView titleBgIv, @NonNull TextView titleTv,
      @NonNull FrameLayout topClose) {
    this.rootView = rootView;
    this.contentBgIv = contentBgIv;
    this.foldIv = foldIv;
    this.foldView = foldView;
    this.line1Tv = line1Tv;
    this.line2Tv = line2Tv;
    this.line3Tv = line3Tv;
    this.line4Tv = line4Tv;
    this.titleBgIv = titleBgIv;
    this.titleTv = titleTv;
    this.topClose = topClose;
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
  public static BannerStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent only shapes the root's layout params. addView then
    // attaches it, and throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.banner_style3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerStyle3Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The check order decides what the error names: if fold_iv and title_tv are both absent, the
      // block stops at fold_iv, which comes first, and title_tv is never looked up.
      id = R.id.content_bg_iv;
      NetImageView contentBgIv = ViewBindings.findChildViewById(rootView, id);
      if (contentBgIv == null) {
        break missingId;
      }

      id = R.id.fold_iv;
      ImageView foldIv = ViewBindings.findChildViewById(rootView, id);
      if (foldIv == null) {
        break missingId;
      }

      id = R.id.fold_view;
      Group foldView = ViewBindings.findChildViewById(rootView, id);
      if (foldView == null) {
        break missingId;
      }

      id = R.id.line1_tv;
      TextView line1Tv = ViewBindings.findChildViewById(rootView, id);
      if (line1Tv == null) {
        break missingId;
      }

      id = R.id.line2_tv;
      TextView line2Tv = ViewBindings.findChildViewById(rootView, id);
      if (line2Tv == null) {
        break missingId;
      }

      id = R.id.line3_tv;
      TextView line3Tv = ViewBindings.findChildViewById(rootView, id);
      if (line3Tv == null) {
        break missingId;
      }

      id = R.id.line4_tv;
      TextView line4Tv = ViewBindings.findChildViewById(rootView, id);
      if (line4Tv == null) {
        break missingId;
      }

      id = R.id.title_bg_iv;
      NetImageView titleBgIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBgIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_close;
      FrameLayout topClose = ViewBindings.findChildViewById(rootView, id);
      if (topClose == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new BannerStyle3Binding((ConstraintLayout) rootView, contentBgIv, foldIv, foldView,
          line1Tv, line2Tv, line3Tv, line4Tv, titleBgIv, titleTv, topClose);
    }
    // id holds the ID of the failed lookup; getResourceName gives its package-qualified name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
