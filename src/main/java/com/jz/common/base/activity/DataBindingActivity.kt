package com.jz.common.base.activity

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Base Activity with DataBinding support
 * Extends BaseActivity and provides data binding functionality
 * 
 * @param T DataBinding class that extends ViewDataBinding
 * @param V ViewModel class that extends ViewModel
 */
abstract class DataBindingActivity<T : ViewDataBinding, V : ViewModel> : BaseActivity() {
    
    /**
     * DataBinding instance
     */
    lateinit var binding: T
    
    /**
     * ViewModel instance
     */
    lateinit var viewModel: V
    
    /**
     * Initialize data binding
     */
    override fun initializeDataBinding() {
        // The order here is required: the binding becomes the content view before the ViewModel
        // exists, and initDataBinding runs last so overrides can use both binding and viewModel.
        super.initializeDataBinding()
        binding = createBinding()
        setContentView(binding.root)
        viewModel = createViewModel()
        // With the activity as lifecycle owner, LiveData bound in layouts updates only while this
        // activity is active.
        binding.lifecycleOwner = this
        // The default implementation calls enableStatusBarSpacing, which undoes a
        // disableStatusBarSpacing made earlier in initializeActivity unless this method is
        // overridden.
        initDataBinding()
    }
    
    /**
     * Initialize DataBinding
     * This method is called after DataBinding is created
     * Override this method in child activities to perform additional initialization
     */
    open fun initDataBinding() {
        // Default status bar settings for DataBinding activities
        setupStatusBar()
        
        // Enable status bar spacing for DataBinding activities
        enableStatusBarSpacing()
    }
    
    /**
     * Create DataBinding instance
     * This method should be implemented in child activities
     */
    abstract fun createBinding(): T
    
    /**
     * Create ViewModel instance
     * This method should be implemented in child activities
     */
    open fun createViewModel(): V {
        val factory = getViewModelFactory()
        return if (factory != null) {
            // The ViewModel is scoped to this activity, so the same instance is returned after a
            // configuration change.
            ViewModelProvider(this, factory)[getViewModelClass()]
        } else {
            ViewModelProvider(this)[getViewModelClass()]
        }
    }
    
    /**
     * Get ViewModel class
     * This method should be implemented in child activities
     */
    abstract fun getViewModelClass(): Class<V>
    
    /**
     * Get ViewModel factory
     * This method can be overridden in child activities to provide custom factory
     */
    open fun getViewModelFactory(): ViewModelProvider.Factory? {
        return null
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Guarded because onCreate may fail before createBinding assigns the binding, and reading
        // an unset lateinit would throw.
        if (::binding.isInitialized) {
            binding.unbind()
        }
    }
}
