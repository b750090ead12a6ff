/*
 * Binds the title bar layout: a LinearLayout root holding back and more buttons, a container
 * frame, two title texts and three plain views read from unread_on_btn_more, view_status_bar and
 * view_line. inflate creates the tree, and bind resolves each child by id, failing with the name
 * of the first missing id. The getters beyond getRoot return the same fields under several names,
 * so different callers can address one view differently. Each pair of aliases returns the
 * identical object.
 */
package app.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannenia.base.view.IconButtonTextView;
import com.lannenia.work.R;

/**
 * View binding for R.layout.include_title_bar. bind requires all eight children to be present.
 */
public final class TitleBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IconButtonTextView backButton;

  @NonNull
  public final IconButtonTextView moreButton;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so any view class under unread_on_btn_more binds without a cast failure;
   * the same holds for statusBarView and bottomLine.
   */
  @NonNull
  public final View unreadOnMoreDot;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final View bottomLine;

  public TitleBarBinding(@NonNull LinearLayout rootView, @NonNull IconButtonTextView backButton,
      @NonNull IconButtonTextView moreButton, @NonNull FrameLayout containerLayout,
      @NonNull TextView rightTitle, @NonNull TextView titleText, @NonNull View unreadOnMoreDot,
      @NonNull View statusBarView, @NonNull View bottomLine) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.moreButton = moreButton;
    this.containerLayout = containerLayout;
    this.rightTitle = rightTitle;
    this.titleText = titleText;
    this.unreadOnMoreDot = unreadOnMoreDot;
    this.statusBarView = statusBarView;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /** The whole bar, under the name the screens that move it below the status bar use. */
  @NonNull
  public LinearLayout getTitleLayout() {
    return rootView;
  }

  /**
   * Returns titleText, the same view as getTvTitle.
   */
  @NonNull
  public TextView getTitleTxt() {
    return titleText;
  }

  /**
   * Same object as getBtnBack; both return backButton.
   */
  @NonNull
  public IconButtonTextView getBackBtn() {
    return backButton;
  }

  /** The same views under the names the decoration cabin and other screens bind them by. */
  @NonNull
  public IconButtonTextView getBtnBack() {
    return backButton;
  }

  /**
   * Returns moreButton; apart from the public field, this is the only accessor for it.
   */
  @NonNull
  public IconButtonTextView getBtnMore() {
    return moreButton;
  }

  @NonNull
  public TextView getTvRightTitle() {
    return rightTitle;
  }

  @NonNull
  public TextView getTvTitle() {
    return titleText;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done by addView below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order; the first one that returns null breaks out with id still set to
    // it, and the later children are not searched.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById is generic, so assigning its result to an IconButtonTextView inserts a
      // cast; a view of another class under btn_back throws ClassCastException instead of the
      // missing-view error.
      IconButtonTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_more;
      IconButtonTextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.fl_contain;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.unread_on_btn_more;
      View unreadOnMoreDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadOnMoreDot == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all eight lookups, so a root of another type fails here
      // rather than with the missing-view message.
      return new TitleBarBinding((LinearLayout) rootView, backButton, moreButton, containerLayout,
          rightTitle, titleText, unreadOnMoreDot, statusBarView, bottomLine);
    }
    // For example, if tv_title is absent, btn_back through tv_right_title were found, and the
    // message names tv_title's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
