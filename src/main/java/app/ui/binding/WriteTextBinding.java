/*
 * Holds typed references to the views of the activity_write_text layout, among them the back and
 * next buttons, the content edit text, its character count, a loading view and a status bar
 * placeholder. inflate creates the view tree and hands its root to bind, while bind alone can wrap
 * a tree inflated elsewhere. bind looks up ten children by id in a fixed order and stops at the
 * first that is absent, with a NullPointerException naming it. The root must be a
 * ConstraintLayout, which is checked only by the cast when the instance is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.module.tordevel.widget.AdvancedAnimatedEditText;
import cn.lannenia.sweet.R;

public final class WriteTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView bgView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ConstraintLayout cardContent;

  @NonNull
  public final AdvancedAnimatedEditText etContent;

  @NonNull
  public final View lineView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvCharCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatusBar;

  /**
   * Stores the eleven views as given and checks none of them, so code calling this directly
   * instead of bind must pass the real views.
   */
  public WriteTextBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView bgView,
      @NonNull ImageView btnBack, @NonNull TextView btnNext, @NonNull ConstraintLayout cardContent,
      @NonNull AdvancedAnimatedEditText etContent, @NonNull View lineView,
      @NonNull LoadingView loadingView, @NonNull TextView tvCharCount, @NonNull TextView tvTitle,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.cardContent = cardContent;
    this.etContent = etContent;
    this.lineView = lineView;
    this.loadingView = loadingView;
    this.tvCharCount = tvCharCount;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout for callers that need it.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater,null,false);
  }

  @NonNull
  public static WriteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params without attaching; the manual addView
    // below runs only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_write_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteTextBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and each sets id before searching, so the error names the
    // first absent view; if btnBack and tvCharCount are both missing, btnBack is reported.
    missingId: {
      id = R.id.bgView;
      RoundedImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cardContent;
      ConstraintLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.etContent;
      AdvancedAnimatedEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // This id and the tvTitle id come from cn.lannenia.im.R, not the app's R, so the layout's views
      // must carry those ids.
      id = cn.lannenia.im.R.id.line;
      // Kept as a plain View, so any view type carrying the id is accepted.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvCharCount;
      TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Checked last, so this id is named in the error only when all nine earlier children were
      // found.
      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child was found.
      return new WriteTextBinding((ConstraintLayout) rootView, bgView, btnBack, btnNext,
          cardContent, etContent, lineView, loadingView, tvCharCount, tvTitle, viewStatusBar);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
