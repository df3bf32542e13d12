/*
 * Shows the account and password from a fast registration, and lets the user copy them, save them
 * as an image in the photo album, or log in with them. The registration data arrives as a
 * Parcelable extra put there by start and is read once in initDataBinding before the UI, click
 * listeners and observers are wired up. Saving rebuilds the account card off-screen, draws it into
 * a bitmap on the main thread, then writes a PNG on the IO dispatcher. On Android 10 and later the
 * PNG goes through MediaStore; on older versions a storage permission is requested first and the
 * file is handed to LegacyAlbumFilePublisher with a media-scan step.
 */
package com.jz.platform.jz.login.ui.activity

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Layout
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.jz.common.base.activity.DataBindingActivity
import com.jz.common.base.dialog.LoadingDialog
import com.jz.common.utils.ComToast
import com.jz.platform.common.login.RegisterFastData
import com.jz.platform.jz.R
import com.jz.platform.jz.databinding.PlatformJzActivityGuestRegisterResultBinding
import com.jz.platform.jz.login.ui.viewmodel.AccountLoginSuccess
import com.jz.platform.jz.login.ui.viewmodel.ErrorResult
import com.jz.platform.jz.login.ui.viewmodel.LoginViewModel
import com.jz.platform.jz.login.ui.viewmodel.LoginViewModel2
import com.jz.platform.jz.login.ui.viewmodel.PlatformJZLoginViewModelFactory

import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 注册结果页面
 * 显示注册的账号和密码信息，提供复制和保存到相册功能
 */
class GuestRegisterResultActivity : DataBindingActivity<PlatformJzActivityGuestRegisterResultBinding, LoginViewModel>() {

