/*
 * A ConstraintLayout that adds no behavior; @JvmOverloads produces the one-, two- and
 * three-argument constructors that XML inflation and code call.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class CPConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr)
