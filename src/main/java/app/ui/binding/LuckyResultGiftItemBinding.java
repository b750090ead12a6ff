/*
 * Gives typed access to the root, two text views, an image view and a plain view of the
 * dialog_lucky_result_gift_item layout. inflate builds the tree and passes it to bind. bind
 * resolves the four children in a fixed order and constructs the binding only when all of them are
 * found. Otherwise it throws with the resource name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LuckyResultGiftItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView giftNameText;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View giftView;

  public LuckyResultGiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateText,
      @NonNull ImageView giftImage, @NonNull TextView giftNameText, @NonNull View giftView) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.giftImage = giftImage;
    this.giftNameText = giftNameText;
    this.giftView = giftView;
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
  public static LuckyResultGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyResultGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lucky_result_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyResultGiftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.luckyResultDateTxt;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.luckyResultGiftIv;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.luckyResultGiftNameTxt;
      TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
      if (giftNameText == null) {
        break missingId;
      }

      id = R.id.luckyResultGiftView;
      // giftView is checked last, so it is reported only when the three earlier views were all
      // found.
      View giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new LuckyResultGiftItemBinding((ConstraintLayout) rootView, dateText, giftImage,
          giftNameText, giftView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
