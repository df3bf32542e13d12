/*
 * Turns a CommunityUiState into a flat list of rows for a RecyclerView: a header, then month and
 * day group rows with the saves under them, then a footer. submit stores the state, rebuilds that
 * list by grouping saves on prefixes of created_at, and redraws everything. Each bind empties the
 * holder's LinearLayout and builds its views again from the stored state, so one holder type and
 * view type serve every row kind. Clicks do not change anything here: they go out through the
 * constructor callbacks, and the new state has to come back through submit before the screen
 * changes.
 */
package com.jz.main.ui.adapter

import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.sp.UserManager
import com.jz.main.R
import com.jz.common.R as CommonR
import com.jz.main.data.model.CloudSave
import com.jz.main.ui.view.CommunityViews
import com.jz.main.viewmodel.CommunityUiState

/**
 * The callbacks are the only way out of the adapter. login, play and refresh take no data. expand
 * receives a group key, which is a created_at prefix. note and restore receive the id of a save.
 */
internal class GameSavesAdapter(
    private val login: () -> Unit,
    private val play: () -> Unit,
    private val refresh: () -> Unit,
    private val expand: (String) -> Unit,
    private val note: (Int) -> Unit,
    private val restore: (Int) -> Unit,
    ) : RecyclerView.Adapter<GameSavesAdapter.Holder>() {

    /**
     * The row kinds that submit lays out in order: Header first, Footer last, and Group and Save
     * rows between them in the order that grouping produces.
     */
    sealed class Row {
        object Header : Row()
        /**
         * key is the first 7 characters of created_at for a month group (month = true) or the
         * first 10 for a day group. It is blank when created_at is null or empty. count is the
         * number of saves in that group.
         */
        data class Group(val key: String, val count: Int, val month: Boolean) : Row()
        /**
         * last is true for the final save in its day list. The bind uses it to give that save side
         * spacing 13 instead of 0.
         */
        data class Save(val save: CloudSave, val last: Boolean) : Row()
        object Footer : Row()
    }

    /**
     * root is reused across positions and row kinds, and onBindViewHolder clears its children on
     * every bind.
     */
    class Holder(val root: LinearLayout) : RecyclerView.ViewHolder(root)

    /**
     * Holds the state from the latest submit. Every branch of onBindViewHolder reads it, including
     * the flags that enable buttons.
     */
    private var state = CommunityUiState()
    /**
     * Starts with only the header and footer, so the header's loading or login content can show
     * before the first submit.
     */
    private var rows: List<Row> = listOf(Row.Header, Row.Footer)

    init {
        /**
         * Requires getItemId to give each row a distinct, stable value. This lets RecyclerView
         * match holders to rows after a full notifyDataSetChanged.
         */
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Save rows use the save id as it is. Group rows map the key's 32-bit hash, read as unsigned,
     * into negative numbers from -1 down to about -2^33. For example, a hash of -1 reads as
     * 4294967295, which doubles to 8589934590. A month group then gets -8589934591 and a day group
     * gets -8589934592.
     */
    override fun getItemId(position: Int): Long = when (val row = rows[position]) {
        is Row.Save -> row.save.id.toLong()
        // Group ids are negative and differ between month and day groups with the same key hash
        is Row.Group -> -1L - ((row.key.hashCode().toLong() and 0xffff_ffffL) * 2L + if (row.month) 0L else 1L)
        // The header and footer take the two extremes of Long, which are far outside the range
        // used by group ids.
        Row.Header -> Long.MIN_VALUE
        Row.Footer -> Long.MAX_VALUE
    }

    /**
     * Replaces the state before rebuilding rows, so the rebind that notifyDataSetChanged starts
     * sees the same state that the rows were built from.
     */
    fun submit(value: CommunityUiState) {
        state = value
        rows = buildList {
            add(Row.Header)
            // groupBy keeps the order in which each key is first seen, so months appear in the
            // order of the saves list. take(7) returns shorter strings unchanged, and a null
            // created_at becomes the blank key "".
            value.saves.groupBy { (it.created_at ?: "").take(7) }.forEach { (month, items) ->
                add(Row.Group(month, items.size, true))
                // A collapsed month adds only its group row. expandedDates holds month keys and
                // day keys together, so one set controls both levels.
                if (month !in value.expandedDates) return@forEach
                // Inside an expanded month, saves are grouped again by their 10-character day
                // prefix, again in order of first appearance.
                items.groupBy { (it.created_at ?: "").take(10) }.forEach { (day, daySaves) ->
                    if (day != month) add(Row.Group(day, daySaves.size, false))
                    // The saves of a day appear when that day is expanded, or when they have no
                    // separate day row. In the second case, expanding the month alone is enough.
                    if (day == month || day in value.expandedDates) {
                        // Only the final save of each day list gets last = true, which closes that
                        // group with extra spacing.
                        daySaves.forEachIndexed { index, save -> add(Row.Save(save, index == daySaves.lastIndex)) }
                    }
                }
            }
            add(Row.Footer)
        }
        // There is no diff, so every row is rebound. The stable ids from getItemId keep holders
        // tied to the same rows.
        notifyDataSetChanged()
    }

    /**
     * viewType is not used. Every row gets the same bare LinearLayout with full width and wrapped
     * height, and its content is filled in later by onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            CommunityViews.column(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            },
        )
    }

    /**
     * A reused holder may still show another row kind, so its children and padding are reset
     * before the row's own views are added.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val root = holder.root
        val context = root.context
        root.removeAllViews()
        // Sets gutter padding with no top padding for every row. The header then replaces it with
        // a 27dp top.
        root.setPadding(CommunityViews.gutter(context), 0, CommunityViews.gutter(context), 0)
        when (val row = rows[position]) {
            Row.Header -> {
                root.setPadding(CommunityViews.gutter(context), CommunityViews.dp(context, 27), CommunityViews.gutter(context), 0)
                // The first load comes before everything else. If there is an error and nothing
                // has loaded yet, the header shows only a failure view with retry. Without an
                // error, it shows only a loading view while loading. The return skips the rest of
                // the header.
                if (!state.savesLoaded && state.saveError != null) {
                    return CommunityViews.failure(root, R.string.community_saves_still_there, state.saveError.orEmpty(), refresh)
                }
                // This spinner is shown only before the first successful load. A later reload is
                // reported as footer text instead, so saves already shown stay visible.
                if (!state.savesLoaded && state.saveLoading) return CommunityViews.loading(root)
                CommunityViews.add(
                    root,
                    CommunityViews.kicker(context, context.getString(R.string.community_your_progress)),
                    side = 12,
                )
                CommunityViews.add(root, CommunityViews.heading(context, context.getString(R.string.community_save_heading)))
                // The login state is read at bind time and nothing here observes it. A change
                // appears only when the header is bound again, for example after submit.
                if (!UserManager.isUserLoggedIn()) {
                    CommunityViews.add(root, CommunityViews.button(context, context.getString(R.string.community_login_saves), onClick = login), 15)
                } else {
                    if (state.saves.isNotEmpty()) {
                        // Matches the current save by id inside the loaded list. current is null
                        // when currentSave is not among the saves, and the card then shows the
                        // no-current-save text.
                        val current = state.saves.firstOrNull { it.id == state.currentSave }
                        // The current-save card is built only when there are saves. It uses the
                        // primary colors for its background and outline.
                        val card = CommunityViews.column(context).apply {
                            background = CommunityViews.box(
                                context,
                                CommonR.color.color_primary_30,
                                CommonR.color.color_primary,
                            )
                            setPadding(
                                CommunityViews.dp(context, 18),
                                CommunityViews.dp(context, 19),
                                CommunityViews.dp(context, 18),
                                CommunityViews.dp(context, 19),
                            )
                        }
                        CommunityViews.add(
                            card,
                            CommunityViews.kicker(
                                context,
                                context.getString(R.string.community_current_save),
                                9f,
                            ),
                            side = 15,
                        )
                        CommunityViews.add(
                            card,
                            CommunityViews.row(context).apply {
                                addView(CommunityViews.icon(context, "save", 21, CommonR.color.color_primary))
                                // A blank remark counts as missing, so the title falls back to the
                                // untitled string when a save is found and to the no-current-save
                                // string when none is.
                                addView(
                                    CommunityViews.label(
                                        context,
                                        current?.remark?.ifBlank { null }
                                            ?: context.getString(
                                                if (current == null) {
                                                    R.string.community_no_current_save
                                                } else {
                                                    R.string.community_untitled_save
                                                },
                                            ),
                                        20f,
                                        bold = true,
                                    ).apply { letterSpacing = -0.025f },
                                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
                                        // The title has weight 1, and its margins keep it apart
                                        // from the leading save icon and the optional check icon.
                                        setMarginStart(CommunityViews.dp(context, 11))
                                        setMarginEnd(CommunityViews.dp(context, 11))
                                    },
                                )
                                // The check icon marks that a matching current save was found. The
                                // creation date line below follows the same condition.
                                if (current != null) addView(
                                    CommunityViews.icon(
                                        context,
                                        "check",
                                        18,
                                        CommonR.color.color_primary,
                                    ),
                                )
                            },
                        )
                        // Shows the current save's creation date as formatted by
                        // CommunityViews.date with its default pattern.
                        if (current != null) {
                            CommunityViews.add(
                                card,
                                CommunityViews.label(
                                    context,
                                    CommunityViews.date(current.created_at),
                                    11f,
                                    color = CommonR.color.color_text_secondary,
                                ),
                                12,
                            )
                        }
                        CommunityViews.add(root, card, top = 18, side = 28)
                    }
                    // The success notice needs a positive restoredSave that also equals
                    // currentSave. A restore of a save that is no longer current therefore shows
                    // no notice.
                    if (state.restoredSave > 0 && state.restoredSave == state.currentSave) {
                        CommunityViews.add(
                            root,
                            CommunityViews.row(context).apply {
                                id = R.id.community_save_success
                                // A polite live region lets accessibility services announce the
                                // success text when this row appears after a rebind.
                                accessibilityLiveRegion =
                                    android.view.View.ACCESSIBILITY_LIVE_REGION_POLITE
                                addView(
                                    android.view.View(context).apply {
                                        setBackgroundColor(
                                            CommunityViews.color(
                                                context,
                                                CommonR.color.color_success,
                                            ),
                                        )
                                    },
                                    LinearLayout.LayoutParams(
                                        CommunityViews.dp(context, 2),
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                    ),
                                )
                                addView(
                                    CommunityViews.label(
                                        context,
                                        context.getString(R.string.community_save_selected),
                                        12f,
                                        color = CommonR.color.color_success,
                                    ).apply { CommunityViews.line(this, 1.7f) },
                                    LinearLayout.LayoutParams(
                                        0,
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        1f,
                                    ).apply { setMarginStart(CommunityViews.dp(context, 13)) },
                                )
                            },
                            -5,
                            25,
                        )
                    }
                    // Shows the processing panel while a restore is blocked or another operation
                    // is busy. The same two flags disable the per-save restore links.
                    if (state.restoreBlocked || state.busy) {
                        CommunityViews.add(
                            root,
                            CommunityViews.row(context).apply {
                                // A secondary background panel with 16dp padding on every side.
                                // gravity TOP keeps the dot beside the first line of text.
                                background = CommunityViews.box(
                                    context,
                                    CommonR.color.color_background_secondary,
                                )
                                setPadding(
                                    CommunityViews.dp(context, 16),
                                    CommunityViews.dp(context, 16),
                                    CommunityViews.dp(context, 16),
                                    CommunityViews.dp(context, 16),
                                )
                                gravity = Gravity.TOP
                                addView(
                                    android.view.View(context).apply {
                                        // The 9dp round dot has a 5dp top margin to line it up
                                        // with the 12sp title next to it.
                                        background = GradientDrawable().apply {
                                            shape = GradientDrawable.OVAL
                                            setColor(CommunityViews.color(context, CommonR.color.color_primary))
                                        }
                                    },
                                    LinearLayout.LayoutParams(CommunityViews.dp(context, 9), CommunityViews.dp(context, 9)).apply { topMargin = CommunityViews.dp(context, 5); marginEnd = CommunityViews.dp(context, 12) },
                                )
                                addView(
                                    CommunityViews.column(context).apply {
                                        CommunityViews.add(
                                            this,
                                            CommunityViews.label(
                                                context,
                                                context.getString(R.string.community_save_processing),
                                                12f,
                                                true,
                                            ),
                                        )
                                        CommunityViews.add(
                                            this,
                                            CommunityViews.label(
                                                context,
                                                context.getString(R.string.community_save_processing_body),
                                                11f,
                                                color = CommonR.color.color_text_secondary,
                                            ),
                                            5,
                                        )
                                    },
                                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f),
                                )
                            },
                            side = 24,
                        )
                    }
                    // The empty state waits for savesLoaded, so an empty list during the first
                    // load is not shown as having no saves. Its start button calls play.
                    if (state.savesLoaded && state.saves.isEmpty()) {
                        CommunityViews.add(
                            root,
                            CommunityViews.column(context).apply {
                                minimumHeight = CommunityViews.dp(context, 270)
                                gravity = Gravity.CENTER_VERTICAL
                                setPadding(
                                    0,
                                    CommunityViews.dp(context, 35),
                                    0,
                                    CommunityViews.dp(context, 30),
                                )
                                addView(
                                    CommunityViews.icon(
                                        context,
                                        "save",
                                        38,
                                        CommonR.color.color_primary,
                                    ),
                                )
                                CommunityViews.add(
                                    this,
                                    CommunityViews.heading(
                                        context,
                                        context.getString(R.string.community_no_saves),
                                        30f,
                                    ),
                                    25,
                                    15,
                                )
                                CommunityViews.add(
                                    this,
                                    CommunityViews.label(
                                        context,
                                        context.getString(R.string.community_no_saves_body),
                                        13f,
                                        color = CommonR.color.color_text_secondary,
                                    ).apply { CommunityViews.line(this, 1.8f) },
                                    side = 24,
                                )
                                CommunityViews.add(
                                    this,
                                    CommunityViews.button(
                                        context,
                                        context.getString(R.string.start_game),
                                        true,
                                        play,
                                    ),
                                    3,
                                )
                            },
                        )
                    }
                    // The history heading and save count appear only when saves exist. The group
                    // rows that follow sit under this heading and divider.
                    if (state.saves.isNotEmpty()) {
                        CommunityViews.add(
                            root,
                            CommunityViews.row(context).apply {
                                addView(
                                    CommunityViews.heading(
                                        context,
                                        context.getString(R.string.community_save_history),
                                        if (CommunityViews.narrow(context)) 22f else 24f,
                                    ).apply {
                                        // letterSpacing is measured in ems while textSize is in
                                        // pixels. Dividing by textSize and multiplying by
                                        // scaledDensity gives a fixed tracking of -0.8sp. For
                                        // example, at 24sp this is -0.8 / 24, about -0.033 em.
                                        setLetterSpacing(-0.8f / textSize * resources.displayMetrics.scaledDensity)
                                    },
                                    LinearLayout.LayoutParams(
                                        0,
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        1f,
                                    ),
                                )
                                addView(
                                    CommunityViews.label(
                                        context,
                                        CommunityViews.saveCount(context, state.saves.size),
                                        11f,
                                        color = CommonR.color.color_text_secondary,
                                    ),
                                )
                            },
                            side = 12,
                        )
                        CommunityViews.divider(root)
                    }
                }
            }
            is Row.Group -> {
                // A blank key comes from saves without a usable created_at, and it is shown as the
                // older saves title instead of a formatted date.
                val title = if (row.key.isBlank()) {
                    context.getString(R.string.community_older_saves)
                } else {
                    // Month keys are formatted as the month name and year, and day keys as
                    // weekday, month and day. The key string is handed to CommunityViews.date to
                    // parse.
                    CommunityViews.date(
                        row.key,
                        if (row.month) "MMMM yyyy" else "EEE, MMM d",
                    )
                }
                CommunityViews.add(
                    root,
                    CommunityViews.row(context).apply {
                        // Month rows are 57dp tall and day rows are 48dp, which sets the two
                        // levels apart along with text size and weight.
                        minimumHeight = CommunityViews.dp(context, if (row.month) 57 else 48)
                        isClickable = true
                        isFocusable = true
                        // Selected state and the chevron rotation both mirror expandedDates.
                        // Clicking only reports the key through expand, and the state the caller
                        // submits back decides what happens.
                        isSelected = row.key in state.expandedDates
                        // The description joins the title and the count so accessibility services
                        // read both for the whole clickable row.
                        contentDescription =
                            "$title, ${CommunityViews.saveCount(context, row.count)}"
                        CommunityViews.feedback(this)
                        setOnClickListener { expand(row.key) }
                        addView(
                            CommunityViews.label(
                                context,
                                title,
                                if (row.month) 14f else 11f,
                                row.month,
                                if (row.month) CommonR.color.color_text_primary
                                else CommonR.color.color_text_secondary,
                            ),
                            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f),
                        )
                        // Month rows show the bare number, and day rows show the full count text
                        // from CommunityViews.saveCount.
                        addView(
                            CommunityViews.label(
                                context,
                                if (row.month) row.count.toString()
                                else CommunityViews.saveCount(context, row.count),
                                11f,
                                color = CommonR.color.color_text_secondary,
                            ),
                        )
                        // The chevron turns 90 degrees when its key is in expandedDates.
                        addView(
                            CommunityViews.icon(context, "chevron", 14).apply {
                                rotation = if (row.key in state.expandedDates) 90f else 0f
                            },
                            LinearLayout.LayoutParams(
                                CommunityViews.dp(context, 14),
                                CommunityViews.dp(context, 14),
                            ).apply { setMarginStart(CommunityViews.dp(context, 9)) },
                        )
                    },
                )
                // Only month rows get a divider under them. Day rows and saves rely on the divider
                // each save draws.
                if (row.month) {
                    CommunityViews.divider(root)
                }
            }
            is Row.Save -> {
                // Each save is a FrameLayout timeline. A 1dp line sits at a 5dp left margin, the
                // content starts at 25dp, and a 9dp dot sits at 1dp left and 25dp down. The dot's
                // center at 5.5dp lines up with the line.
                val save = row.save
                // current compares the save id with state.currentSave directly, so it can be true
                // even when the header found no match.
                val current = save.id == state.currentSave
                val item = FrameLayout(context).apply {
                    addView(
                        android.view.View(context).apply {
                            setBackgroundColor(
                                CommunityViews.color(
                                    context,
                                    CommonR.color.color_divider,
                                ),
                            )
                        },
                        FrameLayout.LayoutParams(
                            CommunityViews.dp(context, 1),
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        ).apply { leftMargin = CommunityViews.dp(context, 5) },
                    )
                    addView(
                        CommunityViews.column(context).apply {
                            setPadding(
                                0,
                                CommunityViews.dp(context, 15),
                                0,
                                CommunityViews.dp(context, 6),
                            )
                            CommunityViews.add(
                                this,
                                CommunityViews.row(context).apply {
                                    // body holds the time row and the title and takes the
                                    // remaining width. The edit button sits after it at its
                                    // natural size.
                                    val body = CommunityViews.column(context)
                                    val top = CommunityViews.row(context).apply {
                                        addView(
                                            CommunityViews.label(
                                                context,
                                                CommunityViews.date(save.created_at, "HH:mm"),
                                                11f,
                                                color = CommonR.color.color_text_secondary,
                                            ),
                                        )
                                        // The badge is shown only on the save whose id equals
                                        // currentSave. It is outlined in primary with 5dp by 1dp
                                        // padding.
                                        if (current) addView(
                                            CommunityViews.label(
                                                context,
                                                context.getString(R.string.community_current_badge),
                                                9f,
                                                color = CommonR.color.color_primary,
                                            ).apply {
                                                background = CommunityViews.box(
                                                    context,
                                                    stroke = CommonR.color.color_primary,
                                                )
                                                setPadding(
                                                    CommunityViews.dp(context, 5),
                                                    CommunityViews.dp(context, 1),
                                                    CommunityViews.dp(context, 5),
                                                    CommunityViews.dp(context, 1),
                                                )
                                                letterSpacing = 0.033f
                                            },
                                            LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ).apply { setMarginStart(CommunityViews.dp(context, 9)) },
                                        )
                                    }
                                    CommunityViews.add(body, top)
                                    // As in the header card, a blank remark falls back to the
                                    // untitled string.
                                    CommunityViews.add(
                                        body,
                                        CommunityViews.label(
                                            context,
                                            save.remark?.ifBlank { null }
                                                ?: context.getString(
                                                    R.string.community_untitled_save,
                                                ),
                                            15f,
                                            true,
                                        ),
                                        9,
                                    )
                                    addView(
                                        body,
                                        LinearLayout.LayoutParams(
                                            0,
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            1f,
                                        ),
                                    )
                                    // Editing a note is disabled while busy. Nothing else here
                                    // blocks it, so the current save can be edited too.
                                    addView(
                                        CommunityViews.iconButton(
                                            context,
                                            "edit",
                                            context.getString(R.string.community_edit_note),
                                        ) { note(save.id) }.apply { isEnabled = !state.busy },
                                    )
                                },
                            )
                            CommunityViews.add(
                                this,
                                CommunityViews.row(context).apply {
                                    // The caption says whether a non-blank remark exists, using
                                    // the same blank test as the title above.
                                    addView(
                                        CommunityViews.label(
                                            context,
                                            context.getString(
                                                if (!save.remark.isNullOrBlank()) {
                                                    R.string.community_custom_note
                                                } else {
                                                    R.string.community_no_note
                                                },
                                            ),
                                            10f,
                                            color = CommonR.color.color_text_secondary,
                                        ),
                                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f),
                                    )
                                    // Restore is offered only for a save that is not current,
                                    // while nothing is busy, loading or blocked. If any one of
                                    // these holds, the link is disabled and grey.
                                    val available =
                                        !current && !state.busy && !state.saveLoading &&
                                            !state.restoreBlocked
                                    addView(
                                        CommunityViews.link(
                                            context,
                                            context.getString(
                                                if (current) R.string.community_in_use
                                                else R.string.community_use_save,
                                            ),
                                        ) { restore(save.id) }.apply {
                                            // Clears only the underline bit and keeps the other
                                            // paint flags the link already had.
                                            paintFlags =
                                                paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                                            // A minimum height of 42dp gives the small 11sp link a
                                            // larger touch target.
                                            minimumHeight = CommunityViews.dp(context, 42)
                                            textSize = 11f
                                            isEnabled = available
                                            setTextColor(
                                                CommunityViews.color(
                                                    context,
                                                    if (available) CommonR.color.color_primary
                                                    else CommonR.color.color_text_secondary,
                                                ),
                                            )
                                        },
                                    )
                                },
                            )
                            // Each save closes with its own divider inside the indented column, so
                            // the divider starts at 25dp and clears the timeline.
                            CommunityViews.divider(this)
                        },
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        ).apply { leftMargin = CommunityViews.dp(context, 25) },
                    )
                    // The dot is filled and outlined in primary for the current save, and
                    // otherwise has a background fill with a border-colored outline. setStroke
                    // then sets the outline to 2dp.
                    addView(
                        android.view.View(context).apply {
                            background = CommunityViews.box(
                                context,
                                if (current) CommonR.color.color_primary
                                else CommonR.color.color_background_primary,
                                if (current) CommonR.color.color_primary else CommonR.color.color_border,
                                oval = true,
                            ).apply {
                                setStroke(
                                    CommunityViews.dp(context, 2),
                                    CommunityViews.color(
                                        context,
                                        if (current) CommonR.color.color_primary
                                        else CommonR.color.color_border,
                                    ),
                                )
                            }
                        },
                        FrameLayout.LayoutParams(
                            CommunityViews.dp(context, 9),
                            CommunityViews.dp(context, 9),
                        ).apply {
                            leftMargin = CommunityViews.dp(context, 1)
                            topMargin = CommunityViews.dp(context, 25)
                        },
                    )
                }
                // Extra spacing is added only after the last save of a day list.
                CommunityViews.add(root, item, side = if (row.last) 13 else 0)
            }
            // The footer reports what the header leaves out once data exists, and it is empty when
            // none of its conditions hold.
            Row.Footer -> {
                // Shows loading text only for a reload after a successful load. Before that, the
                // header's loading view covers it.
                if (state.saveLoading && state.savesLoaded) {
                    CommunityViews.add(
                        root,
                        CommunityViews.label(
                            context,
                            context.getString(R.string.community_loading),
                            13f,
                            color = CommonR.color.color_text_secondary,
                        ),
                        20,
                    )
                }
                // Load errors appear here with retry only after something has loaded. Before that,
                // the header's failure view shows them, so the same error never appears in both
                // places.
                if (state.savesLoaded) state.saveError?.let {
                    CommunityViews.notice(root, it) {
                        refresh()
                    }
                }
                // Operation errors are held back while a dialog is present in the state. Unlike
                // the load error, this notice gets no retry action.
                if (state.dialog == null) state.operationError?.let { CommunityViews.notice(root, it) }
                // The help text needs both a logged-in user and at least one save, and it is
                // placed with values 23 and 10.
                if (UserManager.isUserLoggedIn() && state.saves.isNotEmpty()) CommunityViews.add(
                    root,
                    CommunityViews.label(
                        context,
                        context.getString(R.string.community_save_help),
                        12f,
                        color = CommonR.color.color_text_secondary,
                    ).apply { CommunityViews.line(this, 1.8f) },
                    23,
                    10,
                )
            }
        }
    }
}
