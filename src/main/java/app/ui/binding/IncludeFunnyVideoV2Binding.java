/*
 * Holds typed references to the views of the include_funny_video_v2 layout: a LinearLayout root
 * with one TextView, one ViewPager2 and four ImageViews. Callers either inflate the layout, which
 * ends in bind, or call bind on a view already inflated from that layout. bind looks up each child
 * by ID in a fixed order and builds an instance only when all six are found. Otherwise it throws,
 * naming the resource of the first ID that was not found. The fields are final and set once in the
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.sweet.R;

public final class IncludeFunnyVideoV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView funnySexTypeText;

  @NonNull
  public final ViewPager2 homeVideoCardPager;

  @NonNull
  public final ImageView slideCardEdit;

  @NonNull
  public final ImageView slideCardRefresh;

  @NonNull
  public final ImageView slideCardVisitor;

  @NonNull
  public final ImageView slideCardVoiceOpen;

  /**
   * Stores the references as given, with no lookup or checks of its own; bind is the path in this
   * class that finds them in a view tree.
   */
  public IncludeFunnyVideoV2Binding(@NonNull LinearLayout rootLayout,
      @NonNull TextView funnySexTypeText, @NonNull ViewPager2 homeVideoCardPager,
      @NonNull ImageView slideCardEdit, @NonNull ImageView slideCardRefresh,
      @NonNull ImageView slideCardVisitor, @NonNull ImageView slideCardVoiceOpen) {
    this.rootLayout = rootLayout;
    this.funnySexTypeText = funnySexTypeText;
    this.homeVideoCardPager = homeVideoCardPager;
    this.slideCardEdit = slideCardEdit;
    this.slideCardRefresh = slideCardRefresh;
    this.slideCardVisitor = slideCardVisitor;
    this.slideCardVoiceOpen = slideCardVoiceOpen;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IncludeFunnyVideoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFunnyVideoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent produce layout params for
    // the root element, while attaching is left to the explicit addView below; parent is
    // dereferenced there, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_funny_video_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFunnyVideoV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a break leaves the block, it still holds
      // the ID that was not found; because the lookups run in this order, only the first missing
      // view is reported.
      id = R.id.funnySexTypeTxt;
      TextView funnySexTypeText = ViewBindings.findChildViewById(rootView, id);
      if (funnySexTypeText == null) {
        break missingId;
      }

      id = R.id.homeVideoCardRv;
      ViewPager2 homeVideoCardPager = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoCardPager == null) {
        break missingId;
      }

      id = R.id.slideCardEdit;
      ImageView slideCardEdit = ViewBindings.findChildViewById(rootView, id);
      if (slideCardEdit == null) {
        break missingId;
      }

      id = R.id.slideCardRefresh;
      ImageView slideCardRefresh = ViewBindings.findChildViewById(rootView, id);
      if (slideCardRefresh == null) {
        break missingId;
      }

      id = R.id.slideCardVisitor;
      ImageView slideCardVisitor = ViewBindings.findChildViewById(rootView, id);
      if (slideCardVisitor == null) {
        break missingId;
      }

      id = R.id.slideCardVoiceOpen;
      ImageView slideCardVoiceOpen = ViewBindings.findChildViewById(rootView, id);
      if (slideCardVoiceOpen == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here, after all six children were found.
      return new IncludeFunnyVideoV2Binding((LinearLayout) rootView, funnySexTypeText,
          homeVideoCardPager, slideCardEdit, slideCardRefresh, slideCardVisitor, slideCardVoiceOpen
          );
    }
    // Reached only through a break: getResourceName turns the numeric ID into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
