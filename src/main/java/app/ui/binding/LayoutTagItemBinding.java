package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

/**
 * Binding for a layout whose only view is a TextView root. There are no children to look up, so
 * bind never reports a missing id.
 */
public final class LayoutTagItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tagTv;

  /**
   * Inflates a new instance of LayoutTagItemBinding from layout resources without attaching it to
   * a parent view group.
   */
  @NonNull
  public static LayoutTagItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of LayoutTagItemBinding from layout resources. When attachToParent is
   * true, the inflated view is attached to the parent view group.
   */
  @NonNull
  public static LayoutTagItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Constructor for LayoutTagItemBinding class.
   */
  public LayoutTagItemBinding(@NonNull final TextView rootView, @NonNull final TextView tagTv) {
    this.rootView = rootView;
    this.tagTv = tagTv;
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagItemBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup runs here that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the tag text view.
    TextView tagTv = (TextView) rootView;

    // The same TextView fills both rootView and tagTv, so changes through either field affect one
    // view. A root of another type fails the cast above with ClassCastException.
    return new LayoutTagItemBinding(tagTv, tagTv);
  }
}
