/*
 * Gives typed access to layout_item_quick_msg, a ConstraintLayout root with a close icon, a
 * RecyclerView for quick messages and a title. Callers inflate or bind once and then reuse the
 * stored fields instead of calling findViewById again. bind checks the three children in the order
 * close icon, list, title, and the first missing one stops construction with its resource name.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

/**
 * View binding for the layout_item_quick_msg layout.
 */
@SuppressWarnings("all")
public final class LayoutItemQuickMsgBinding implements ViewBinding {
  @NonNull
  public static LayoutItemQuickMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static LayoutItemQuickMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate( R.layout.layout_item_quick_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public final ConstraintLayout layout;
  @NonNull
  public final ImageView closeIcon;
  /**
   * bind attaches no adapter or layout manager to this list; callers must supply them before it
   * shows any items.
   */
  @NonNull
  public final RecyclerView quickMsgList;
  @NonNull
  public final TextView titleText;
  public LayoutItemQuickMsgBinding(@NonNull ConstraintLayout layout, @NonNull ImageView closeIcon,
      @NonNull RecyclerView quickMsgList, @NonNull TextView titleText) {
    this.layout = layout;
    this.closeIcon = closeIcon;
    this.quickMsgList = quickMsgList;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getLayout() {
    return layout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return layout;
  }

  @NonNull
  public static LayoutItemQuickMsgBinding bind(@NonNull View view) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Order matters only for the error: with both iv_close and tv_title absent, the message
      // names iv_close.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(view, id);
      if (closeIcon == null) {
        break missingId;
      }


      id = R.id.rv_quick_msg;
      RecyclerView quickMsgList = ViewBindings.findChildViewById(view, id);
      if (quickMsgList == null) {
        break missingId;
      }


      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast last, after all three children are found.
      return new LayoutItemQuickMsgBinding((ConstraintLayout) view, closeIcon, quickMsgList,
          titleText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
