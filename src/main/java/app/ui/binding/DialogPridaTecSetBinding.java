/*
 * Holds typed references to every view of the dialog_voice_room_pk_set layout, so callers can
 * reach its switches, time options, title and close and confirm controls without doing their own
 * lookups. inflate builds the view tree unattached, adds it to a parent if asked, and hands the
 * root to bind. bind resolves each required child and passes them all to the constructor. Every
 * field is final and set only once, so a binding always reflects the tree it was bound to and is
 * never re-resolved.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Instances from bind have every field non-null; calling the public constructor directly stores
 * whatever is passed, with no checks.
 */
public final class DialogPridaTecSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat openPkInviteSwitcher;

  @NonNull
  public final TextView openPkRandomHint;

  @NonNull
  public final SwitchCompat openPkRandomSwitcher;

  @NonNull
  public final TextView openPkRandomTitle;

  @NonNull
  public final ConstraintLayout pkRandomCl;

  @NonNull
  public final ImageView pkSetCloseIv;

  @NonNull
  public final TextView pkSetConfirmTv;

  @NonNull
  public final ConstraintLayout pkSetInvite;

  @NonNull
  public final ImageView pkSetTitleIv;

  @NonNull
  public final ConstraintLayout pkTimeCl;

  @NonNull
  public final TextView pkTimeTv;

  /**
   * Same object as rootView: bind fills it by casting the root itself rather than by a child
   * lookup, so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView timeFifteen;

  @NonNull
  public final TextView timeFive;

  @NonNull
  public final TextView timeSixty;

  @NonNull
  public final TextView timeThirtyFive;

  /**
   * Argument order must match the call in bind; many parameters share a type, so a swapped pair
   * would still compile and wire the wrong views.
   */
  public DialogPridaTecSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat openPkInviteSwitcher, @NonNull TextView openPkRandomHint,
      @NonNull SwitchCompat openPkRandomSwitcher, @NonNull TextView openPkRandomTitle,
      @NonNull ConstraintLayout pkRandomCl, @NonNull ImageView pkSetCloseIv,
      @NonNull TextView pkSetConfirmTv, @NonNull ConstraintLayout pkSetInvite,
      @NonNull ImageView pkSetTitleIv, @NonNull ConstraintLayout pkTimeCl,
      @NonNull TextView pkTimeTv, @NonNull ConstraintLayout root, @NonNull TextView timeFifteen,
      @NonNull TextView timeFive, @NonNull TextView timeSixty, @NonNull TextView timeThirtyFive) {
    this.rootView = rootView;
    this.openPkInviteSwitcher = openPkInviteSwitcher;
    this.openPkRandomHint = openPkRandomHint;
    this.openPkRandomSwitcher = openPkRandomSwitcher;
    this.openPkRandomTitle = openPkRandomTitle;
    this.pkRandomCl = pkRandomCl;
    this.pkSetCloseIv = pkSetCloseIv;
    this.pkSetConfirmTv = pkSetConfirmTv;
    this.pkSetInvite = pkSetInvite;
    this.pkSetTitleIv = pkSetTitleIv;
    this.pkTimeCl = pkTimeCl;
    this.pkTimeTv = pkTimeTv;
    this.root = root;
    this.timeFifteen = timeFifteen;
    this.timeFive = timeFive;
    this.timeSixty = timeSixty;
    this.timeThirtyFive = timeThirtyFive;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrower than the View from getRoot, so callers
   * need no cast.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPridaTecSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPridaTecSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params during inflation; attaching is done
    // separately below under the caller's flag.
    View root = inflater.inflate(R.layout.dialog_voice_room_pk_set, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the resource when a required child is absent. A found view
   * or a root of an unexpected type throws ClassCastException at its cast instead.
   */
  @NonNull
  public static DialogPridaTecSetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.open_pk_invite_switcher;
      SwitchCompat openPkInviteSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (openPkInviteSwitcher == null) {
        break missingId;
      }

      id = R.id.open_pk_random_hint;
      TextView openPkRandomHint = ViewBindings.findChildViewById(rootView, id);
      if (openPkRandomHint == null) {
        break missingId;
      }

      id = R.id.open_pk_random_switcher;
      SwitchCompat openPkRandomSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (openPkRandomSwitcher == null) {
        break missingId;
      }

      id = R.id.open_pk_random_title;
      TextView openPkRandomTitle = ViewBindings.findChildViewById(rootView, id);
      if (openPkRandomTitle == null) {
        break missingId;
      }

      id = R.id.pk_random_cl;
      ConstraintLayout pkRandomCl = ViewBindings.findChildViewById(rootView, id);
      if (pkRandomCl == null) {
        break missingId;
      }

      id = R.id.pk_set_close_iv;
      ImageView pkSetCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (pkSetCloseIv == null) {
        break missingId;
      }

      id = R.id.pk_set_confirm_tv;
      TextView pkSetConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (pkSetConfirmTv == null) {
        break missingId;
      }

      id = R.id.pk_set_invite;
      ConstraintLayout pkSetInvite = ViewBindings.findChildViewById(rootView, id);
      if (pkSetInvite == null) {
        break missingId;
      }

      id = R.id.pk_set_title_iv;
      ImageView pkSetTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (pkSetTitleIv == null) {
        break missingId;
      }

      id = R.id.pk_time_cl;
      ConstraintLayout pkTimeCl = ViewBindings.findChildViewById(rootView, id);
      if (pkTimeCl == null) {
        break missingId;
      }

      id = R.id.pk_time_tv;
      TextView pkTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (pkTimeTv == null) {
        break missingId;
      }

      // Runs only after the first eleven lookups succeed. A root that is not a ConstraintLayout
      // then fails with ClassCastException before the four time_ views are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.time_fifteen;
      TextView timeFifteen = ViewBindings.findChildViewById(rootView, id);
      if (timeFifteen == null) {
        break missingId;
      }

      id = R.id.time_five;
      TextView timeFive = ViewBindings.findChildViewById(rootView, id);
      if (timeFive == null) {
        break missingId;
      }

      id = R.id.time_sixty;
      TextView timeSixty = ViewBindings.findChildViewById(rootView, id);
      if (timeSixty == null) {
        break missingId;
      }

      id = R.id.time_thirty_five;
      TextView timeThirtyFive = ViewBindings.findChildViewById(rootView, id);
      if (timeThirtyFive == null) {
        break missingId;
      }

      // Reached only when all fifteen children are non-null; rootView is cast again here and
      // yields the same object as root.
      return new DialogPridaTecSetBinding((ConstraintLayout) rootView, openPkInviteSwitcher,
          openPkRandomHint, openPkRandomSwitcher, openPkRandomTitle, pkRandomCl, pkSetCloseIv,
          pkSetConfirmTv, pkSetInvite, pkSetTitleIv, pkTimeCl, pkTimeTv, root, timeFifteen, timeFive,
          timeSixty, timeThirtyFive);
    }
    // id still holds the last ID assigned before the break, which is the one that failed. For
    // example, with time_five absent, the time_fifteen check has already passed, and the message
    // ends with the time_five resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
