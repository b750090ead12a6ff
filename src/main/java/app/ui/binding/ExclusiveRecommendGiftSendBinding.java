/*
 * Holds typed references to the two ImageView children of a LinearLayout-rooted view tree so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, which looks
 * each child up by ID and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ExclusiveRecommendGiftSendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView awardIcon;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public static ExclusiveRecommendGiftSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExclusiveRecommendGiftSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never adds the view; a non-null parent only supplies
    // layout params, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.exclusive_recommend_gift_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExclusiveRecommendGiftSendBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; if
    // exclusiveRecommendAwardIv is absent, sendIcon is never searched.
    missingId: {
      id = R.id.exclusiveRecommendAwardIv;
      ImageView awardIcon = ViewBindings.findChildViewById(rootView, id);
      if (awardIcon == null) {
        break missingId;
      }

      id = R.id.exclusiveRecommendSendIv;
      ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      return new ExclusiveRecommendGiftSendBinding((LinearLayout) rootView, awardIcon, sendIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ExclusiveRecommendGiftSendBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView awardIcon, @NonNull ImageView sendIcon) {
    this.rootLayout = rootLayout;
    this.awardIcon = awardIcon;
    this.sendIcon = sendIcon;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
