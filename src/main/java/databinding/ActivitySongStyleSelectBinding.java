/*
 * Holds typed references to the views of one inflated song style page, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated root to bind. Both paths end in bind, which resolves
 * each required child in a fixed order and throws on the first one not found. The user level block
 * is wrapped in its own nested binding, so its children are reached through layoutUserLevel rather
 * than from the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.activity_song_style_select: the status bar spacer, back and close, the user level block, the style list over its background and the set, reset and rule buttons.
 */
public final class ActivitySongStyleSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View mainStatusHint;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconClose;

  /**
   * A nested binding over the included user level layout, built in bind from the view found at
   * R.id.layout_user_level.
   */
  @NonNull
  public final LayoutSongStyleUserLevelBinding layoutUserLevel;

  @NonNull
  public final ImageView ivResetBg;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TextView tvSetSongStyle;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvRecommendRule;

  private ActivitySongStyleSelectBinding(@NonNull LinearLayout rootView,
      @NonNull View mainStatusHint,
      @NonNull ImageView iconBack,
      @NonNull ImageView iconClose,
      @NonNull LayoutSongStyleUserLevelBinding layoutUserLevel,
      @NonNull ImageView ivResetBg,
      @NonNull RecyclerView rvStyle,
      @NonNull TextView tvSetSongStyle,
      @NonNull TextView tvReset,
      @NonNull TextView tvRecommendRule) {
    this.rootView = rootView;
    this.mainStatusHint = mainStatusHint;
    this.iconBack = iconBack;
    this.iconClose = iconClose;
    this.layoutUserLevel = layoutUserLevel;
    this.ivResetBg = ivResetBg;
    this.rvStyle = rvStyle;
    this.tvSetSongStyle = tvSetSongStyle;
    this.tvReset = tvReset;
    this.tvRecommendRule = tvRecommendRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySongStyleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongStyleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root.
    // Attaching is done by hand below, so bind always receives the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_song_style_select, parent, false);
    // A true attachToParent needs a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongStyleSelectBinding bind(@NonNull View rootView) {
    // id keeps the resource id of the lookup in progress, so after a break it names exactly the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the exception. The lookups run in field order, so the first missing id is the one
    // reported.
    missingId: {
      id = R.id.main_status_hint;
      View mainStatusHint = ViewBindings.findChildViewById(rootView, id);
      if (mainStatusHint == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.layout_user_level;
      View layoutUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserLevel == null) {
        break missingId;
      }
      // The nested bind runs only after the include root is found, and it throws its own exception
      // naming a missing child of the user level layout.
      LayoutSongStyleUserLevelBinding binding_layoutUserLevel = LayoutSongStyleUserLevelBinding.bind(layoutUserLevel);

      id = R.id.iv_reset_bg;
      ImageView ivResetBg = ViewBindings.findChildViewById(rootView, id);
      if (ivResetBg == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tv_set_song_style;
      TextView tvSetSongStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetSongStyle == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_recommend_rule;
      TextView tvRecommendRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendRule == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a LinearLayout; any other root class fails here with
      // ClassCastException.
      return new ActivitySongStyleSelectBinding((LinearLayout) rootView, mainStatusHint, iconBack, iconClose, binding_layoutUserLevel, ivResetBg, rvStyle, tvSetSongStyle, tvReset, tvRecommendRule);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // one ending in id/rv_style when the style list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no binding is ever built with a missing required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
