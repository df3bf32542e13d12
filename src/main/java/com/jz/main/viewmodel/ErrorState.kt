package com.jz.main.viewmodel

import app.identity.MineEntryClassifier

data class ErrorState(val message: String) : MineEntryClassifier() {
    /**
     * Prints as Error(...) instead of the data-class default ErrorState(...).
     */
    override fun toString(): String = "Error(message=$message)"
}
