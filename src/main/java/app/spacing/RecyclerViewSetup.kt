package app.spacing

import android.content.Context
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewSetup {
    
    /**
     * Decoration with 16dp first, 8dp inner and 16dp last spacing
     */
    fun createDefaultDecoration(context: Context): SpacingItemDecoration {
        // Each with* call returns a new decoration and leaves the receiver unchanged, so only the
        // final result of the chain carries all three values. The chain starts from defaults of 0.
        return SpacingItemDecoration()
            .withFirstSpacing(dpToPx(16f, context))
            .withInnerSpacing(dpToPx(8f, context))
            .withLastSpacing(dpToPx(16f, context))
    }
    
    /**
     * Decoration with 115dp first, 8dp inner and 16dp last spacing
     */
    fun createLargeTopDecoration(context: Context): SpacingItemDecoration {
        val firstPx = dpToPx(115f, context)
        val innerPx = dpToPx(8f, context)
        val lastPx = dpToPx(16f, context)
        return SpacingItemDecoration(firstPx, innerPx, lastPx)
    }
    
    /**
     * Decoration with 10dp inner spacing only
     */
    fun createCompactDecoration(context: Context): SpacingItemDecoration {
        // innerOnly leaves no space above the first item or below the last. The first item still
        // gets 10dp below it, and the last gets 10dp above it.
        val spacingPx = dpToPx(10f, context)
        return SpacingItemDecoration.innerOnly(spacingPx)
    }
    
    /**
     * Decoration with 20dp at the top and bottom edges only
     */
    fun createEdgesDecoration(context: Context): SpacingItemDecoration {
        val firstPx = dpToPx(20f, context)
        val lastPx = dpToPx(20f, context)
        // edgesOnly sets innerSpacing to 0, so adjacent items touch each other.
        return SpacingItemDecoration.edgesOnly(firstPx, lastPx)
    }
    
    /**
     * Decoration with 12dp spacing everywhere
     */
    fun createUniformDecoration(context: Context): SpacingItemDecoration {
        // The top and bottom offsets both apply between neighbours, so items end up 24dp apart
        // while each outer edge gets 12dp.
        val spacingPx = dpToPx(12f, context)
        return SpacingItemDecoration.uniform(spacingPx)
    }
    
    /**
     * Convert DP to pixels
     * @param dp Value in DP (Density-independent Pixels)
     * @param context Context to get display metrics
     * @return Value in pixels
     */
    fun dpToPx(dp: Float, context: Context): Int {
        // applyDimension multiplies by the display density, and toInt truncates toward zero. For
        // example, 10dp at density 2.625 is 26.25, which gives 26px. Pixels are computed from this
        // context's metrics on each call.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }
    
    /**
     * Setup RecyclerView for a simple linear list with fixed spacing
     */
    fun setupLinearList(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        context: Context
    ): RecyclerView {
        recyclerView.apply {
            // addItemDecoration appends to the existing decorations. Running a setup method twice
            // on the same RecyclerView stacks two decorations, and their offsets add up.
            layoutManager = LinearLayoutManager(context)
            // The receiver's adapter property is shadowed by the parameter, so this.adapter is
            // needed to assign the parameter to the view.
            this.adapter = adapter
            
            // 16dp first, 8dp inner, 16dp last
            addItemDecoration(
                SpacingItemDecoration(
                    firstSpacing = dpToPx(16f, context),
                    innerSpacing = dpToPx(8f, context),
                    lastSpacing = dpToPx(16f, context)
                )
            )
        }
        // This is the same instance that was passed in, returned so calls can be chained.
        return recyclerView
    }
    
    /**
     * Setup RecyclerView with custom spacing values
     * @param firstSpacing Spacing for the first item in dp
     * @param innerSpacing Spacing between middle items in dp
     * @param lastSpacing Spacing for the last item in dp
     */
    fun setupLinearListWithSpacing(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        context: Context,
        firstSpacing: Float,
        innerSpacing: Float,
        lastSpacing: Float
    ): RecyclerView {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            
            // Convert dp to px and add spacing
            val firstPx = dpToPx(firstSpacing, context)
            // Each value is truncated separately, so fractional dp can lose up to one pixel per
            // region.
            val innerPx = dpToPx(innerSpacing, context)
            val lastPx = dpToPx(lastSpacing, context)
            
            addItemDecoration(
                SpacingItemDecoration(
                    firstSpacing = firstPx,
                    innerSpacing = innerPx,
                    lastSpacing = lastPx
                )
            )
        }
        return recyclerView
    }
    
    /**
     * Setup RecyclerView with 10dp inner spacing only; [spacing] is not applied
     */
    fun setupCompactList(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        context: Context,
        spacing: Float
    ): RecyclerView {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            
            // Only inner spacing - no edges
            addItemDecoration(createCompactDecoration(context))
        }
        return recyclerView
    }
    
    /**
     * Setup RecyclerView with 20dp edge spacing only; [firstSpacing] and [spacing] are not applied
     */
    fun setupEdgesList(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        context: Context,
        firstSpacing: Float,
        spacing: Float
    ): RecyclerView {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            
            // Spacing at edges only, none between items
            addItemDecoration(createEdgesDecoration(context))
        }
        return recyclerView
    }
    
    /**
     * Setup RecyclerView with 12dp uniform spacing; [spacing] is not applied
     */
    fun setupUniformList(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        context: Context,
        spacing: Float
    ): RecyclerView {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            
            // Uniform spacing everywhere
            addItemDecoration(createUniformDecoration(context))
        }
        return recyclerView
    }
}
