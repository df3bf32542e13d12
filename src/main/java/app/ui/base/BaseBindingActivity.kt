package app.ui.base

import androidx.core.view.WindowCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.measurement.u1_2
import com.jz.common.utils.LogUtils

/**
 * BaseBindingActivity - 支持 DataBinding 的基类 Activity
 *
 * 提供必要的 ViewModel 和 Binding 初始化支持
 *
 * Subclasses name the hooks in one of two sets: createBinding/getViewModelClass/getViewModelStoreOwner/
 * applyStatusBarStyle or inflateBinding/viewModelClass/viewModelFactory/initDataBinding.
 */
abstract class BaseBindingActivity<B : ViewDataBinding, VM : ViewModel> : BaseActivity() {

    /**
     * Both fields are set in setupContent during onCreate, so reading them earlier throws.
     */
    lateinit var binding: B
    lateinit var viewModel: VM

    /**
     * 重写父类的 setupContent 方法
     * 该方法在 applyStatusBarPadding 之前被调用
     */
    final override fun setupContent() {
        // 创建并设置Binding
        binding = createBinding()
        setContentView(binding.root)

        // 创建ViewModel
        val viewModelOwner = getViewModelStoreOwner()
        // Without an owner, the factory uses only the activity itself.
        val factory = if (viewModelOwner != null) {
            ViewModelProvider(this, viewModelOwner)
        } else {
            ViewModelProvider(this)
        }
        @Suppress("UNCHECKED_CAST")
        viewModel = factory.get(getViewModelClass() as Class<VM>)
        binding.lifecycleOwner = this
        // This runs inside setupContent and sets statusBarSpacing to true, which overrides any
        // earlier disableStatusBarSpacing call, so padding is always applied for binding
        // activities that keep this implementation.
        initDataBinding()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is unset if onCreate did not reach setupContent, so it is checked before
        // use.
        if (::binding.isInitialized) {
            binding.unbind()
        }
    }
    /**
     * 创建Binding的抽象方法
     * 子类必须实现此方法，指定使用哪个具体的Binding
     */
    open fun createBinding(): B = inflateBinding()

    open fun inflateBinding(): B = throw IllegalStateException("createBinding or inflateBinding must be overridden")

    /**
     * 获取ViewModel类的抽象方法
     * 子类必须实现此方法，指定使用哪个ViewModel
     */
    open fun getViewModelClass(): Class<*> = viewModelClass()

    open fun viewModelClass(): Class<*> = throw IllegalStateException("getViewModelClass or viewModelClass must be overridden")

    /**
     * 创建 ViewModel 时额外传入的参数
     * 默认返回null，此时只用 Activity 自身创建
     */
    open fun getViewModelStoreOwner(): ViewModelProvider.Factory? = viewModelFactory()

    open fun viewModelFactory(): ViewModelProvider.Factory? = null

    /** Runs last in setupContent, when binding and viewModel are set. */
    open fun initDataBinding() = applyStatusBarStyle()

    open fun applyStatusBarStyle() {
        val isDarkMode = (resources.configuration.uiMode
                and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES

        WindowCompat.setDecorFitsSystemWindows(window, false)

        u1_2.m(this, true)

        u1_2.l(this, isDarkMode)

        // onCreate reads this flag right after setupContent returns to decide on padding.
        statusBarSpacing = true

        // 记录日志
        LogUtils.logDebug("BaseActivity", "Status bar spacing enabled for ${this::class.java.simpleName}")
    }

}
