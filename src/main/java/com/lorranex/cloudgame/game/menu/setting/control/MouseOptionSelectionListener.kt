/*
 * Spinner listener that runs a mouse option's click action only when the user lands on a new
 * position that is enabled and visible, then has the manager rebuild the mouse dropdowns. The
 * shared IntRef holds the last handled position, so selecting the same index again does nothing.
 */
package com.lorranex.cloudgame.game.menu.setting.control

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import kotlin.jvm.internal.Ref

class MouseOptionSelectionListener(
    private val shownPosition: Ref.IntRef,
    private val displayed: List<GameHandSettingControlManager.MouseOption>,
    private val spinner: Spinner,
    private val manager: GameHandSettingControlManager
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        shownPos: Int,
        id: Long
    ) {
        if (shownPos == shownPosition.element) return
        // The position is stored before the checks below, so a pick that is rejected still counts
        // as shown and is ignored if repeated.
        shownPosition.element = shownPos
        val option = displayed.getOrNull(shownPos) ?: return
        if (!spinner.isEnabled || !option.isEnabled || option.visibility != View.VISIBLE) return
        option.click?.invoke()
        manager.refreshMouseDropdowns()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
