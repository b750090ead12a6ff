/*
 * Binds the limit panel of the contract detail view, whose root is a vertical-capable LinearLayout
 * containing a limit title and description, a link-to-room text, and a relation section. The
 * relation section has a title, a hint, an empty-state layout and a horizontally scrolling record
 * row. inflate builds the tree and passes it to bind. bind requires all eight children, looked up
 * in a fixed order, before calling the constructor. A missing one aborts with a
 * NullPointerException that names its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code R.layout.contract_detail_fragment_kiss_view_limit}.
 */
public final class ContractDetailKissViewLimitBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, unlike the ConstraintLayout roots of the other bindings, so
   * getRootLayout returns that type.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout limitDescLayout;

  @NonNull
  public final ImageView limitTitleIv;

  @NonNull
  public final TextView limitToRoomTxt;

  @NonNull
  public final LinearLayout relationEmptyLayout;

  @NonNull
  public final TextView relationHintTxt;

  /**
   * Found by its own id, separately from relationRecordScroll, so bind needs both present.
   */
  @NonNull
  public final LinearLayout relationRecordLayout;

  @NonNull
  public final HorizontalScrollView relationRecordScroll;

  @NonNull
  public final TextView relationTitleTxt;

  public ContractDetailKissViewLimitBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout limitDescLayout, @NonNull ImageView limitTitleIv,
      @NonNull TextView limitToRoomTxt, @NonNull LinearLayout relationEmptyLayout,
      @NonNull TextView relationHintTxt, @NonNull LinearLayout relationRecordLayout,
      @NonNull HorizontalScrollView relationRecordScroll, @NonNull TextView relationTitleTxt) {
    this.rootLayout = rootLayout;
    this.limitDescLayout = limitDescLayout;
    this.limitTitleIv = limitTitleIv;
    this.limitToRoomTxt = limitToRoomTxt;
    this.relationEmptyLayout = relationEmptyLayout;
    this.relationHintTxt = relationHintTxt;
    this.relationRecordLayout = relationRecordLayout;
    this.relationRecordScroll = relationRecordScroll;
    this.relationTitleTxt = relationTitleTxt;
  }

  /**
   * Same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContractDetailKissViewLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are dropped rather than converted into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractDetailKissViewLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is contract_detail_fragment_kiss_view_limit. Parent is passed only for
    // layout params; attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.contract_detail_fragment_kiss_view_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractDetailKissViewLimitBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error below.
    int id;
    // Each step records its id before searching, so on a break id holds the first view not found.
    // Example: with relationHintTxt absent, the first four lookups succeed, id is
    // R.id.relationHintTxt, and the last three are skipped.
    missingId: {
      id = R.id.limitDescLl;
      LinearLayout limitDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (limitDescLayout == null) {
        break missingId;
      }

      id = R.id.limitTitleIv;
      ImageView limitTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (limitTitleIv == null) {
        break missingId;
      }

      id = R.id.limitToRoomTxt;
      TextView limitToRoomTxt = ViewBindings.findChildViewById(rootView, id);
      if (limitToRoomTxt == null) {
        break missingId;
      }

      id = R.id.relationEmptyLl;
      LinearLayout relationEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (relationEmptyLayout == null) {
        break missingId;
      }

      id = R.id.relationHintTxt;
      TextView relationHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (relationHintTxt == null) {
        break missingId;
      }

      id = R.id.relationRecordLl;
      LinearLayout relationRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (relationRecordLayout == null) {
        break missingId;
      }

      id = R.id.relationRecordSv;
      HorizontalScrollView relationRecordScroll = ViewBindings.findChildViewById(rootView, id);
      if (relationRecordScroll == null) {
        break missingId;
      }

      id = R.id.relationTitleTxt;
      TextView relationTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (relationTitleTxt == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a LinearLayout.
      return new ContractDetailKissViewLimitBinding((LinearLayout) rootView, limitDescLayout,
          limitTitleIv, limitToRoomTxt, relationEmptyLayout, relationHintTxt, relationRecordLayout,
          relationRecordScroll, relationTitleTxt);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
