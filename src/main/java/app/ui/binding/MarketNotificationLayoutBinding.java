/*
 * Holds typed references to the market_notification_layout layout: two nested LinearLayouts, a
 * ProgressBar and two TextViews, one for a name and one for a progress value. Both inflate
 * overloads end in bind, which finds each child by ID and casts the root to LinearLayout only
 * after all lookups succeed. A missing child ends in a NullPointerException that names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class MarketNotificationLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bound from R.id.linearLayout1; layoutTwo comes from linearLayout2.
   */
  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  /**
   * Bound from R.id.progressbar_notification.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView appNameText;

  /**
   * Bound from R.id.tv_notification_progressValue.
   */
  @NonNull
  public final TextView progressValueText;

  @NonNull
  public static MarketNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; addView below attaches the root and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.market_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketNotificationLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out with id still holding the ID just tried; success returns from
    // inside.
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.progressbar_notification;
      ProgressBar progressbarNotification = ViewBindings.findChildViewById(rootView, id);
      if (progressbarNotification == null) {
        break missingId;
      }

      id = R.id.tv_notification_appName;
      TextView tvNotificationAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationAppName == null) {
        break missingId;
      }

      id = R.id.tv_notification_progressValue;
      TextView tvNotificationProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationProgressValue == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups, so a wrong root type throws
      // ClassCastException instead of the missing-view error; the two LinearLayouts and two
      // TextViews must stay in constructor order.
      return new MarketNotificationLayoutBinding((LinearLayout) rootView, linearLayout1,
          linearLayout2, progressbarNotification, tvNotificationAppName,
          tvNotificationProgressValue);
    }
    // For example, a missing progress bar yields a message ending in
    // ":id/progressbar_notification".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public MarketNotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
      @NonNull ProgressBar progressBar, @NonNull TextView appNameText,
      @NonNull TextView progressValueText) {
    this.rootLayout = rootView;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.progressBar = progressBar;
    this.appNameText = appNameText;
    this.progressValueText = progressValueText;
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
