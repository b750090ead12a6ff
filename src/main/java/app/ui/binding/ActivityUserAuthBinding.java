/*
 * Collects the views of the user auth screen into one object so an activity can read the name and
 * ID inputs and drive the card slots. Either inflate overload creates the tree and passes its root
 * to bind. bind runs twelve lookups in the order written and stops at the first id it cannot find,
 * throwing with that id's resource name; otherwise it builds the binding through the private
 * constructor. The root is a FrameLayout, which getRoot returns with that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

/**
 * Holds the views of activity_user_auth: the title bar, the name and ID number inputs, the three
 * ID card slots with their close buttons, the commit button, the panel shown while an earlier
 * request is under review, and the loader.
 */
public final class ActivityUserAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  /**
   * Binding of the included title bar, built from the view found under include_title_bar.
   */
  @NonNull
  public final TitleBarBinding includeTitleBar;
  @NonNull
  public final EditText etNickName;
  @NonNull
  public final EditText etCardId;
  @NonNull
  public final ImageView ivFrontCard;
  @NonNull
  public final ImageView ivCloseFront;
  @NonNull
  public final ImageView ivBackCard;
  @NonNull
  public final ImageView ivCloseBack;
  @NonNull
  public final ImageView ivHoldCard;
  @NonNull
  public final ImageView ivCloseHold;
  @NonNull
  public final TextView tvCommit;
  @NonNull
  public final TextView includeUserAuth;
  @NonNull
  public final LoadingView loadingView;
  /**
   * Private, so the only way to get an instance is bind, called directly or through inflate; every
   * looked-up view has therefore passed its null check.
   */
  private ActivityUserAuthBinding(@NonNull FrameLayout rootView,
      @NonNull TitleBarBinding includeTitleBar,
      @NonNull EditText etNickName,
      @NonNull EditText etCardId,
      @NonNull ImageView ivFrontCard,
      @NonNull ImageView ivCloseFront,
      @NonNull ImageView ivBackCard,
      @NonNull ImageView ivCloseBack,
      @NonNull ImageView ivHoldCard,
      @NonNull ImageView ivCloseHold,
      @NonNull TextView tvCommit,
      @NonNull TextView includeUserAuth,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.etNickName = etNickName;
    this.etCardId = etCardId;
    this.ivFrontCard = ivFrontCard;
    this.ivCloseFront = ivCloseFront;
    this.ivBackCard = ivBackCard;
    this.ivCloseBack = ivCloseBack;
    this.ivHoldCard = ivHoldCard;
    this.ivCloseHold = ivCloseHold;
    this.tvCommit = tvCommit;
    this.includeUserAuth = includeUserAuth;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach false gives the root layout parameters suited to parent
   * while keeping the root as the returned view; the manual addView then attaches it. Callers that
   * pass true for attachToParent must pass a parent as well.
   */
  @NonNull
  public static ActivityUserAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAuthBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still names the
    // view that was missing. Example: a layout lacking only iv_close_back passes the first six
    // lookups, breaks on the seventh, and the message reports iv_close_back.
    missingId: {
      id = R.id.include_title_bar;
      View includeTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarView == null) {
        break missingId;
      }
      TitleBarBinding includeTitleBar = TitleBarBinding.bind(includeTitleBarView);

      id = R.id.et_nick_name;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.et_card_id;
      EditText etCardId = ViewBindings.findChildViewById(rootView, id);
      if (etCardId == null) {
        break missingId;
      }

      id = R.id.iv_front_card;
      ImageView ivFrontCard = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontCard == null) {
        break missingId;
      }

      id = R.id.iv_close_front;
      ImageView ivCloseFront = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFront == null) {
        break missingId;
      }

      id = R.id.iv_back_card;
      ImageView ivBackCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBackCard == null) {
        break missingId;
      }

      id = R.id.iv_close_back;
      ImageView ivCloseBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBack == null) {
        break missingId;
      }

      id = R.id.iv_hold_card;
      ImageView ivHoldCard = ViewBindings.findChildViewById(rootView, id);
      if (ivHoldCard == null) {
        break missingId;
      }

      id = R.id.iv_close_hold;
      ImageView ivCloseHold = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseHold == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.include_user_auth;
      // The generic lookup result is assigned as a TextView, so a view of another class under
      // include_user_auth fails here with ClassCastException rather than taking the missing-view
      // path.
      TextView includeUserAuth = ViewBindings.findChildViewById(rootView, id);
      if (includeUserAuth == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new ActivityUserAuthBinding((FrameLayout) rootView, includeTitleBar, etNickName, etCardId, ivFrontCard, ivCloseFront, ivBackCard, ivCloseBack, ivHoldCard, ivCloseHold, tvCommit, includeUserAuth, loadingView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
