/*
 * Gives typed access to the inspiration panel's style row, selected style text and sentence grid.
 * Both inflate overloads end in bind, which looks up the three children in order. bind throws on
 * the first child that is absent, so a returned binding holds all three.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.ai_idea_view, the song writing page's inspirations: the row of
 * styles with the button that takes the selected one, and the grid of the style's sentences.
 */
public final class AiIdeaViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView styleList;

  @NonNull
  public final TextView styleView;

  @NonNull
  public final RecyclerView contentList;

  private AiIdeaViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView styleList,
      @NonNull TextView styleView, @NonNull RecyclerView contentList) {
    this.rootView = rootView;
    this.styleList = styleList;
    this.styleView = styleView;
    this.contentList = contentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiIdeaViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiIdeaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the returned binding always wraps the layout's
    // own root view.
    View root = inflater.inflate(R.layout.ai_idea_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiIdeaViewBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this block means all three lookups succeeded; a break skips the
    // constructor.
    missingId: {
      id = R.id.style_list;
      RecyclerView styleList = ViewBindings.findChildViewById(rootView, id);
      if (styleList == null) {
        break missingId;
      }

      id = R.id.style_view;
      TextView styleView = ViewBindings.findChildViewById(rootView, id);
      if (styleView == null) {
        break missingId;
      }

      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      return new AiIdeaViewBinding((LinearLayout) rootView, styleList, styleView, contentList);
    }
    // id here is the last id tried, for example R.id.content_list when only the sentence grid is
    // absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
