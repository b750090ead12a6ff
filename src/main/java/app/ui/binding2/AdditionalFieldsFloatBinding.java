/*
 * Binds a floating panel layout with a LinearLayout root to typed references for its close button,
 * content text, header bar, latest-event text and title text. Both inflate overloads end in bind,
 * and callers can also call bind directly on a view that is already inflated. bind looks up each
 * required child in a fixed order and throws on the first id it cannot find, so any binding that
 * bind returns holds all five children.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.R;

public final class AdditionalFieldsFloatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout headerBar;

  @NonNull
  public final TextView latestEventText;

  @NonNull
  public final TextView titleText;

  public AdditionalFieldsFloatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeButton, @NonNull TextView contentText,
      @NonNull LinearLayout headerBar, @NonNull TextView latestEventText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentText = contentText;
    this.headerBar = headerBar;
    this.latestEventText = latestEventText;
    this.titleText = titleText;
  }

  /**
   * Returns the same object as getRoot, but typed as LinearLayout so callers can use
   * layout-specific methods without a cast.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalFieldsFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalFieldsFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; parent only supplies layout params and attaching happens below. With attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_additional_fields_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalFieldsFloatBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so reaching the return means
    // every child was found. The lookups run in this order, so when several children are absent
    // the first one listed is reported.
    missingId: {
      id = R.id.closeBtn;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentTxt;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.headerBar;
      LinearLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.latestEventTxt;
      TextView latestEventText = ViewBindings.findChildViewById(rootView, id);
      if (latestEventText == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new AdditionalFieldsFloatBinding((LinearLayout) rootView, closeButton, contentText,
          headerBar, latestEventText, titleText);
    }
    // Turns the numeric id into its full resource name so the message shows which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
