/*
 * Wraps dialog_layout_room_bg_music and holds its root ConstraintLayout, a MagicIndicator tab
 * strip, an upload text view, a HackyViewPager and a divider view. The inflate overloads create
 * the tree and pass it to bind. bind looks up the four children by id in a fixed order and builds
 * the holder only when every lookup succeeds. If one fails, it throws a NullPointerException
 * naming the first missing id. The fields are final, so the holder always refers to the views it
 * was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RoomBgMusicDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator bgMusicIndicator;

  @NonNull
  public final TextView bgMusicUpload;

  @NonNull
  public final HackyViewPager bgMusicViewPager;

  /**
   * Kept as a plain View, so the layout may use any view type for line_v.
   */
  @NonNull
  public final View lineV;

  public RoomBgMusicDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator bgMusicIndicator, @NonNull TextView bgMusicUpload,
      @NonNull HackyViewPager bgMusicViewPager, @NonNull View lineV) {
    this.rootView = rootView;
    this.bgMusicIndicator = bgMusicIndicator;
    this.bgMusicUpload = bgMusicUpload;
    this.bgMusicViewPager = bgMusicViewPager;
    this.lineV = lineV;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    // Returns the same object as getRoot, typed as ConstraintLayout.
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomBgMusicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomBgMusicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the root's layout params. It is attached by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout_room_bg_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomBgMusicDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so break leaves with the missing id. For example, if only
    // bgmusic_viewpager is absent, the indicator and upload lookups succeed, the third fails, and
    // line_v is never looked up.
    missingId: {
      id = R.id.bgmusic_indicator;
      MagicIndicator bgMusicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bgMusicIndicator == null) {
        break missingId;
      }

      id = R.id.bgmusic_upload;
      TextView bgMusicUpload = ViewBindings.findChildViewById(rootView, id);
      if (bgMusicUpload == null) {
        break missingId;
      }

      id = R.id.bgmusic_viewpager;
      HackyViewPager bgMusicViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bgMusicViewPager == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RoomBgMusicDialogBinding((ConstraintLayout) rootView, bgMusicIndicator,
          bgMusicUpload, bgMusicViewPager, lineV);
    }
    // Reached only by a break. The id left in id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
