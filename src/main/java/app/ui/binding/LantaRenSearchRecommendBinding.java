/*
 * Binds the fragment_new_voice_room_search_recommend layout. It is a ConstraintLayout tree holding
 * three RecyclerViews, a ViewPager2 with a MagicIndicator, an AppBarLayout with a
 * CollapsingToolbarLayout, a NestedScrollView, an EmptyView, and supporting containers and labels.
 * bind looks up 23 children in a fixed order. It either returns an instance holding all of them
 * plus the root, or throws a NullPointerException naming the first ID absent from the tree. Both
 * inflate overloads end in bind, so a missing view shows up at inflation time rather than when a
 * field is first read.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LantaRenSearchRecommendBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final AppBarLayout appBarLayout;

	/**
	 * Looked up under the ID collapse, not under an ID matching this field name.
	 */
	@NonNull
	public final CollapsingToolbarLayout collapsingToolbar;

	/**
	 * Looked up under the ID delIv.
	 */
	@NonNull
	public final ImageView historyClearBtn;

	@NonNull
	public final EmptyView emptyView;

	@NonNull
	public final LinearLayout headerContentRoot;

	@NonNull
	public final ConstraintLayout historyHeader;

	@NonNull
	public final RecyclerView historyRv;

	@NonNull
	public final TextView historyTitleTv;

	/**
	 * Its ID comes from cn.dorlalin.rtc.R. Every other field here uses the R imported above.
	 */
	@NonNull
	public final MagicIndicator indicator;

	/**
	 * Looked up under the ID noRankHeaderHost.
	 */
	@NonNull
	public final FrameLayout headerContainer;

	@NonNull
	public final NestedScrollView noRankScrollView;

	@NonNull
	public final FrameLayout prettyNumberFl;

	/**
	 * Looked up under the ID recentWatchDelIv.
	 */
	@NonNull
	public final ImageView recentWatchClearBtn;

	@NonNull
	public final LinearLayout recentWatchGroup;

	@NonNull
	public final RecyclerView recentWatchRv;

	@NonNull
	public final TextView recentWatchTitleTv;

	@NonNull
	public final CoordinatorLayout recommendCoordinator;

	@NonNull
	public final TextView recommendDescTv;

	@NonNull
	public final LinearLayout recommendGroup;

	@NonNull
	public final RecyclerView recommendRv;

	@NonNull
	public final TextView recommendTitleTv;

	@NonNull
	public final LinearLayout tabContainer;

	/**
	 * Looked up under the ID vp.
	 */
	@NonNull
	public final ViewPager2 viewPager;

	/**
	 * All 24 arguments are assigned by position. The same-type groups are four TextViews, four
	 * LinearLayouts, three RecyclerViews, two ImageViews, two FrameLayouts and two
	 * ConstraintLayouts (root and historyHeader), so a reordered call still compiles and silently
	 * binds the wrong views.
	 */
	public LantaRenSearchRecommendBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppBarLayout appBarLayout,
			@NonNull CollapsingToolbarLayout collapsingToolbar,
			@NonNull ImageView historyClearBtn,
			@NonNull EmptyView emptyView,
			@NonNull LinearLayout headerContentRoot,
			@NonNull ConstraintLayout historyHeader,
			@NonNull RecyclerView historyRv,
			@NonNull TextView historyTitleTv,
			@NonNull MagicIndicator indicator,
			@NonNull FrameLayout headerContainer,
			@NonNull NestedScrollView noRankScrollView,
			@NonNull FrameLayout prettyNumberFl,
			@NonNull ImageView recentWatchClearBtn,
			@NonNull LinearLayout recentWatchGroup,
			@NonNull RecyclerView recentWatchRv,
			@NonNull TextView recentWatchTitleTv,
			@NonNull CoordinatorLayout recommendCoordinator,
			@NonNull TextView recommendDescTv,
			@NonNull LinearLayout recommendGroup,
			@NonNull RecyclerView recommendRv,
			@NonNull TextView recommendTitleTv,
			@NonNull LinearLayout tabContainer,
			@NonNull ViewPager2 viewPager) {
		this.rootView = rootView;
		this.appBarLayout = appBarLayout;
		this.collapsingToolbar = collapsingToolbar;
		this.historyClearBtn = historyClearBtn;
		this.emptyView = emptyView;
		this.headerContentRoot = headerContentRoot;
		this.historyHeader = historyHeader;
		this.historyRv = historyRv;
		this.historyTitleTv = historyTitleTv;
		this.indicator = indicator;
		this.headerContainer = headerContainer;
		this.noRankScrollView = noRankScrollView;
		this.prettyNumberFl = prettyNumberFl;
		this.recentWatchClearBtn = recentWatchClearBtn;
		this.recentWatchGroup = recentWatchGroup;
		this.recentWatchRv = recentWatchRv;
		this.recentWatchTitleTv = recentWatchTitleTv;
		this.recommendCoordinator = recommendCoordinator;
		this.recommendDescTv = recommendDescTv;
		this.recommendGroup = recommendGroup;
		this.recommendRv = recommendRv;
		this.recommendTitleTv = recommendTitleTv;
		this.tabContainer = tabContainer;
		this.viewPager = viewPager;
	}

	/**
	 * Returns the same object as getRoot, typed as ConstraintLayout for callers that need
	 * layout-specific methods.
	 */
	@NonNull
	public ConstraintLayout getRootLayout() {
		return rootView;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static LantaRenSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
		// A null parent gives a detached root with no LayoutParams generated from its XML.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LantaRenSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater is never asked to attach; attaching is done below with addView.
		// attachToParent true therefore needs a non-null parent, or parent.addView throws.
		View root = inflater.inflate(R.layout.fragment_new_voice_room_search_recommend, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// bind runs after the optional addView, so on a missing ID the root has already been added
		// to parent when the exception leaves.
		return bind(root);
	}

	@NonNull
	public static LantaRenSearchRecommendBinding bind(@NonNull View rootView) {
		int id;
		// Every lookup writes its ID into id before searching and breaks out on null. After a
		// break, id holds the first missing ID in the order below. For example, if appBarLayout
		// and collapse are found but delIv is not, the message names delIv, even if later IDs are
		// missing too.
		missingId: {
			id = R.id.appBarLayout;
			// findChildViewById searches the root's descendants, not the root, and gives null on
			// no match. The typed assignment casts the result, so a view with this ID but the
			// wrong class throws ClassCastException rather than reaching the missing-ID message.
			AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
			if (appBarLayout == null) {
				break missingId;
			}

			id = R.id.collapse;
			CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
			if (collapsingToolbar == null) {
				break missingId;
			}

			id = R.id.delIv;
			ImageView historyClearBtn = ViewBindings.findChildViewById(rootView, id);
			if (historyClearBtn == null) {
				break missingId;
			}

			id = R.id.emptyView;
			EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
			if (emptyView == null) {
				break missingId;
			}

			id = R.id.headerContentRoot;
			LinearLayout headerContentRoot = ViewBindings.findChildViewById(rootView, id);
			if (headerContentRoot == null) {
				break missingId;
			}

			id = R.id.historyHeader;
			ConstraintLayout historyHeader = ViewBindings.findChildViewById(rootView, id);
			if (historyHeader == null) {
				break missingId;
			}

			id = R.id.historyRv;
			RecyclerView historyRv = ViewBindings.findChildViewById(rootView, id);
			if (historyRv == null) {
				break missingId;
			}

			id = R.id.historyTitleTv;
			TextView historyTitleTv = ViewBindings.findChildViewById(rootView, id);
			if (historyTitleTv == null) {
				break missingId;
			}

			// The lookup still searches this tree, so the layout must contain a view carrying this
			// ID, even though the ID is read from a different R class.
			id = cn.dorlalin.rtc.R.id.indicator;
			MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
			if (indicator == null) {
				break missingId;
			}

			id = R.id.noRankHeaderHost;
			FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
			if (headerContainer == null) {
				break missingId;
			}

			id = R.id.noRankScrollView;
			NestedScrollView noRankScrollView = ViewBindings.findChildViewById(rootView, id);
			if (noRankScrollView == null) {
				break missingId;
			}

			id = R.id.prettyNumberFl;
			FrameLayout prettyNumberFl = ViewBindings.findChildViewById(rootView, id);
			if (prettyNumberFl == null) {
				break missingId;
			}

			id = R.id.recentWatchDelIv;
			ImageView recentWatchClearBtn = ViewBindings.findChildViewById(rootView, id);
			if (recentWatchClearBtn == null) {
				break missingId;
			}

			id = R.id.recentWatchGroup;
			LinearLayout recentWatchGroup = ViewBindings.findChildViewById(rootView, id);
			if (recentWatchGroup == null) {
				break missingId;
			}

			id = R.id.recentWatchRv;
			RecyclerView recentWatchRv = ViewBindings.findChildViewById(rootView, id);
			if (recentWatchRv == null) {
				break missingId;
			}

			id = R.id.recentWatchTitleTv;
			TextView recentWatchTitleTv = ViewBindings.findChildViewById(rootView, id);
			if (recentWatchTitleTv == null) {
				break missingId;
			}

			id = R.id.recommendCoordinator;
			CoordinatorLayout recommendCoordinator = ViewBindings.findChildViewById(rootView, id);
			if (recommendCoordinator == null) {
				break missingId;
			}

			id = R.id.recommendDescTv;
			TextView recommendDescTv = ViewBindings.findChildViewById(rootView, id);
			if (recommendDescTv == null) {
				break missingId;
			}

			id = R.id.recommendGroup;
			LinearLayout recommendGroup = ViewBindings.findChildViewById(rootView, id);
			if (recommendGroup == null) {
				break missingId;
			}

			id = R.id.recommendRv;
			RecyclerView recommendRv = ViewBindings.findChildViewById(rootView, id);
			if (recommendRv == null) {
				break missingId;
			}

			id = R.id.recommendTitleTv;
			TextView recommendTitleTv = ViewBindings.findChildViewById(rootView, id);
			if (recommendTitleTv == null) {
				break missingId;
			}

			id = R.id.tabContainer;
			LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
			if (tabContainer == null) {
				break missingId;
			}

			id = R.id.vp;
			ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
			if (viewPager == null) {
				break missingId;
			}

			// The root cast runs only after all 23 children are found. A root that is not a
			// ConstraintLayout throws ClassCastException here. The argument order must match the
			// constructor exactly.
			return new LantaRenSearchRecommendBinding((ConstraintLayout) rootView, appBarLayout, collapsingToolbar, historyClearBtn,
					emptyView, headerContentRoot, historyHeader, historyRv, historyTitleTv, indicator, headerContainer,
					noRankScrollView, prettyNumberFl, recentWatchClearBtn, recentWatchGroup, recentWatchRv,
					recentWatchTitleTv, recommendCoordinator, recommendDescTv, recommendGroup, recommendRv,
					recommendTitleTv, tabContainer, viewPager);
		}
		// The message uses the resource name of whichever ID was stored last before the break.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
