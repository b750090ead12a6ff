/*
 * Binds a dialog layout to typed fields: a close ImageView, a title, two tab text views, a
 * LinearLayout tab row and a ViewPager2. The inflate overloads build the tree and pass its root to
 * bind. bind finds six children by id and throws at the first absent one; otherwise the
 * constructor stores them. getRoot and getRootLayout return the same ConstraintLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.dispatch_hall_history_dialog
 */
public final class SelteDexHistoryDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView completedTabTv;

  @NonNull
  public final TextView expiredTabTv;

  @NonNull
  public final ViewPager2 historyPager;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public static SelteDexHistoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelteDexHistoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout's own root; parent only supplies layout params,
    // and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dispatch_hall_history_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public SelteDexHistoryDialogBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView closeIv, @NonNull TextView completedTabTv, @NonNull TextView expiredTabTv,
      @NonNull ViewPager2 historyPager, @NonNull LinearLayout tabLayout,
      @NonNull TextView titleTv) {
    this.root = root;
    this.closeIv = closeIv;
    this.completedTabTv = completedTabTv;
    this.expiredTabTv = expiredTabTv;
    this.historyPager = historyPager;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
  }

  @NonNull
  public static SelteDexHistoryDialogBinding bind(@NonNull View view) {
    // id is updated before each lookup, so a null result exits the nested ifs with id naming that
    // view. Lookups run in ascending id name, from historyCloseIv first to historyTitleTxt last.
    // Field names differ from ids here; for example, completedTabTv holds historyCompletedTabTxt
    // and tabLayout holds historyTab.
    int id = R.id.historyCloseIv;
    ImageView closeIv = (ImageView) ViewBindings.findChildViewById(view, id);
    if (closeIv != null) {
      id = R.id.historyCompletedTabTxt;
      TextView completedTabTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (completedTabTv != null) {
        id = R.id.historyExpiredTabTxt;
        TextView expiredTabTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (expiredTabTv != null) {
          id = R.id.historyPager;
          ViewPager2 historyPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
          if (historyPager != null) {
            id = R.id.historyTab;
            LinearLayout tabLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (tabLayout != null) {
              id = R.id.historyTitleTxt;
              TextView titleTv = (TextView) ViewBindings.findChildViewById(view, id);
              if (titleTv != null) {
                // The root must be a ConstraintLayout and each child its cast class; otherwise
                // ClassCastException replaces the missing-view error.
                return new SelteDexHistoryDialogBinding((ConstraintLayout) view, closeIv, completedTabTv, expiredTabTv, historyPager, tabLayout, titleTv);
              }
            }
          }
        }
      }
    }
    // Example: with historyPager absent but the three ids before it present, id equals
    // R.id.historyPager and its resource name ends the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
