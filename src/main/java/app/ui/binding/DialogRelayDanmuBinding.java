/*
 * Holds typed references to the views of the dialog_relay_danmu layout: a RecyclerView, an
 * EditText, a LantaRenInputEmoticonPanel and several image, text and container views. The inflate
 * overloads create the tree and pass its root to bind, which finds the nine children by id, one
 * after another, and builds the binding. The first missing id stops the search and is reported in
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.module.lantaren.emoticon.LantaRenInputEmoticonPanel;
import cn.lannenia.sweet.R;

public final class DialogRelayDanmuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat danmuLayoutLl;

  @NonNull
  public final RecyclerView danmuListRv;

  @NonNull
  public final FrameLayout danmuSwitchHintFl;

  @NonNull
  public final RoundedImageView danmuSwitchIv;

  /**
   * Custom panel type: the layout must have a LantaRenInputEmoticonPanel, or a subclass of it, at
   * emoticon_panel for bind to succeed.
   */
  @NonNull
  public final LantaRenInputEmoticonPanel emoticonPanel;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivEmoticon;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tvSend;

  public DialogRelayDanmuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat danmuLayoutLl, @NonNull RecyclerView danmuListRv,
      @NonNull FrameLayout danmuSwitchHintFl, @NonNull RoundedImageView danmuSwitchIv,
      @NonNull LantaRenInputEmoticonPanel emoticonPanel, @NonNull EditText etMessage,
      @NonNull ImageView ivEmoticon, @NonNull View lineView, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.danmuLayoutLl = danmuLayoutLl;
    this.danmuListRv = danmuListRv;
    this.danmuSwitchHintFl = danmuSwitchHintFl;
    this.danmuSwitchIv = danmuSwitchIv;
    this.emoticonPanel = emoticonPanel;
    this.etMessage = etMessage;
    this.ivEmoticon = ivEmoticon;
    this.lineView = lineView;
    this.tvSend = tvSend;
  }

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
  public static DialogRelayDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRelayDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_relay_danmu, parent, false);
    // Attaching is done here instead of by the inflater, so the method always returns the layout
    // root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRelayDanmuBinding bind(@NonNull View rootView) {
    // Holds whichever id is being searched, so that after a break out of the labeled block the
    // failure message can name the exact view that was absent.
    int id;
    missingId: {
      id = R.id.danmu_layout_ll;
      LinearLayoutCompat danmuLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (danmuLayoutLl == null) {
        break missingId;
      }

      id = R.id.danmu_list_rv;
      // findChildViewById is generic, so the type comes from the variable. If the view at
      // danmu_list_rv is not a RecyclerView, the implicit cast in this assignment throws
      // ClassCastException instead of the missing-view error below.
      RecyclerView danmuListRv = ViewBindings.findChildViewById(rootView, id);
      if (danmuListRv == null) {
        break missingId;
      }

      id = R.id.danmuSwitchHintFl;
      FrameLayout danmuSwitchHintFl = ViewBindings.findChildViewById(rootView, id);
      if (danmuSwitchHintFl == null) {
        break missingId;
      }

      id = R.id.danmu_switch_iv;
      RoundedImageView danmuSwitchIv = ViewBindings.findChildViewById(rootView, id);
      if (danmuSwitchIv == null) {
        break missingId;
      }

      id = R.id.emoticon_panel;
      LantaRenInputEmoticonPanel emoticonPanel = ViewBindings.findChildViewById(rootView, id);
      if (emoticonPanel == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_emoticon;
      ImageView ivEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoticon == null) {
        break missingId;
      }

      id = R.id.lineView;
      // Declared as a plain View, so any view type is accepted at lineView; only its absence
      // fails.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new DialogRelayDanmuBinding((ConstraintLayout) rootView, danmuLayoutLl, danmuListRv,
          danmuSwitchHintFl, danmuSwitchIv, emoticonPanel, etMessage, ivEmoticon, lineView, tvSend);
    }
    // The id is resolved to its resource name only on failure, so a successful bind never reads
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
