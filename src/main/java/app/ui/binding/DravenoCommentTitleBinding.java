/*
 * Binds a layout whose root is a ConstraintLayout holding one required title TextView, and exposes
 * that root both as rootLayout and as container. Both inflate overloads end in bind. bind looks
 * the title up by id and throws NullPointerException naming the id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Binding for draveno_comment_title, whose root is a ConstraintLayout that also serves as
 * container.
 */
public final class DravenoCommentTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView commentTitleTxt;

  @NonNull
  public final ConstraintLayout container;

  public DravenoCommentTitleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView commentTitleTxt, @NonNull ConstraintLayout container) {
    this.rootLayout = rootLayout;
    this.commentTitleTxt = commentTitleTxt;
    this.container = container;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DravenoCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DravenoCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.draveno_comment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DravenoCommentTitleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below, skipping
    // the return. The block can't finish normally because it ends in return.
    missingId: {
      id = R.id.comment_title_tv;
      TextView commentTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleTxt == null) {
        break missingId;
      }

      // container is not looked up by id; it is the root cast to ConstraintLayout, so it and
      // rootLayout are the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new DravenoCommentTitleBinding((ConstraintLayout) rootView, commentTitleTxt,
          container);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
