/*
 * Shows, as a vertical list of text lines, the benefits of every membership type in the catalog.
 * Each call to setCatalog rebuilds the whole list.
 */
package com.jz.main.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.app.main.data.model.MemberPriceData

/** Lists the benefits of each membership type of the catalog, one line per benefit. */
class MemberBenefitsComparisonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun setCatalog(catalog: MemberPriceData?) {
        // Old lines are cleared first, so a second catalog replaces the first instead of adding to
        // it.
        removeAllViews()
        // A null catalog or null list leaves the view empty; each benefit line reads "title:
        // sub_title".
        catalog?.list?.forEach { type ->
            type.tequan.forEach { privilege ->
                addView(TextView(context).apply { text = "${privilege.title}: ${privilege.sub_title}" })
            }
        }
    }
}
