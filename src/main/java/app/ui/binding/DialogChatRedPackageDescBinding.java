/*
 * Binds the red-package description dialog layout: a ConstraintLayout root plus seven required
 * children, namely a nested container, a progress bar and five text views. inflate builds the view
 * tree and defers to bind, which resolves each child by id in turn and constructs the holder only
 * after all of them are found. A missing id stops the lookups at that point and throws a
 * NullPointerException carrying its resource name. Six ids come from this app's R class and one
 * from another module's R.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Use the {@link DialogChatRedPackageDescBinding} class to access the views in {@code dialog_chat_red_package_desc.xml}.
 */
public final class DialogChatRedPackageDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A nested ConstraintLayout distinct from rootLayout, found by the id csTop.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView msgCountTv;

  @NonNull
  public final TextView msgProgressTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public static DialogChatRedPackageDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRedPackageDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets parent shape the LayoutParams. Attachment
    // happens only through the explicit addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_chat_red_package_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRedPackageDescBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so the throw below reports which view was absent.
    int id;
    missingId: {
      id = R.id.csTop;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The id is progressbar in lowercase while the field is progressBar; the lookup uses the id
      // exactly as spelled.
      id = R.id.progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView chatTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      TextView msgCountTv = ViewBindings.findChildViewById(rootView, id);
      if (msgCountTv == null) {
        break missingId;
      }

      id = R.id.tvMsgProgress;
      TextView msgProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (msgProgressTv == null) {
        break missingId;
      }

      // This id comes from cn.lannenia.im.R rather than this app's R. Renaming it in that module
      // changes what is looked up here.
      id = cn.lannenia.im.R.id.tvTitle;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All seven children were found at this point. The root must be a ConstraintLayout for this
      // cast to succeed.
      return new DialogChatRedPackageDescBinding((ConstraintLayout) rootView, topLayout, progressBar, chatTv, descTv,
          msgCountTv, msgProgressTv, titleTv);
    }
    // Example: if tvMsgCount is absent, the lookups for csTop through tvDesc have already
    // succeeded and the break leaves id at R.id.tvMsgCount. The message names that id and none of
    // the later ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public DialogChatRedPackageDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout topLayout, @NonNull ProgressBar progressBar, @NonNull TextView chatTv,
      @NonNull TextView descTv, @NonNull TextView msgCountTv, @NonNull TextView msgProgressTv,
      @NonNull TextView titleTv) {
    this.rootLayout = rootView;
    this.topLayout = topLayout;
    this.progressBar = progressBar;
    this.chatTv = chatTv;
    this.descTv = descTv;
    this.msgCountTv = msgCountTv;
    this.msgProgressTv = msgProgressTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Returns the same instance as getRootLayout, widened to View for the ViewBinding contract.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
