/*
 * Binds the six child views of the lucky check item layout to typed final fields. inflate builds
 * the layout, adds it to a parent when asked, and hands the root to bind. bind looks each child up
 * by id in a fixed order and throws with the first id it cannot find, so a returned instance never
 * holds a missing view.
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

public final class LuckyCheckItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView giftDescText;

  @NonNull
  public final ImageView giftStatusIcon;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView giftNameText;

  @NonNull
  public final View spaceView;

  /**
   * Inflates with no parent, so the root is neither attached nor given LayoutParams from a parent.
   */
  @NonNull
  public static LuckyCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lucky_check_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyCheckItemBinding bind(@NonNull View rootView) {
    
    // Tracks the id being looked up, so the exception after the block can name the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.luckyDateTxt;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.luckyGiftDescTxt;
      TextView giftDescText = ViewBindings.findChildViewById(rootView, id);
      if (giftDescText == null) {
        break missingId;
      }

      id = R.id.luckyGiftGiveStatusIv;
      ImageView giftStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftStatusIcon == null) {
        break missingId;
      }

      id = R.id.luckyGiftIv;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.luckyGiftNameTxt;
      TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
      if (giftNameText == null) {
        break missingId;
      }

      // spaceView is typed as a plain View, so a view of any class under this id satisfies the
      // lookup.
      id = R.id.luckySpaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all the children were found.
      return new LuckyCheckItemBinding((ConstraintLayout) rootView, dateText, giftDescText,
          giftStatusIcon, giftIcon, giftNameText, spaceView);
    }
    // Example: if a layout has every earlier id but lacks luckyGiftIv, the lookup breaks out at
    // that id and the message carries the luckyGiftIv resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LuckyCheckItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView dateText,
      @NonNull TextView giftDescText, @NonNull ImageView giftStatusIcon,
      @NonNull ImageView giftIcon, @NonNull TextView giftNameText, @NonNull View spaceView) {
    this.rootLayout = rootLayout;
    this.dateText = dateText;
    this.giftDescText = giftDescText;
    this.giftStatusIcon = giftStatusIcon;
    this.giftIcon = giftIcon;
    this.giftNameText = giftNameText;
    this.spaceView = spaceView;
  }

  /**
   * Both accessors return the same root; getRoot widens it to View to satisfy ViewBinding.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
