/*
 * Binds a popup menu layout whose root is a LinearLayout holding five text views, one per message
 * action. inflate builds the tree from R.layout.message_action_popup_menu and passes the root to
 * bind. bind finds each text view by ID and builds the object only when all five are present, so
 * holders of a binding can use every field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Convenience binding class for {@code message_action_popup_menu.xml} as expressed in
 * {@code R.layout.message_action_popup_menu}
 */
public final class MessageActionPopupMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView collectTxt;

  @NonNull
  public final TextView copyTxt;

  @NonNull
  public final TextView deleteTxt;

  @NonNull
  public final TextView feedbackTxt;

  @NonNull
  public final TextView revokeTxt;

  public MessageActionPopupMenuBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView collectTxt, @NonNull TextView copyTxt, @NonNull TextView deleteTxt,
      @NonNull TextView feedbackTxt, @NonNull TextView revokeTxt) {
    this.rootLayout = rootLayout;
    this.collectTxt = collectTxt;
    this.copyTxt = copyTxt;
    this.deleteTxt = deleteTxt;
    this.feedbackTxt = feedbackTxt;
    this.revokeTxt = revokeTxt;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static MessageActionPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActionPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is left to the line below, so the
    // returned root is the layout's own root either way. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.message_action_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActionPopupMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break carries the first missing ID
    // out of the block. If messageActionDeleteTxt is absent, the collect and copy lookups pass and
    // the third one breaks with id set to that ID.
    missingId: {
      id = R.id.messageActionCollectTxt;
      TextView collectTxt = ViewBindings.findChildViewById(rootView, id);
      if (collectTxt == null) {
        break missingId;
      }

      id = R.id.messageActionCopyTxt;
      TextView copyTxt = ViewBindings.findChildViewById(rootView, id);
      if (copyTxt == null) {
        break missingId;
      }

      id = R.id.messageActionDeleteTxt;
      TextView deleteTxt = ViewBindings.findChildViewById(rootView, id);
      if (deleteTxt == null) {
        break missingId;
      }

      id = R.id.messageActionFeedbackTxt;
      TextView feedbackTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTxt == null) {
        break missingId;
      }

      id = R.id.messageActionRevokeTxt;
      TextView revokeTxt = ViewBindings.findChildViewById(rootView, id);
      if (revokeTxt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a lookup, so a root of any other type throws
      // ClassCastException here.
      return new MessageActionPopupMenuBinding((LinearLayout) rootView, collectTxt, copyTxt,
          deleteTxt, feedbackTxt, revokeTxt);
    }
    // Reached only through a break, and turns the failing ID into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
