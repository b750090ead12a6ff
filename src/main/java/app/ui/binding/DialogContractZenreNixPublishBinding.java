/*
 * Binds the dialog_contract_love_note_publish layout to typed references for its ConstraintLayout
 * root and thirteen child views, among them two EditTexts, a LoadingView, a TypeFontTextView, a
 * LinearLayout and one plain View. inflate produces the tree and delegates to bind, which checks
 * the children in declaration order. bind returns an instance only when every child is present;
 * otherwise it throws a NullPointerException naming the first absent ID. The cancel view's ID is
 * taken from the cn.lannenia.im R class, so this binding relies on that integer matching the one
 * in this layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class DialogContractZenreNixPublishBinding implements ViewBinding {
  /**
   * Returned by both getRoot and getRootLayout; bind casts the layout root to ConstraintLayout, so
   * the root must be one.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContentNum;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final TextView tvNoteTitle;

  /**
   * Declared as TypeFontTextView, so the view under tv_price must be that class or a subclass.
   */
  @NonNull
  public final TypeFontTextView tvPrice;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTitleNum;

  @NonNull
  public final LinearLayout vgGenerate;

  /**
   * Typed as a plain View, so any view class under view_divider_title satisfies the lookup.
   */
  @NonNull
  public final View viewDividerTitle;

  /**
   * Stores the fourteen references as given and finds nothing itself, so callers other than bind
   * must supply views from one tree.
   */
  public DialogContractZenreNixPublishBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EditText etContent, @NonNull EditText etTitle, @NonNull ImageView ivFree,
      @NonNull LoadingView loadingView, @NonNull TextView tvCancel, @NonNull TextView tvContentNum,
      @NonNull TextView tvGenerate, @NonNull TextView tvNoteTitle, @NonNull TypeFontTextView tvPrice,
      @NonNull TextView tvPublish, @NonNull TextView tvTitleNum, @NonNull LinearLayout vgGenerate,
      @NonNull View viewDividerTitle) {
    this.rootLayout = rootLayout;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.ivFree = ivFree;
    this.loadingView = loadingView;
    this.tvCancel = tvCancel;
    this.tvContentNum = tvContentNum;
    this.tvGenerate = tvGenerate;
    this.tvNoteTitle = tvNoteTitle;
    this.tvPrice = tvPrice;
    this.tvPublish = tvPublish;
    this.tvTitleNum = tvTitleNum;
    this.vgGenerate = vgGenerate;
    this.viewDividerTitle = viewDividerTitle;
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
  public static DialogContractZenreNixPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params from the layout are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContractZenreNixPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only lends layout params. The addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_contract_love_note_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContractZenreNixPublishBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A null result breaks out of this block with id still set to the ID that failed, skipping the
    // return. For example, if tv_price were absent, id would hold R.id.tv_price and the four later
    // lookups would not run.
    missingId: {
      id = R.id.et_content;
      // findChildViewById searches rootView's children, not rootView itself, and casts to the
      // declared type, so a view of another class throws ClassCastException.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_free;
      ImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Typed as the app's LoadingView, so the layout must use that class under loading_view.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // This ID comes from the cn.lannenia.im R class, and only its integer value matters. Here the
      // view must be a TextView. DialogBarragePushBinding expects an ImageView under the same ID,
      // so each layout must use the class its binding declares.
      id = cn.lannenia.im.R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content_num;
      TextView tvContentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNum == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TypeFontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_title_num;
      TextView tvTitleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNum == null) {
        break missingId;
      }

      id = R.id.vg_generate;
      LinearLayout vgGenerate = ViewBindings.findChildViewById(rootView, id);
      if (vgGenerate == null) {
        break missingId;
      }

      id = R.id.view_divider_title;
      View viewDividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen children are found; the root cast still requires a
      // ConstraintLayout.
      return new DialogContractZenreNixPublishBinding((ConstraintLayout) rootView, etContent,
          etTitle, ivFree, loadingView, tvCancel, tvContentNum, tvGenerate, tvNoteTitle, tvPrice,
          tvPublish, tvTitleNum, vgGenerate, viewDividerTitle);
    }
    // Names the failed ID in full, using rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
