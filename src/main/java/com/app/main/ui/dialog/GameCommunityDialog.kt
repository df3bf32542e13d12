/*
 * Builds a full-screen dialog fragment for community actions on a game: writing or editing a
 * review, reading and replying to a review thread, editing a save's note, restoring a save, or
 * deleting a review. onCreate rebuilds `expected` (mode, target id, epoch) from the arguments.
 * onCreateView then builds the whole view tree in code, either as the thread layout or as a
 * scrolling sheet filled by one setup method per mode. Text watchers copy typed text into
 * GameCommunityViewModel fields, and button clicks call view model actions. The uiState observer
 * refreshes the reply list and the submit button, and dismisses the fragment once the view model's
 * open dialog no longer equals `expected`.
 */
package com.app.main.ui.dialog

import app.account.UserSession
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.location.c_2
import com.jz.main.ui.activity.BackPressedCallback
import com.jz.main.ui.adapter.CommunityDetailAdapter
import com.jz.main.ui.view.CommunityViews
import com.jz.main.ui.view.GameDetailTabsView
import com.jz.main.viewmodel.CommunityDialogMode
import com.jz.main.viewmodel.CommunityDialogState
import com.jz.main.viewmodel.DetailSection
import com.jz.main.viewmodel.GameCommunityViewModel
import com.jz.main.viewmodel.GameDetailViewModel
import app.res2.StringResources
import app.res2.ViewIds
import app.identity.AppConfig
import androidx.core.content.res.ResourcesCompat
import com.jz.platform.main.PlatformLoginManager
import app.resources.ColorRes
import app.resources.FontRes

/**
 * Holds `expected` plus nullable references to the views that later callbacks update. Those
 * references are valid only between onCreateView and onDestroyView.
 */
