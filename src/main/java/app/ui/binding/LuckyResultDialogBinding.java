/*
 * Binds dialog_lucky_result, a ConstraintLayout root with a HorizontalScrollView, a LinearLayout
 * and two ImageViews. The single-argument inflate delegates to the three-argument form with no
 * parent, which inflates and passes the result to bind. bind looks up each child by id and returns
 * an instance only when all four exist. Otherwise it reports the first missing id by name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LuckyResultDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView luckyGiftHsv;

  @NonNull
  public final LinearLayout luckyGiftLl;

  @NonNull
  public final ImageView luckyHappyGiveIv;

  @NonNull
  public final ImageView luckyResultHeaderIv;

  public LuckyResultDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView luckyGiftHsv, @NonNull LinearLayout luckyGiftLl,
      @NonNull ImageView luckyHappyGiveIv, @NonNull ImageView luckyResultHeaderIv) {
    this.rootView = rootView;
    this.luckyGiftHsv = luckyGiftHsv;
    this.luckyGiftLl = luckyGiftLl;
    this.luckyHappyGiveIv = luckyHappyGiveIv;
    this.luckyResultHeaderIv = luckyResultHeaderIv;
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
  public static LuckyResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, which bind needs.
    // Attachment, if asked for, follows as a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lucky_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyResultDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and each null result breaks out with that id still set.
    // For example, if luckyGiftLl is absent, luckyGiftHsv has already been found and the error
    // names luckyGiftLl.
    missingId: {
      id = R.id.luckyGiftHsv;
      HorizontalScrollView luckyGiftHsv = ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftHsv == null) {
        break missingId;
      }

      id = R.id.luckyGiftLl;
      LinearLayout luckyGiftLl = ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftLl == null) {
        break missingId;
      }

      id = R.id.luckyHappyGiveIv;
      ImageView luckyHappyGiveIv = ViewBindings.findChildViewById(rootView, id);
      if (luckyHappyGiveIv == null) {
        break missingId;
      }

      id = R.id.luckyResultHeaderIv;
      ImageView luckyResultHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (luckyResultHeaderIv == null) {
        break missingId;
      }

      return new LuckyResultDialogBinding((ConstraintLayout) rootView, luckyGiftHsv, luckyGiftLl,
          luckyHappyGiveIv, luckyResultHeaderIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
