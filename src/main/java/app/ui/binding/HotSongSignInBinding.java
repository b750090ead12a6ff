/*
 * Binds the layout_hot_song_sign_in layout: a ConstraintLayout root with three image views, an
 * inner ConstraintLayout and a RecyclerView. The inflate overloads inflate the layout and defer to
 * bind. bind looks up the five children by id in order and constructs the binding once all are
 * found. A lookup that returns null stops the sequence, and the failing id's resource name is
 * thrown in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class HotSongSignInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btSign;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout mainContentCs;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ImageView topBannerIv;

  /**
   * Assigns each reference as given. No null check happens here, only in bind.
   */
  public HotSongSignInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btSign,
      @NonNull ImageView closeIv, @NonNull ConstraintLayout mainContentCs,
      @NonNull RecyclerView rvList, @NonNull ImageView topBannerIv) {
    this.rootView = rootView;
    this.btSign = btSign;
    this.closeIv = closeIv;
    this.mainContentCs = mainContentCs;
    this.rvList = rvList;
    this.topBannerIv = topBannerIv;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSongSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSongSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. If attachToParent is true,
    // the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_hot_song_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSongSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Leaving this block through break skips the return and leaves id at the lookup that failed.
    // For example, if rv_list is absent, the lookups for bt_sign, close_iv and main_content_cs
    // have already succeeded.
    missingId: {
      id = R.id.bt_sign;
      ImageView btSign = ViewBindings.findChildViewById(rootView, id);
      if (btSign == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.main_content_cs;
      ConstraintLayout mainContentCs = ViewBindings.findChildViewById(rootView, id);
      if (mainContentCs == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R, not the app's R. The RecyclerView in the layout must
      // carry it.
      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.top_banner_iv;
      ImageView topBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (topBannerIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new HotSongSignInBinding((ConstraintLayout) rootView, btSign, closeIv, mainContentCs,
          rvList, topBannerIv);
    }
    // Reached only after a break. Turns the failed id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
