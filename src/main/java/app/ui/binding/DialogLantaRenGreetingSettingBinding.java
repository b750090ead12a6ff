/*
 * Binds the views of the dialog_voice_room_greeting_setting layout to typed fields, so callers
 * need no findViewById calls of their own. A caller either inflates through one of the two inflate
 * methods, which build the view tree and hand it to bind, or passes an existing tree to bind
 * directly. bind looks up ten required children by id in a fixed order and throws on the first one
 * that is absent, so every field of a returned binding is non-null. The root field and both root
 * getters return the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class DialogLantaRenGreetingSettingBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final SwitchCompat commonGreetingSwitch;

  @NonNull public final ConstraintLayout commonGreetingSwitchCl;

  @NonNull public final TextView commonGreetingTv;

  /**
   * Bound to the view whose id is currentIdentityTv. Several fields here drop the Tv, Cl or Rv
   * suffix of their id, so match the layout by id, not by field name.
   */
  @NonNull public final TextView currentIdentity;

  @NonNull public final TextView greetingTitle;

  @NonNull public final View line;

  @NonNull public final ConstraintLayout presetContainer;

  @NonNull public final EmptyView presetGreetingEmpty;

  @NonNull public final RecyclerView presetGreetingList;

  @NonNull public final TextView presetTitle;

  public DialogLantaRenGreetingSettingBinding(
      @NonNull ConstraintLayout root,
      @NonNull SwitchCompat commonGreetingSwitch,
      @NonNull ConstraintLayout commonGreetingSwitchCl,
      @NonNull TextView commonGreetingTv,
      @NonNull TextView currentIdentity,
      @NonNull TextView greetingTitle,
      @NonNull View line,
      @NonNull ConstraintLayout presetContainer,
      @NonNull EmptyView presetGreetingEmpty,
      @NonNull RecyclerView presetGreetingList,
      @NonNull TextView presetTitle) {
    this.root = root;
    this.commonGreetingSwitch = commonGreetingSwitch;
    this.commonGreetingSwitchCl = commonGreetingSwitchCl;
    this.commonGreetingTv = commonGreetingTv;
    this.currentIdentity = currentIdentity;
    this.greetingTitle = greetingTitle;
    this.line = line;
    this.presetContainer = presetContainer;
    this.presetGreetingEmpty = presetGreetingEmpty;
    this.presetGreetingList = presetGreetingList;
    this.presetTitle = presetTitle;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container until someone adds it
   * to one.
   */
  @NonNull
  public static DialogLantaRenGreetingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLantaRenGreetingSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent; with true it
    // would return parent, and bind would search and cast the wrong view. A non-null parent still
    // supplies layout params. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_voice_room_greeting_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLantaRenGreetingSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup returns null, break leaves the block
    // with id still naming that view, and the code after the block reports it. Lookups run in the
    // order below, so the first absent view wins: with commonGreetingSwitch present but
    // commonGreetingSwitchCl absent, the message names commonGreetingSwitchCl.
    int id;
    missingId:
    {
      id = R.id.commonGreetingSwitch;
      SwitchCompat commonGreetingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commonGreetingSwitch == null) {
        break missingId;
      }

      id = R.id.commonGreetingSwitchCl;
      ConstraintLayout commonGreetingSwitchCl = ViewBindings.findChildViewById(rootView, id);
      if (commonGreetingSwitchCl == null) {
        break missingId;
      }

      id = R.id.commonGreetingTv;
      TextView commonGreetingTv = ViewBindings.findChildViewById(rootView, id);
      if (commonGreetingTv == null) {
        break missingId;
      }

      id = R.id.currentIdentityTv;
      TextView currentIdentity = ViewBindings.findChildViewById(rootView, id);
      if (currentIdentity == null) {
        break missingId;
      }

      id = R.id.greetingTitleTv;
      TextView greetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (greetingTitle == null) {
        break missingId;
      }

      // This id comes from cn.lannenia.im.R rather than the app's own R. The layout's view must carry
      // that same id for the lookup to succeed.
      id = cn.lannenia.im.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.presetContainerCl;
      ConstraintLayout presetContainer = ViewBindings.findChildViewById(rootView, id);
      if (presetContainer == null) {
        break missingId;
      }

      id = R.id.presetGreetingEmptyView;
      EmptyView presetGreetingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (presetGreetingEmpty == null) {
        break missingId;
      }

      id = R.id.presetGreetingRv;
      RecyclerView presetGreetingList = ViewBindings.findChildViewById(rootView, id);
      if (presetGreetingList == null) {
        break missingId;
      }

      id = R.id.presetTitleTv;
      TextView presetTitle = ViewBindings.findChildViewById(rootView, id);
      if (presetTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogLantaRenGreetingSettingBinding((ConstraintLayout) rootView,
          commonGreetingSwitch, commonGreetingSwitchCl, commonGreetingTv, currentIdentity,
          greetingTitle, line, presetContainer, presetGreetingEmpty, presetGreetingList,
          presetTitle);
    }
    // getResourceName gives the full package:type/entry name, so the exception message shows
    // exactly which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
