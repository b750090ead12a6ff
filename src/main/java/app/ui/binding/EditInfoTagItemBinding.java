/*
 * Binds a tag item layout whose root is itself a TextView, so bind() makes no child lookups: it
 * casts the root and stores it in both fields, which makes rootText and rootTextAlias the same
 * view.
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

public final class EditInfoTagItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootText;

  @NonNull
  public final TextView rootTextAlias;

  public EditInfoTagItemBinding(@NonNull TextView rootText, @NonNull TextView rootTextAlias) {
    this.rootText = rootText;
    this.rootTextAlias = rootTextAlias;
  }

  @NonNull
  public TextView getRootText() {
    return rootText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootText;
  }

  @NonNull
  public static EditInfoTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditInfoTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.layout_make_friends_tags_item_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditInfoTagItemBinding bind(@NonNull View rootView) {
    // A null root would get through the cast below unchanged, so it is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; any other view type fails here with ClassCastException.
    TextView rootText = (TextView) rootView;

    return new EditInfoTagItemBinding(rootText, rootText);
  }
}
