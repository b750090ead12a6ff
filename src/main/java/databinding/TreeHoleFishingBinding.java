/*
 * bind pairs each id in a fixed array with a slot in a View array and fails on the first id with
 * no view. It then casts the slots by index into the constructor's typed parameters. The array
 * order and the constructor's cast order must stay in step: views[0] becomes clContent, views[7]
 * voiceView, views[14] loadingView. inflate only produces the view tree and passes its root to
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.rich.SmartPagView;
import cn.lannenia.im.view.DraveNoVoiceView;
import cn.lannenia.peanut.R;

/**
 * Typed references to the views of R.layout.dialog_tree_hole_fishing, the card of a fished tree
 * hole.
 */
public final class TreeHoleFishingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LinearLayout clContent;
  @NonNull
  public final ImageView btnClose;
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final TextView tvNickName;
  @NonNull
  public final TextView tvAge;
  @NonNull
  public final TextView tvLabel;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final DraveNoVoiceView voiceView;
  @NonNull
  public final ImageView ivHug;
  @NonNull
  public final TextView btnFind;
  @NonNull
  public final TextView btnTalk;
  @NonNull
  public final TextView btnLook;
  @NonNull
  public final TextView btnAgain;
  @NonNull
  public final SmartPagView hugPagView;
  @NonNull
  public final LoadingView loadingView;

  private TreeHoleFishingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clContent,
      @NonNull ImageView btnClose, @NonNull ImageView ivAvatar, @NonNull TextView tvNickName,
      @NonNull TextView tvAge, @NonNull TextView tvLabel, @NonNull TextView tvContent,
      @NonNull DraveNoVoiceView voiceView, @NonNull ImageView ivHug, @NonNull TextView btnFind,
      @NonNull TextView btnTalk, @NonNull TextView btnLook, @NonNull TextView btnAgain,
      @NonNull SmartPagView hugPagView, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.btnClose = btnClose;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
    this.tvAge = tvAge;
    this.tvLabel = tvLabel;
    this.tvContent = tvContent;
    this.voiceView = voiceView;
    this.ivHug = ivHug;
    this.btnFind = btnFind;
    this.btnTalk = btnTalk;
    this.btnLook = btnLook;
    this.btnAgain = btnAgain;
    this.hugPagView = hugPagView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreeHoleFishingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreeHoleFishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the FrameLayout root that bind casts; a parent, when
    // given, supplies layout params.
    View root = inflater.inflate(R.layout.dialog_tree_hole_fishing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreeHoleFishingBinding bind(@NonNull View rootView) {
    // Fifteen ids, one per public field in constructor order; adding a field means adding its id
    // here at the matching index and a cast below.
    int[] ids = {R.id.clContent, R.id.btnClose, R.id.ivAvatar, R.id.tvNickName, R.id.tvAge,
        R.id.tvLabel, R.id.tvContent, R.id.voiceView, R.id.ivHug, R.id.btnFind, R.id.btnTalk,
        R.id.btnLook, R.id.btnAgain, R.id.hugPagView, R.id.loadingView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Lookups run in array order and stop at the first miss; for example, with tvAge and tvLabel
      // both absent, the loop stops at i = 4 and the message names only tvAge.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The resource name for the message is resolved only when a view is missing, so a complete
        // layout costs no name lookups.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Types are checked only here, by cast. If ids were reordered without moving the casts, a view
    // would land in the wrong field or throw ClassCastException; for example, tvNickName's
    // TextView moved to index 8 would be cast to ImageView.
    return new TreeHoleFishingBinding((FrameLayout) rootView, (LinearLayout) views[0],
        (ImageView) views[1], (ImageView) views[2], (TextView) views[3], (TextView) views[4],
        (TextView) views[5], (TextView) views[6], (DraveNoVoiceView) views[7],
        (ImageView) views[8], (TextView) views[9], (TextView) views[10], (TextView) views[11],
        (TextView) views[12], (SmartPagView) views[13], (LoadingView) views[14]);
  }
}