    /**
     * Assigned in initDataBinding before setupUI runs; any access earlier throws because the
     * property is lateinit.
     */
    private lateinit var registerData: RegisterFastData
    /**
     * True while a save coroutine runs; together with requestingAlbumPermission it makes
     * saveToAlbum ignore repeated taps.
     */
    private var savingAccountCard = false
    private var requestingAlbumPermission = false
    /**
     * Activity Result launchers must be registered before the activity reaches STARTED, so this is
     * created as a field initializer rather than on click.
     */
    private val albumPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        requestingAlbumPermission = false
        // The save button was disabled when the request was launched; it is re-enabled here
        // whatever the answer, and a grant retries the save straight away.
        binding.btnSaveToAlbum.isEnabled = true
        if (granted) saveToAlbum()
        else ComToast.showShort(
            this,
            getString(R.string.account_album_permission_required)
        )
    }

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory? {
        return PlatformJZLoginViewModelFactory(this)
    }

    companion object {
        private const val TAG = "GuestRegisterResultActivity"
        /**
         * The same key is used by start to write the extra and by initDataBinding to read it.
         */
        private const val EXTRA_REGISTER_DATA = "extra_register_data"

        /**
         * 启动注册结果页面
         */
        fun start(context: Context, registerData: RegisterFastData) {
            // RegisterFastData must be Parcelable for this putExtra overload, and it is read back
            // with getParcelableExtra.
            val intent = Intent(context, GuestRegisterResultActivity::class.java).apply {
                putExtra(EXTRA_REGISTER_DATA, registerData)
            }
            context.startActivity(intent)
        }
    }

    override fun initDataBinding() {
        super.initDataBinding()

        // API 33 added the typed getParcelableExtra overload; older versions fall back to the
        // deprecated untyped one.
        @Suppress("DEPRECATION") val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_REGISTER_DATA, RegisterFastData::class.java)
        } else {
            intent.getParcelableExtra<RegisterFastData>(EXTRA_REGISTER_DATA)
        }
        // A missing extra is treated as a programming error and ends activity creation with an
        // exception.
        if (data == null) {
            throw IllegalArgumentException("RegisterFastData is required")
        }
        registerData = data

        // Order matters: setupUI reads registerData, which was assigned just above.
        setupUI()
        setupClickListeners()
        setupObservers()
    }

    override fun createBinding(): PlatformJzActivityGuestRegisterResultBinding {
        return PlatformJzActivityGuestRegisterResultBinding.inflate(layoutInflater)
    }

    /**
     * 设置UI显示
     */
    private fun setupUI() {
        // 显示账号和密码
        binding.tvAccount.setText(registerData.username)
        // The fields are EditTexts, so login, copy and the saved image all read their current text
        // rather than registerData, and any edits by the user are picked up.
        binding.tvPassword.setText(registerData.password)
    }

    /**
     * 设置点击事件监听器
     */
    private fun setupClickListeners() {
        // 返回按键监听
        binding.btnBack.setOnClickListener { onBackClick(it) }

        // 复制按键监听
        binding.btnCopy.setOnClickListener { onCopyClick(it) }

        // 保存图片按键监听
        binding.btnSaveToAlbum.setOnClickListener { onSaveClick(it) }

        // 登录按键监听
        binding.btnLogin.setOnClickListener { onLoginClick(it) }
    }

    /**
     * 设置ViewModel观察者
     */
    private fun setupObservers() {
        // 观察加载状态
        viewModel.loading.observe(this) { isLoading: Boolean ->
            onLoadingChanged(
                isLoading
            )
        }

        // 观察UI状态变化
        viewModel.loginState.observe(this) { state: LoginViewModel2 ->
            onUiStateChanged(
                state
            )
        }
    }

    /**
     * 加载状态变化处理
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        // Disabling the button while loading keeps a second login request from starting before the
        // first finishes.
        binding.btnLogin.isEnabled = !isLoading
        if (isLoading) {
            LoadingDialog.show(this)
        } else {
            LoadingDialog.hide(this)
        }
    }

    /**
     * UI状态变化处理
     */
    private fun onUiStateChanged(state: LoginViewModel2) {
        when (state) {
            is AccountLoginSuccess -> {
                ComToast.showShort(
                    this,
                    getString(R.string.login_success)
                )
                // A successful login closes this screen; an error leaves it open so the user can
                // retry.
                finish()
            }

            is ErrorResult -> {
                ComToast.showShort(
                    this,
                    getString(R.string.login_failed, state.message)
                )
            }

        }
    }

    /**
     * 返回按键点击事件
     */
    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * 复制按键点击事件
     */
    private fun onCopyClick(view: View?) {
        copyToClipboard()
    }

    /**
     * 保存图片按键点击事件
     */
    private fun onSaveClick(view: View?) {
        saveToAlbum()
    }

    /**
     * 登录按键点击事件
     */
    private fun onLoginClick(view: View?) {
        // Values are trimmed, so text made only of spaces counts as empty and shows the
        // invalid-account toast.
        val account = binding.tvAccount.text.toString().trim()
        val password = binding.tvPassword.text.toString().trim()

        if (account.isNotEmpty() && password.isNotEmpty()) {
            viewModel.loginWithAccount(account, password)
        } else {
            ComToast.showShort(
                this,
                getString(R.string.please_enter_valid_account)
            )
        }
    }

    /**
     * 复制账号和密码到剪贴板
     */
    private fun copyToClipboard() {
        val account = binding.tvAccount.text.toString().trim()
        val password = binding.tvPassword.text.toString().trim()

        // The format string receives the account first and the password second.
        val copyText = getString(R.string.copy_text_format, account, password)

        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(
            getString(R.string.account_and_password),
            copyText
        )
        clipboardManager.setPrimaryClip(clipData)

        ComToast.showShort(
            this,
            getString(R.string.copied_to_clipboard)
        )
    }

    private fun saveToAlbum() {
        // A save already running or a permission dialog already open makes this call return
        // without doing anything.
        if (savingAccountCard || requestingAlbumPermission) return
        // Only Android 9 and below need WRITE_EXTERNAL_STORAGE; from Android 10 the MediaStore
        // insert below needs no permission for the app's own images.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestingAlbumPermission = true
            binding.btnSaveToAlbum.isEnabled = false
            albumPermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
        savingAccountCard = true
        binding.btnSaveToAlbum.isEnabled = false
        LoadingDialog.show(this)
        // lifecycleScope cancels the save when the activity is destroyed; the bitmap is built on
        // the main thread because it creates and draws Views.
        lifecycleScope.launch {
            var bitmap: Bitmap? = null
            try {
                val cardBitmap = createAccountInfoBitmap()
                bitmap = cardBitmap
                withContext(Dispatchers.IO) { saveBitmapToGallery(cardBitmap) }
                ComToast.showShort(this@GuestRegisterResultActivity, getString(R.string.saved_to_album))
            } catch (error: CancellationException) {
                // Cancellation is rethrown so it is not shown to the user as a failed save and the
                // coroutine still ends as cancelled.
                throw error
            } catch (error: Exception) {
                ComToast.showShort(
                    this@GuestRegisterResultActivity,
                    getString(R.string.failed_to_save, error.message.orEmpty())
                )
            } finally {
                // Runs on success, failure and cancellation, so the bitmap is freed and the button
                // and loading dialog are always restored.
                bitmap?.recycle()
                savingAccountCard = false
                binding.btnSaveToAlbum.isEnabled = true
                LoadingDialog.hide(this@GuestRegisterResultActivity)
            }
        }
    }

    /**
     * Builds a fresh copy of the card off-screen instead of drawing the live view, using the live
     * card only for its width; before the first layout that width is 0 and the exception becomes a
     * failure toast in saveToAlbum.
     */
    private fun createAccountInfoBitmap(): Bitmap {
            val cardView = binding.cardAccountInfo
            val width = cardView.width
            if (width <= 0) throw IllegalStateException("View has not been laid out yet")
            val cardSnapshot = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundResource(R.drawable.ui_auth_panel)
                setPadding(dpToPx(19), dpToPx(19), dpToPx(19), dpToPx(19))
                addField(this@GuestRegisterResultActivity, R.string.account_label, binding.tvAccount, 16)
                addField(this@GuestRegisterResultActivity, R.string.password_label, binding.tvPassword, 0)
            }
            // Width is fixed to the card's width and height is unspecified, so measuredHeight
            // becomes whatever the wrapped text needs.
            cardSnapshot.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            cardSnapshot.layout(0, 0, width, cardSnapshot.measuredHeight)
            val bitmap = Bitmap.createBitmap(width, cardSnapshot.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Filling with white first means any transparent parts of the panel background come
            // out white in the PNG.
            canvas.drawColor(Color.WHITE)
            try {
                cardSnapshot.draw(canvas)
            } catch (error: Exception) {
                // On a draw failure the bitmap never reaches saveToAlbum's bitmap variable, so it
                // must be freed here.
                bitmap.recycle()
                throw error
            }
            return bitmap
        }

        /**
         * Appends a small grey label and, below it, a copy of the field's trimmed text with its
         * typeface and color; bottomMargin is in dp, 16 after the account and 0 after the
         * password.
         */
        private fun LinearLayout.addField(activity: GuestRegisterResultActivity, label: Int, source: EditText, bottomMargin: Int) {
            addView(TextView(activity).apply {
                text = activity.getString(label)
                textSize = 11f
                setTextColor(ContextCompat.getColor(context, com.jz.common.R.color.color_text_secondary))
            })
            addView(TextView(activity).apply {
                text = source.text.toString().trim()
                textSize = 17f
                typeface = source.typeface
                setTextColor(source.currentTextColor)
                // Long values wrap onto more lines, and with hyphenation off no hyphen is inserted
                // into an account or password, which would alter what the user reads.
                isSingleLine = false
                breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
                hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
            }, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                this.bottomMargin = dpToPx(bottomMargin)
            })
        }

        /**
         * Truncates toward zero, e.g. 19 dp at density 2.75 gives 52.25, stored as 52 px.
         */
        private fun dpToPx(value: Int) = (value * resources.displayMetrics.density).toInt()

        private suspend fun saveBitmapToGallery(bitmap: Bitmap) {
            // Every character outside ASCII letters, digits, underscore and hyphen becomes an
            // underscore and the result is capped at 80 characters, e.g. "张三.a" becomes "___a";
            // the random UUID keeps repeated saves from clashing.
            val safeName = registerData.username.replace(Regex("[^a-zA-Z0-9_-]"), "_").take(80)
            val name = "HyFun_Account_${safeName}_${UUID.randomUUID()}.png"
            // IS_PENDING set to 1 keeps the new image hidden from other apps until the bytes are
            // written and it is set back to 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/HyFun")
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
                val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IOException("Unable to create album image")
                try {
                    // use closes the stream even when the checks below throw; PNG is lossless, so
                    // the quality value 100 has no effect.
                    contentResolver.openOutputStream(uri).use { stream ->
                        stream ?: throw IOException("Unable to open album image")
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) throw IOException("Unable to encode album image")
                    }
                    contentResolver.update(uri, ContentValues().apply {
                        put(MediaStore.Images.Media.IS_PENDING, 0)
                    }, null, null).also {
                        // Publishing must change exactly one row; any other count is treated as
                        // failure.
                        if (it != 1) throw IOException("Unable to publish album image")
                    }
                } catch (error: Exception) {
                    // Removes the half-written entry so no empty image is left in the album; an
                    // error from the delete is swallowed so the original error is the one
                    // rethrown.
                    runCatching { contentResolver.delete(uri, null, null) }
                    throw error
                }
            } else {
                val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "HyFun")
                val appContext = applicationContext
                val resolver = appContext.contentResolver
                // The writer lambda reports whether PNG encoding succeeded; the scan lambda
                // reports true only if the scanner returns a uri within 15000 ms, false on
                // timeout, and if a uri arrives after the wait has ended it deletes that media
                // entry.
                LegacyAlbumFilePublisher.publish(directory, name, { stream -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream) }) { file -> withTimeoutOrNull(15_000) { suspendCancellableCoroutine { continuation -> MediaScannerConnection.scanFile(appContext, arrayOf(file.absolutePath), arrayOf("image/png")) { _, uri -> if (continuation.isActive) continuation.resume(uri != null) else uri?.let { runCatching { resolver.delete(it, null, null) } } } } } ?: false }
            }
        }
}
