/*
 * Binds the dialog_voice_room_set layout, whose LinearLayout root holds a MagicIndicator and a
 * HackyViewPager found by id. inflate creates the tree, and bind checks that both children exist
 * before building the binding. The root is kept as both rootView and container. Nothing in this
 * class connects the indicator to the pager.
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

/**
 * 语音房设置弹窗
 */
public final class LantaRenSetBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public static LantaRenSetBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenSetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_voice_room_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenSetBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so if magic_indicator is missing, the missing-view
      // exception is thrown even when the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LantaRenSetBinding2((LinearLayout) rootView, magicIndicator, container, viewPager);
    }
    // id holds whichever of the two lookups failed first, with magic_indicator checked before
    // view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LantaRenSetBinding2(@NonNull LinearLayout rootView, @NonNull MagicIndicator magicIndicator,
      @NonNull LinearLayout container, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.container = container;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRootView() {
    // Returns the same object as getRoot, typed as LinearLayout.
    return this.rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
