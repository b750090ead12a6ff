/*
 * Binds the fragment_pk_rule layout to typed fields: a close image and a content text under a
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated view to bind directly. bind resolves every
 * child before it builds the object, so a binding either holds all three views or is never
 * created.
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

public final class FragmentPkRuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView contentText;

  public FragmentPkRuleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView closeImageView, @NonNull TextView contentText) {
    this.rootLayout = rootLayout;
    this.closeImageView = closeImageView;
    this.contentText = contentText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPkRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params. Attaching is
    // done by hand below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pk_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkRuleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // This id comes from the cn.lannenia.im R class, not the app's. The content view in
      // fragment_pk_rule must carry that same id value, or this lookup returns null.
      id = cn.lannenia.im.R.id.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new FragmentPkRuleBinding((ConstraintLayout) rootView, closeImageView, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
