/*
 * bind builds each instance after finding the top container, back button and title, in that order.
 * inflate just creates the view tree and hands its root to bind. titleContainer is typed as a
 * plain View, so the layout may use any view class under that id, while the other two must be
 * TextViews.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.layout_star_title_container_bar, the title bar of the star
 * members' screens: the top container that a screen sizes to the status bar, the back button and
 * the title.
 */
public final class StarTitleContainerBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View titleContainer;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView tvTitle;

  private StarTitleContainerBarBinding(@NonNull LinearLayout rootView, @NonNull View titleContainer,
      @NonNull TextView backButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.backButton = backButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarTitleContainerBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarTitleContainerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_star_title_container_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarTitleContainerBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_container;
      View titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The field is named backButton but comes from R.id.btn_back, the same id the other title
      // bar bindings use for their back button.
      id = R.id.btn_back;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is changed to
      // another container class.
      return new StarTitleContainerBarBinding((LinearLayout) rootView, titleContainer, backButton,
          tvTitle);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
