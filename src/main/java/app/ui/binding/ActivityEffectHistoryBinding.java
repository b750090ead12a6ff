/*
 * Binds the activity_effect_history layout, whose ConstraintLayout root holds a top background
 * image, a content frame, a MagicIndicator, a nested title bar and a ViewPager2. Both inflate
 * overloads create the view tree and pass it to bind, which checks each child id in turn. The
 * title bar child is wrapped in its own TitleBarBinding, so callers reach its views through
 * titleBar rather than through a direct view field. The first absent child stops binding with an
 * exception that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.common.binding.TitleBarBinding;

import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityEffectHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgTopIv;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final MagicIndicator indicator;

    /**
     * Holds a nested binding, not a view; its root is the child found under the titleBar id.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final ViewPager2 viewPager2;

    public ActivityEffectHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bgTopIv, @NonNull FrameLayout contentContainer,
            @NonNull MagicIndicator indicator, @NonNull TitleBarBinding titleBar,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.bgTopIv = bgTopIv;
        this.contentContainer = contentContainer;
        this.indicator = indicator;
        this.titleBar = titleBar;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    
    public static ActivityEffectHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    
    public static ActivityEffectHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and addView does the attaching. A true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_effect_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    
    public static ActivityEffectHistoryBinding bind(@NonNull View rootView) {
        // A missing view breaks out to report its id below.
        int id;
        missingId: {
            id = R.id.bgTopIv;
            ImageView bgTopIv = ViewBindings.findChildViewById(rootView, id);
            if (bgTopIv == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // indicator and titleBar take their ids from other R classes than the imported one.
            // The lookup still searches this rootView, so the layout must contain views with
            // exactly these ids.
            id = cn.dorlalin.rtc.R.id.indicator;
            MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = cn.lannenia.im.R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Runs only after the null check, so TitleBarBinding.bind never receives null here.
            // Any exception it throws propagates as is and does not pass through the missingId
            // message path.
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // The root is cast only after every child is found. A root of the wrong type with all
            // children present therefore fails with ClassCastException, not the missing-view
            // error.
            return new ActivityEffectHistoryBinding((ConstraintLayout) rootView, bgTopIv,
                    contentContainer, indicator, binding_titleBar, viewPager2);
        }
        // getResourceName turns the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
