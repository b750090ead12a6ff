/*
 * Binds the layout_privacy_message layout: a LinearLayoutCompat root, a RadioGroup with three
 * RadioButtons, and an included title bar that gets its own TitleBarBinding. inflate inflates the
 * layout and calls bind. bind looks up each child by id, wraps the title bar view in a nested
 * binding, and builds this object only if every lookup succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.sweet.R;

public final class PrivacyMessageBinding implements ViewBinding {

  /**
   * Root of the layout, returned by both getRootLayout and getRoot.
   */
  @NonNull public final LinearLayoutCompat rootView;

  @NonNull public final RadioButton allRadioButton;

  @NonNull public final RadioGroup chatModeGroup;

  @NonNull public final RadioButton focusedRadioButton;

  @NonNull public final RadioButton followMeRadioButton;

  /**
   * Nested binding for the included title bar. Its views are reached through this object rather
   * than as fields of this class.
   */
  @NonNull public final TitleBarBinding titleBar;

  public PrivacyMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadioButton allRadioButton, @NonNull RadioGroup chatModeGroup,
      @NonNull RadioButton focusedRadioButton, @NonNull RadioButton followMeRadioButton,
      @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.allRadioButton = allRadioButton;
    this.chatModeGroup = chatModeGroup;
    this.focusedRadioButton = focusedRadioButton;
    this.followMeRadioButton = followMeRadioButton;
    this.titleBar = titleBar;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. addView attaches the root when
    // requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_privacy_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyMessageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id currently being searched, so a break from any failed lookup reports that
    // view's name. The order here decides which view is named when several are absent.
    missingId: {
      id = R.id.all_rb;
      RadioButton allRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (allRadioButton == null) {
        break missingId;
      }

      id = R.id.chat_mode_rg;
      RadioGroup chatModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatModeGroup == null) {
        break missingId;
      }

      id = R.id.focused_rb;
      RadioButton focusedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (focusedRadioButton == null) {
        break missingId;
      }

      id = R.id.follow_me_rb;
      RadioButton followMeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (followMeRadioButton == null) {
        break missingId;
      }

      // The title bar is first found as a plain View and only then passed to TitleBarBinding.bind
      // to resolve its included layout, so a missing title_bar is reported under its own id.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new PrivacyMessageBinding((LinearLayoutCompat) rootView, allRadioButton, chatModeGroup,
          focusedRadioButton, followMeRadioButton, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
