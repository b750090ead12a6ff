/*
 * Gives typed access to the include_landscape_more_func_botton layout, a FrameLayout root holding
 * one AppCompatTextView. bind looks up that single child and builds the instance, or throws a
 * NullPointerException naming the child's id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LandscapeMoreFuncButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView moreConversationTv;

  public LandscapeMoreFuncButtonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView moreConversationTv) {
    this.rootView = rootView;
    this.moreConversationTv = moreConversationTv;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeMoreFuncButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapeMoreFuncButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. The view is attached below when
    // requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.include_landscape_more_func_botton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeMoreFuncButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root FrameLayout itself cannot
      // satisfy this id.
      id = R.id.moreConversationTv;
      AppCompatTextView moreConversationTv = ViewBindings.findChildViewById(rootView, id);
      if (moreConversationTv == null) {
        break missingId;
      }

      // The root is cast only after the child was found. A root that is not a FrameLayout throws
      // ClassCastException here, not the missing-view error.
      return new LandscapeMoreFuncButtonBinding((FrameLayout) rootView, moreConversationTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
