/*
 * Binds the fragment_voice_room_relation_rank_intimacy layout to typed fields for two text views,
 * a MagicIndicator and a ViewPager. inflate creates the tree and hands it to bind. bind looks up
 * those four children by id and throws a NullPointerException naming the first missing id;
 * otherwise it wraps them with the ConstraintLayout root. The binding only holds references, so
 * this class does not connect the indicator to the pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RelationRankIntimacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView descTxt;

  @NonNull
  public final TextView indexTxt;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  public RelationRankIntimacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView descTxt, @NonNull TextView indexTxt,
      @NonNull MagicIndicator indicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    // rootLayout and rootView are one object, the layout's root ConstraintLayout.
    this.rootLayout = rootView;
    this.descTxt = descTxt;
    this.indexTxt = indexTxt;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationRankIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the result anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationRankIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout params. addView attaches
    // it when requested, and throws a NullPointerException if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_voice_room_relation_rank_intimacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationRankIntimacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // The lookups run in order descTv, indexTv, indicatorIntimacyRank, intimacyRankVp. A break on
    // the first null skips the rest, so a missing indexTv is reported even if the pager is missing
    // too.
    missingId: {
      id = R.id.descTv;
      AppCompatTextView descTxt = ViewBindings.findChildViewById(rootView, id);
      if (descTxt == null) {
        break missingId;
      }

      id = R.id.indexTv;
      TextView indexTxt = ViewBindings.findChildViewById(rootView, id);
      if (indexTxt == null) {
        break missingId;
      }

      id = R.id.indicatorIntimacyRank;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.intimacyRankVp;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new RelationRankIntimacyBinding((ConstraintLayout) rootView, descTxt, indexTxt,
          indicator, viewPager);
    }
    // Reached only after a break. The id of the failed lookup becomes its resource name in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
