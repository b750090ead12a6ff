/*
 * Holds typed references to the views of the voice_im_chat_ai_clone layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads end in bind. bind resolves each required
 * child by id and throws a NullPointerException naming the first id it cannot find; otherwise it
 * builds the binding around the root ConstraintLayout. The root is exposed twice, as rootView and
 * rootLayout, and both point to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class AiCloneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView aiCloneEmptyContact;

  @NonNull
  public final FrameLayout chatImListContainer;

  @NonNull
  public final FrameLayout imChatContainer;

  @NonNull
  public final ConstraintLayout imChatEmptyContainer;

  @NonNull
  public final TextView imChatMoreText;

  @NonNull
  public final AppCompatTextView tvAiCloneEmptyContact;

  public AiCloneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aiCloneEmptyContact,
      @NonNull FrameLayout chatImListContainer, @NonNull FrameLayout imChatContainer,
      @NonNull ConstraintLayout imChatEmptyContainer, @NonNull TextView imChatMoreText,
      @NonNull AppCompatTextView tvAiCloneEmptyContact) {
    this.rootView = rootView;
    // rootLayout gets the same root object as rootView, so any change made through either field
    // affects one and the same view.
    this.rootLayout = rootView;
    this.aiCloneEmptyContact = aiCloneEmptyContact;
    this.chatImListContainer = chatImListContainer;
    this.imChatContainer = imChatContainer;
    this.imChatEmptyContainer = imChatEmptyContainer;
    this.imChatMoreText = imChatMoreText;
    this.tvAiCloneEmptyContact = tvAiCloneEmptyContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiCloneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's XML layout params have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiCloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false because attaching is done by the explicit addView below. When attachToParent is
    // true the parent must be non-null, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.voice_im_chat_ai_clone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiCloneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // The labelled block has two exits. Either every lookup succeeds and the block returns, or a
    // break on the first null falls through to the error code after the block. Lookups run in the
    // listed order, so when several views are missing only the first one is reported.
    missingId: {
      id = R.id.aci_ai_clone_empty_contact;
      AppCompatImageView aiCloneEmptyContact = ViewBindings.findChildViewById(rootView, id);
      if (aiCloneEmptyContact == null) {
        break missingId;
      }

      id = R.id.chatImListFl;
      FrameLayout chatImListContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatImListContainer == null) {
        break missingId;
      }

      id = R.id.imChatContainerFl;
      FrameLayout imChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (imChatContainer == null) {
        break missingId;
      }

      id = R.id.imChatEmptyContainer;
      ConstraintLayout imChatEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (imChatEmptyContainer == null) {
        break missingId;
      }

      id = R.id.imChatMoreTxt;
      TextView imChatMoreText = ViewBindings.findChildViewById(rootView, id);
      if (imChatMoreText == null) {
        break missingId;
      }

      id = R.id.tv_ai_clone_empty_contact;
      AppCompatTextView tvAiCloneEmptyContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCloneEmptyContact == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AiCloneBinding((ConstraintLayout) rootView, aiCloneEmptyContact,
          chatImListContainer, imChatContainer, imChatEmptyContainer, imChatMoreText,
          tvAiCloneEmptyContact);
    }
    // getResourceName turns the id left by the failed lookup into its full package:type/entry
    // name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
