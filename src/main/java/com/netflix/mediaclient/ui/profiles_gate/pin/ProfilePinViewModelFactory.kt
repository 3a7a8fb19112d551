/*
 * Creates the PIN view model for ViewModelProvider. The dialog requests it with the activity as
 * owner, so the dialog and the activity share one instance.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds [ProfilePinViewModel] over [ProfilePinRepository]. */
class ProfilePinViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(ProfilePinViewModel::class.java)) { "Unknown ViewModel class ${modelClass.name}" }
        return ProfilePinViewModel(ProfilePinRepository()) as T
    }
}
