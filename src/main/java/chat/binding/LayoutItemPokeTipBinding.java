/*
 * Gives typed access to layout_item_poke_tip, a ConstraintLayout root with one tips text view.
 * inflate builds the tree and calls bind, which requires the text view and then wraps it with the
 * cast root. getLayout and getRoot return the same root.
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

/**
 * View binding for the layout_item_poke_tip layout.
 */
@SuppressWarnings("all")
public final class LayoutItemPokeTipBinding implements ViewBinding {
  @NonNull
  public static LayoutItemPokeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static LayoutItemPokeTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately below; attachToParent set to true requires a non-null parent.
    View root = inflater.inflate( R.layout.layout_item_poke_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public final ConstraintLayout layout;
  @NonNull
  public final TextView tipsText;
  public LayoutItemPokeTipBinding(@NonNull ConstraintLayout layout, @NonNull TextView tipsText) {
    this.layout = layout;
    this.tipsText = tipsText;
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
  public static LayoutItemPokeTipBinding bind(@NonNull View view) {
    // Stops if the required child view is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(view, id);
      if (tipsText == null) {
        break missingId;
      }

      return new LayoutItemPokeTipBinding((ConstraintLayout) view, tipsText);
    }
    // On failure id can only be R.id.tv_tips, the single ID tried, so the message names that view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