class GameCommunityDialog : DialogFragment() {
    /**
     * Scoped to the activity, so this fragment shares one GameCommunityViewModel instance with the
     * activity and its other fragments, and that instance outlives the fragment across recreation.
     * The AndroidViewModelFactory passes the application to the view model's constructor.
     */
    val viewModel by activityViewModels<GameCommunityViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }
    /**
     * Same activity scope; only addGameSummary reads it, to get the current game's detail.
     */
    val gameViewModel by activityViewModels<GameDetailViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }
    /**
     * The dialog state this fragment was opened for, assigned in onCreate. onStart, onDismiss and
     * the state observer compare it with the view model's open dialog. Reading it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var expected: CommunityDialogState
    /**
     * Assigned while the thread layout is built; onDestroyView detaches its adapter before
     * clearing it.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Created only in THREAD mode; the state observer hands it each new uiState.
     */
    var replyAdapter: CommunityDetailAdapter? = null
    var inputField: EditText? = null
    /**
     * The button whose enabled state updateSubmitButton controls: the publish, reply, save-note or
     * restore button from addSubmitButton, or the delete button from setupDelete. It stays null
     * for a signed-out thread, and updateSubmitButton then changes nothing.
     */
    var submitButton: AppCompatButton? = null
    /**
     * Rating buttons, created only in REVIEW mode and repainted by updateChoiceButtons.
     */
    var positiveButton: AppCompatButton? = null
    var negativeButton: AppCompatButton? = null
    var errorView: TextView? = null
    var replyTargetView: TextView? = null
    var counterView: TextView? = null
    var cancelReplyView: TextView? = null

    /**
     * Uses the application's theme and drops the title bar. Back presses are handled by a
     * BackPressedCallback registered on the dialog's own dispatcher, because while the dialog is
     * shown the dialog receives them, not the activity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ComponentDialog(requireContext(), requireContext()
            .applicationInfo.theme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            onBackPressedDispatcher.addCallback(BackPressedCallback(this@GameCommunityDialog,2))
        }
    }

    /**
     * Creates a primary button that runs onClick and gives it the shared submit id. It is stored
     * as submitButton so updateSubmitButton can enable or disable it, then added to the layout
     * with 23 as the margin argument.
     */
    fun addSubmitButton(layout: LinearLayout, textRes: Int, onClick: () -> Unit) {
        val button = CommunityViews.createButton(requireContext(),
            getString(textRes),true,onClick)
            .apply { id = ViewIds.community_submit }
        submitButton = button
        CommunityViews.addWithMargins(layout,button,23)
    }

    /**
     * Adds the game row (icon and name) only when gameViewModel already holds game detail, then
     * always adds a tab bar. The tab bar preselects SAVES for NOTE and RESTORE and REVIEWS for the
     * other modes. Picking a section forwards it to viewModel.select and dismisses this dialog,
     * which then runs through onDismiss.
     */
    fun addGameSummary(layout: LinearLayout) {
        val context = requireContext()
        gameViewModel.gameDetail.value?.games?.let { detailGame ->
            val row = CommunityViews.createHorizontalRow(context).apply {
                setPadding(CommunityViews.getDetailGutter(context),CommunityViews.dpToPx(context, 23),
                    CommunityViews.getDetailGutter(context),0)
            }
            // Example: 47 dp on a narrow screen and 58 dp otherwise, used for both the width and
            // the height.
            val iconSize = CommunityViews.dpToPx(context, if (CommunityViews.isNarrowScreen(context)) 47 else 58)
            val icon = ImageView(context).apply {
                setBackgroundColor(context.getColor(ColorRes.color_background_secondary))
                // The icon is hidden from accessibility services; the game name beside it is read
                // instead.
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            // Takes the first picture with position_type 2 and a non-blank url. Its url and id
            // both go to loadImage; when no picture matches, both are null.
            val logo = detailGame.pics?.firstOrNull { it.position_type == 2 && !it.url.isNullOrBlank() }
            val iconImageUrl = logo?.url
            val logoId = logo?.id
            // Fallback picture address, only built when both ids are valid
            val iImgId = if (logoId != null && detailGame.id > 0 && logoId > 0) {
                // Throws IllegalStateException when AppConfig has not been initialised, because
                // its baseUrl is needed on the next line.
                check(AppConfig.initialized) {
                    "AppConfig \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5728 Application.onCreate() \u4e2d\u8c03\u7528 AppConfig.init()"
                }
                c_2.k(detailGame.id, AppConfig.baseUrl, logoId, ":game:", ":picture:")
            } else null
            CommunityViews.loadImage(context, icon, iconImageUrl, iImgId)
            row.addView(icon,LinearLayout.LayoutParams(iconSize, iconSize))
            val labels = CommunityViews.createVerticalColumn(context)
            CommunityViews.addWithMargins(labels, CommunityViews.createAccentLabel(context,
                getString(StringResources.community_your_game), 9f), bottom = 5)
            CommunityViews.addWithMargins(labels, CommunityViews.createTextView(context, detailGame.name.orEmpty(),
                if (CommunityViews.isNarrowScreen(context)) 14f else 16f).apply {
                CommunityViews.applyLineHeight(this, 1.4f)
            })
            row.addView(labels,LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
                1f).apply { marginStart = CommunityViews.dpToPx(context,
                if (CommunityViews.isNarrowScreen(context)) 11 else 14) })
            CommunityViews.addWithMargins(layout,row)
        }
        val mode = expected.mode
        val selectedTab = if (mode == CommunityDialogMode.NOTE || mode == CommunityDialogMode.RESTORE)
            DetailSection.SAVES else DetailSection.REVIEWS
        GameDetailTabsView(context, null).apply {
            select(selectedTab)
            onSection = { section: DetailSection ->
                viewModel.select(section)
                dismiss()
            }
        }.let { CommunityViews.addWithMargins(layout,it,24) }
    }

    /**
     * Runs on every creation of the fragment, including after recreation, and reads the arguments
     * the opener stored. A missing "mode" key reads as 0 and picks the first enum entry. An index
     * outside the entries, for example 9, falls back to REVIEW. Missing "target" and "epoch" keys
     * read as 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        expected = CommunityDialogState(
            mode = CommunityDialogMode.entries.getOrElse(requireArguments().getInt("mode"))
                { CommunityDialogMode.REVIEW },
            target = requireArguments().getInt("target"),
            epoch = requireArguments().getLong("epoch")
        )
    }

    /**
     * Builds a header (back button, centred title, spacer) and a separator. THREAD mode then
     * returns its own layout early. Every other mode gets a scroll area holding the game summary
     * and a mode sheet, followed by an error line.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val content = CommunityViews.createVerticalColumn(context).apply {
            fitsSystemWindows = true
            setBackgroundColor(context.getColor(ColorRes.color_background_primary))
        }
        val header = CommunityViews.createHorizontalRow(context).apply {
            setPadding(CommunityViews.dpToPx(context, 20),0,CommunityViews.dpToPx(context, 20),0)
            minimumHeight = CommunityViews.dpToPx(context,70)
        }
        // The back button calls viewModel.onBackPressed rather than dismissing the dialog itself.
        header.addView(CommunityViews.createIconButton(context,"back",
            context.getString(StringResources.community_close), viewModel::onBackPressed).apply {
            id = ViewIds.community_back; minWidth = CommunityViews.dpToPx(context,44)
        })
        // In REVIEW mode a positive target means an existing review is being edited: target 0
        // shows the write title, and target 12 shows the edit title.
        val headerTitleRes = when (expected.mode) {
            CommunityDialogMode.REVIEW -> if (expected.target > 0)
                StringResources.community_edit_review else
                StringResources.community_write_review
            CommunityDialogMode.THREAD -> StringResources.community_review_replies
            CommunityDialogMode.NOTE -> StringResources.community_edit_note
            CommunityDialogMode.RESTORE -> StringResources.community_restore_title
            CommunityDialogMode.DELETE -> StringResources.community_delete_review
        }
        header.addView(CommunityViews.createTextView(context, getString(headerTitleRes),
            13f).apply {
            gravity = Gravity.CENTER
            letterSpacing = 0.023f
            typeface = ResourcesCompat.getFont(context, FontRes.ui_inter_semibold)
        },LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // This 44 dp empty slot mirrors the back button's 44 dp minimum width, so the weighted
        // title between them stays centred in the header.
        header.addView(Space(context),LinearLayout.LayoutParams(CommunityViews.dpToPx(context,44),1))
        content.addView(header,LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))
        CommunityViews.addSeparator(content, 0)
        // The thread layout puts the replies list above a reply area, both inside one scroll view.
        if (expected.mode == CommunityDialogMode.THREAD) {
            replyAdapter = CommunityDetailAdapter(this)
            val root = NestedScrollView(context).apply {
                isFillViewport = true
            };val threadColumn = CommunityViews.createVerticalColumn(context)
            // Nested scrolling is off and the list wraps its content, so the outer
            // NestedScrollView scrolls the list and the reply area together; the list does not
            // scroll on its own.
            val list = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = replyAdapter
                isNestedScrollingEnabled = false
            };recyclerView = list
            threadColumn.addView(list,LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))
            val reply = CommunityViews.createVerticalColumn(context).apply {
                setPadding(CommunityViews.getDetailGutter(context),CommunityViews.dpToPx(context,10),
                    CommunityViews.getDetailGutter(context),CommunityViews.dpToPx(context,20))
                setBackgroundColor(context.getColor(ColorRes.color_background_primary))
            }
            // Signed-in users get the reply-target line, a cancel link, the input field and a post
            // button. Signed-out users get only a sign-in button, which starts the platform login;
            // submitButton and inputField then stay null.
            if (UserSession.isLoggedIn()) {
                val label = CommunityViews.createHorizontalRow(context)
                val target = CommunityViews.createTextView(context,"",13f)
                    .apply { id = ViewIds.community_reply_target }
                replyTargetView = target
                label.addView(target,LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT,1f))
                val cancel = CommunityViews.createTextLink(context,
                    getString(StringResources.community_cancel_reply), viewModel::cancelReplyTarget)
                    .apply {
                    // The 34 dp minimum height gives the small cancel link a larger touch area;
                    // tapping it calls viewModel.cancelReplyTarget.
                    id = ViewIds.community_cancel_reply; textSize = 11f
                    minimumHeight = CommunityViews.dpToPx(context,34)
                };cancelReplyView = cancel
                label.addView(cancel)
                CommunityViews.addWithMargins(reply,label)
                // The reply field allows 1000 characters on multiple lines. This watcher copies
                // each change into viewModel.replyText and recomputes the submit button. It runs
                // alongside the counter watcher that addInputField attaches.
                addInputField(reply,viewModel.replyText,StringResources.community_reply_hint,
                    1000,true).apply { minLines = 6
                    minimumHeight = CommunityViews.dpToPx(context,190)
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                        override fun onTextChanged(text: CharSequence?, s: Int, b: Int, c: Int) {
                            viewModel.replyText = text?.toString().orEmpty()
                            updateSubmitButton()
                        }
                        override fun afterTextChanged(s: Editable?) = Unit
                    })
                };addSubmitButton(reply,StringResources.community_post_reply, viewModel::sendReply)
            } else CommunityViews.addWithMargins(reply, CommunityViews.createButton(context,
                getString(StringResources.community_sign_in),false)
                { PlatformLoginManager.getInstance().actionLogin(context, "") })
            // Both branches end with the error line below the reply area.
            addErrorView(reply)
            threadColumn.addView(reply,LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))
            root.addView(threadColumn,ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))
            // Zero height with weight 1 makes the scroll area fill all the space below the header
            // and separator.
            content.addView(root,LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,0,1f))
            return content
        }
        val scroll = NestedScrollView(context).apply { isFillViewport = true }
        val sheet = CommunityViews.createVerticalColumn(context).apply {
            setPadding(CommunityViews.getDetailGutter(context),CommunityViews.dpToPx(context,27),
                CommunityViews.getDetailGutter(context),CommunityViews.dpToPx(context,28))
        };val summary = CommunityViews.createVerticalColumn(context)
        // The summary column holds the game row and tabs, followed by the sheet, so all of it
        // scrolls as one. The sheet is attached here and filled afterwards by the setup method
        // below.
        addGameSummary(summary); CommunityViews.addWithMargins(summary,sheet)
        scroll.addView(summary,ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))
        content.addView(scroll,LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,0,1f))
        // THREAD never reaches this point because of the early return above; the branch only
        // completes the when.
        when (expected.mode) {
            CommunityDialogMode.REVIEW -> setupReview(sheet)
            CommunityDialogMode.NOTE -> setupNote(sheet)
            CommunityDialogMode.RESTORE -> setupRestore(sheet)
            CommunityDialogMode.DELETE -> setupDelete(sheet)
            CommunityDialogMode.THREAD -> Unit
        };addErrorView(sheet)
        return content
    }

    /**
     * Delete confirmation: heading, question, explanation, a primary button that only closes the
     * dialog, and a non-primary delete button in the error colour. The delete button is stored as
     * submitButton, so it is disabled while the state is busy.
     */
    fun setupDelete(layout: LinearLayout) {
        val context = requireContext()
        CommunityViews.addWithMargins(layout,CommunityViews.createCaptionCase(context,
            getString(StringResources.community_your_review).uppercase()), bottom = 12)
        CommunityViews.addWithMargins(layout,CommunityViews.createTitle(context,
            getString(StringResources.community_delete_question)))
        CommunityViews.addWithMargins(layout,CommunityViews.createTextView(context,
            getString(StringResources.community_delete_body),14f,
            ColorRes.color_text_secondary),15)
        CommunityViews.addWithMargins(layout,CommunityViews.createButton(context,
            getString(StringResources.community_keep_review),true, viewModel::closeDialog),25)
        val button = CommunityViews.createButton(context,getString(StringResources.community_delete_review),
            false, viewModel::deleteReview).apply {
            id = ViewIds.community_submit
            setTextColor(context.getColor(ColorRes.color_error))
        };CommunityViews.addWithMargins(layout,button,12)
        submitButton = button
    }

    /**
     * Restore confirmation for the save whose id equals expected.target, looked up in the current
     * uiState. If the state or the save is missing, the card shows the untitled-save title and
     * formatDate receives null. The use-this-save button calls restoreSave and is disabled while
     * busy or while restoreBlocked is set; the keep button only closes the dialog.
     */
    fun setupRestore(layout: LinearLayout) {
        val context = requireContext()
        val save = viewModel.uiState.value?.saves?.firstOrNull { it.id == expected.target }
        CommunityViews.addWithMargins(layout,CommunityViews.createCaptionCase(context,
            getString(StringResources.community_moment_return)), bottom = 12)
        CommunityViews.addWithMargins(layout,CommunityViews.createTitle(context,
            getString(StringResources.community_restore_heading)))
        val moment = CommunityViews.createVerticalColumn(context).apply {
            background = CommunityViews.createRoundedBackground(context,
                ColorRes.color_background_secondary)
            setPadding(CommunityViews.dpToPx(context,23),CommunityViews.dpToPx(context,23),
                CommunityViews.dpToPx(context,23),CommunityViews.dpToPx(context,23))
        };moment.addView(FrameLayout(context).apply {
            background = CommunityViews.createRoundedBackground(context,
                ColorRes.color_primary_30)
            addView(CommunityViews.createIcon(context,"save",22,ColorRes.color_primary),
                FrameLayout.LayoutParams(CommunityViews.dpToPx(context,22),CommunityViews.dpToPx(context,22),
                    Gravity.CENTER))
        },LinearLayout.LayoutParams(CommunityViews.dpToPx(context,43),CommunityViews.dpToPx(context,43)))
        // A missing or blank remark, for example "   ", falls back to the untitled-save string.
        var title = save?.remark.orEmpty()
        if (title.isBlank()) title = getString(StringResources.community_untitled_save)
        CommunityViews.addWithMargins(moment,CommunityViews.createTextView(context,
            title,26f)
            .apply { letterSpacing = -0.026923077f; CommunityViews.applyLineHeight(this, 1.2f) },19,10)
        CommunityViews.addWithMargins(moment,CommunityViews.createTextView(context,
            CommunityViews.formatDate(context,save?.created_at,"yMMMdHm"),
            12f,ColorRes.color_text_secondary))
        CommunityViews.addWithMargins(layout,moment,25,25)
        // Warning box: a 2 dp accent bar matching the row's height, next to padded text that takes
        // the remaining width.
        val warning = CommunityViews.createHorizontalRow(context).apply {
            setBackgroundColor(context.getColor(ColorRes.color_primary_30))
            gravity = Gravity.TOP
        };warning.addView(View(context).apply {
            setBackgroundColor(context.getColor(ColorRes.color_primary))
        },LinearLayout.LayoutParams(CommunityViews.dpToPx(context,2), ViewGroup.LayoutParams.MATCH_PARENT))
        warning.addView(CommunityViews.createTextView(context,getString(StringResources.community_restore_warning),
            13f,
            ColorRes.color_text_secondary).apply {
            setPadding(CommunityViews.dpToPx(context,17),CommunityViews.dpToPx(context,15),
                CommunityViews.dpToPx(context,17),CommunityViews.dpToPx(context,15))
            CommunityViews.applyLineHeight(this, 1.6f)
        },LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1f))
        CommunityViews.addWithMargins(layout,warning)
        CommunityViews.addWithMargins(layout,CommunityViews.createTextView(context,
            getString(StringResources.community_restore_reassure),
            14f,
            ColorRes.color_text_secondary),15)
        addSubmitButton(layout,StringResources.community_use_this_save, viewModel::restoreSave)
        CommunityViews.addWithMargins(layout,CommunityViews.createButton(context,
            getString(StringResources.community_keep_save),false, viewModel::closeDialog),12)
    }

    /**
     * Note editor for the save matching expected.target. It shows an explanation, the save's
     * creation time, an 8-character single-line field, a save button and a cancel button. The save
     * button is enabled whenever the state is not busy, even when the note is empty.
     */
    fun setupNote(layout: LinearLayout) {
        val context = requireContext()
        val save = viewModel.uiState.value?.saves?.firstOrNull { it.id == expected.target }
        // addInputField sets the LengthFilter after setText, so the filter does not shorten the
        // starting text. Trimming here keeps the field and the stored note within 8 characters;
        // for example, "Before the boss" becomes "Before t".
        viewModel.noteText = viewModel.noteText.take(8)
        CommunityViews.addWithMargins(layout,CommunityViews.createCaptionCase(context,
            getString(StringResources.community_make_yours)), bottom = 12)
        CommunityViews.addWithMargins(layout,CommunityViews.createTitle(context,
            getString(StringResources.community_note_heading)))
        CommunityViews.addWithMargins(layout,CommunityViews.createTextView(context,
            getString(StringResources.community_note_body),14f,
            ColorRes.color_text_secondary),15)
        CommunityViews.addSeparator(layout,25)
        CommunityViews.addWithMargins(layout,CommunityViews.createHorizontalRow(context).apply {
            setPadding(0, CommunityViews.dpToPx(context, 18),0, CommunityViews.dpToPx(context, 18))
            addView(CommunityViews.createIcon(context,"clock",18,ColorRes.color_text_secondary))
            addView(CommunityViews.createTextView(context,
                CommunityViews.formatDate(context, save?.created_at, "yMMMdHm"),
                12f,
                ColorRes.color_text_secondary),
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { marginStart = CommunityViews.dpToPx(context, 10) })
        })
        CommunityViews.addSeparator(layout,0)
        // The trailing watcher copies each edit into viewModel.noteText and refreshes the submit
        // button.
        addInputField(layout,viewModel.noteText,StringResources.community_note_hint,
            8,false)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(text: CharSequence?, s: Int, b: Int, c: Int) {
                    viewModel.noteText = text?.toString().orEmpty()
                    updateSubmitButton()
                }
                override fun afterTextChanged(s: Editable?) = Unit
            });addSubmitButton(layout,StringResources.community_save_note, viewModel::saveNote)
        CommunityViews.addWithMargins(layout,CommunityViews.createButton(context,
            getString(StringResources.community_cancel),false, viewModel::closeDialog),12)
    }

    /**
     * Review editor with a rating choice, text of up to 1000 characters and a publish button.
     * Recommend stores rating 1 and not-recommended stores 2, and each click repaints both
     * buttons. Publishing a new review and saving changes both call publishReview; only the label
     * depends on whether target is positive.
     */
    fun setupReview(layout: LinearLayout) {
        val context = requireContext()
        // Same reason as the note trim: 1000 matches the field's LengthFilter, which does not cut
        // the starting text.
        viewModel.reviewText = viewModel.reviewText.take(1000)
        CommunityViews.addWithMargins(layout,CommunityViews.createCaptionCase(context,
            getString(StringResources.community_your_take)))
        CommunityViews.addWithMargins(layout,CommunityViews.createHeadlineText(context,
            getString(StringResources.community_review_question), 32f),12)
        CommunityViews.addWithMargins(layout,CommunityViews.createTextView(context,
            getString(StringResources.community_review_guidance),
            14f,
            ColorRes.color_text_secondary),15)
        val choices = CommunityViews.createHorizontalRow(context)
        val positive = CommunityViews.createButton(context,getString(StringResources.community_recommend),false)
            { viewModel.reviewRating = 1; updateChoiceButtons() }.apply {
            id = ViewIds.community_positive; textSize = 12f
            minimumHeight = CommunityViews.dpToPx(context,53); minHeight = CommunityViews.dpToPx(context,53)
            setPadding(CommunityViews.dpToPx(context,9),CommunityViews.dpToPx(context,13),CommunityViews.dpToPx(context,
                9),CommunityViews.dpToPx(context,13))
        };positiveButton = positive
        val negative = CommunityViews.createButton(context,getString(StringResources.community_not_recommended),false)
            { viewModel.reviewRating = 2; updateChoiceButtons() }.apply {
            id = ViewIds.community_negative; textSize = 12f
            minimumHeight = CommunityViews.dpToPx(context,53); minHeight = CommunityViews.dpToPx(context,53)
            setPadding(CommunityViews.dpToPx(context,9),CommunityViews.dpToPx(context,13),
            CommunityViews.dpToPx(context,9),CommunityViews.dpToPx(context,13))
        };negativeButton = negative
        choices.addView(positive,LinearLayout.LayoutParams(0,
            ViewGroup.LayoutParams.WRAP_CONTENT,1f).apply { marginEnd = CommunityViews.dpToPx(context,10) })
        choices.addView(negative,LinearLayout.LayoutParams(0,
            ViewGroup.LayoutParams.WRAP_CONTENT,1f))
        CommunityViews.addWithMargins(layout,choices,24)
        addInputField(layout,viewModel.reviewText,
            StringResources.community_review_hint,
            1000, true)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(text: CharSequence?, s: Int, b: Int, c: Int) {
                    viewModel.reviewText = text?.toString().orEmpty()
                    updateSubmitButton()
                }
                override fun afterTextChanged(s: Editable?) = Unit
            });val edit = expected.target > 0
        addSubmitButton(layout,if (edit) StringResources.community_save_changes
        else StringResources.community_publish_review, viewModel::publishReview)
        // Paints the buttons for the reviewRating the view model already holds. A rating of 2
        // carried over from an earlier instance highlights not-recommended; any value other than 1
        // or 2 highlights neither button.
        updateChoiceButtons()
    }

    /**
     * Adds an empty error line and stores it as errorView. As a polite live region, its text is
     * announced by accessibility services whenever it changes.
     */
    fun addErrorView(layout: LinearLayout) {
        val view = CommunityViews.createTextView(requireContext(),"",13f,
            ColorRes.color_error).apply {
            id = ViewIds.community_dialog_error
            accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        };errorView = view
        CommunityViews.addWithMargins(layout,view,12)
    }

    /**
     * Adds an optional label, the EditText and a counter row to layout, and stores the field as
     * inputField. The field starts with text, shows hint as its placeholder and limits input to
     * maxLength characters through a LengthFilter. It is returned so the caller can attach its own
     * watcher.
     */
    fun addInputField(
        layout: LinearLayout,
        text: String,
        hint: Int,
        maxLength: Int,
        multiline: Boolean
    ): EditText {
        val context = requireContext()
        // No label is added in THREAD mode; in other modes the label text depends on the mode.
        val label = when (expected.mode) {
            CommunityDialogMode.REVIEW -> StringResources.community_review_field
            CommunityDialogMode.NOTE -> StringResources.community_save_note_field
            else -> StringResources.community_conversation
        };if (expected.mode != CommunityDialogMode.THREAD) CommunityViews.addWithMargins(layout,
            CommunityViews.createTextView(context,getString(label),13f),22,9)
        val field = EditText(context).apply {
            // With state saving off, the EditText does not restore its own text after recreation,
            // so the field keeps showing the view model text passed in here.
            id = ViewIds.community_input; isSaveEnabled = false; setText(text)
            setHint(hint)
            textSize = 16f; gravity = Gravity.TOP or
                    Gravity.START; includeFontPadding = false
            typeface = ResourcesCompat.getFont(context, FontRes.ui_inter_regular)
            CommunityViews.applyLineHeight(this, 1.7f)
            setTextColor(context.getColor(ColorRes.color_text_primary))
            setHintTextColor(context.getColor(ColorRes.color_text_secondary))
            background = CommunityViews.createRoundedBackground(context,
                ColorRes.color_background_secondary)
                .apply { cornerRadius = CommunityViews.dpToPx(context,2).toFloat() }
            setPadding(CommunityViews.dpToPx(context,14),CommunityViews.dpToPx(context,14),CommunityViews.dpToPx(context,
                14),CommunityViews.dpToPx(context,14))
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
            // Multi-line fields also capitalise sentences
            inputType = InputType.TYPE_CLASS_TEXT or (if (multiline)
                InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                else 0);minimumHeight = CommunityViews.dpToPx(context, if (multiline) 190 else 50)
            setSelectAllOnFocus(false)
        };CommunityViews.addWithMargins(layout,field)
        inputField = field
        val counter = CommunityViews.createHorizontalRow(context)
        counter.addView(CommunityViews.createTextView(context,
            when (expected.mode) {
                CommunityDialogMode.NOTE -> getString(StringResources.community_note_limit)
                CommunityDialogMode.REVIEW -> getString(StringResources.community_review_kind)
                else -> ""
            },10f,
            ColorRes.color_text_secondary),
            LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1f))
        // The counter starts from the initial text length, for example 0 of 1000 for an empty
        // review. afterTextChanged rewrites it after every edit with the current length.
        val count = CommunityViews.createTextView(context,context.getString(StringResources.community_counter,
            text.length, maxLength),
            10f,ColorRes.color_text_secondary);counterView = count
        counter.addView(count)
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, s: Int, b: Int, c: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                count.text = context.getString(StringResources.community_counter,
                    s?.length ?: 0, maxLength)
            }
        })
        CommunityViews.addWithMargins(layout,counter,9);return field
    }

    /**
     * Repaints both rating buttons from viewModel.reviewRating. The button whose rating matches
     * gets the tinted fill, the accent border, accent text and a bottom bar. The other gets the
     * plain fill, the border colour and secondary text. Buttons that were never created are
     * skipped.
     */
    fun updateChoiceButtons() {
        listOf(positiveButton to 1, negativeButton to 2).forEach { (button, rating) ->
            if (button == null) return@forEach
            val selected = viewModel.reviewRating == rating
            val context = button.context
            button.isSelected = selected
            button.typeface = ResourcesCompat.getFont(context, FontRes.ui_inter_regular)
            val background = CommunityViews.createRoundedBackground(context,
                if (selected) ColorRes.color_primary_30 else
                    ColorRes.color_background_primary,
                if (selected) ColorRes.color_primary else
                    ColorRes.color_border)
            // Selected choices get a thin accent bar along the bottom edge
            button.background = if (selected) LayerDrawable(arrayOf(background,
                GradientDrawable().apply {
                setColor(context.getColor(ColorRes.color_primary))
            })).apply { setLayerHeight(1, CommunityViews.dpToPx(context,2)); setLayerGravity(1,
                Gravity.BOTTOM) } else background
            button.setTextColor(context.getColor(if (selected) ColorRes.color_primary else ColorRes.color_text_secondary))
        }
    }

    /**
     * Recomputes whether the submit button can be pressed, using the latest uiState and the text
     * held in the view model. It returns early before the first state arrives, and does nothing
     * when there is no submit button. A busy state disables the button in every mode.
     */
    fun updateSubmitButton() {
        val state = viewModel.uiState.value ?: return
        // THREAD example: text "Thanks", thread status 1, no reply loading and no reply error
        // enables the button when childThread is 0. With a non-zero childThread, replyTo must also
        // be set; otherwise the button is disabled and drawn at 0.4 alpha.
        submitButton?.let { button ->
            button.isEnabled = !state.busy && when (expected.mode) {
                CommunityDialogMode.REVIEW -> !viewModel.reviewText.isBlank() &&
                        state.canReview
                CommunityDialogMode.THREAD -> !viewModel.replyText.isBlank() &&
                        state.thread?.status == 1 && !state.replyLoading && state.replyError == null &&
                        (state.childThread == 0 || state.replyTo != null)
                CommunityDialogMode.RESTORE -> !state.restoreBlocked
                CommunityDialogMode.NOTE -> true
                CommunityDialogMode.DELETE -> true
            };button.alpha = if (button.isEnabled) 1f else 0.4f
        }
    }

    /**
     * The fragment outlives its view, so every view reference is dropped here, with the list's
     * adapter detached first. This keeps the destroyed view tree from being held in memory by the
     * fragment.
     */
    override fun onDestroyView() {
        recyclerView?.adapter = null
        recyclerView = null
        replyAdapter = null
        inputField = null
        submitButton = null
        positiveButton = null
        negativeButton = null
        counterView = null
        errorView = null
        replyTargetView = null
        cancelReplyView = null
        super.onDestroyView()
    }

    /**
     * Also reached when the tab bar or the state observer calls dismiss. The nested checks below
     * decide whether the view model itself should close the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Skipped during a configuration change so the view model keeps the dialog state for the
        // recreated fragment. The closeDialog call also runs only while the open dialog still matches
        // this fragment, so dismissing a stale instance cannot close a newer dialog.
        if (activity?.isChangingConfigurations != true)
            if (viewModel.uiState.value?.dialog == expected)
                viewModel.closeDialog()
        super.onDismiss(dialog)
    }

    /**
     * Makes the window fill the screen with the primary background. The window resizes when the
     * keyboard opens, so the scroll areas shrink and stay above it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(ColorRes.color_background_primary)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // The fragment stays only while the view model's open dialog still equals the state it was
        // opened with, request epoch included. A restored or outdated instance closes itself here
        // instead of showing a dialog the view model no longer expects.
        if (viewModel.uiState.value?.dialog != expected) dismiss()
    }

    /**
     * Observation starts here, once the view exists, so the observer can safely use the view
     * references built in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every state change, and once with the current value when the view starts, which
        // sets the button's first enabled state. A state whose open dialog is no longer the one this
        // fragment was opened with (closed, or replaced) dismisses it; the thread's list takes every
        // state. Observation ends with the view lifecycle, so it stops before onDestroyView clears
        // the references.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state.dialog != expected) {
                dismiss()
                return@observe
            }
            // The adapter takes the whole state and redraws every row on each change.
            replyAdapter?.apply { data = state; notifyDataSetChanged() }
            updateSubmitButton()
        }
    }
}
