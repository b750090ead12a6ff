/*
 * Binds one include_item_layout tree to twenty typed fields. They are the root, three add buttons,
 * three delete buttons, the change and clear buttons, the content text and image, the index, hint,
 * duration and play texts, a voice icon, and four LinearLayouts that group the states. inflate
 * creates the tree and delegates to bind, which checks nineteen ids in alphabetical order and
 * either builds the binding or throws with the first missing id's resource name. Nothing in the
 * binding changes visibility; it only holds references.
 */
package app.ui.binding;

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

import cn.lannenia.sweet.R;

/**
 * Holds the views of include_item_layout, one greeting slot of the sollatix message page: the
 * empty state with its add buttons, and the text, image and voice states with their delete
 * buttons.
 */
public final class IncludeItemLayoutBinding implements ViewBinding {
  /**
   * Named rootLayout rather than rootView; it is what getRoot returns and is the same object bind
   * received.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView addImageButton;

  @NonNull
  public final TextView addTextButton;

  @NonNull
  public final TextView addVoiceButton;

  @NonNull
  public final TextView changeVoiceButton;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView deleteImageButton;

  @NonNull
  public final TextView deleteTextButton;

  @NonNull
  public final TextView deleteVoiceButton;

  @NonNull
  public final TextView durationText;

  /**
   * emptyLayout, imageLayout, textLayout and voiceLayout are all required, so a layout variant
   * lacking any of the four state groups cannot be bound.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final TextView indexText;

  /**
   * ivIconVoiceBlack is the only ImageView besides contentImage; both go through the same required
   * check as the text views.
   */
  @NonNull
  public final ImageView ivIconVoiceBlack;

  @NonNull
  public final TextView playText;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final LinearLayout voiceLayout;

  /**
   * Public, and eighteen of its twenty parameters are TextView or LinearLayout in a long
   * positional list, so swapping two of the same type still compiles and binds the wrong views.
   * bind passes them in the same alphabetical order as the fields.
   */
  public IncludeItemLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView addImageButton, @NonNull TextView addTextButton, @NonNull TextView
          addVoiceButton, @NonNull TextView changeVoiceButton, @NonNull TextView clearButton,
          @NonNull ImageView contentImage, @NonNull TextView contentText, @NonNull TextView
          deleteImageButton, @NonNull TextView deleteTextButton, @NonNull TextView
          deleteVoiceButton, @NonNull TextView durationText, @NonNull LinearLayout emptyLayout,
          @NonNull TextView hintText, @NonNull LinearLayout imageLayout, @NonNull TextView
          indexText, @NonNull ImageView ivIconVoiceBlack, @NonNull TextView playText, @NonNull
          LinearLayout textLayout, @NonNull LinearLayout voiceLayout) {
    this.rootLayout = rootLayout;
    this.addImageButton = addImageButton;
    this.addTextButton = addTextButton;
    this.addVoiceButton = addVoiceButton;
    this.changeVoiceButton = changeVoiceButton;
    this.clearButton = clearButton;
    this.contentImage = contentImage;
    this.contentText = contentText;
    this.deleteImageButton = deleteImageButton;
    this.deleteTextButton = deleteTextButton;
    this.deleteVoiceButton = deleteVoiceButton;
    this.durationText = durationText;
    this.emptyLayout = emptyLayout;
    this.hintText = hintText;
    this.imageLayout = imageLayout;
    this.indexText = indexText;
    this.ivIconVoiceBlack = ivIconVoiceBlack;
    this.playText = playText;
    this.textLayout = textLayout;
    this.voiceLayout = voiceLayout;
  }

  /**
   * Declared to return View, not LinearLayout, so callers that need the LinearLayout type read
   * rootLayout instead of casting.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IncludeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is passed as false and done afterwards with addView, so bind always receives the
   * inflated root itself; a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static IncludeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nineteen lookups sets id before searching and breaks out on null, so the code
    // after the block runs only on failure and id names the absent view. Example: a layout without
    // hint_text passes twelve lookups and breaks on the thirteenth, and the rest, from
    // image_layout on, are never searched.
    missingId: {
      id = R.id.add_image_button;
      TextView addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      id = R.id.add_text_button;
      TextView addTextButton = ViewBindings.findChildViewById(rootView, id);
      if (addTextButton == null) {
        break missingId;
      }

      id = R.id.add_voice_button;
      TextView addVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (addVoiceButton == null) {
        break missingId;
      }

      id = R.id.change_voice_button;
      TextView changeVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (changeVoiceButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.delete_image_button;
      TextView deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.delete_text_button;
      TextView deleteTextButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteTextButton == null) {
        break missingId;
      }

      id = R.id.delete_voice_button;
      TextView deleteVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteVoiceButton == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.index_text;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.iv_icon_voice_black;
      ImageView ivIconVoiceBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVoiceBlack == null) {
        break missingId;
      }

      id = R.id.play_text;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout; with another root type this
      // throws ClassCastException after all lookups passed.
      return new IncludeItemLayoutBinding((LinearLayout) rootView, addImageButton,
          addTextButton, addVoiceButton, changeVoiceButton, clearButton, contentImage,
          contentText, deleteImageButton, deleteTextButton, deleteVoiceButton, durationText,
          emptyLayout, hintText, imageLayout, indexText, ivIconVoiceBlack, playText, textLayout,
          voiceLayout);
    }
    // getResourceName yields the package:type/entry name of the id left by the failed lookup, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
