/*
 * Binds the dialog_sing layout to typed fields: inflate creates the tree, bind looks up each
 * required child under the root, and the constructor stores them. bind either returns an instance
 * with every field set or throws a NullPointerException that names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout indicatorParent;

  @NonNull
  public final MagicIndicator ktvSongIndicator;

  /**
   * Typed as HackyViewPager, so the ktvSongViewpager element must be that class or a subclass for
   * the typed lookup to succeed.
   */
  @NonNull
  public final HackyViewPager ktvSongViewpager;

  @NonNull
  public final View lineV;

  @NonNull
  public final TextView singListEdit;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView toggleSingMode;

  /**
   * Takes the views in the same order bind collects them; the constructor itself does no checking.
   */
  public SingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout indicatorParent, @NonNull MagicIndicator ktvSongIndicator,
      @NonNull HackyViewPager ktvSongViewpager, @NonNull View lineV,
      @NonNull TextView singListEdit, @NonNull FrameLayout titleBar,
      @NonNull TextView toggleSingMode) {
    this.rootView = rootView;
    this.indicatorParent = indicatorParent;
    this.ktvSongIndicator = ktvSongIndicator;
    this.ktvSongViewpager = ktvSongViewpager;
    this.lineV = lineV;
    this.singListEdit = singListEdit;
    this.titleBar = titleBar;
    this.toggleSingMode = toggleSingMode;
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
  public static SingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the dialog_sing root itself, which bind then
    // casts to ConstraintLayout; with true it would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_sing, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored before its lookup so the error path below can name the one that failed.
      id = R.id.indicator_parent;
      FrameLayout indicatorParent = ViewBindings.findChildViewById(rootView, id);
      if (indicatorParent == null) {
        break missingId;
      }

      id = R.id.ktvSongIndicator;
      MagicIndicator ktvSongIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ktvSongIndicator == null) {
        break missingId;
      }

      id = R.id.ktvSongViewpager;
      HackyViewPager ktvSongViewpager = ViewBindings.findChildViewById(rootView, id);
      if (ktvSongViewpager == null) {
        break missingId;
      }

      id = R.id.lineV;
      View lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.sing_list_edit;
      TextView singListEdit = ViewBindings.findChildViewById(rootView, id);
      if (singListEdit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toggle_sing_mode;
      TextView toggleSingMode = ViewBindings.findChildViewById(rootView, id);
      if (toggleSingMode == null) {
        break missingId;
      }

      return new SingDialogBinding((ConstraintLayout) rootView, indicatorParent, ktvSongIndicator,
          ktvSongViewpager, lineV, singListEdit, titleBar, toggleSingMode);
    }
    // Reached only through a break; e.g. if lineV is absent, the three earlier lookups pass, id
    // holds R.id.lineV and the message ends with id/lineV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
