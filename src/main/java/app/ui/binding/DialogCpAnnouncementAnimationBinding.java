/*
 * Wraps the CP announcement animation dialog layout, whose FrameLayout root holds a single
 * required CommonNetImageView. inflate creates the tree and passes the root to bind. bind either
 * finds that view and builds the holder, or throws a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

/**
 * Use the {@link DialogCpAnnouncementAnimationBinding} class to access the views in {@code dialog_cp_announcement_animation.xml}.
 */
public final class DialogCpAnnouncementAnimationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final CommonNetImageView announcementAnimationView;

  @NonNull
  public static DialogCpAnnouncementAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpAnnouncementAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent passed here only supplies LayoutParams. addView attaches the root only when
    // requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cp_announcement_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpAnnouncementAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.announcementAnimationView;
      // A view with this id that is not a CommonNetImageView fails with ClassCastException at this
      // assignment.
      CommonNetImageView announcementAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (announcementAnimationView == null) {
        break missingId;
      }

      // This cast requires the layout root to be a FrameLayout.
      return new DialogCpAnnouncementAnimationBinding((FrameLayout) rootView, announcementAnimationView);
    }
    // With only one lookup, id here can only be R.id.announcementAnimationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public DialogCpAnnouncementAnimationBinding(@NonNull FrameLayout rootView,
      @NonNull CommonNetImageView announcementAnimationView) {
    this.rootLayout = rootView;
    this.announcementAnimationView = announcementAnimationView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
