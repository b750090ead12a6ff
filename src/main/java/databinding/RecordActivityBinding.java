/*
 * Binds the record page layout to typed fields: a nested title bar binding, the background, two
 * containers, two text views, two buttons and a loading view. inflate creates the hierarchy and
 * delegates to bind. bind first resolves the included title bar and binds it through
 * RecordTitleBarBinding.bind, then finds the remaining eight views in order. Any missing view,
 * including one inside the title bar, ends binding with a NullPointerException naming that view's
 * id. The resulting object only holds final references to views owned by the inflated hierarchy.
 */
package databinding;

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

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.R;

/**
 * Binds R.layout.record_activity, the wish house record page: its title bar, background, the
 * content and panel around the text to read, the duration, the record and re-record buttons and
 * the loading view.
 */
public final class RecordActivityBinding implements ViewBinding {
  /**
   * Root of record_activity, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the included title bar rather than a raw view, giving direct access to
   * its back icon and action text.
   */
  @NonNull
  public final RecordTitleBarBinding titleBar;

  @NonNull
  public final ImageView recordBackground;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout recordPanel;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final ImageView reRecordButton;

  @NonNull
  public final LoadingView loadingView;

  private RecordActivityBinding(@NonNull FrameLayout rootView,
      @NonNull RecordTitleBarBinding titleBar, @NonNull ImageView recordBackground,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout recordPanel,
      @NonNull TextView recordText, @NonNull TextView durationText,
      @NonNull ImageView recordButton, @NonNull ImageView reRecordButton,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recordBackground = recordBackground;
    this.contentLayout = contentLayout;
    this.recordPanel = recordPanel;
    this.recordText = recordText;
    this.durationText = durationText;
    this.recordButton = recordButton;
    this.reRecordButton = reRecordButton;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching. The root's XML layout params are therefore not applied
    // until some caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here, and the addView below attaches only on request. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null breaks out with id naming that view.
    missingId: {
      id = R.id.record_title_bar;
      // Finds the include's root by the id given on the include tag, record_title_bar, as a plain
      // View.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // RecordTitleBarBinding.bind casts this view to FrameLayout and looks up its two children.
      // If iv_record_title_back is missing inside it, that call throws with iv_record_title_back
      // in the message, not record_title_bar, and the lookups below never run.
      RecordTitleBarBinding binding_titleBar = RecordTitleBarBinding.bind(titleBar);

      id = R.id.iv_record_background;
      ImageView recordBackground = ViewBindings.findChildViewById(rootView, id);
      if (recordBackground == null) {
        break missingId;
      }

      id = R.id.ll_record_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_record_panel;
      LinearLayout recordPanel = ViewBindings.findChildViewById(rootView, id);
      if (recordPanel == null) {
        break missingId;
      }

      id = R.id.tv_record_text;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.tv_record_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.iv_record_start;
      ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.iv_record_re_record;
      ImageView reRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (reRecordButton == null) {
        break missingId;
      }

      id = R.id.record_loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw title bar view.
      return new RecordActivityBinding((FrameLayout) rootView, binding_titleBar, recordBackground,
          contentLayout, recordPanel, recordText, durationText, recordButton, reRecordButton,
          loadingView);
    }
    // Reached only through a break. id holds the name of the first missing outer view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
