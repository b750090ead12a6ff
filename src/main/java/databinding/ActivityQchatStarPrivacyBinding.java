/*
 * Holds typed references to the privacy settings screen, a LinearLayout with an action title bar
 * and one RecyclerView. Either inflate overload inflates activity_qchat_star_privacy and passes
 * the root to bind. bind wraps include_title_bar in a StarTitleActionBarBinding, then finds the
 * list, throwing with the first missing id's name if either lookup fails.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.activity_qchat_star_privacy: the title bar with its done action
 * and the list of the star's privacy settings.
 */
public final class ActivityQchatStarPrivacyBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so this layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StarTitleActionBarBinding includeTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityQchatStarPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull StarTitleActionBarBinding includeTitleBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQchatStarPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQchatStarPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; a true attachToParent with a null parent makes addView
    // below throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_qchat_star_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQchatStarPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // A break goes straight to the throw with id on the failing lookup; with both views gone,
    // include_title_bar is the one reported.
    missingId: {
      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      StarTitleActionBarBinding binding_includeTitleBar = StarTitleActionBarBinding.bind(includeTitleBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityQchatStarPrivacyBinding((LinearLayout) rootView, binding_includeTitleBar,
          recyclerView);
    }
    // Resolves the id to its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
