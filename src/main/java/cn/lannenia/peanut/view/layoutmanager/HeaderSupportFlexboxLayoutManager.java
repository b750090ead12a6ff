/*
 * A FlexboxLayoutManager whose only change from its parent is in converting layout params from
 * other layouts into flexbox params while keeping their margins, as for header views inflated
 * elsewhere. The constructors pass through to the parent, the two-argument one defaulting to
 * wrapping.
 */
package cn.lannenia.peanut.view.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

public class HeaderSupportFlexboxLayoutManager extends FlexboxLayoutManager {

  public HeaderSupportFlexboxLayoutManager(Context context) {
    super(context);
  }

  public HeaderSupportFlexboxLayoutManager(Context context, @FlexDirection int flexDirection) {
    super(context, flexDirection, FlexWrap.WRAP);
  }

  public HeaderSupportFlexboxLayoutManager(
      Context context, @FlexDirection int flexDirection, @FlexWrap int flexWrap) {
    super(context, flexDirection, flexWrap);
  }

  public HeaderSupportFlexboxLayoutManager(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /** Keeps the margins of layout params that come from other layouts, such as headers. */
  @Override
  public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
    // RecyclerView.LayoutParams is itself a MarginLayoutParams, so it is checked first to pick the
    // more specific copy; plain ViewGroup params carry only width and height, with no margins.
    if (lp instanceof RecyclerView.LayoutParams) {
      return new LayoutParams((RecyclerView.LayoutParams) lp);
    } else if (lp instanceof ViewGroup.MarginLayoutParams) {
      return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
    } else {
      return new LayoutParams(lp);
    }
  }

  /**
   * The fourth int is ignored, so this behaves like the three-argument constructor.
   */
  public HeaderSupportFlexboxLayoutManager(
      Context context, @FlexDirection int flexDirection, @FlexWrap int flexWrap, int ignored) {
    super(context, flexDirection, flexWrap);
  }
}
