package app.ui.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.b0_2
import com.google.android.gms.internal.measurement.u1_2
import com.jz.common.utils.LogUtils
import viewmodel.ViewModelFactory

/**
 * BaseBindingActivity - 支持 DataBinding 的基类 Activity
 *
 * 提供必要的 ViewModel 和 Binding 初始化支持
 */
abstract class BaseBindingActivity : BaseActivity() {

    /**
     * Both fields are set in setupContent during onCreate, so reading them earlier throws.
     */
    lateinit var binding: ViewDataBinding
    lateinit var viewModel: ViewModel

    /**
     * 重写父类的 setupContent 方法
     * 该方法在 applyStatusBarPadding 之前被调用
     */
    final override fun setupContent() {
        // 创建并设置Binding
        binding = createBinding()
        setContentView(binding.f)

        // 创建ViewModel
        val viewModelOwner = getViewModelStoreOwner()
        // Without an owner, the factory uses only the activity itself.
        val factory = if (viewModelOwner != null) {
            ViewModelFactory(this, viewModelOwner)
        } else {
            ViewModelFactory(this)
        }
        viewModel = factory.get(getViewModelClass())
        binding.Y(this)
        // This runs inside setupContent and sets statusBarSpacing to true, which overrides any
        // earlier disableStatusBarSpacing call, so padding is always applied for binding
        // activities that keep this implementation.
        applyStatusBarStyle()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is unset if onCreate did not reach setupContent, so it is checked before
        // use.
        if (::binding.isInitialized) {
            for (listener in binding.e) {
            }
        }
    }
    /**
     * 创建Binding的抽象方法
     * 子类必须实现此方法，指定使用哪个具体的Binding
     */
    abstract fun createBinding(): ViewDataBinding

    /**
     * 获取ViewModel类的抽象方法
     * 子类必须实现此方法，指定使用哪个ViewModel
     */
    abstract fun getViewModelClass(): Class<*>

    /**
     * 创建 ViewModel 时额外传入的参数
     * 默认返回null，此时只用 Activity 自身创建
     */
    open fun getViewModelStoreOwner(): b0_2? = null

    open fun applyStatusBarStyle() {
        val isDarkMode = (resources.configuration.uiMode
                and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES

        androidx.core.view.Z_2.j(window, false)

        u1_2.m(this, true)

        u1_2.l(this, isDarkMode)

        // onCreate reads this flag right after setupContent returns to decide on padding.
        statusBarSpacing = true

        // 记录日志
        LogUtils.d("BaseActivity", "Status bar spacing enabled for ${this::class.java.simpleName}")
    }

}
