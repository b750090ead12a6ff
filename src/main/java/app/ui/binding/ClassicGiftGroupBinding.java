/*
 * Holds final references to the views of the fragment_classic_gift_group layout, built either by
 * inflating that layout or by binding an existing view tree. Both inflate overloads end in bind,
 * which looks up seven required children by id and constructs the binding only when all of them
 * are found. Otherwise it throws, naming the first missing id. The included title bar is exposed
 * as its own binding rather than as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.common.binding.TitleBarBinding;
import cn.lannenia.sweet.R;

public final class ClassicGiftGroupBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    // views.

    @NonNull
    public final TextView giveGiftsTv;

    /**
     * Created by bind from the view with id include_title_bar; the title bar's own children are
     * reached through this object.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final LinearLayout indicatorView;

    @NonNull
    public final TextView receivingGiftsTv;

    @NonNull
    public final View spaceView;

    @NonNull
    public final View topView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public static ClassicGiftGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassicGiftGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater never attaches the root. When attachToRoot is true, addView does it, and
        // parent must then be non-null or a NullPointerException is thrown.
        View root = inflater.inflate(R.layout.fragment_classic_gift_group, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ClassicGiftGroupBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView giveGiftsTv,
            @NonNull TitleBarBinding titleBar, @NonNull LinearLayout indicatorView,
            @NonNull TextView receivingGiftsTv, @NonNull View spaceView, @NonNull View topView,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.giveGiftsTv = giveGiftsTv;
        this.titleBar = titleBar;
        this.indicatorView = indicatorView;
        this.receivingGiftsTv = receivingGiftsTv;
        this.spaceView = spaceView;
        this.topView = topView;
        this.viewPager = viewPager;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ClassicGiftGroupBinding bind(@NonNull View rootView) {
        // Views are looked up in order; the first missing one is reported by its resource name.
        int id = R.id.giveGiftsTv;
        // findChildViewById returns null when no child has the id. Its result is cast to TextView
        // on assignment, so a view of another class throws ClassCastException here.
        TextView giveGiftsTv = ViewBindings.findChildViewById(rootView, id);
        if (giveGiftsTv != null) {
            id = R.id.include_title_bar;
            View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (includeTitleBar != null) {
                // The included view is bound before the remaining lookups, so an exception from
                // TitleBarBinding.bind surfaces ahead of any later missing view.
                TitleBarBinding titleBar = TitleBarBinding.bind(includeTitleBar);
                id = R.id.indicatorView;
                LinearLayout indicatorView = ViewBindings.findChildViewById(rootView, id);
                if (indicatorView != null) {
                    id = R.id.receivingGiftsTv;
                    TextView receivingGiftsTv = ViewBindings.findChildViewById(rootView, id);
                    if (receivingGiftsTv != null) {
                        id = R.id.spaceView;
                        View spaceView = ViewBindings.findChildViewById(rootView, id);
                        if (spaceView != null) {
                            // This id constant comes from the cn.lannenia.im R class, not from
                            // this package's R.
                            id = cn.lannenia.im.R.id.topView;
                            View topView = ViewBindings.findChildViewById(rootView, id);
                            if (topView != null) {
                                id = R.id.viewPager2;
                                ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                                if (viewPager != null) {
                                    // rootView is cast to ConstraintLayout only after all seven
                                    // lookups succeed.
                                    return new ClassicGiftGroupBinding((ConstraintLayout) rootView, giveGiftsTv, titleBar,
                                            indicatorView, receivingGiftsTv, spaceView, topView, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, with spaceView missing, id equals
        // R.id.spaceView and the message ends with its package:id/spaceView name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
