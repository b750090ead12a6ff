/*
 * Wraps the item_chat_fire_task_button layout, pairing its ConstraintLayout root with an ImageView
 * and a TextView found by ID. inflate builds the tree and hands the root to bind, which checks
 * actionBgIv first, then actionTxt, and throws on the first one absent.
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

public final class ItemChatFireTaskButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionBgIv;

  @NonNull
  public final TextView actionTxt;

  public ItemChatFireTaskButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBgIv, @NonNull TextView actionTxt) {
    this.rootView = rootView;
    this.actionBgIv = actionBgIv;
    this.actionTxt = actionTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatFireTaskButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatFireTaskButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so attaching is left to the check below. Calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_chat_fire_task_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatFireTaskButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionBgIv;
      ImageView actionBgIv = ViewBindings.findChildViewById(rootView, id);
      if (actionBgIv == null) {
        break missingId;
      }

      id = R.id.actionTxt;
      TextView actionTxt = ViewBindings.findChildViewById(rootView, id);
      if (actionTxt == null) {
        break missingId;
      }

      // The cast means a root other than ConstraintLayout throws ClassCastException after both
      // lookups succeed.
      return new ItemChatFireTaskButtonBinding((ConstraintLayout) rootView, actionBgIv, actionTxt);
    }
    // The message is built from the resource name of whichever ID failed. If both views are
    // missing, only actionBgIv is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
