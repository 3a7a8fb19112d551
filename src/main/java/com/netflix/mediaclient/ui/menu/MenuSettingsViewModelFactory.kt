/*
 * Creates the menu settings view model for ViewModelProvider, giving each created instance its own
 * new MenuRepository.
 */
package com.netflix.mediaclient.ui.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the menu's view model on a new [MenuRepository].
 */
class MenuSettingsViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Requests for unrelated classes throw IllegalArgumentException.
        require(modelClass.isAssignableFrom(MenuSettingsViewModel::class.java)) { "Unknown ViewModel class $modelClass" }
        return MenuSettingsViewModel(MenuRepository()) as T
    }
}
