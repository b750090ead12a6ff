/*
 * Holds typed references to the views of the view_ai_chat_progress layout: a ConstraintLayout root
 * holding a RendaLorImageView, two GradientDepictTextViews and a TextView. Both inflate overloads
 * end in bind. The one-argument overload inflates with no parent and no attachment. bind looks up
 * each child by id in a fixed order, casts the root and builds the immutable holder. A missing
 * child makes bind throw NullPointerException naming that child's resource, so a caller gets
 * either a fully populated binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.peanut.view.GradientDepictTextView;
import cn.lannenia.sweet.R;

public final class AiCloneChatProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RendaLorImageView pagAiCloneChatProgress;

  @NonNull
  public final GradientDepictTextView tvAiCloneChatProgress;

  @NonNull
  public final GradientDepictTextView tvAiCloneChatProgressSuffix;

  @NonNull
  public final TextView tvAiCloneChatTimer;

  public AiCloneChatProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull RendaLorImageView pagAiCloneChatProgress,
      @NonNull GradientDepictTextView tvAiCloneChatProgress,
      @NonNull GradientDepictTextView tvAiCloneChatProgressSuffix,
      @NonNull TextView tvAiCloneChatTimer) {
    this.rootView = rootView;
    this.pagAiCloneChatProgress = pagAiCloneChatProgress;
    this.tvAiCloneChatProgress = tvAiCloneChatProgress;
    this.tvAiCloneChatProgressSuffix = tvAiCloneChatProgressSuffix;
    this.tvAiCloneChatTimer = tvAiCloneChatTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiCloneChatProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiCloneChatProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false, and attachment, if asked for, is done by hand below. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_ai_chat_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiCloneChatProgressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names it.
    int id;
    missingId: {
      id = R.id.pag_ai_clone_chat_progress;
      RendaLorImageView pagAiCloneChatProgress = ViewBindings.findChildViewById(rootView, id);
      if (pagAiCloneChatProgress == null) {
        break missingId;
      }

      id = R.id.tv_ai_clone_chat_progress;
      GradientDepictTextView tvAiCloneChatProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCloneChatProgress == null) {
        break missingId;
      }

      id = R.id.tv_ai_clone_chat_progress_suffix;
      GradientDepictTextView tvAiCloneChatProgressSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCloneChatProgressSuffix == null) {
        break missingId;
      }

      id = R.id.tv_ai_clone_chat_timer;
      TextView tvAiCloneChatTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCloneChatTimer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all four children were found.
      return new AiCloneChatProgressBinding((ConstraintLayout) rootView, pagAiCloneChatProgress,
          tvAiCloneChatProgress, tvAiCloneChatProgressSuffix, tvAiCloneChatTimer);
    }
    // Reached only through a break, so id holds the first id that was not found. For example, if
    // the suffix and timer views are both absent, the message names only the suffix id, because it
    // is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
