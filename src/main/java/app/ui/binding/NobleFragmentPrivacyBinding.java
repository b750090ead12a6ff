/*
 * Wraps the privacy settings fragment layout in a ViewBinding with a LinearLayoutCompat root. bind
 * resolves fourteen views by id in a fixed order: three container rows, two of which carry a
 * title, a subtitle and a SwitchCompat, plus a list, hint and heading texts, and the title_bar
 * include wrapped in a TitleBarBinding. inflate creates the views and delegates to bind. The
 * result is either a binding with every field set or a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.sweet.R;

public final class NobleFragmentPrivacyBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a LinearLayoutCompat, so getRootLayout returns that
   * type.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout chatPrivacyCs;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ConstraintLayout inLiveCs;

  @NonNull
  public final TextView liveSubTitleTv;

  @NonNull
  public final SwitchCompat liveSwitch;

  @NonNull
  public final TextView liveTitleTv;

  @NonNull
  public final ConstraintLayout mysteryMenuCs;

  @NonNull
  public final TextView mysteryMenuSubTitleTv;

  @NonNull
  public final SwitchCompat mysteryMenuSwitch;

  @NonNull
  public final TextView mysteryMenuTitleTv;

  @NonNull
  public final RecyclerView privacyItemRv;

  @NonNull
  public final TextView subTitleTv;

  /**
   * Nested binding for the included title bar; its views are reached through this object, not
   * found directly by this class.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView titleTv;

  /**
   * Fifteen positional parameters, many sharing TextView, ConstraintLayout or SwitchCompat. bind
   * must pass them in exactly this order, because a swapped pair of the same type still compiles.
   */
  public NobleFragmentPrivacyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout chatPrivacyCs, @NonNull TextView hintTv,
      @NonNull ConstraintLayout inLiveCs, @NonNull TextView liveSubTitleTv,
      @NonNull SwitchCompat liveSwitch, @NonNull TextView liveTitleTv,
      @NonNull ConstraintLayout mysteryMenuCs, @NonNull TextView mysteryMenuSubTitleTv,
      @NonNull SwitchCompat mysteryMenuSwitch, @NonNull TextView mysteryMenuTitleTv,
      @NonNull RecyclerView privacyItemRv, @NonNull TextView subTitleTv,
      @NonNull TitleBarBinding titleBar, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.chatPrivacyCs = chatPrivacyCs;
    this.hintTv = hintTv;
    this.inLiveCs = inLiveCs;
    this.liveSubTitleTv = liveSubTitleTv;
    this.liveSwitch = liveSwitch;
    this.liveTitleTv = liveTitleTv;
    this.mysteryMenuCs = mysteryMenuCs;
    this.mysteryMenuSubTitleTv = mysteryMenuSubTitleTv;
    this.mysteryMenuSwitch = mysteryMenuSwitch;
    this.mysteryMenuTitleTv = mysteryMenuTitleTv;
    this.privacyItemRv = privacyItemRv;
    this.subTitleTv = subTitleTv;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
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
  public static NobleFragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleFragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is a separate addView, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.noble_fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleFragmentPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // chatPrivacyCs is bound to chat_privacy_change_cs, so the field and id names differ.
      id = cn.lannenia.sweet.R.id.chat_privacy_change_cs;
      ConstraintLayout chatPrivacyCs = ViewBindings.findChildViewById(rootView, id);
      if (chatPrivacyCs == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.in_live_cs;
      ConstraintLayout inLiveCs = ViewBindings.findChildViewById(rootView, id);
      if (inLiveCs == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.live_sub_title_tv;
      TextView liveSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (liveSubTitleTv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.live_switch;
      // findChildViewById is generic, so the declared type acts as a cast: a view with this id
      // that is not a SwitchCompat fails with ClassCastException, not the missing-view exception.
      SwitchCompat liveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (liveSwitch == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.live_title_tv;
      TextView liveTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (liveTitleTv == null) {
        break missingId;
      }

      // The mysteryMenu fields are bound to ids spelled mystery_men, and the container uses the
      // suffix cl while the field uses Cs. Search the layout by these ids, not by the field names.
      id = cn.lannenia.sweet.R.id.mystery_men_cl;
      ConstraintLayout mysteryMenuCs = ViewBindings.findChildViewById(rootView, id);
      if (mysteryMenuCs == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.mystery_men_sub_title_tv;
      TextView mysteryMenuSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mysteryMenuSubTitleTv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.mystery_men_switch;
      SwitchCompat mysteryMenuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mysteryMenuSwitch == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.mystery_men_title_tv;
      TextView mysteryMenuTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mysteryMenuTitleTv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.privacyItemRv;
      RecyclerView privacyItemRv = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemRv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.title_bar;
      // title_bar is found as a plain View and wrapped by TitleBarBinding.bind only after the null
      // check.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs before title_tv is checked, so it has already run even when title_tv
      // is missing.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = cn.lannenia.sweet.R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new NobleFragmentPrivacyBinding((LinearLayoutCompat) rootView, chatPrivacyCs, hintTv,
          inLiveCs, liveSubTitleTv, liveSwitch, liveTitleTv, mysteryMenuCs, mysteryMenuSubTitleTv,
          mysteryMenuSwitch, mysteryMenuTitleTv, privacyItemRv, subTitleTv, binding_titleBar,
          titleTv);
    }
    // Each break skips the remaining lookups, so the message names only the first id missing in
    // the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
