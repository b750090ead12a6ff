/*
 * Binds attach_dialog_reward_comm_list_child_gift_item to three typed children plus its
 * ConstraintLayout root. The field names differ from the layout ids: backgroundView comes from
 * rewardBgView, dayText from rewardGiftDayTxt and iconImage from rewardGiftIconIv, so searching
 * the layout for a field name finds nothing. inflate creates the views and hands them to bind,
 * which either returns a full binding or throws NullPointerException naming the first id it could
 * not find.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class RewardGiftChildItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so the background can be any view class in the layout.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final RoundedImageView iconImage;

  public RewardGiftChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull TextView dayText,
      @NonNull RoundedImageView iconImage) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.dayText = dayText;
    this.iconImage = iconImage;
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
  public static RewardGiftChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardGiftChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root, not parent; attaching, if
    // requested, is done by hand afterwards.
    View root = inflater.inflate(R.layout.attach_dialog_reward_comm_list_child_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardGiftChildItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so a failed lookup can be named in the exception
    int id;
    // Lookups run background, day text, then icon; any null jumps past the return to the throw
    // below while id still names that lookup.
    missingId: {
      id = R.id.rewardBgView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.rewardGiftDayTxt;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.rewardGiftIconIv;
      RoundedImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root class is reported
      // only when no child is missing.
      return new RewardGiftChildItemBinding((ConstraintLayout) rootView, backgroundView,
          dayText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
