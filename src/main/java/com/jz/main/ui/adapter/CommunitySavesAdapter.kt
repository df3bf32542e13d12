/*
 * Builds the rows of a cloud-save list from a CommunityUiState: a header row, a footer row, and
 * between them date group headers and save entries. Every row uses the same vertical LinearLayout
 * holder, and onBindViewHolder clears it and rebuilds its child views with CommunityViews helpers,
 * based on the item kind and the current viewModel. State comes in only through the public
 * viewModel and items properties, which the adapter reads but never changes. User actions leave
 * through the five constructor callbacks, and stable ids keep header, group and save rows matched
 * across list updates.
 */
package com.jz.main.ui.adapter

import app.account.UserSession
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.jz.main.data.model.CloudSave
import com.jz.main.ui.view.CommunityViews
import com.jz.main.viewmodel.CommunityUiState
import app.res2.StringResources
import app.res2.ViewIds
import app.resources.ColorRes

internal class CommunitySavesAdapter(
    val loginAction: () -> Unit, val refreshAction: () -> Unit,
    val expandAction: (Group) -> Unit,
    val noteHandler: (CloudSave) -> Unit,
    val restoreHandler: (CloudSave) -> Unit
) : RecyclerView.Adapter<LinearViewHolder>() {
    var viewModel = CommunityUiState()
    /**
     * The default list holds only the header marker followed by the footer marker, so before any
     * groups or saves are supplied the list shows just the top section and the bottom messages.
     */
    var items = listOf<ViewTypeBase>(ViewTypeMarker.SECOND, ViewTypeMarker.FIRST)

    /**
     * Stable ids must be turned on before the adapter is attached, and getItemId must then return
     * the same id for the same logical row on every call.
     */
    init { setHasStableIds(true) }

    override fun getItemCount() = items.size

    /**
     * The two markers take the extreme Long values. Group ids run from -1 down to -2^33, because
     * the unsigned 32-bit hash is at most 2^32-1 and is doubled plus one, so they can never reach
     * Long.MIN_VALUE. For example, a key hash of 5 gives -11 for a month group and -12 for a day
     * group.
     */
    override fun getItemId(position: Int) = when (val item = items[position]) {
        ViewTypeMarker.SECOND -> Long.MIN_VALUE; ViewTypeMarker.FIRST -> Long.MAX_VALUE
        is Save -> item.save.id.toLong()
        // Group headers get negative ids, split by month/day, so they never clash with save ids
        is Group -> -1L - ((item.key.hashCode().toLong() and 0xffffffffL) * 2 + if (item.month) 0 else 1)
        else -> RecyclerView.NO_ID
    }

    /**
     * getItemViewType is not overridden, so every row shares one view type and any recycled holder
     * can show any item. Width is MATCH_PARENT (-1) and height is WRAP_CONTENT (-2).
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinearViewHolder {
        val context = parent.context
        return LinearViewHolder(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(-1, -2)
        })
    }

    override fun onBindViewHolder(holder: LinearViewHolder, position: Int) {
        val V = CommunityViews
        val C = holder.root; val context = C.context
        // Holders are reused across item kinds, so old children are removed and the padding is
        // reset on every bind, since the header row changes its top padding.
        C.removeAllViews(); C.setPadding(V.getDetailGutter(context), 0, V.getDetailGutter(context), 0)
        when (val data = items[position]) {
            ViewTypeMarker.SECOND -> {
                C.setPadding(V.getDetailGutter(context), V.dpToPx(context, 27), V.getDetailGutter(context), 0)
                val saveError = viewModel.saveError
                // Before the first successful load, an error takes priority over the loading
                // state. Both return early, so the header shows nothing else.
                if (!viewModel.savesLoaded && saveError != null) { V.addErrorState(C, StringResources.community_saves_still_there, saveError, refreshAction); return }
                if (!viewModel.savesLoaded && viewModel.saveLoading) { V.addLoadingState(C); return }
                V.addWithMargins(C, V.createAccentLabel(context, context.getString(StringResources.community_your_progress), 10f), bottom = 12)
                V.addWithMargins(C, V.createHeadlineText(context, context.getString(StringResources.community_save_heading), 32f))
                // A signed-out user sees only the login button, so the current-save card, notices
                // and history heading are all skipped.
                if (!UserSession.isLoggedIn()) {
                    V.addWithMargins(C, V.createButton(context, context.getString(StringResources.community_login_saves), false, loginAction), top = 15)
                    return
                }
                if (viewModel.saves.isNotEmpty()) {
                    // The current id may match no loaded save, which leaves currentSave null and
                    // drops the check icon and the date line below.
                    val currentSave = viewModel.saves.find { it.id == viewModel.currentSave }
                    V.addWithMargins(C, V.createVerticalColumn(context).apply {
                        background = V.createBackground(context, ColorRes.color_primary_30, ColorRes.color_primary)
                        setPadding(V.dpToPx(context, 18), V.dpToPx(context, 19), V.dpToPx(context, 18), V.dpToPx(context, 19))
                        V.addWithMargins(this, V.createAccentLabel(context, context.getString(StringResources.community_current_save), 9f), bottom = 15)
                        V.addWithMargins(this, V.createHorizontalRow(context).apply {
                            addView(V.createIcon(context, "save", 21, ColorRes.color_primary))
                            // A blank or missing remark falls back to the untitled label, but only
                            // when a current save was found. Otherwise the no-current-save text is
                            // shown.
                            val nameText = V.createLabel(context, currentSave?.remark?.takeIf { it.isNotBlank() } ?: context.getString(if (currentSave == null) StringResources.community_no_current_save else StringResources.community_untitled_save), 20f, 0)
                            nameText.letterSpacing = -0.025f
                            addView(nameText, LinearLayout.LayoutParams(0, -2, 1f).apply {
                                setMarginStart(V.dpToPx(context, 11)); setMarginEnd(V.dpToPx(context, 11))
                            })
                            if (currentSave != null) addView(V.createIcon(context, "check", 18, ColorRes.color_primary))
                        })
                        currentSave?.let { V.addWithMargins(this, V.createLabel(context, V.formatDate(context, it.created_at, "yMMMdHm"), 11f, ColorRes.color_text_secondary), top = 12) }
                    }, 18, 28)
                }
                // The > 0 check stops a zero restoredSave from showing the success line when
                // currentSave is also zero. The polite live region lets accessibility services
                // announce the line when it appears.
                if (viewModel.restoredSave > 0 && viewModel.restoredSave == viewModel.currentSave) {
                    V.addWithMargins(C, V.createHorizontalRow(context).apply {
                        id = ViewIds.community_save_success; accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
                        addView(View(context).apply { setBackgroundColor(context.getColor(ColorRes.color_success)) }, LinearLayout.LayoutParams(V.dpToPx(context, 2), -1))
                        addView(V.createLabel(context, context.getString(StringResources.community_save_selected), 12f, ColorRes.color_success).apply {
                            V.applyLineHeight(this, 1.7f)
                        }, LinearLayout.LayoutParams(0, -2, 1f).apply { setMarginStart(V.dpToPx(context, 13)) })
                    }, -5, 25)
                }
                // This processing notice appears while an operation is busy or restoring is
                // blocked, which are the same flags that disable the edit and use actions on save
                // rows.
                if (viewModel.restoreBlocked || viewModel.busy) {
                    V.addWithMargins(C, V.createHorizontalRow(context).apply {
                        background = V.createBackground(context, ColorRes.color_background_secondary)
                        setPadding(V.dpToPx(context, 16), V.dpToPx(context, 16), V.dpToPx(context, 16), V.dpToPx(context, 16))
                        gravity = Gravity.TOP
                        addView(View(context).apply {
                            background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(context.getColor(ColorRes.color_primary)) }
                        }, LinearLayout.LayoutParams(V.dpToPx(context, 9), V.dpToPx(context, 9)).apply {
                            topMargin = V.dpToPx(context, 5); setMarginEnd(V.dpToPx(context, 12))
                        })
                        addView(V.createVerticalColumn(context).apply {
                            V.addWithMargins(this, V.createLabel(context, context.getString(StringResources.community_save_processing), 12f, 0))
                            V.addWithMargins(this, V.createLabel(context, context.getString(StringResources.community_save_processing_body), 11f, ColorRes.color_text_secondary), top = 5)
                        }, LinearLayout.LayoutParams(0, -2, 1f))
                    }, bottom = 24)
                }
                // The empty state waits for savesLoaded, so an empty list that is still loading
                // shows no "no saves" message.
                if (viewModel.savesLoaded && viewModel.saves.isEmpty()) {
                    V.addWithMargins(C, V.createVerticalColumn(context).apply {
                        minimumHeight = V.dpToPx(context, 270); gravity = Gravity.CENTER_VERTICAL
                        setPadding(0, V.dpToPx(context, 35), 0, V.dpToPx(context, 30))
                        addView(V.createIcon(context, "save", 38, ColorRes.color_primary))
                        V.addWithMargins(this, V.createHeadlineText(context, context.getString(StringResources.community_no_saves), 30f), 25, 15)
                        V.addWithMargins(this, V.createLabel(context, context.getString(StringResources.community_no_saves_body), 13f, ColorRes.color_text_secondary).apply { V.applyLineHeight(this, 1.8f) })
                    })
                }
                // The history heading and the separator appear only when there are saves, and they
                // sit directly above the first group row.
                if (viewModel.saves.isNotEmpty()) {
                    V.addWithMargins(C, V.createHorizontalRow(context).apply {
                        addView(V.createHeadlineText(context, context.getString(StringResources.community_save_history), if (V.isNarrowScreen(context)) 22f else 24f).apply {
                            // letterSpacing is measured in ems, so a fixed -0.8 sp is divided by
                            // the text size in pixels and scaled back. For example, 24sp at a
                            // scaledDensity of 2 gives a textSize of 48px, and -0.8/48*2 is about
                            // -0.033 em, which is -0.8sp.
                            letterSpacing = (-0.8f / textSize) * resources.displayMetrics.scaledDensity
                        }, LinearLayout.LayoutParams(0, -2, 1f))
                        addView(V.createLabel(context, V.formatSaveCount(context, viewModel.saves.size), 11f, ColorRes.color_text_secondary))
                    }, bottom = 12)
                    V.addSeparator(C, 0)
                }
            }
            ViewTypeMarker.FIRST -> {
                // The footer shows loading text only for a refresh after the first load, because
                // the initial load is shown in the header instead.
                if (viewModel.saveLoading && viewModel.savesLoaded) V.addWithMargins(C, V.createLabel(context, context.getString(StringResources.community_loading), 13f, ColorRes.color_text_secondary), top = 20)
                // A save error after loading is shown here with a retry action. Before loading it
                // is shown in the header, so each error appears in only one place.
                if (viewModel.savesLoaded) viewModel.saveError?.let { V.addInfoState(C, it, refreshAction) }
                // Operation errors are hidden while a dialog is open and have no retry action.
                if (viewModel.dialog == null) viewModel.operationError?.let { V.addInfoState(C, it, null) }
                if (UserSession.isLoggedIn() && viewModel.saves.isNotEmpty()) {
                    V.addWithMargins(C, V.createLabel(context, context.getString(StringResources.community_save_help), 12f, ColorRes.color_text_secondary).apply {
                        V.applyLineHeight(this, 1.8f)
                    }, 23, 10)
                }
            }
            is Group -> {
                // A blank key stands for the older-saves bucket. Other keys are formatted with a
                // month-and-year pattern for month groups or a month-and-weekday pattern for day
                // groups.
                val title = if (data.key.isBlank()) context.getString(StringResources.community_older_saves) else V.formatDate(context, data.key, if (data.month) "yMMMM" else "MMMEd")
                V.addWithMargins(C, V.createHorizontalRow(context).apply {
                    minimumHeight = V.dpToPx(context, if (data.month) 57 else 48)
                    isClickable = true; isFocusable = true
                    // The selected state and the chevron rotation both read expandedDates. A click
                    // only calls expandAction, so the row changes only when a new viewModel is
                    // bound.
                    isSelected = viewModel.expandedDates.contains(data.key)
                    // The content description joins the title and the formatted count so screen
                    // readers hear both as one row.
                    contentDescription = "${title}, ${V.formatSaveCount(context, data.count)}"
                    V.applyRippleFeedback(this)
                    setOnClickListener { expandAction(data) }
                    addView(V.createTextView(context, title, if (data.month) 14f else 11f,
                            data.month, if (data.month) ColorRes.color_text_primary else ColorRes.color_text_secondary),
                        LinearLayout.LayoutParams(0, -2, 1f))
                    // Month headers show a bare number, while day headers use the formatted save
                    // count.
                    addView(V.createLabel(context, if (data.month) "${data.count}" else V.formatSaveCount(context, data.count), 11f, ColorRes.color_text_secondary))
                    addView(V.createIcon(context, "chevron", 14, ColorRes.color_text_secondary).apply {
                        rotation = if (viewModel.expandedDates.contains(data.key)) 90f else 0f
                    }, LinearLayout.LayoutParams(V.dpToPx(context, 14), V.dpToPx(context, 14)).apply {
                        setMarginStart(V.dpToPx(context, 9))
                    })
                })
                // Only month headers get a bottom separator. Day headers sit directly on the
                // entries that follow.
                if (data.month) V.addSeparator(C, 0)
            }
            is Save -> {
                val save = data.save; val isCurrent = save.id == viewModel.currentSave
                // The frame stacks three layers: a 1dp timeline at 5dp from the left, the content
                // column indented 25dp, and a 9dp dot at left 1dp added last so it draws on top.
                // The dot's centre at 5.5dp lines up with the 5 to 6dp line. The last entry of a
                // group gets a 13dp bottom margin.
                V.addWithMargins(C, FrameLayout(context).apply {
                    addView(View(context).apply {
                        setBackgroundColor(context.getColor(ColorRes.color_divider))
                    }, FrameLayout.LayoutParams(V.dpToPx(context, 1), -1).apply { leftMargin = V.dpToPx(context, 5) })
                    addView(V.createVerticalColumn(context).apply {
                        setPadding(0, V.dpToPx(context, 15), 0, V.dpToPx(context, 6))
                        V.addWithMargins(this, V.createHorizontalRow(context).apply {
                            addView(V.createVerticalColumn(context).apply {
                                V.addWithMargins(this, V.createHorizontalRow(context).apply {
                                    addView(V.createLabel(context, V.formatDate(context, save.created_at, "Hm"), 11f, ColorRes.color_text_secondary))
                                    if (isCurrent) {
                                        addView(V.createLabel(context, context.getString(StringResources.community_current_badge), 9f, ColorRes.color_primary).apply {
                                            background = V.createBackground(context, strokeColor = ColorRes.color_primary)
                                            setPadding(V.dpToPx(context, 5), V.dpToPx(context, 1), V.dpToPx(context, 5), V.dpToPx(context, 1))
                                            letterSpacing = 0.033f
                                        }, LinearLayout.LayoutParams(-2, -2).apply { setMarginStart(V.dpToPx(context, 9)) })
                                    }
                                })
                                V.addWithMargins(this, V.createLabel(context, save.remark?.takeIf { it.isNotBlank() } ?: context.getString(StringResources.community_untitled_save), 15f, 0), top = 9)
                            }, LinearLayout.LayoutParams(0, -2, 1f))
                            addView(V.createIconButton(context, "edit", context.getString(StringResources.community_edit_note)) { noteHandler(save) }.apply {
                                // Editing a note is disabled while busy, but it stays available
                                // for the current save.
                                isEnabled = !viewModel.busy
                            })
                        })
                        V.addWithMargins(this, V.createHorizontalRow(context).apply {
                            val hasRemark = !save.remark.isNullOrBlank()
                            addView(V.createLabel(context, context.getString(if (hasRemark) StringResources.community_custom_note else StringResources.community_no_note), 10f, ColorRes.color_text_secondary),
                                LinearLayout.LayoutParams(0, -2, 1f))
                            // Using a save needs it not to be current and no busy, loading or
                            // blocked state. The same flag sets both the enabled state and the
                            // link colour.
                            val canUse = !isCurrent && !viewModel.busy && !viewModel.saveLoading && !viewModel.restoreBlocked
                            addView(V.createTextLink(context, context.getString(if (isCurrent) StringResources.community_in_use else StringResources.community_use_save)) { restoreHandler(save) }.apply {
                                // This clears only the underline bit of the paint flags and keeps
                                // the rest.
                                paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                                minimumHeight = V.dpToPx(context, 42); setTextSize(11f)
                                isEnabled = canUse
                                setTextColor(context.getColor(if (canUse) ColorRes.color_primary else ColorRes.color_text_secondary))
                            })
                        })
                        V.addSeparator(this, 0)
                    }, FrameLayout.LayoutParams(-1, -2).apply { leftMargin = V.dpToPx(context, 25) })
                    addView(View(context).apply {
                        // The current save gets a filled primary dot, and other saves get a
                        // background fill with a border ring. A 2dp stroke is then applied on top
                        // of the drawable's own stroke setting.
                        background = V.createRoundedBackground(context,
                            if (isCurrent) ColorRes.color_primary else ColorRes.color_background_primary,
                            if (isCurrent) ColorRes.color_primary else ColorRes.color_border, true
                        ).apply {
                            setStroke(V.dpToPx(context, 2),
                                context.getColor(if (isCurrent) ColorRes.color_primary else ColorRes.color_border))
                        }
                    }, FrameLayout.LayoutParams(V.dpToPx(context, 9), V.dpToPx(context, 9)).apply {
                        leftMargin = V.dpToPx(context, 1); topMargin = V.dpToPx(context, 25)
                    })
                }, bottom = if (data.last) 13 else 0)
            }
        }
    }
}
