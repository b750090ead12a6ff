/*
 * Binds the v3_item_recommend_game_tab_topic layout to a LinearLayout root with three required
 * children: a rounded avatar image, a content text and a jump image. inflate creates the tree and
 * calls bind. bind finds each child by id, stops at the first absent one and throws with its
 * resource name, or else returns a binding holding all four references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class RalviVioItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final ImageView jumpIv;

  /**
   * Assigns the references without checks; bind is where their presence is enforced.
   */
  public RalviVioItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView avatarIv,
      @NonNull TextView contentTxt, @NonNull ImageView jumpIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.contentTxt = contentTxt;
    this.jumpIv = jumpIv;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RalviVioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RalviVioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching keeps the parent's layout params, and leaves
    // attaching to the flag below.
    View root = inflater.inflate(R.layout.v3_item_recommend_game_tab_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalviVioItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported: with ralviVioContentTxt and ralviVioJumpIv
    // both absent, the message names ralviVioContentTxt.
    missingId: {
      id = R.id.ralviVioAvatarIv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.ralviVioContentTxt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.ralviVioJumpIv;
      ImageView jumpIv = ViewBindings.findChildViewById(rootView, id);
      if (jumpIv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new RalviVioItemBinding((LinearLayout) rootView, avatarIv, contentTxt, jumpIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
