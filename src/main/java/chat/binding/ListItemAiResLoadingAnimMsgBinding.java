/*
 * Gives typed access to list_item_ai_res_loading_anim_msg, a ConstraintLayout root with a dot
 * loading indicator, an avatar and a post time text. bind searches for the indicator, then the
 * avatar, then the time text, and records each ID before its search so a failure names the missing
 * view. After all three are found, the root is cast and the holder is built. inflate only creates
 * the tree and defers to bind, and getLayout and getRoot return the same root.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.AvatarView;
import cn.lannenia.common.view.DotLoadingView;
import cn.lannenia.im.R;

/**
 * View binding for the list_item_ai_res_loading_anim_msg layout.
 */
@SuppressWarnings("all")
public final class ListItemAiResLoadingAnimMsgBinding implements ViewBinding {
  @NonNull
  public static ListItemAiResLoadingAnimMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static ListItemAiResLoadingAnimMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done just below;
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate( R.layout.list_item_ai_res_loading_anim_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public final ConstraintLayout layout;
  /**
   * bind only finds and stores this loading view; it changes no state on it.
   */
  @NonNull
  public final DotLoadingView loadingView;
  @NonNull
  public final AvatarView avatarView;
  @NonNull
  public final TextView postTimeText;
  public ListItemAiResLoadingAnimMsgBinding(@NonNull ConstraintLayout layout,
      @NonNull DotLoadingView loadingView, @NonNull AvatarView avatarView,
      @NonNull TextView postTimeText) {
    this.layout = layout;
    this.loadingView = loadingView;
    this.avatarView = avatarView;
    this.postTimeText = postTimeText;
  }

  @NonNull
  public ConstraintLayout getLayout() {
    return layout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return layout;
  }

  @NonNull
  public static ListItemAiResLoadingAnimMsgBinding bind(@NonNull View view) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // If only tv_post_time is absent, both earlier lookups succeed, id ends as
      // R.id.tv_post_time, and the error names that view.
      id = R.id.dotLoadingView;
      DotLoadingView loadingView = ViewBindings.findChildViewById(view, id);
      if (loadingView == null) {
        break missingId;
      }


      id = R.id.iv_avatar;
      AvatarView avatarView = ViewBindings.findChildViewById(view, id);
      if (avatarView == null) {
        break missingId;
      }


      id = R.id.tv_post_time;
      TextView postTimeText = ViewBindings.findChildViewById(view, id);
      if (postTimeText == null) {
        break missingId;
      }

      return new ListItemAiResLoadingAnimMsgBinding((ConstraintLayout) view, loadingView,
          avatarView, postTimeText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
