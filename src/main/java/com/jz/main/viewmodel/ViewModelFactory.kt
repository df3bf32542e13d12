/*
 * Builds one of four view models, chosen by the integer type given at construction rather than by
 * the requested class. The one-argument create checks that the requested class can hold the chosen
 * model and throws IllegalArgumentException otherwise; the CreationExtras overload has no such
 * check and gives each model a SavedStateHandle from the extras. Any type other than 0, 1 or 2,
 * TYPE_SEARCH included, yields a SearchViewModel.
 */
package com.jz.main.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(
    private val context: Context,
    private val type: Int
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (type) {
        TYPE_HOME -> {
            // isAssignableFrom accepts HomeViewModel itself or any supertype of it, such as
            // ViewModel.
            if (!modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
            HomeViewModel(context.applicationContext) as T
        }
        TYPE_CATEGORY -> {
            if (!modelClass.isAssignableFrom(CategoryViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            CategoryViewModel(context) as T
        }
        TYPE_DISCOVER -> {
            if (!modelClass.isAssignableFrom(DiscoverViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            DiscoverViewModel(context.applicationContext) as T
        }
        else -> {
            if (!modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            SearchViewModel(context.applicationContext) as T
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when (type) {
            // createSavedStateHandle reads the owner's saved state from the extras, so restored
            // values such as the search query survive recreation.
            TYPE_HOME -> HomeViewModel(context.applicationContext, extras.createSavedStateHandle()) as T
            TYPE_CATEGORY -> CategoryViewModel(context.applicationContext, extras.createSavedStateHandle()) as T
            TYPE_DISCOVER -> DiscoverViewModel(context.applicationContext, extras.createSavedStateHandle()) as T
            else -> SearchViewModel(context.applicationContext, extras.createSavedStateHandle()) as T
        }
    }

    companion object {
        const val TYPE_HOME = 0
        const val TYPE_CATEGORY = 1
        const val TYPE_DISCOVER = 2
        const val TYPE_SEARCH = 3
    }
}
