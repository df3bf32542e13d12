package com.jz.common.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jz.common.utils.LogUtils

abstract class DataBindingFragment<T : ViewDataBinding, V> : BaseFragment() where V : ViewModel {
    
    var _binding: T? = null
    /**
     * Valid only between onCreateView and onDestroyView. Access outside that window throws
     * IllegalStateException.
     */
    val binding: T
        get() = _binding ?: throw IllegalStateException("Fragment view is destroyed")
    
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: V

    abstract fun getViewModelClass(): Class<V>

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): T

    /** The factory that creates the ViewModel; null uses the default one. */
    open fun getViewModelStoreOwner(): ViewModelProvider.Factory? = null

    /** The same factory under the name some fragments give it; used when the one above is null. */
    open fun getViewModelFactory(): ViewModelProvider.Factory? = null

    /**
     * Final, so every subclass builds its view through createBinding.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createBinding(inflater, container)
        viewModel = createViewModel()
        
        LogUtils.logDebug(this::class.simpleName ?: TAG, "DataBinding created successfully")
        return binding.root
    }

    /**
     * A null factory uses the fragment's default ViewModelProvider.
     */
    open fun createViewModel(): V {
        val owner = getViewModelStoreOwner() ?: getViewModelFactory()
        return if (owner != null) {
            ViewModelProvider(this, owner)[getViewModelClass()]
        } else {
            ViewModelProvider(this)[getViewModelClass()]
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated, so it precedes onBindingReady and isReady.
        binding.lifecycleOwner = viewLifecycleOwner
        super.onViewCreated(view, savedInstanceState)
    }

    open fun onBindingReady() {}

    /** The same hook as onBindingReady, under the name some fragments override. */
    open fun initDataBinding() {}

    /**
     * Routes the base hook so onBindingReady runs before status bar spacing.
     */
    override fun onBeforeViewReady() {
        onBindingReady()
        initDataBinding()
    }

    override fun onDestroyView() {
        // After this, binding throws until the next onCreateView.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "DataBindingFragment"
    }
}
