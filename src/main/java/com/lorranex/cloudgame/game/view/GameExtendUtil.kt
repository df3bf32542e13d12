/*
 * Builds and shows the in-game popups for extra-time cards and bean exchange, each one a
 * GameDialogCustomView whose entries are a list of CharSequence labels. Every function creates the
 * dialog, passes it a listener that first dismisses that same dialog and then branches on the
 * clicked position, and then shows it. The choices that spend something first write the chosen
 * type to GameActivity.gameExtraTimeType and then request it through
 * GameApiArchivesLoader.actionGameExtraTime, which reports back to the caller's GameApiCallback.
 */
package com.lorranex.cloudgame.game.view

import android.app.Activity
import android.content.Context
import android.text.Html
import com.lorranex.cloudgame.AppResourceIds
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.game.GameActivity
import com.lorranex.cloudgame.game.aroute.GameArouteUtils
import com.lorranex.cloudgame.game.net.GameApiArchivesLoader
import com.lorranex.cloudgame.game.net.GameApiCallback
import com.lorranex.cloudgame.game.view.custom.GameDialogCustomView
import com.lorranex.cloudgame.game.view.custom.OnCustomItemClickListener

object GameExtendUtil {

    /**
     * value and hours fill the game_card_less_msg format string; callback receives the result of
     * the type-1 request if position 0 is clicked.
     */
    fun showUseGameCardFailsDialog(
        context: Context,
        value: String,
        hours: String,
        callback: GameApiCallback
    ) {
        // Declared as a nullable var before construction so the anonymous listener can capture it
        // and dismiss the dialog it belongs to; the assignment below has finished before any click
        // can arrive.
        var dialogCustomView: GameDialogCustomView? = null
        val title = context.getResources().getString(AppResourceIds.string.game_use_fails)
        val messages: MutableList<CharSequence> = java.util.ArrayList()
        val message =
            context.getResources().getString(AppResourceIds.string.game_card_less_msg, value, hours)
        // The HTML-parsed message is entry 0 of the list, so in this dialog position 0 is the
        // formatted message and position 1 is the cancel label.
        messages.add(Html.fromHtml(message))
        messages.add("取消")
        dialogCustomView =
            GameDialogCustomView(null, title, messages, null,
                context, GameDialogCustomView.Style.MultiButtons,
                object : OnCustomItemClickListener {
                    override fun onItemClick(objectData: Any?, position: Int) {
                        dialogCustomView?.dismissImmediately()
                        // Only position 0 acts, setting type 1 before it issues the type-1
                        // request; position 1 just closes the dialog.
                        when(position) {
                            0 -> {
                                GameActivity.gameExtraTimeType = 1
                                GameApiArchivesLoader.actionGameExtraTime(1, callback)
                            }
                        }
                    }
                })
        dialogCustomView.show()
    }

    fun showUseGameCardSuccesDialog(context: Context, value: String) {

        var dialogCustomView: GameDialogCustomView? = null
        // The formatted success text is parsed as HTML and goes in the title slot, and the only
        // entry is the confirm label.
        val message = context.getResources().getString(AppResourceIds.string.game_use_success, value)
        val messages: MutableList<CharSequence> = java.util.ArrayList()
        messages.add("确定")
        dialogCustomView =
            GameDialogCustomView(null, Html.fromHtml(message), messages, null,
                context, GameDialogCustomView.Style.SingleButton,
                object : OnCustomItemClickListener {
                    override fun onItemClick(objectData: Any?, position: Int) {
                        dialogCustomView?.dismissImmediately()
                    }
                })
        dialogCustomView.show()
    }

    fun showExchangeFailsDialog(context: Context) {

        var dialogCustomView: GameDialogCustomView? = null
        val title = context.getResources().getString(AppResourceIds.string.game_exchange_fails)
        val messages: MutableList<CharSequence> = java.util.ArrayList()

        // Position 0 leaves for the task screen; position 1 only cancels.
        messages.add("去做任务获取彩豆(离开游戏)")
        messages.add("取消")

        dialogCustomView =
            GameDialogCustomView(null, title, messages, null,
                context, GameDialogCustomView.Style.MultiButtons,
                object : OnCustomItemClickListener {
                    override fun onItemClick(objectData: Any?, position: Int) {
                        dialogCustomView?.dismissImmediately()
                        when (position) {
                            0 -> {
                                // Both casts need context to be an Activity; otherwise the first
                                // cast throws before any navigation happens, and the exception is
                                // only logged. On success, the calling Activity is finished right
                                // after the task screen starts.
                                try {
                                    GameArouteUtils.startTasksActivity(context as Activity)
                                    (context as Activity).finish()
                                } catch (e:Exception) {
                                    ComLoggerUtils.getInstance().EShort("tag_aroute", "-----GameDialogCustomView---------Exception:${e.message}----")
                                }
                            }
                        }
                    }
                })
        dialogCustomView.show()
    }

    fun showExchangeSuccessDialog(context: Context, value: String) {
        var dialogCustomView: GameDialogCustomView? = null
        val message = context.getResources().getString(AppResourceIds.string.game_exchange_success, value)
        val messages: MutableList<CharSequence> = java.util.ArrayList()
        messages.add("确定")
        dialogCustomView =
            GameDialogCustomView(null, Html.fromHtml(message), messages, null,
                context, GameDialogCustomView.Style.SingleButton,
                object : OnCustomItemClickListener {
                    override fun onItemClick(objectData: Any?, position: Int) {
                        // Only one entry exists, so this branch is the only path, and dismissal
                        // happens inside it.
                        when(position) {
                            0 -> {
                                dialogCustomView?.dismissImmediately()
                            }
                        }
                    }
                })
        dialogCustomView.show()
    }

    fun showGameTimeExchangeDialog(context: Context, value: String, callback: GameApiCallback) {
        var dialogCustomView: GameDialogCustomView? = null
        // value fills the first placeholder and the literal "1" fills the second, matching the
        // single card offered by entry 2.
        val message = context.getResources().getString(AppResourceIds.string.game_exchange_gametime, value, "1")
        val messages: MutableList<CharSequence> = java.util.ArrayList()
        messages.add("兑换")
        messages.add("取消")
        messages.add("使用1张加时卡")

        // Colours match messages by index: the accent colour marks the exchange entry, and the
        // default colour marks the cancel and card entries.
        val colors: MutableList<Int> = java.util.ArrayList()
        colors.add(AppResourceIds.color.gd_bg_text_color_FF2CCEAE)
        colors.add(AppResourceIds.color.gd_bg_text_color_default)
        colors.add(AppResourceIds.color.gd_bg_text_color_default)

        dialogCustomView =
            GameDialogCustomView(null, Html.fromHtml(message), messages, colors,
                context, GameDialogCustomView.Style.MultiButtons,
                object : OnCustomItemClickListener {
                    override fun onItemClick(objectData: Any?, position: Int) {
                        dialogCustomView?.dismissImmediately()
                        // Position 0 exchanges (type 1), position 2 uses one card (type 2), and
                        // position 1 only closes; the static type is written before each request.
                        when(position) {
                            0 -> {
                                GameActivity.gameExtraTimeType = 1
                                GameApiArchivesLoader.actionGameExtraTime(1, callback)
                            }
                            2 -> {
                                GameActivity.gameExtraTimeType = 2
                                GameApiArchivesLoader.actionGameExtraTime(2, callback)
                            }
                        }
                    }
                })
        dialogCustomView.show()

    }

}
