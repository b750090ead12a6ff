/*
 * Holds typed references to the views of the family settings screen layout, so callers avoid
 * repeated id lookups. Either inflate overload creates the layout and hands its root to bind. Bind
 * looks up each child by id in a fixed order, stops at the first one absent and throws an
 * exception naming it. Otherwise it builds an instance whose fields are all final and set once.
 * The root itself is stored twice, as rootView and as container.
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

public final class FamilySettingBinding implements ViewBinding {
  /**
   * Every field is non-null on any instance bind returns, because bind reaches the constructor
   * only after each lookup has found a view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout joinLayout;

  @NonNull
  public final TextView joinHintText;

  @NonNull
  public final ImageView joinNextIcon;

  @NonNull
  public final TextView joinTitleText;

  @NonNull
  public final ConstraintLayout setLayout;

  @NonNull
  public final TextView setTitleText;

  /**
   * Found by the id of an included title bar, so the include tag must carry this id and its root
   * must be a ConstraintLayout, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ImageView nextIcon;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a lookup, so it
   * needs no null check.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View statusBarView;

  public FamilySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ConstraintLayout joinLayout, @NonNull TextView joinHintText,
      @NonNull ImageView joinNextIcon, @NonNull TextView joinTitleText,
      @NonNull ConstraintLayout setLayout, @NonNull TextView setTitleText,
      @NonNull ConstraintLayout titleBar, @NonNull ImageView nextIcon,
      @NonNull ConstraintLayout container, @NonNull TextView titleText,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.joinLayout = joinLayout;
    this.joinHintText = joinHintText;
    this.joinNextIcon = joinNextIcon;
    this.joinTitleText = joinTitleText;
    this.setLayout = setLayout;
    this.setTitleText = setTitleText;
    this.titleBar = titleBar;
    this.nextIcon = nextIcon;
    this.container = container;
    this.titleText = titleText;
    this.statusBarView = statusBarView;
  }

  /**
   * Returns the root with its concrete layout type; getRoot returns the same object typed as View
   * to meet the ViewBinding interface.
   */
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
  public static FamilySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from it and
    // still return the layout's own root; attaching is done by hand below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_family_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from this labelled block skips the constructor and lands on the throw with id still
    // set to the failed lookup; if family_join_cl is absent, for example, btn_back has been found,
    // the later lookups never run, and the message names family_join_cl.
    missingId: {
      // Ids come from more than one R class, but each must still resolve to a view inside this
      // root.
      id = cn.dorlalin.rtc.R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.family_join_cl;
      ConstraintLayout joinLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinLayout == null) {
        break missingId;
      }

      id = R.id.family_join_hint_tv;
      TextView joinHintText = ViewBindings.findChildViewById(rootView, id);
      if (joinHintText == null) {
        break missingId;
      }

      id = R.id.family_join_next_iv;
      ImageView joinNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (joinNextIcon == null) {
        break missingId;
      }

      id = R.id.family_join_title_tv;
      TextView joinTitleText = ViewBindings.findChildViewById(rootView, id);
      if (joinTitleText == null) {
        break missingId;
      }

      id = R.id.family_set_cl;
      ConstraintLayout setLayout = ViewBindings.findChildViewById(rootView, id);
      if (setLayout == null) {
        break missingId;
      }

      id = R.id.family_set_title_tv;
      TextView setTitleText = ViewBindings.findChildViewById(rootView, id);
      if (setTitleText == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      // A cast, not a lookup: it throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.view_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new FamilySettingBinding((ConstraintLayout) rootView, backButton, joinLayout,
          joinHintText, joinNextIcon, joinTitleText, setLayout, setTitleText, titleBar, nextIcon,
          container, titleText, statusBarView);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
