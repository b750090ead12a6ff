/*
 * Gives typed access to the empty-contact layout: inflate builds the tree from
 * R.layout.layout_ai_clone_empty_contact, and bind then finds the image, the to-chat text and the
 * empty-contact text and passes them to the constructor. bind can also be called on a tree that
 * was inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class AiCloneEmptyContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aciImage;

  @NonNull
  public final AppCompatTextView btnToChat;

  @NonNull
  public final AppCompatTextView tvEmptyContact;

  /**
   * The constructor only stores the views and does not check that they come from rootView; bind is
   * the path that takes all of them from one tree.
   */
  public AiCloneEmptyContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aciImage, @NonNull AppCompatTextView btnToChat,
      @NonNull AppCompatTextView tvEmptyContact) {
    this.rootView = rootView;
    this.aciImage = aciImage;
    this.btnToChat = btnToChat;
    this.tvEmptyContact = tvEmptyContact;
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
  public static AiCloneEmptyContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiCloneEmptyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit it. Attaching happens
    // in the next step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ai_clone_empty_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiCloneEmptyContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out past the return with id set to
    // that view. The exception then names it, for example
    // package:id/btn_ai_clone_empty_contact_to_chat, and later views are not searched.
    missingId: {
      AppCompatImageView aciImage;
      aciImage = ViewBindings.findChildViewById(rootView, R.id.aci_ai_clone_empty_contact);
      if (aciImage == null) {
        id = R.id.aci_ai_clone_empty_contact;
        break missingId;
      }

      AppCompatTextView btnToChat;
      btnToChat = ViewBindings.findChildViewById(rootView,
          R.id.btn_ai_clone_empty_contact_to_chat);
      if (btnToChat == null) {
        id = R.id.btn_ai_clone_empty_contact_to_chat;
        break missingId;
      }

      AppCompatTextView tvEmptyContact;
      tvEmptyContact = ViewBindings.findChildViewById(rootView, R.id.tv_ai_clone_empty_contact);
      if (tvEmptyContact == null) {
        id = R.id.tv_ai_clone_empty_contact;
        break missingId;
      }

      // The root is cast only after all three views are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new AiCloneEmptyContactBinding((ConstraintLayout) rootView, aciImage, btnToChat,
          tvEmptyContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
