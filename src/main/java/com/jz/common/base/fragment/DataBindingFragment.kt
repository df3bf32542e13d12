package com.jz.common.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.h
import androidx.lifecycle.Z_2
import androidx.lifecycle.b0_2
import com.jz.common.utils.LogUtils
import viewmodel.ViewModelFactory

abstract class DataBindingFragment<T : h, V> : BaseFragment() where V : Z_2 {
    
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

    open fun getViewModelStoreOwner(): b0_2? = null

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
     * A null owner uses the one-argument ViewModelFactory form.
     */
    open fun createViewModel(): V {
        val owner = getViewModelStoreOwner()
        return if (owner != null) {
            ViewModelFactory(this, owner).t(getViewModelClass())
        } else {
            ViewModelFactory(this).t(getViewModelClass())
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated, so it precedes onBindingReady and isReady.
        binding.Y(viewLifecycleOwner)
        super.onViewCreated(view, savedInstanceState)
    }

    open fun onBindingReady() {}

    /**
     * Routes the base hook so onBindingReady runs before status bar spacing.
     */
    override fun onBeforeViewReady() {
        onBindingReady()
    }

    override fun onDestroyView() {
        _binding?.let { bind ->
            // Walks the binding's listeners without acting on them.
            for (listener in bind.e) {
            }
        }
        // After this, binding throws until the next onCreateView.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "DataBindingFragment"
    }
}
