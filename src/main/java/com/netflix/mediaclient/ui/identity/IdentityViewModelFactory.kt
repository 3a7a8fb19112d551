/*
 * Each create call builds a new IdentityViewModel with a fresh IdentityRepositoryImpl.
 */
package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds [IdentityViewModel] over [IdentityRepositoryImpl]. */
class IdentityViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for IdentityViewModel or a supertype, so the cast holds; anything else throws
        // IllegalArgumentException.
        require(modelClass.isAssignableFrom(IdentityViewModel::class.java)) { "Unknown ViewModel class ${modelClass.name}" }
        return IdentityViewModel(IdentityRepositoryImpl()) as T
    }
}
