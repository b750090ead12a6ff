/*
 * Binds the layout_activity_message_hint_set screen: a LinearLayout root holding several
 * SwitchCompat toggles, two text views, a network image, two FrameLayout containers and an
 * included title bar. bind resolves each child id in order. For the title bar, it wraps the found
 * view in its own TitleBarBinding, so topBar exposes that nested binding rather than a raw view.
 * Any missing id stops the lookup and raises a NullPointerException naming it. The inflate
 * overloads create the tree and route it through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;
import app.common.binding.TitleBarBinding;

/**
 * Source file: layout_activity_message_hint_set.xml
 */
public final class MessageHintSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView adjustTv;

  @NonNull
  public final NetImageView autoFollowDescIv;

  @NonNull
  public final SwitchCompat autoFollowSwitch;

  @NonNull
  public final FrameLayout syvaVikLayout;

  @NonNull
  public final SwitchCompat syvaVikSwitch;

  @NonNull
  public final SwitchCompat messageNoDisturbingSwitch;

  @NonNull
  public final SwitchCompat messageVibrateSwitch;

  @NonNull
  public final SwitchCompat messageVoiceSwitch;

  @NonNull
  public final TextView setAmountTv;

  @NonNull
  public final FrameLayout slideCardEdit;

  /**
   * Holds a nested binding built from the included view, so its children are reached through that
   * binding's fields.
   */
  @NonNull
  public final TitleBarBinding topBar;

  @NonNull
  public final SwitchCompat videoCardNoticeSwitch;

  /**
   * Stores references unchecked; bind is what ensures each one, including the nested topBar
   * binding, exists.
   */
  public MessageHintSetBinding(@NonNull LinearLayout rootLayout, @NonNull TextView adjustTv,
      @NonNull NetImageView autoFollowDescIv, @NonNull SwitchCompat autoFollowSwitch,
      @NonNull FrameLayout syvaVikLayout, @NonNull SwitchCompat syvaVikSwitch,
      @NonNull SwitchCompat messageNoDisturbingSwitch, @NonNull SwitchCompat messageVibrateSwitch,
      @NonNull SwitchCompat messageVoiceSwitch, @NonNull TextView setAmountTv,
      @NonNull FrameLayout slideCardEdit, @NonNull TitleBarBinding topBar,
      @NonNull SwitchCompat videoCardNoticeSwitch) {
    this.rootLayout = rootLayout;
    this.adjustTv = adjustTv;
    this.autoFollowDescIv = autoFollowDescIv;
    this.autoFollowSwitch = autoFollowSwitch;
    this.syvaVikLayout = syvaVikLayout;
    this.syvaVikSwitch = syvaVikSwitch;
    this.messageNoDisturbingSwitch = messageNoDisturbingSwitch;
    this.messageVibrateSwitch = messageVibrateSwitch;
    this.messageVoiceSwitch = messageVoiceSwitch;
    this.setAmountTv = setAmountTv;
    this.slideCardEdit = slideCardEdit;
    this.topBar = topBar;
    this.videoCardNoticeSwitch = videoCardNoticeSwitch;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MessageHintSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHintSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value as the new root; addView handles
    // attachment afterwards when requested.
    View root = inflater.inflate(R.layout.layout_activity_message_hint_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHintSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in declaration order and the first miss ends the search; for example, with
      // adjust_tv present and auto_follow_desc_iv absent, the message names auto_follow_desc_iv
      // and no switch is looked up.
      id = R.id.adjust_tv;
      TextView adjustTv = ViewBindings.findChildViewById(rootView, id);
      if (adjustTv == null) {
        break missingId;
      }

      id = R.id.auto_follow_desc_iv;
      NetImageView autoFollowDescIv = ViewBindings.findChildViewById(rootView, id);
      if (autoFollowDescIv == null) {
        break missingId;
      }

      id = R.id.auto_follow_switch;
      SwitchCompat autoFollowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoFollowSwitch == null) {
        break missingId;
      }

      id = R.id.syvaVikLayout;
      FrameLayout syvaVikLayout = ViewBindings.findChildViewById(rootView, id);
      if (syvaVikLayout == null) {
        break missingId;
      }

      id = R.id.syvaVikSwitch;
      SwitchCompat syvaVikSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syvaVikSwitch == null) {
        break missingId;
      }

      id = R.id.message_no_disturbing_switch;
      SwitchCompat messageNoDisturbingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (messageNoDisturbingSwitch == null) {
        break missingId;
      }

      id = R.id.message_vibrate_switch;
      SwitchCompat messageVibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (messageVibrateSwitch == null) {
        break missingId;
      }

      id = R.id.message_voice_switch;
      SwitchCompat messageVoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (messageVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.set_amount_tv;
      TextView setAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (setAmountTv == null) {
        break missingId;
      }

      id = R.id.slide_card_edit;
      FrameLayout slideCardEdit = ViewBindings.findChildViewById(rootView, id);
      if (slideCardEdit == null) {
        break missingId;
      }

      // The title bar id comes from another R class, and the view is kept as a plain View because
      // it is only handed on to TitleBarBinding.bind.
      id = cn.lannenia.im.R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested binding is built before the last switch is checked, so if
      // video_card_notice_switch is then missing, this binding is dropped along with everything
      // else.
      TitleBarBinding binding_topBar = TitleBarBinding.bind(topBar);

      id = R.id.video_card_notice_switch;
      SwitchCompat videoCardNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (videoCardNoticeSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MessageHintSetBinding((LinearLayout) rootView, adjustTv, autoFollowDescIv,
          autoFollowSwitch, syvaVikLayout, syvaVikSwitch, messageNoDisturbingSwitch,
          messageVibrateSwitch, messageVoiceSwitch, setAmountTv, slideCardEdit, binding_topBar,
          videoCardNoticeSwitch);
    }
    // id still holds the lookup that failed, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
