/*
 * Routes clicks from several screens through one View.OnClickListener. The action code picks a
 * branch, and each branch casts target and the three extras to the types it expects, so a listener
 * built with mismatched arguments throws ClassCastException on click. Code 0 acts on a
 * subscribe-game row and code 1 on a start-game reminder dialog. Code 2 opens a collection screen,
 * and every other code hands off to the screen-mode or quality-mode setting handlers. The listener
 * keeps no state of its own; all state lives in the objects passed in.
 */
package com.jz.main.ui.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jz.common.utils.ActivityStarter
import com.app.main.data.model.HomeSection
import com.app.main.data.model.SubscribeGameItem
import com.jz.main.databinding.ItemSubscribeGameBinding
import com.jz.main.ui.activity.HomeCollectionActivity
import com.jz.main.ui.dialog.StartGameRemindDialog
import com.jz.main.ui.fragment.HomeFragment
import com.lorranex.cloudgame.game.menu.setting.GameMenuSettingDialogView
import com.lorranex.cloudgame.game.menu.setting.SettingScreenButton
import com.lorranex.cloudgame.game.menu.setting.SettingSwitchButton
import com.lorranex.cloudgame.game.menu.setting.onQualityModeClick
import com.lorranex.cloudgame.game.menu.setting.onScreenModeClick
import kotlin.jvm.internal.Ref
import app.resources.StringRes

class ActionClickListener(
    val target: Any?,
    val extra1: Any?,
    val extra2: Any?,
    val extra3: Any?,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val holder = target as LoadMoreViewHolder
                // -1 is RecyclerView's no-position value, returned when the holder is no longer
                // bound to a row, so such a click is dropped.
                if (holder.bindingAdapterPosition != -1) {
                    val adapter = extra1 as SubscribeGameAdapter
                    val item = extra2 as SubscribeGameItem
                    // add returns false when the item id is already in loadingIds, so a repeated
                    // tap on the same item does nothing while its id remains in the set.
                    if (adapter.loadingIds.add(item.id)) {
                        val binding = extra3 as ItemSubscribeGameBinding
                        // The button is disabled and shows the loading text before the callback
                        // runs, so the row already looks busy when the work starts.
                        binding.btnSubscribe.isEnabled = false
                        binding.btnSubscribe.text = binding.root.context.getString(StringRes.status_loading_more)
                        adapter.onActionClick?.invoke(item, holder.bindingAdapterPosition)
                    }
                }
            }
            1 -> {
                val dialog = target as StartGameRemindDialog
                // The flag is flipped first so updateCheckboxState draws the new state; an
                // accessibility event is then sent from the extra3 view.
                dialog.isChecked = !dialog.isChecked
                dialog.updateCheckboxState(extra1 as ImageView, extra2 as TextView)
                (extra3 as View).sendAccessibilityEvent(2048)
            }
            2 -> {
                val context = (target as HomeFragment).requireContext()
                val collectionId = (extra1 as HomeSection).itemId
                val collectionType = extra3 as Int
                val title = extra2 as String
                // The intent carries the section's itemId, the title passed as extra2 and the type
                // passed as extra3.
                val intent = Intent(context, HomeCollectionActivity::class.java)
                    .putExtra("collection_id", collectionId)
                    .putExtra("collection_title", title)
                    .putExtra("collection_type", collectionType)
                ActivityStarter.startThrottled(context, intent)
            }
            3 -> onScreenModeClick(
                target as Ref.ObjectRef<SettingScreenButton.VideoGravity>,
                extra1 as SettingScreenButton.VideoGravity,
                extra2 as GameMenuSettingDialogView.OnScreenChangeListener,
                extra3 as List<Pair<TextView, SettingScreenButton.VideoGravity>>,
                view
            )
            else -> onQualityModeClick(
                target as Ref.ObjectRef<SettingSwitchButton.Definition>,
                extra1 as SettingSwitchButton.Definition,
                extra2 as GameMenuSettingDialogView.OnScreenChangeListener,
                extra3 as List<Pair<TextView, SettingSwitchButton.Definition>>,
                view
            )
        }
    }
}
