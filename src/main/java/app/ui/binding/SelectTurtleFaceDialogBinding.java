/*
 * Holds typed references to the views of a dialog layout whose root is a ConstraintLayout. inflate
 * turns the layout into views and passes the root to bind, which looks up each required child by
 * id and builds the binding only when every one is found. The fields are final and set once in the
 * constructor, so each binding keeps the same view instances for its whole life. Lookups run in a
 * fixed order, and the first id that comes back null stops the search and is named in the thrown
 * exception.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.sweet.R;

public final class SelectTurtleFaceDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout buttonLl;

  @NonNull
  public final ImageView cancelButtonIv;

  @NonNull
  public final ImageView confirmButtonIv;

  @NonNull
  public final ImageView emptyViewIv;

  @NonNull
  public final LinearLayout emptyViewLl;

  @NonNull
  public final TextView emptyViewTv;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvAttributeList;

  @NonNull
  public final RecyclerView rvClassifyList;

  @NonNull
  public final RecyclerView rvDegreesList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ImageView selectSoupFaceIv;

  @NonNull
  public final ImageView soupFaceBgIv;

  /**
   * Receives the root and every child already resolved; bind passes them in the same order as the
   * fields, and the root is stored as rootLayout.
   */
  public SelectTurtleFaceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLl, @NonNull ImageView cancelButtonIv,
      @NonNull ImageView confirmButtonIv, @NonNull ImageView emptyViewIv,
      @NonNull LinearLayout emptyViewLl, @NonNull TextView emptyViewTv,
      @NonNull PullRefreshLayout pullRefresh, @NonNull RecyclerView rvAttributeList,
      @NonNull RecyclerView rvClassifyList, @NonNull RecyclerView rvDegreesList,
      @NonNull RecyclerView rvList, @NonNull ImageView selectSoupFaceIv,
      @NonNull ImageView soupFaceBgIv) {
    this.rootLayout = rootView;
    this.buttonLl = buttonLl;
    this.cancelButtonIv = cancelButtonIv;
    this.confirmButtonIv = confirmButtonIv;
    this.emptyViewIv = emptyViewIv;
    this.emptyViewLl = emptyViewLl;
    this.emptyViewTv = emptyViewTv;
    this.pullRefresh = pullRefresh;
    this.rvAttributeList = rvAttributeList;
    this.rvClassifyList = rvClassifyList;
    this.rvDegreesList = rvDegreesList;
    this.rvList = rvList;
    this.selectSoupFaceIv = selectSoupFaceIv;
    this.soupFaceBgIv = soupFaceBgIv;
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
  public static SelectTurtleFaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTurtleFaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the view is only built; when the flag is true it is
    // added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_select_turtle_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTurtleFaceDialogBinding bind(@NonNull View view) {
    // id always holds the id of the lookup in progress, so after a break it still names the view
    // that was not found.
    int id;
    // Any null lookup breaks to the code after this labelled block, and only a complete set of
    // children reaches the return inside it.
    missingId: {
      id = R.id.button_ll;
      LinearLayout buttonLl = ViewBindings.findChildViewById(view, id);
      if (buttonLl == null) {
        break missingId;
      }

      id = R.id.cancel_button_iv;
      ImageView cancelButtonIv = ViewBindings.findChildViewById(view, id);
      if (cancelButtonIv == null) {
        break missingId;
      }

      id = R.id.confirm_button_iv;
      ImageView confirmButtonIv = ViewBindings.findChildViewById(view, id);
      if (confirmButtonIv == null) {
        break missingId;
      }

      id = R.id.empty_view_iv;
      ImageView emptyViewIv = ViewBindings.findChildViewById(view, id);
      if (emptyViewIv == null) {
        break missingId;
      }

      id = R.id.empty_view_ll;
      LinearLayout emptyViewLl = ViewBindings.findChildViewById(view, id);
      if (emptyViewLl == null) {
        break missingId;
      }

      id = R.id.empty_view_tv;
      TextView emptyViewTv = ViewBindings.findChildViewById(view, id);
      if (emptyViewTv == null) {
        break missingId;
      }

      // This id, and the rv_list id below, are read from other packages' R classes rather than the
      // R imported for the rest of the lookups.
      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(view, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.rv_attribute_list;
      RecyclerView rvAttributeList = ViewBindings.findChildViewById(view, id);
      if (rvAttributeList == null) {
        break missingId;
      }

      id = R.id.rv_classify_list;
      RecyclerView rvClassifyList = ViewBindings.findChildViewById(view, id);
      if (rvClassifyList == null) {
        break missingId;
      }

      id = R.id.rv_degrees_list;
      RecyclerView rvDegreesList = ViewBindings.findChildViewById(view, id);
      if (rvDegreesList == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(view, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.select_soup_face_iv;
      ImageView selectSoupFaceIv = ViewBindings.findChildViewById(view, id);
      if (selectSoupFaceIv == null) {
        break missingId;
      }

      id = R.id.soup_face_bg_iv;
      ImageView soupFaceBgIv = ViewBindings.findChildViewById(view, id);
      if (soupFaceBgIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a layout with another root type
      // throws ClassCastException here even when every child was found.
      return new SelectTurtleFaceDialogBinding((ConstraintLayout) view, buttonLl, cancelButtonIv,
          confirmButtonIv, emptyViewIv, emptyViewLl, emptyViewTv, pullRefresh, rvAttributeList,
          rvClassifyList, rvDegreesList, rvList, selectSoupFaceIv, soupFaceBgIv);
    }
    // Example: if button_ll is found but cancel_button_iv is not, id still holds the
    // cancel_button_iv id, and getResourceName turns it into the full resource name shown in the
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
