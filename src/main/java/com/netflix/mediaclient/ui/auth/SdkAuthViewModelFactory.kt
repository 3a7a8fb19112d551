/*
 * Each create call builds a new SdkAuthViewModel with its own AuthRepositoryImpl.
 */
package com.netflix.mediaclient.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds [SdkAuthViewModel] over [AuthRepositoryImpl]. */
class SdkAuthViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts SdkAuthViewModel or any supertype, which keeps the unchecked cast below sound;
        // any other class throws IllegalArgumentException.
        require(modelClass.isAssignableFrom(SdkAuthViewModel::class.java)) { "Unknown ViewModel class ${modelClass.name}" }
        return SdkAuthViewModel(AuthRepositoryImpl()) as T
    }
}
