/*
 * Binds one list row layout to typed fields: a rounded avatar, a nickname, a rank label in a
 * custom font, and an intimacy group with its text. inflate() builds the row from
 * layout_item_guard_list and passes it to bind(). bind() resolves the five children in a fixed
 * order, stops at the first one not found, and throws NullPointerException carrying that view's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class GuardListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final LinearLayout llIntimacy;

  @NonNull
  public final TextView tvIntimacy;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TypeFontTextView tvRank;

  /**
   * Takes the views as given and checks nothing. Only bind() ensures they all sit under the passed
   * root.
   */
  public GuardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarIv, @NonNull LinearLayout llIntimacy,
      @NonNull TextView tvIntimacy, @NonNull TextView tvNick, @NonNull TypeFontTextView tvRank) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.llIntimacy = llIntimacy;
    this.tvIntimacy = tvIntimacy;
    this.tvNick = tvNick;
    this.tvRank = tvRank;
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
  public static GuardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the root's XML layout params apply while attachToRoot stays false.
    // The row is added only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_item_guard_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardListItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it holding the first missing view's ID.
    int id;
    missingId: {
      // The field is avatarIv but the layout ID is iv_avatar. Only the ID decides which view is
      // found.
      id = R.id.iv_avatar;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.ll_intimacy;
      LinearLayout llIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (llIntimacy == null) {
        break missingId;
      }

      id = R.id.tv_intimacy;
      TextView tvIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      // tv_nick comes from another module's R class, and the row's nickname view must use that ID.
      id = cn.dorlalin.rtc.R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TypeFontTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout.
      return new GuardListItemBinding((ConstraintLayout) rootView, avatarIv, llIntimacy, tvIntimacy,
          tvNick, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
