/*
 * Binds the item_attack_rank layout: a FrameLayout root holding one RoundedImageView and three
 * TextViews, which bind finds by id and stores in final fields. Both inflate methods inflate the
 * layout unattached, optionally add the root to the parent, and then call bind. bind throws,
 * naming the first of its four ids it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ItemAttackRankBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView scoreText;

  /**
   * No checks here. The three TextView parameters are adjacent, so passing them in another order
   * compiles but binds each field to the wrong view.
   */
  public ItemAttackRankBinding(@NonNull FrameLayout rootLayout,
      @NonNull RoundedImageView avatarImage, @NonNull TextView nickText, @NonNull TextView rankText,
      @NonNull TextView scoreText) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.nickText = nickText;
    this.rankText = rankText;
    this.scoreText = scoreText;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAttackRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout_ attributes are not turned into layout params
    // until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttackRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes the returned view the item root, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.item_attack_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order avatar_iv, nick_tv, rank_tv, score_tv. For example, if rank_tv is
   * absent, the first two succeed, id stays R.id.rank_tv, and score_tv is never checked.
   */
  @NonNull
  public static ItemAttackRankBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nick_tv;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      return new ItemAttackRankBinding((FrameLayout) rootView, avatarImage, nickText, rankText,
          scoreText);
    }
    // Turns the id left at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
