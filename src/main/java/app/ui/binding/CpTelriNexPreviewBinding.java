/*
 * Holds typed references to the fourteen child views of the fragment_cp_speed_dating_preview
 * layout, under a ConstraintLayout root. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or pass an already inflated root straight to bind.
 * bind looks up each child by id in a fixed order and stops at the first one that is missing, so a
 * binding it returns has every field non-null. All fields are final and set once in the
 * constructor.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CpTelriNexPreviewBinding implements ViewBinding {
  /**
   * The layout's top-level view; getRootView and getRoot both return this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final TextView cpCardContentTv;

  @NonNull
  public final ImageView cpCardSyh;

  @NonNull
  public final RecyclerView cpCardTagsRv;

  /**
   * Looked up through the cp_speed_dating_list_iv id, so the field name does not match the id
   * name.
   */
  @NonNull
  public final RoundedImageView cpTelriNexListIv;

  @NonNull
  public final TextView fateTitleTv;

  @NonNull
  public final TypeFontTextView fateTv;

  @NonNull
  public final LinearLayoutCompat llTags;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RoundedImageView soundRayIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final LinearLayout voiceCl;

  @NonNull
  public final ImageView voicePlayIv;

  @NonNull
  public final LottieAnimationView voicePlayLott;

  /**
   * Only stores references and does no lookup or checks; bind is the path that ensures the views
   * are non-null and come from one inflated tree.
   */
  public CpTelriNexPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarIv, @NonNull TextView cpCardContentTv,
      @NonNull ImageView cpCardSyh, @NonNull RecyclerView cpCardTagsRv,
      @NonNull RoundedImageView cpTelriNexListIv, @NonNull TextView fateTitleTv,
      @NonNull TypeFontTextView fateTv, @NonNull LinearLayoutCompat llTags,
      @NonNull TextView nameTv, @NonNull RoundedImageView soundRayIv, @NonNull TextView timeTv,
      @NonNull LinearLayout voiceCl, @NonNull ImageView voicePlayIv,
      @NonNull LottieAnimationView voicePlayLott) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.cpCardContentTv = cpCardContentTv;
    this.cpCardSyh = cpCardSyh;
    this.cpCardTagsRv = cpCardTagsRv;
    this.cpTelriNexListIv = cpTelriNexListIv;
    this.fateTitleTv = fateTitleTv;
    this.fateTv = fateTv;
    this.llTags = llTags;
    this.nameTv = nameTv;
    this.soundRayIv = soundRayIv;
    this.timeTv = timeTv;
    this.voiceCl = voiceCl;
    this.voicePlayIv = voicePlayIv;
    this.voicePlayLott = voicePlayLott;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type, while getRoot returns the same
   * object typed as View to satisfy ViewBinding.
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

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static CpTelriNexPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpTelriNexPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; the view is added next only when asked. A null parent with
    // attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cp_speed_dating_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpTelriNexPreviewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, which the error message below names.
    int id;
    // Each break leaves the block early and falls through to the throw; the return at the block's
    // end is reached only when all fourteen lookups succeed.
    missingId: {
      id = R.id.avatar_iv;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and yields null when nothing matches.
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.cp_card_content_tv;
      TextView cpCardContentTv = ViewBindings.findChildViewById(rootView, id);
      if (cpCardContentTv == null) {
        break missingId;
      }

      id = R.id.cp_card_syh;
      ImageView cpCardSyh = ViewBindings.findChildViewById(rootView, id);
      if (cpCardSyh == null) {
        break missingId;
      }

      id = R.id.cp_card_tags_rv;
      RecyclerView cpCardTagsRv = ViewBindings.findChildViewById(rootView, id);
      if (cpCardTagsRv == null) {
        break missingId;
      }

      id = R.id.cp_speed_dating_list_iv;
      RoundedImageView cpTelriNexListIv = ViewBindings.findChildViewById(rootView, id);
      if (cpTelriNexListIv == null) {
        break missingId;
      }

      id = R.id.fate_title_tv;
      TextView fateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fateTitleTv == null) {
        break missingId;
      }

      id = R.id.fate_tv;
      TypeFontTextView fateTv = ViewBindings.findChildViewById(rootView, id);
      if (fateTv == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayoutCompat llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.sound_ray_iv;
      RoundedImageView soundRayIv = ViewBindings.findChildViewById(rootView, id);
      if (soundRayIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.voice_cl;
      LinearLayout voiceCl = ViewBindings.findChildViewById(rootView, id);
      if (voiceCl == null) {
        break missingId;
      }

      id = R.id.voice_play_iv;
      ImageView voicePlayIv = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayIv == null) {
        break missingId;
      }

      id = R.id.voice_play_lott;
      LottieAnimationView voicePlayLott = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayLott == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups pass; a root of another type
      // throws ClassCastException here.
      return new CpTelriNexPreviewBinding((ConstraintLayout) rootView, avatarIv, cpCardContentTv,
          cpCardSyh, cpCardTagsRv, cpTelriNexListIv, fateTitleTv, fateTv, llTags, nameTv,
          soundRayIv, timeTv, voiceCl, voicePlayIv, voicePlayLott);
    }
    // Example: if avatar_iv is found but cp_card_content_tv is not, id holds
    // R.id.cp_card_content_tv, and getResourceName turns it into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
