/*
 * Collects the views of the dialog_wz_choose_mode layout into thirteen typed fields under a
 * ConstraintLayout root. The inflate overloads create the tree and pass it to bind, which looks up
 * twelve required child views in order; the last but one uses an ID from cn.dorlalin.rtc.R. Any
 * null lookup ends in a NullPointerException naming that ID, and no binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class WzChooseModeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TypeFontTextView createBattleIv;

  @NonNull
  public final LinearLayout mode2v2Layout;

  @NonNull
  public final AppCompatImageView mode2v2Txt;

  @NonNull
  public final LinearLayout mode3v3Layout;

  @NonNull
  public final AppCompatImageView mode3v3Txt;

  @NonNull
  public final LinearLayout mode5v5Layout;

  @NonNull
  public final AppCompatImageView mode5v5Txt;

  @NonNull
  public final LinearLayout modeListLayout;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final TypeFontTextView titleTxt;

  @NonNull
  public final ImageView topBgIv;

  /**
   * Assigns references unchecked and in parameter order. bind's call must list the views in this
   * same order, because several neighbours share a type and a swap would still compile.
   */
  public WzChooseModeDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView closeIv, @NonNull TypeFontTextView createBattleIv,
      @NonNull LinearLayout mode2v2Layout, @NonNull AppCompatImageView mode2v2Txt,
      @NonNull LinearLayout mode3v3Layout, @NonNull AppCompatImageView mode3v3Txt,
      @NonNull LinearLayout mode5v5Layout, @NonNull AppCompatImageView mode5v5Txt,
      @NonNull LinearLayout modeListLayout, @NonNull ImageView titleIv,
      @NonNull TypeFontTextView titleTxt, @NonNull ImageView topBgIv) {
    this.rootLayout = rootLayout;
    this.closeIv = closeIv;
    this.createBattleIv = createBattleIv;
    this.mode2v2Layout = mode2v2Layout;
    this.mode2v2Txt = mode2v2Txt;
    this.mode3v3Layout = mode3v3Layout;
    this.mode3v3Txt = mode3v3Txt;
    this.mode5v5Layout = mode5v5Layout;
    this.mode5v5Txt = mode5v5Txt;
    this.modeListLayout = modeListLayout;
    this.titleIv = titleIv;
    this.titleTxt = titleTxt;
    this.topBgIv = topBgIv;
  }

  /**
   * Same object as getRoot, typed so callers need no cast.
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

  @NonNull
  public static WzChooseModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzChooseModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout's own top view. When attachToParent
    // is true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_wz_choose_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzChooseModeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom and the first null one wins, so the message never names more
      // than one missing ID.
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // The createBattleIv field is filled from the createBattleIv ID. The view with that ID must
      // be a TypeFontTextView, or the assignment throws ClassCastException instead of the
      // missing-view error.
      id = R.id.createBattleIv;
      TypeFontTextView createBattleIv = ViewBindings.findChildViewById(rootView, id);
      if (createBattleIv == null) {
        break missingId;
      }

      id = R.id.mode2v2Layout;
      LinearLayout mode2v2Layout = ViewBindings.findChildViewById(rootView, id);
      if (mode2v2Layout == null) {
        break missingId;
      }

      id = R.id.mode2v2Txt;
      AppCompatImageView mode2v2Txt = ViewBindings.findChildViewById(rootView, id);
      if (mode2v2Txt == null) {
        break missingId;
      }

      id = R.id.mode3v3Layout;
      LinearLayout mode3v3Layout = ViewBindings.findChildViewById(rootView, id);
      if (mode3v3Layout == null) {
        break missingId;
      }

      id = R.id.mode3v3Txt;
      AppCompatImageView mode3v3Txt = ViewBindings.findChildViewById(rootView, id);
      if (mode3v3Txt == null) {
        break missingId;
      }

      id = R.id.mode5v5Layout;
      LinearLayout mode5v5Layout = ViewBindings.findChildViewById(rootView, id);
      if (mode5v5Layout == null) {
        break missingId;
      }

      id = R.id.mode5v5Txt;
      AppCompatImageView mode5v5Txt = ViewBindings.findChildViewById(rootView, id);
      if (mode5v5Txt == null) {
        break missingId;
      }

      // modeListLayout is found by its own ID, like the three mode layouts; bind does not check
      // how these views are nested.
      id = R.id.modeListLayout;
      LinearLayout modeListLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeListLayout == null) {
        break missingId;
      }

      id = R.id.titleIv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      // ID from cn.dorlalin.rtc.R rather than this module's R. Only the integer is compared, so
      // the TypeFontTextView in this layout must carry that same ID.
      id = cn.dorlalin.rtc.R.id.titleTxt;
      TypeFontTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.topBgIv;
      ImageView topBgIv = ViewBindings.findChildViewById(rootView, id);
      if (topBgIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve lookups succeed.
      return new WzChooseModeDialogBinding((ConstraintLayout) rootView, closeIv, createBattleIv,
          mode2v2Layout, mode2v2Txt, mode3v3Layout, mode3v3Txt, mode5v5Layout, mode5v5Txt,
          modeListLayout, titleIv, titleTxt, topBgIv);
    }
    // Reached only by a break. The ID is turned into its resource name, and getResourceName itself
    // throws if the integer has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
