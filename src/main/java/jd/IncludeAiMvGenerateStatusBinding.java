/*
 * Binds the generating overlay that the MV page includes. ActivityAiMusicMakeMvBinding.bind calls
 * bind here with the included view, while inflate offers a standalone route through the layout
 * resource. bind looks up six children in a fixed order and builds the binding only if all exist.
 * Otherwise it throws, naming the first missing id, and the include's root must stay a FrameLayout
 * for the cast.
 */
package jd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.pag.weight.DorlaLinPagView;
import cn.lannenia.peanut.R;

/**
 * The MV page's generating overlay: the animation or the failed icon, the title, the hint and the action.
 */
public final class IncludeAiMvGenerateStatusBinding implements ViewBinding {
  /**
   * When reached from the MV page, this is the view found under generate_status_inc.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout generateStatusLl;

  /**
   * Both the animation view and the failed icon are required, so the layout must carry both at
   * once.
   */
  @NonNull
  public final DorlaLinPagView generatePag;

  @NonNull
  public final ImageView generateFailedIv;

  @NonNull
  public final TextView tvGenerateTitle;

  @NonNull
  public final TextView tvGenerateStatusHint;

  @NonNull
  public final TextView tvGenerateAction;

  private IncludeAiMvGenerateStatusBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout generateStatusLl, @NonNull DorlaLinPagView generatePag, @NonNull ImageView generateFailedIv, @NonNull TextView tvGenerateTitle, @NonNull TextView tvGenerateStatusHint, @NonNull TextView tvGenerateAction) {
    this.rootView = rootView;
    this.generateStatusLl = generateStatusLl;
    this.generatePag = generatePag;
    this.generateFailedIv = generateFailedIv;
    this.tvGenerateTitle = tvGenerateTitle;
    this.tvGenerateStatusHint = tvGenerateStatusHint;
    this.tvGenerateAction = tvGenerateAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAiMvGenerateStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAiMvGenerateStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and calling addView afterwards keeps the parent's layout params while
    // adding the root at most once.
    View root = inflater.inflate(R.layout.include_ai_mv_generate_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAiMvGenerateStatusBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it on the missing view.
    missingId: {
      id = R.id.generate_status_ll;
      LinearLayout generateStatusLl = ViewBindings.findChildViewById(rootView, id);
      if (generateStatusLl == null) {
        break missingId;
      }

      id = R.id.generate_pag;
      DorlaLinPagView generatePag = ViewBindings.findChildViewById(rootView, id);
      if (generatePag == null) {
        break missingId;
      }

      id = R.id.generate_failed_iv;
      ImageView generateFailedIv = ViewBindings.findChildViewById(rootView, id);
      if (generateFailedIv == null) {
        break missingId;
      }

      id = R.id.tv_generate_title;
      TextView tvGenerateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateTitle == null) {
        break missingId;
      }

      id = R.id.tv_generate_status_hint;
      TextView tvGenerateStatusHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateStatusHint == null) {
        break missingId;
      }

      id = R.id.tv_generate_action;
      TextView tvGenerateAction = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateAction == null) {
        break missingId;
      }

      // All six lookups have succeeded by here; the root cast can still fail if the overlay's root
      // isn't a FrameLayout.
      return new IncludeAiMvGenerateStatusBinding((FrameLayout) rootView, generateStatusLl, generatePag, generateFailedIv, tvGenerateTitle, tvGenerateStatusHint, tvGenerateAction);
    }
    // The resource name is looked up only on failure, which is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
