/*
 * Binds the layout_activity_privacy_set layout: a FrameLayout root holding six SwitchCompat
 * toggles, four FrameLayout containers, a LoadingView and a title bar that is wrapped in its own
 * TitleBarBinding. bind resolves the children one by one in field order, builds the nested title
 * bar binding when its view is found, and throws on the first missing ID. The inflate overloads
 * only create the tree and hand it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class LayoutActivityPrivacySetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwitchCompat MBTISwitch;

  @NonNull
  public final FrameLayout MBTIView;

  @NonNull
  public final SwitchCompat anchorLevelSwitch;

  @NonNull
  public final FrameLayout anchorLevelView;

  @NonNull
  public final SwitchCompat hideHighlightSwitch;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SwitchCompat popularityLevelSwitch;

  @NonNull
  public final FrameLayout popularityLevelView;

  @NonNull
  public final SwitchCompat richLevelSwitch;

  @NonNull
  public final FrameLayout richLevelView;

  /**
   * Holds the object that TitleBarBinding.bind returned for the title bar view, not the view
   * itself.
   */
  @NonNull
  public final TitleBarBinding topBar;

  @NonNull
  public final SwitchCompat viewFollowersFansSwitch;

  public LayoutActivityPrivacySetBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchCompat MBTISwitch, @NonNull FrameLayout MBTIView,
      @NonNull SwitchCompat anchorLevelSwitch, @NonNull FrameLayout anchorLevelView,
      @NonNull SwitchCompat hideHighlightSwitch, @NonNull LoadingView loadingView,
      @NonNull SwitchCompat popularityLevelSwitch, @NonNull FrameLayout popularityLevelView,
      @NonNull SwitchCompat richLevelSwitch, @NonNull FrameLayout richLevelView,
      @NonNull TitleBarBinding topBar, @NonNull SwitchCompat viewFollowersFansSwitch) {
    this.rootView = rootView;
    this.MBTISwitch = MBTISwitch;
    this.MBTIView = MBTIView;
    this.anchorLevelSwitch = anchorLevelSwitch;
    this.anchorLevelView = anchorLevelView;
    this.hideHighlightSwitch = hideHighlightSwitch;
    this.loadingView = loadingView;
    this.popularityLevelSwitch = popularityLevelSwitch;
    this.popularityLevelView = popularityLevelView;
    this.richLevelSwitch = richLevelSwitch;
    this.richLevelView = richLevelView;
    this.topBar = topBar;
    this.viewFollowersFansSwitch = viewFollowersFansSwitch;
  }

  /**
   * Same object as getRoot, typed as FrameLayout.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityPrivacySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityPrivacySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent only sets the root's layout params, and addView does any
    // attaching, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_activity_privacy_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityPrivacySetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Ten plain lookups come before the title bar and one comes after it; this order decides
      // which ID the exception names when several are missing.
      id = R.id.MBTISwitch;
      SwitchCompat MBTISwitch = ViewBindings.findChildViewById(rootView, id);
      if (MBTISwitch == null) {
        break missingId;
      }

      id = R.id.MBTIView;
      FrameLayout MBTIView = ViewBindings.findChildViewById(rootView, id);
      if (MBTIView == null) {
        break missingId;
      }

      id = R.id.anchorLevelSwitch;
      SwitchCompat anchorLevelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (anchorLevelSwitch == null) {
        break missingId;
      }

      id = R.id.anchorLevelView;
      FrameLayout anchorLevelView = ViewBindings.findChildViewById(rootView, id);
      if (anchorLevelView == null) {
        break missingId;
      }

      id = R.id.hide_highlight_switch;
      SwitchCompat hideHighlightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideHighlightSwitch == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.popularityLevelSwitch;
      SwitchCompat popularityLevelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (popularityLevelSwitch == null) {
        break missingId;
      }

      id = R.id.popularityLevelView;
      FrameLayout popularityLevelView = ViewBindings.findChildViewById(rootView, id);
      if (popularityLevelView == null) {
        break missingId;
      }

      id = R.id.richLevelSwitch;
      SwitchCompat richLevelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (richLevelSwitch == null) {
        break missingId;
      }

      id = R.id.richLevelView;
      FrameLayout richLevelView = ViewBindings.findChildViewById(rootView, id);
      if (richLevelView == null) {
        break missingId;
      }

      // This ID is taken from cn.lannenia.im.R, not cn.lannenia.sweet.R. Its value must equal the ID the
      // title bar carries in this layout, or the lookup returns null and bind fails here.
      id = cn.lannenia.im.R.id.top_bar;
      // Typed as View because only its presence is checked here; the typed wrapper comes from
      // TitleBarBinding.bind below.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs before view_followers_fans_switch is checked, so the title bar is bound even when
      // bind later throws for that switch; anything TitleBarBinding.bind throws is not caught here
      // and bypasses the missing-view message.
      TitleBarBinding binding_topBar = TitleBarBinding.bind(topBar);

      id = R.id.view_followers_fans_switch;
      SwitchCompat viewFollowersFansSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewFollowersFansSwitch == null) {
        break missingId;
      }

      // Passes binding_topBar rather than the raw topBar view; the root must be a FrameLayout or
      // the cast throws ClassCastException.
      return new LayoutActivityPrivacySetBinding((FrameLayout) rootView, MBTISwitch, MBTIView,
          anchorLevelSwitch, anchorLevelView, hideHighlightSwitch, loadingView,
          popularityLevelSwitch, popularityLevelView, richLevelSwitch, richLevelView, binding_topBar,
          viewFollowersFansSwitch);
    }
    // When the title bar is absent, id holds the top_bar ID from cn.lannenia.im.R, and that value
    // is what getResourceName resolves.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
