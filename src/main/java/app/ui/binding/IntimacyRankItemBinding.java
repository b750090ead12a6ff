/*
 * Gives typed access to an intimacy ranking row built from R.layout.item_fans_group_intimacy_rank:
 * a ConstraintLayout root with an avatar, a level image and three texts for name, position and
 * value. The inflate overloads build the view tree and pass it to bind, which finds each child by
 * ID and throws on the first one that is absent; bind can also wrap an already inflated row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class IntimacyRankItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView avatarImage;

    /**
     * Bound from R.id.intimacyRankLevelIv as an AppCompatImageView, so the layout must declare a
     * view of that type or a subclass.
     */
    @NonNull
    public final AppCompatImageView levelImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView positionText;

    @NonNull
    public final TextView valueText;

    /**
     * Inflates without a parent, so the root's XML layout params are not resolved against any
     * container.
     */
    @NonNull
    public static IntimacyRankItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static IntimacyRankItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is always false at inflate time, leaving parent to supply layout params only; when
      // attachToParent is true, parent must be non-null because addView is called on it next.
      View root = inflater.inflate(R.layout.item_fans_group_intimacy_rank, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static IntimacyRankItemBinding bind(@NonNull View rootView) {
      int id;
      // Checks run avatar, level, name, position, value; the first null records its ID and leaves
      // the block, so only one missing view is ever named.
      missingId: {
        RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.intimacyRankAvatarIv);
        if (avatarImage == null) {
          id = R.id.intimacyRankAvatarIv;
          break missingId;
        }

        AppCompatImageView levelImage = ViewBindings.findChildViewById(rootView, R.id.intimacyRankLevelIv);
        if (levelImage == null) {
          id = R.id.intimacyRankLevelIv;
          break missingId;
        }

        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.intimacyRankNameTv);
        if (nameText == null) {
          id = R.id.intimacyRankNameTv;
          break missingId;
        }

        TextView positionText = ViewBindings.findChildViewById(rootView, R.id.intimacyRankPositionTv);
        if (positionText == null) {
          id = R.id.intimacyRankPositionTv;
          break missingId;
        }

        TextView valueText = ViewBindings.findChildViewById(rootView, R.id.intimacyRankValueTv);
        if (valueText == null) {
          id = R.id.intimacyRankValueTv;
          break missingId;
        }

        // The root cast happens after all five children are found; a non-ConstraintLayout root
        // then throws ClassCastException instead of the missing-view exception.
        return new IntimacyRankItemBinding((ConstraintLayout) rootView, avatarImage, levelImage,
            nameText, positionText, valueText);
      }
      // Converts the recorded numeric ID into its full resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public IntimacyRankItemBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull RoundedImageView avatarImage, @NonNull AppCompatImageView levelImage,
        @NonNull TextView nameText, @NonNull TextView positionText, @NonNull TextView valueText) {
      this.rootLayout = rootLayout;
      this.avatarImage = avatarImage;
      this.levelImage = levelImage;
      this.nameText = nameText;
      this.positionText = positionText;
      this.valueText = valueText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
      return rootLayout;
    }

    /**
     * Same instance as getRootLayout, widened to View for ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
      return rootLayout;
    }
}
