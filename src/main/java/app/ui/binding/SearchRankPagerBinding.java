/*
 * Binds a search rank pager item whose LinearLayout root holds a MagicIndicator and a ViewPager2.
 * inflate creates R.layout.item_new_voice_room_search_rank_pager and passes its root to bind. bind
 * finds the indicator and then the pager, and throws on the first one missing. Wiring the
 * indicator to the pager is left to the caller; this class only supplies both views.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SearchRankPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MagicIndicator indicator;

    /**
     * Found under R.id.rankVp from this app's R, unlike the indicator.
     */
    @NonNull
    public final ViewPager2 pager;

    public SearchRankPagerBinding(@NonNull LinearLayout rootLayout, @NonNull MagicIndicator indicator,
                                  @NonNull ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.indicator = indicator;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static SearchRankPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchRankPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; a non-null parent only supplies layout params,
        // and attaching is done explicitly before binding.
        View root = inflater.inflate(R.layout.item_new_voice_room_search_rank_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchRankPagerBinding bind(@NonNull View rootView) {
        // The indicator id comes from the cn.dorlalin.rtc R class, not from this app's R. The layout
        // must use that id for the lookup to succeed.
        int id = cn.dorlalin.rtc.R.id.indicator;
        // Leaving this block means the view with the current id was not found.
        missingId:
        {
            MagicIndicator indicator = ViewBindings.findChildViewById(rootView, cn.dorlalin.rtc.R.id.indicator);
            if (indicator == null) {
                break missingId;
            }

            // id is switched to the pager's id before its search, so a failure here is reported
            // against rankVp rather than the indicator.
            id = R.id.rankVp;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.rankVp);
            if (pager == null) {
                break missingId;
            }

            // The root is cast after both lookups succeed; a root that is not a LinearLayout fails
            // here with a ClassCastException.
            return new SearchRankPagerBinding((LinearLayout) rootView, indicator, pager);
        }
        // If the indicator lookup failed, id still holds the indicator's id, so the message names
        // it. If only the pager is missing, the name is that of rankVp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
