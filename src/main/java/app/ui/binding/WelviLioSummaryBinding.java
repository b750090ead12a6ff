/*
 * Wraps one inflated item_fans_group_personal_summary_data layout, whose root is a LinearLayout,
 * and exposes its label, unit and value text views as typed fields. inflate builds the layout and
 * hands its root to bind, which looks up the three views in order and throws naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class WelviLioSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TypeFontTextView value;

  public WelviLioSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull TextView unit, @NonNull TypeFontTextView value) {
    this.rootView = rootView;
    this.label = label;
    this.unit = unit;
    this.value = value;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WelviLioSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelviLioSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and the view is attached by the addView below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_fans_group_personal_summary_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelviLioSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched, so after a break it names the missing one. For example,
    // with tv_personal_summary_unit absent, the label is found, the unit lookup breaks, and value
    // is never searched.
    missingId: {
      id = R.id.tv_personal_summary_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_personal_summary_unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.tv_personal_summary_value;
      TypeFontTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all three lookups succeed and throws ClassCastException
      // for any other root type.
      return new WelviLioSummaryBinding((LinearLayout) rootView, label, unit, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
