/*
 * Holds direct references to the ten required child views of the custom emoticon management
 * screen, plus its ConstraintLayout root, so callers avoid repeated lookups. Either inflate
 * overload builds the view tree and hands the root to bind, which can also be called on a root
 * inflated elsewhere. bind looks up each child by id in a fixed order and calls the constructor
 * only when all are found. The first absent view ends the lookups and raises a
 * NullPointerException naming that id. Once built, the instance does not change: every field is
 * final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

/**
 * Use the {@link CustomEmoticonManageBinding} class to access the views in {@code custom_emoticon_manage_fragment.xml}.
 */
public final class CustomEmoticonManageBinding implements ViewBinding {
  /**
   * The same object is returned by getRoot and getRootLayout, and bind requires the layout root to
   * be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView deleteErrorTxt;

  @NonNull
  public final TextView deleteTxt;

  @NonNull
  public final TextView editTxt;

  @NonNull
  public final View fadeView;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView noticeTxt;

  @NonNull
  public final TextView retryTxt;

  @NonNull
  public final TextView titleTxt;

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static CustomEmoticonManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEmoticonManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach always false lets the inflater derive the root's LayoutParams
    // from parent without adding it. The optional addView below then attaches the root as the last
    // child, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_emoticon_manage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEmoticonManageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and the code below can name it.
    int id;
    missingId: {
      id = R.id.customEmoticonManageBackIv;
      // The result's class is checked at this assignment, so a view with this id but another class
      // throws ClassCastException here rather than the missing-view exception.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.customEmoticonManageDeleteErrorTxt;
      TextView deleteErrorTxt = ViewBindings.findChildViewById(rootView, id);
      if (deleteErrorTxt == null) {
        break missingId;
      }

      id = R.id.customEmoticonManageDeleteTxt;
      TextView deleteTxt = ViewBindings.findChildViewById(rootView, id);
      if (deleteTxt == null) {
        break missingId;
      }

      id = R.id.customEmoticonManageEditTxt;
      TextView editTxt = ViewBindings.findChildViewById(rootView, id);
      if (editTxt == null) {
        break missingId;
      }

      id = R.id.customEmoticonManageFadeView;
      View fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      id = R.id.customEmoticonManageListRv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.customEmoticonManageLoadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.customEmoticonManageNoticeTxt;
      TextView noticeTxt = ViewBindings.findChildViewById(rootView, id);
      if (noticeTxt == null) {
        break missingId;
      }

      id = R.id.customEmoticonManageRetryTxt;
      TextView retryTxt = ViewBindings.findChildViewById(rootView, id);
      if (retryTxt == null) {
        break missingId;
      }

      id = R.id.customEmoticonManageTitleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout, and any other root class throws ClassCastException.
      return new CustomEmoticonManageBinding((ConstraintLayout) rootView, backIv, deleteErrorTxt, deleteTxt, editTxt,
          fadeView, listRv, loadingView, noticeTxt, retryTxt, titleTxt);
    }
    // Reached only through a break. Example: if backIv is found but the delete-error text is not,
    // id still equals R.id.customEmoticonManageDeleteErrorTxt, and getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Stores the views without checking them, so a caller that bypasses bind must supply every view
   * itself.
   */
  public CustomEmoticonManageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView deleteErrorTxt, @NonNull TextView deleteTxt, @NonNull TextView editTxt,
      @NonNull View fadeView, @NonNull RecyclerView listRv, @NonNull LoadingView loadingView,
      @NonNull TextView noticeTxt, @NonNull TextView retryTxt, @NonNull TextView titleTxt) {
    this.rootLayout = rootView;
    this.backIv = backIv;
    this.deleteErrorTxt = deleteErrorTxt;
    this.deleteTxt = deleteTxt;
    this.editTxt = editTxt;
    this.fadeView = fadeView;
    this.listRv = listRv;
    this.loadingView = loadingView;
    this.noticeTxt = noticeTxt;
    this.retryTxt = retryTxt;
    this.titleTxt = titleTxt;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
