/*
 * Binds ai_avatar_setting_activity, whose root is a ConstraintLayout, by finding thirty child
 * views in one pass and keeping them in final fields. Six of those are included sub-layouts. For
 * each, the container View is found first and then handed to IncludeAiItemBinding.bind or
 * TitleBarBinding.bind, and the field holds that nested binding, not the view. inflate creates the
 * tree and defers to bind. bind either returns a complete binding or throws naming the first
 * absent id, so callers never get a partly filled object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;
import app.common.binding.TitleBarBinding;

public final class WelraTroSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView btnCreateAvatar;

  @NonNull
  public final ConstraintLayout clSelectImgRoot;

  @NonNull
  public final ImageView iconVoiceBlackIv;

  @NonNull
  public final ConstraintLayout imgViewCl;

  @NonNull
  public final RoundedImageView ivAiImgSelected;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivNextSelect;

  @NonNull
  public final FrameLayout layoutBottomButtonContainer;

  /**
   * This holds a binding created from the view with id layout_constellation, not the view itself.
   * The same is true of layoutGender, layoutLocation, layoutMbti and layoutSound.
   */
  @NonNull
  public final IncludeAiItemBinding layoutConstellation;

  @NonNull
  public final IncludeAiItemBinding layoutGender;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final IncludeAiItemBinding layoutLocation;

  @NonNull
  public final IncludeAiItemBinding layoutMbti;

  @NonNull
  public final IncludeAiItemBinding layoutSound;

  /**
   * lineView and lineView0 are typed as plain View, so bind accepts any view class under those two
   * ids.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView0;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final TextView mineAiImgTv;

  @NonNull
  public final TextView mineVoiceEditTv;

  @NonNull
  public final TextView mineVoiceTv;

  @NonNull
  public final ConstraintLayout noVoiceCl;

  @NonNull
  public final TextView noVoiceIconTv;

  @NonNull
  public final Chronometer recordVoiceTv;

  /**
   * This holds the TitleBarBinding built from the title_bar view, not the view itself.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvHintVoice;

  @NonNull
  public final ImageView voiceDelIv;

  @NonNull
  public final ConstraintLayout voicePlayCl;

  @NonNull
  public final ImageView voicePlayIv;

  @NonNull
  public final TextView voiceRerecordingTv;

  @NonNull
  public final ConstraintLayout voiceViewCl;

  @NonNull
  public static WelraTroSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's own layout attributes from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelraTroSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. attachToParent true requires a non-null
    // parent, since addView is called on it below.
    View root = inflater.inflate(R.layout.ai_avatar_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each argument is stored unchanged with no lookup or check, so a caller that passes views
   * directly must supply matching ones, as bind does.
   */
  public WelraTroSettingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView btnCreateAvatar, @NonNull ConstraintLayout clSelectImgRoot,
      @NonNull ImageView iconVoiceBlackIv, @NonNull ConstraintLayout imgViewCl,
      @NonNull RoundedImageView ivAiImgSelected, @NonNull ImageView ivNext,
      @NonNull ImageView ivNextSelect, @NonNull FrameLayout layoutBottomButtonContainer,
      @NonNull IncludeAiItemBinding layoutConstellation,
      @NonNull IncludeAiItemBinding layoutGender, @NonNull LinearLayout layoutItem,
      @NonNull IncludeAiItemBinding layoutLocation, @NonNull IncludeAiItemBinding layoutMbti,
      @NonNull IncludeAiItemBinding layoutSound, @NonNull View lineView, @NonNull View lineView0,
      @NonNull LoadingView loadView, @NonNull TextView mineAiImgTv,
      @NonNull TextView mineVoiceEditTv, @NonNull TextView mineVoiceTv,
      @NonNull ConstraintLayout noVoiceCl, @NonNull TextView noVoiceIconTv,
      @NonNull Chronometer recordVoiceTv, @NonNull TitleBarBinding titleBar,
      @NonNull TextView tvHintVoice, @NonNull ImageView voiceDelIv,
      @NonNull ConstraintLayout voicePlayCl, @NonNull ImageView voicePlayIv,
      @NonNull TextView voiceRerecordingTv, @NonNull ConstraintLayout voiceViewCl) {
    this.rootLayout = rootLayout;
    this.btnCreateAvatar = btnCreateAvatar;
    this.clSelectImgRoot = clSelectImgRoot;
    this.iconVoiceBlackIv = iconVoiceBlackIv;
    this.imgViewCl = imgViewCl;
    this.ivAiImgSelected = ivAiImgSelected;
    this.ivNext = ivNext;
    this.ivNextSelect = ivNextSelect;
    this.layoutBottomButtonContainer = layoutBottomButtonContainer;
    this.layoutConstellation = layoutConstellation;
    this.layoutGender = layoutGender;
    this.layoutItem = layoutItem;
    this.layoutLocation = layoutLocation;
    this.layoutMbti = layoutMbti;
    this.layoutSound = layoutSound;
    this.lineView = lineView;
    this.lineView0 = lineView0;
    this.loadView = loadView;
    this.mineAiImgTv = mineAiImgTv;
    this.mineVoiceEditTv = mineVoiceEditTv;
    this.mineVoiceTv = mineVoiceTv;
    this.noVoiceCl = noVoiceCl;
    this.noVoiceIconTv = noVoiceIconTv;
    this.recordVoiceTv = recordVoiceTv;
    this.titleBar = titleBar;
    this.tvHintVoice = tvHintVoice;
    this.voiceDelIv = voiceDelIv;
    this.voicePlayCl = voicePlayCl;
    this.voicePlayIv = voicePlayIv;
    this.voiceRerecordingTv = voiceRerecordingTv;
    this.voiceViewCl = voiceViewCl;
  }

  @NonNull
  public static WelraTroSettingBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups follow field order. The first absent id stops the block, so later views are never
    // searched and never reported.
    missingId: {
      id = R.id.btn_create_avatar;
      // findChildViewById's generic result is assigned without a type check, so a view of another
      // class under this id fails with ClassCastException on this assignment, not as a missing
      // view.
      TextView btnCreateAvatar = ViewBindings.findChildViewById(rootView, R.id.btn_create_avatar);
      if (btnCreateAvatar == null) {
        break missingId;
      }

      id = R.id.cl_select_img_root;
      ConstraintLayout clSelectImgRoot = ViewBindings.findChildViewById(rootView, R.id.cl_select_img_root);
      if (clSelectImgRoot == null) {
        break missingId;
      }

      id = R.id.icon_voice_black_iv;
      ImageView iconVoiceBlackIv = ViewBindings.findChildViewById(rootView, R.id.icon_voice_black_iv);
      if (iconVoiceBlackIv == null) {
        break missingId;
      }

      id = R.id.img_view_cl;
      ConstraintLayout imgViewCl = ViewBindings.findChildViewById(rootView, R.id.img_view_cl);
      if (imgViewCl == null) {
        break missingId;
      }

      id = R.id.iv_ai_img_selected;
      RoundedImageView ivAiImgSelected = ViewBindings.findChildViewById(rootView, R.id.iv_ai_img_selected);
      if (ivAiImgSelected == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, R.id.iv_next);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_next_select;
      ImageView ivNextSelect = ViewBindings.findChildViewById(rootView, R.id.iv_next_select);
      if (ivNextSelect == null) {
        break missingId;
      }

      id = R.id.layout_bottom_button_container;
      FrameLayout layoutBottomButtonContainer = ViewBindings.findChildViewById(rootView,
          R.id.layout_bottom_button_container);
      if (layoutBottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.layout_constellation;
      // The include's container is looked up as a plain View, since only its id matters here.
      // Typed access comes from the nested binding made on the next line.
      View layoutConstellation = ViewBindings.findChildViewById(rootView, R.id.layout_constellation);
      if (layoutConstellation == null) {
        break missingId;
      }
      // Binding the include right after it is found means any exception from
      // IncludeAiItemBinding.bind arises before later ids, such as layout_gender, are checked.
      IncludeAiItemBinding binding_layoutConstellation = IncludeAiItemBinding.bind(layoutConstellation);

      id = R.id.layout_gender;
      View layoutGender = ViewBindings.findChildViewById(rootView, R.id.layout_gender);
      if (layoutGender == null) {
        break missingId;
      }
      IncludeAiItemBinding binding_layoutGender = IncludeAiItemBinding.bind(layoutGender);

      // layout_item sits between the includes in field order, so a missing layout_item is reported
      // only if the constellation and gender includes were both found and bound first.
      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, R.id.layout_item);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layout_location;
      View layoutLocation = ViewBindings.findChildViewById(rootView, R.id.layout_location);
      if (layoutLocation == null) {
        break missingId;
      }
      IncludeAiItemBinding binding_layoutLocation = IncludeAiItemBinding.bind(layoutLocation);

      id = R.id.layout_mbti;
      View layoutMbti = ViewBindings.findChildViewById(rootView, R.id.layout_mbti);
      if (layoutMbti == null) {
        break missingId;
      }
      IncludeAiItemBinding binding_layoutMbti = IncludeAiItemBinding.bind(layoutMbti);

      id = R.id.layout_sound;
      View layoutSound = ViewBindings.findChildViewById(rootView, R.id.layout_sound);
      if (layoutSound == null) {
        break missingId;
      }
      IncludeAiItemBinding binding_layoutSound = IncludeAiItemBinding.bind(layoutSound);

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.lineView0;
      View lineView0 = ViewBindings.findChildViewById(rootView, R.id.lineView0);
      if (lineView0 == null) {
        break missingId;
      }

      // This id is taken from cn.lannenia.im.R, the same constant UnionSearchListBinding uses for its
      // load_view.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.load_view);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.mine_ai_img_tv;
      TextView mineAiImgTv = ViewBindings.findChildViewById(rootView, R.id.mine_ai_img_tv);
      if (mineAiImgTv == null) {
        break missingId;
      }

      id = R.id.mine_voice_edit_tv;
      TextView mineVoiceEditTv = ViewBindings.findChildViewById(rootView, R.id.mine_voice_edit_tv);
      if (mineVoiceEditTv == null) {
        break missingId;
      }

      id = R.id.mine_voice_tv;
      TextView mineVoiceTv = ViewBindings.findChildViewById(rootView, R.id.mine_voice_tv);
      if (mineVoiceTv == null) {
        break missingId;
      }

      id = R.id.no_voice_cl;
      ConstraintLayout noVoiceCl = ViewBindings.findChildViewById(rootView, R.id.no_voice_cl);
      if (noVoiceCl == null) {
        break missingId;
      }

      id = R.id.no_voice_icon_tv;
      TextView noVoiceIconTv = ViewBindings.findChildViewById(rootView, R.id.no_voice_icon_tv);
      if (noVoiceIconTv == null) {
        break missingId;
      }

      id = R.id.record_voice_tv;
      // Because the result is assigned as a Chronometer, the view with id record_voice_tv must be
      // a Chronometer or a subclass, or this line throws ClassCastException.
      Chronometer recordVoiceTv = ViewBindings.findChildViewById(rootView, R.id.record_voice_tv);
      if (recordVoiceTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // title_bar is handled like the includes above but is bound with TitleBarBinding.
      View titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }
      // The constructor receives binding_titleBar, not the raw view, for titleBar.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_hint_voice;
      TextView tvHintVoice = ViewBindings.findChildViewById(rootView, R.id.tv_hint_voice);
      if (tvHintVoice == null) {
        break missingId;
      }

      id = R.id.voiceDelIv;
      ImageView voiceDelIv = ViewBindings.findChildViewById(rootView, R.id.voiceDelIv);
      if (voiceDelIv == null) {
        break missingId;
      }

      id = R.id.voice_play_cl;
      ConstraintLayout voicePlayCl = ViewBindings.findChildViewById(rootView, R.id.voice_play_cl);
      if (voicePlayCl == null) {
        break missingId;
      }

      id = R.id.voicePlayIv;
      ImageView voicePlayIv = ViewBindings.findChildViewById(rootView, R.id.voicePlayIv);
      if (voicePlayIv == null) {
        break missingId;
      }

      id = R.id.voice_rerecording_tv;
      TextView voiceRerecordingTv = ViewBindings.findChildViewById(rootView, R.id.voice_rerecording_tv);
      if (voiceRerecordingTv == null) {
        break missingId;
      }

      id = R.id.voice_view_cl;
      ConstraintLayout voiceViewCl = ViewBindings.findChildViewById(rootView, R.id.voice_view_cl);
      if (voiceViewCl == null) {
        break missingId;
      }

      // This runs only when all thirty lookups and six nested binds succeeded. The root is cast to
      // ConstraintLayout only here, so a layout with another root type throws ClassCastException
      // at this last step, after every child was found.
      return new WelraTroSettingBinding((ConstraintLayout) rootView, btnCreateAvatar,
          clSelectImgRoot, iconVoiceBlackIv, imgViewCl, ivAiImgSelected, ivNext, ivNextSelect,
          layoutBottomButtonContainer, binding_layoutConstellation, binding_layoutGender,
          layoutItem, binding_layoutLocation, binding_layoutMbti, binding_layoutSound, lineView,
          lineView0, loadView, mineAiImgTv, mineVoiceEditTv, mineVoiceTv, noVoiceCl, noVoiceIconTv,
          recordVoiceTv, binding_titleBar, tvHintVoice, voiceDelIv, voicePlayCl, voicePlayIv,
          voiceRerecordingTv, voiceViewCl);
    }
    // id still holds the last value assigned before the break, which is the missing view's id. For
    // example, if voicePlayIv is absent, every earlier lookup passed and the message names
    // voicePlayIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * This implements the ViewBinding contract by returning the stored root, the single view that
   * can be set as content or added to a container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
