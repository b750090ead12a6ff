/*
 * Binds a layout whose only view is a TextView root. rootView, rootLayout and footerText all refer
 * to that one view. inflate creates the view and passes it to bind, which does no child lookups,
 * only a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class CustomEmoticonManageFooterBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView rootLayout;

  @NonNull
  public final TextView footerText;

  public CustomEmoticonManageFooterBinding(@NonNull TextView rootView,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    // rootLayout is not a constructor parameter; it always equals rootView.
    this.rootLayout = rootView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEmoticonManageFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEmoticonManageFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_emoticon_manage_fragment_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEmoticonManageFooterBinding bind(@NonNull View rootView) {
    // A cast alone would let null through, and the constructor would then store null in all three
    // fields; this check stops that.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView footerText = (TextView) rootView;

    // The same view is passed as both arguments, so rootView, rootLayout and footerText end up
    // identical.
    return new CustomEmoticonManageFooterBinding(footerText, footerText);
  }
}
