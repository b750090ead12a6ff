/*
 * Binds the gift_wall_search_view layout to typed fields. inflate builds the tree, then bind
 * resolves eleven children by id in a fixed order and constructs the binding. Every text view here
 * is a TypeFontTextView, and line1 is kept as a plain View. The root ConstraintLayout is held
 * twice, as rootView and as contentLayout. A missing child stops bind at that child and raises a
 * NullPointerException whose message names the resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class PrinoLiaSearchViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled with the root itself in bind, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView giveGiftStatusIv;

  @NonNull
  public final TypeFontTextView giveGiftTxt;

  /**
   * Plain View type; callers that need a subclass API must cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout manageLayout;

  @NonNull
  public final ImageView receiveGiftStatusIv;

  @NonNull
  public final TypeFontTextView receiveGiftTxt;

  @NonNull
  public final TypeFontTextView searchLightUpTxt;

  @NonNull
  public final TypeFontTextView searchMoneyTxt;

  @NonNull
  public final TypeFontTextView searchNotLightTxt;

  @NonNull
  public final TypeFontTextView searchTimerTxt;

  @NonNull
  public final ConstraintLayout searchTypeCl;

  /**
   * Stores references only and does no lookup or validation, so callers using it directly must
   * pass the matching views themselves.
   */
  public PrinoLiaSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView giveGiftStatusIv,
      @NonNull TypeFontTextView giveGiftTxt, @NonNull View line1,
      @NonNull LinearLayout manageLayout, @NonNull ImageView receiveGiftStatusIv,
      @NonNull TypeFontTextView receiveGiftTxt, @NonNull TypeFontTextView searchLightUpTxt,
      @NonNull TypeFontTextView searchMoneyTxt, @NonNull TypeFontTextView searchNotLightTxt,
      @NonNull TypeFontTextView searchTimerTxt, @NonNull ConstraintLayout searchTypeCl) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.giveGiftStatusIv = giveGiftStatusIv;
    this.giveGiftTxt = giveGiftTxt;
    this.line1 = line1;
    this.manageLayout = manageLayout;
    this.receiveGiftStatusIv = receiveGiftStatusIv;
    this.receiveGiftTxt = receiveGiftTxt;
    this.searchLightUpTxt = searchLightUpTxt;
    this.searchMoneyTxt = searchMoneyTxt;
    this.searchNotLightTxt = searchNotLightTxt;
    this.searchTimerTxt = searchTimerTxt;
    this.searchTypeCl = searchTypeCl;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoLiaSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoLiaSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching to parent, then added only when requested; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.gift_wall_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoLiaSearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing id can be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // From here on, id is set before each lookup so the code after the block reports the one
      // that failed. For example, if searchMoneyTxt is absent, the message names searchMoneyTxt,
      // and searchNotLightTxt, searchTimerTxt and searchTypeCl are never searched.
      id = R.id.giveGiftStatusIv;
      ImageView giveGiftStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (giveGiftStatusIv == null) {
        break missingId;
      }

      id = R.id.giveGiftTxt;
      TypeFontTextView giveGiftTxt = ViewBindings.findChildViewById(rootView, id);
      if (giveGiftTxt == null) {
        break missingId;
      }

      // line1's id is taken from cn.lannenia.im.R, while every other id here comes from this module's
      // R.
      id = cn.lannenia.im.R.id.line1;
      // The lookup returns null rather than throwing when the view is absent; the check below
      // turns that null into the break.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.manageLayout;
      LinearLayout manageLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageLayout == null) {
        break missingId;
      }

      id = R.id.receiveGiftStatusIv;
      ImageView receiveGiftStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (receiveGiftStatusIv == null) {
        break missingId;
      }

      id = R.id.receiveGiftTxt;
      TypeFontTextView receiveGiftTxt = ViewBindings.findChildViewById(rootView, id);
      if (receiveGiftTxt == null) {
        break missingId;
      }

      id = R.id.searchLightUpTxt;
      TypeFontTextView searchLightUpTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchLightUpTxt == null) {
        break missingId;
      }

      id = R.id.searchMoneyTxt;
      TypeFontTextView searchMoneyTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchMoneyTxt == null) {
        break missingId;
      }

      id = R.id.searchNotLightTxt;
      TypeFontTextView searchNotLightTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchNotLightTxt == null) {
        break missingId;
      }

      id = R.id.searchTimerTxt;
      TypeFontTextView searchTimerTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTimerTxt == null) {
        break missingId;
      }

      id = R.id.searchTypeCl;
      // This is the last lookup; reaching the return below means all eleven required children were
      // found.
      ConstraintLayout searchTypeCl = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeCl == null) {
        break missingId;
      }

      return new PrinoLiaSearchViewBinding((ConstraintLayout) rootView, contentLayout,
          giveGiftStatusIv, giveGiftTxt, line1, manageLayout, receiveGiftStatusIv, receiveGiftTxt,
          searchLightUpTxt, searchMoneyTxt, searchNotLightTxt, searchTimerTxt, searchTypeCl);
    }
    // Resolves the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
