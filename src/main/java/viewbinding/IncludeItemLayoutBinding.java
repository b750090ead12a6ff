/*
 * Binds the views of one inflated strategy item layout to typed final fields. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each of the nineteen
 * children it needs by id in a fixed order and hands them, with the root, to the constructor.
 * Lookups stop at the first missing child, and bind then throws a NullPointerException naming that
 * id, so a binding either holds all twenty views or is not made.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.R;

/**
 * Holds the views of include_universal_strategy_item, one item of the universal greeting strategy
 * editor: its name and description, the add buttons, and the text, voice and image states with
 * their delete buttons.
 */
public final class IncludeItemLayoutBinding implements ViewBinding {
  /**
   * The layout's root view. bind casts its argument to this type instead of looking it up, and
   * getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView btnAddImage;

  @NonNull
  public final TextView btnAddText;

  @NonNull
  public final TextView btnAddVoice;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnReRecord;

  @NonNull
  public final ImageView ivIconVoiceBlack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageDelete;

  @NonNull
  public final ImageView ivTextDelete;

  @NonNull
  public final ImageView ivVoiceDelete;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTextContent;

  @NonNull
  public final TextView tvVoiceDuration;

  @NonNull
  public final TextView tvVoicePlay;

  /**
   * Stores the views as given, without checks. bind is the path that tests each of them for null
   * first.
   */
  public IncludeItemLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull TextView
      btnAddImage, @NonNull TextView btnAddText, @NonNull TextView btnAddVoice, @NonNull
      TextView btnDelete, @NonNull TextView btnReRecord, @NonNull ImageView ivIconVoiceBlack,
      @NonNull ImageView ivImage, @NonNull ImageView ivImageDelete, @NonNull ImageView
      ivTextDelete, @NonNull ImageView ivVoiceDelete, @NonNull LinearLayout llAdd, @NonNull
      LinearLayout llImage, @NonNull LinearLayout llText, @NonNull LinearLayout llVoice,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvTextContent,
      @NonNull TextView tvVoiceDuration, @NonNull TextView tvVoicePlay) {
    this.rootLayout = rootLayout;
    this.btnAddImage = btnAddImage;
    this.btnAddText = btnAddText;
    this.btnAddVoice = btnAddVoice;
    this.btnDelete = btnDelete;
    this.btnReRecord = btnReRecord;
    this.ivIconVoiceBlack = ivIconVoiceBlack;
    this.ivImage = ivImage;
    this.ivImageDelete = ivImageDelete;
    this.ivTextDelete = ivTextDelete;
    this.ivVoiceDelete = ivVoiceDelete;
    this.llAdd = llAdd;
    this.llImage = llImage;
    this.llText = llText;
    this.llVoice = llVoice;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTextContent = tvTextContent;
    this.tvVoiceDuration = tvVoiceDuration;
    this.tvVoicePlay = tvVoicePlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout that the other nineteen views were found under.
    return rootLayout;
  }

  @NonNull
  public static IncludeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params from the XML are not
    // applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so inflate returns the layout's own
    // root rather than parent, and the root is then added by hand. parent still supplies the
    // root's layout params. It must be non-null when attachToParent is true, or the addView call
    // fails.
    View root = inflater.inflate(R.layout.include_universal_strategy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the alphabetical order of the ids, so when several views are missing, the
   * first one in that order is reported.
   */
  @NonNull
  public static IncludeItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    // A labeled block: each failed lookup breaks out of it, skipping the return and reaching the
    // throw below.
    missingId: {
      id = R.id.btn_add_image;
      // ViewBindings.findChildViewById searches under rootView and returns null when no view has
      // the id, which is what each check tests.
      TextView btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btn_add_text;
      TextView btnAddText = ViewBindings.findChildViewById(rootView, id);
      if (btnAddText == null) {
        break missingId;
      }

      id = R.id.btn_add_voice;
      TextView btnAddVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVoice == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_re_record;
      TextView btnReRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnReRecord == null) {
        break missingId;
      }

      id = R.id.iv_icon_voice_black;
      ImageView ivIconVoiceBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVoiceBlack == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_delete;
      ImageView ivImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivImageDelete == null) {
        break missingId;
      }

      id = R.id.iv_text_delete;
      ImageView ivTextDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivTextDelete == null) {
        break missingId;
      }

      id = R.id.iv_voice_delete;
      ImageView ivVoiceDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceDelete == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_text_content;
      TextView tvTextContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTextContent == null) {
        break missingId;
      }

      id = R.id.tv_voice_duration;
      TextView tvVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceDuration == null) {
        break missingId;
      }

      id = R.id.tv_voice_play;
      TextView tvVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvVoicePlay == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // the bound root is not a LinearLayout.
      return new IncludeItemLayoutBinding((LinearLayout) rootView, btnAddImage, btnAddText,
          btnAddVoice, btnDelete, btnReRecord, ivIconVoiceBlack, ivImage, ivImageDelete,
          ivTextDelete, ivVoiceDelete, llAdd, llImage, llText, llVoice, tvDesc, tvName,
          tvTextContent, tvVoiceDuration, tvVoicePlay);
    }
    // For example, a layout without iv_image passes the first six checks and stops at the seventh
    // with id still R.id.iv_image. The message then ends with that resource's full name in
    // package:id/iv_image form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
