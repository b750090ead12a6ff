/*
 * Gives typed access to the more variant of the single chat user trend item: its root layout and
 * one text view. inflate creates the item layout and hands the root to bind, which reuses the root
 * as the container and looks up only iv_cover.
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

public final class SingleChatUserTrendMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView, since bind passes the same cast root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Named after the iv_cover ID it is bound from, yet typed as TextView; if the view at that ID is
   * of an incompatible class, bind fails with ClassCastException at the assignment.
   */
  @NonNull
  public final TextView cover;

  public SingleChatUserTrendMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView cover) {
    this.rootView = rootView;
    this.container = container;
    this.cover = cover;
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
  public static SingleChatUserTrendMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChatUserTrendMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent, when given, only supplies layout parameters at this step.
    View root = inflater.inflate(R.layout.layout_item_single_chat_user_trend_more, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChatUserTrendMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_cover;
      TextView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      return new SingleChatUserTrendMoreBinding((ConstraintLayout) rootView, container, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
