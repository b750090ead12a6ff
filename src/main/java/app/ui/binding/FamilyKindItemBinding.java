/*
 * Holds typed references to the views of the family_fragment_create_item_kill layout: its
 * FrameLayout root, stored both as rootView and as container, and one required TextView. Both
 * inflate paths go through bind, which throws if that text view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * 创建家族页面的类别条目
 */
public final class FamilyKindItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView kindName;

  @NonNull
  public static FamilyKindItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyKindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attachToRoot stays false so the call returns the
    // item root, not the parent.
    View root = inflater.inflate(R.layout.family_fragment_create_item_kill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyKindItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before the missing-view check.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.familyKindNameTxt;
      TextView kindName = ViewBindings.findChildViewById(rootView, id);
      if (kindName == null) {
        break missingId;
      }

      return new FamilyKindItemBinding((FrameLayout) rootView, container, kindName);
    }
    // Only one lookup can fail, so this message always names familyKindNameTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FamilyKindItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView kindName) {
    this.rootView = rootView;
    this.container = container;
    this.kindName = kindName;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
