/*
 * Binds the fragment_chat_up_list layout to typed references: a ConstraintLayout root, a nested
 * ConstraintLayout, image and text views, a PullRefreshLayout and a RecyclerView. bind resolves
 * nine child IDs in order and builds the binding only when every one is found. The first absent ID
 * ends the search and is named in the thrown exception. The IDs are drawn from three different R
 * classes.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.sweet.R;

public final class FragmentJallaLixListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView autoJallaLixTitleIv;

  @NonNull
  public final TextView jallaLixButTv;

  @NonNull
  public final TextView jallaLixContentTv;

  @NonNull
  public final TextView jallaLixDescTv;

  /**
   * A separate ConstraintLayout found among the root's descendants; it is never the root object
   * itself.
   */
  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final TextView newCreateTv;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final TextView randomTv;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public static FragmentJallaLixListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and without container-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJallaLixListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams here; attaching is done by the
    // next step.
    View view = inflater.inflate(R.layout.fragment_chat_up_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentJallaLixListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.auto_chat_up_title_iv;
      // A view found under this ID but of another class throws ClassCastException at this
      // assignment, not the missing-ID exception.
      ImageView autoJallaLixTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (autoJallaLixTitleIv == null) {
        break missingId;
      }

      id = R.id.chat_up_but_tv;
      TextView jallaLixButTv = ViewBindings.findChildViewById(rootView, id);
      if (jallaLixButTv == null) {
        break missingId;
      }

      id = R.id.chat_up_content_tv;
      TextView jallaLixContentTv = ViewBindings.findChildViewById(rootView, id);
      if (jallaLixContentTv == null) {
        break missingId;
      }

      id = R.id.chat_up_desc_tv;
      TextView jallaLixDescTv = ViewBindings.findChildViewById(rootView, id);
      if (jallaLixDescTv == null) {
        break missingId;
      }

      id = R.id.layout_cl;
      // Because the lookup searches only below rootView, this never matches the root even though
      // both are ConstraintLayouts.
      ConstraintLayout layoutCl = ViewBindings.findChildViewById(rootView, id);
      if (layoutCl == null) {
        break missingId;
      }

      id = R.id.new_create_tv;
      TextView newCreateTv = ViewBindings.findChildViewById(rootView, id);
      if (newCreateTv == null) {
        break missingId;
      }

      // This ID comes from cn.lannenia.im's R class, so the layout must give the refresh view that
      // same resource name or bind throws.
      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.random_tv;
      TextView randomTv = ViewBindings.findChildViewById(rootView, id);
      if (randomTv == null) {
        break missingId;
      }

      // Likewise taken from cn.dorlalin.rtc's R class rather than this module's.
      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Reached only when all nine views resolved; the root cast then throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentJallaLixListBinding((ConstraintLayout) rootView, autoJallaLixTitleIv,
          jallaLixButTv, jallaLixContentTv, jallaLixDescTv, layoutCl, newCreateTv, pullRefresh, randomTv,
          rvList);
    }
    // For example, with random_tv absent, the first seven lookups succeed, id holds the random_tv
    // ID, and rv_list is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FragmentJallaLixListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView autoJallaLixTitleIv, @NonNull TextView jallaLixButTv,
      @NonNull TextView jallaLixContentTv, @NonNull TextView jallaLixDescTv,
      @NonNull ConstraintLayout layoutCl, @NonNull TextView newCreateTv,
      @NonNull PullRefreshLayout pullRefresh, @NonNull TextView randomTv,
      @NonNull RecyclerView rvList) {
    this.rootLayout = rootView;
    this.autoJallaLixTitleIv = autoJallaLixTitleIv;
    this.jallaLixButTv = jallaLixButTv;
    this.jallaLixContentTv = jallaLixContentTv;
    this.jallaLixDescTv = jallaLixDescTv;
    this.layoutCl = layoutCl;
    this.newCreateTv = newCreateTv;
    this.pullRefresh = pullRefresh;
    this.randomTv = randomTv;
    this.rvList = rvList;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same object as rootLayout, exposed as View for the ViewBinding interface.
    return rootLayout;
  }
}
