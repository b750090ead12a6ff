/*
 * Gives typed access to the union join guide item: a hint button and a hint text, both plain
 * TextViews, under a ConstraintLayout root. inflate creates the item and bind resolves
 * unionHintBtn then unionHintTv, so when both are missing only unionHintBtn is reported.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class UnionJoinGuideItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hintButton;

  @NonNull
  public final TextView hintText;

  public UnionJoinGuideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hintButton, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintButton = hintButton;
    this.hintText = hintText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionJoinGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout parameters taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionJoinGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.item_union_join_guide, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionJoinGuideItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unionHintBtn;
      TextView hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.unionHintTv;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Unlike the trend and topic items, the root is not kept in a second field; it is cast once
      // and stored only as rootView.
      return new UnionJoinGuideItemBinding((ConstraintLayout) rootView, hintButton, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, package and type included, rather than the
    // numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
