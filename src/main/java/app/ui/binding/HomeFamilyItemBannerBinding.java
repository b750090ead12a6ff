/*
 * Binds the home_family_item_banner layout, a ConstraintLayout root holding a BiuV2Banner, to
 * typed fields. bind performs a single id lookup, for the banner, and throws naming that id if it
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.lannenia.base.view.banner.v2.BiuV2Banner;

public final class HomeFamilyItemBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BiuV2Banner homeFamilyBanner;

  /**
   * Not looked up by id: bind fills it with the root itself, so vgRoot and rootView are always the
   * same object.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  public HomeFamilyItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiuV2Banner homeFamilyBanner, @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.homeFamilyBanner = homeFamilyBanner;
    this.vgRoot = vgRoot;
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
  public static HomeFamilyItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFamilyItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it; attachToParent true
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.home_family_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFamilyItemBannerBinding bind(@NonNull View rootView) {
    // The id is stored first, so the error below can name the missing view.
    int id;
    // With only one lookup, the thrown message can only ever name homeFamilyBanner.
    missingId: {
      id = R.id.homeFamilyBanner;
      BiuV2Banner homeFamilyBanner = (BiuV2Banner) ViewBindings.findChildViewById(rootView, id);
      if (homeFamilyBanner == null) {
        break missingId;
      }

      // Reused from the root rather than searched for, so no missing-view check applies to it; a
      // root that is not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      return new HomeFamilyItemBannerBinding((ConstraintLayout) rootView, homeFamilyBanner,
          vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
