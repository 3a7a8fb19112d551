/*
 * Creates the profile gate view model for ViewModelProvider, each instance with its own new
 * repository.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds [ProfilesGateViewModel] over [ProfilesGateRepository]. */
class ProfilesGateViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Unrelated classes throw IllegalArgumentException with the class name in the message.
        require(modelClass.isAssignableFrom(ProfilesGateViewModel::class.java)) { "Unknown ViewModel class ${modelClass.name}" }
        return ProfilesGateViewModel(ProfilesGateRepository()) as T
    }
}
