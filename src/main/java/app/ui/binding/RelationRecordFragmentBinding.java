/*
 * Binds the relation-record fragment layout, exposing its LinearLayout root together with a tab
 * indicator and a paging view. inflate turns the layout resource into a view tree and passes it to
 * bind; bind can also wrap a view that was already inflated. bind looks up the two children by id
 * and throws if either is absent, then builds the binding around the cast root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RelationRecordFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MagicIndicator relationRecordIndicator;

  @NonNull
  public final HackyViewPager relationRecordViewPager;

  public RelationRecordFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator relationRecordIndicator,
      @NonNull HackyViewPager relationRecordViewPager) {
    this.rootView = rootView;
    // rootLayout is an alias of rootView, so both fields always hold the same object. That is why
    // the constructor takes no separate argument for it.
    this.rootLayout = rootView;
    this.relationRecordIndicator = relationRecordIndicator;
    this.relationRecordViewPager = relationRecordViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root layout params that fit that
    // parent. Attachment follows only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.relation_record_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationRecordFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The indicator is checked first, so a layout missing both children reports the indicator's
      // id.
      id = R.id.relationRecordIndicator;
      MagicIndicator relationRecordIndicator = ViewBindings.findChildViewById(rootView, id);
      if (relationRecordIndicator == null) {
        break missingId;
      }

      id = R.id.relationRecordViewPager;
      HackyViewPager relationRecordViewPager = ViewBindings.findChildViewById(rootView, id);
      if (relationRecordViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, and it is applied only after
      // both children have been found.
      return new RelationRecordFragmentBinding((LinearLayout) rootView, relationRecordIndicator,
          relationRecordViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
