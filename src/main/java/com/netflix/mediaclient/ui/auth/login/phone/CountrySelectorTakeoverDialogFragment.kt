/*
 * Shows a full-screen dialog that lists countries with their phone prefixes, lets the user search
 * them by name and lets the user pick one. Country data comes from the activity-scoped
 * SdkAuthViewModel. The fragment observes the view model's country list, then asks it to fetch the
 * login configuration. Each emission rebuilds phoneCodes and a fresh CountryAdapter. The toolbar
 * search filters that same list, so filtering has an effect only after the first emission. Picking
 * a row hands the PhoneCode to the view model and dismisses the dialog.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.d.PhoneCodeFactory
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.DialogCountrySelectorTakeoverBinding

class CountrySelectorTakeoverDialogFragment : AppCompatDialogFragment() {

    companion object {
        const val TAG = "CountrySelectorTakeoverDialogFragment"
        const val ARG_CURRENT_LOCATION_ID = "currentLocationId"

        @JvmStatic
        fun newInstance(currentLocationCountryId: String? = null) = CountrySelectorTakeoverDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CURRENT_LOCATION_ID, currentLocationCountryId)
            }
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog)
        }
    }

    interface OnCountrySelectedListener {
        fun onCountrySelected(phoneCode: PhoneCode)
    }

    private var viewModel: SdkAuthViewModel? = null
    /**
     * Full, unfiltered list, cleared and refilled on every country emission. It is passed to the
     * adapter as is, and search results are filtered from it.
     */
    private val phoneCodes: MutableList<PhoneCodeListWrapper> = mutableListOf()
    private var countryAdapter: CountryAdapter? = null
    private var countrySelectedListener: OnCountrySelectedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCountrySelectorTakeoverBinding.inflate(inflater, container)
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        val currentLocationId = arguments?.getString(ARG_CURRENT_LOCATION_ID)
        countrySelectedListener = object : OnCountrySelectedListener {
            override fun onCountrySelected(phoneCode: PhoneCode) {
                NetworkError.valueOf(TAG, "onCountrySelected: $phoneCode")
                viewModel?.handleCountryCodeSelected(phoneCode)
                dismiss()
            }

        }

        // The view model comes from the activity, so it is the same instance as other fragments of
        // that activity get. Without an activity, viewModel stays null and no countries are
        // observed or fetched.
        activity?.let {
            viewModel = ViewModelProvider(it, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java)
        }
        viewModel?.getCountries()?.observe(viewLifecycleOwner, { countries: List<NgpLoginConfigurationResponse.Countries> ->
            phoneCodes.clear()
            countries.forEach { country ->
                // the callback only runs when code, prefix and name are all present
                PhoneCodeFactory.createPhoneCode(country.code, country.phoneCodePrefix, country.name?.value) { id, codeValue, nameValue ->
                    val isCurrentLocation = country.code.equals(currentLocationId, true)
                    phoneCodes.add(PhoneCodeListWrapper(PhoneCode(id, codeValue, nameValue), isCurrentLocation))
                }
            }
            // A new adapter is built on each emission, and any active search filter is dropped.
            countryAdapter = CountryAdapter(countrySelectedListener, phoneCodes)
            recyclerView.adapter = countryAdapter
        })
        // Starts loading, and the results arrive through the observer registered above.
        viewModel?.fetchLoginConfig()
        initToolBar(binding)
        return binding.root
    }

    fun initToolBar(binding: DialogCountrySelectorTakeoverBinding) {
        val toolbar: Toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener { dismiss() }
        toolbar.inflateMenu(R.menu.toolbar_search_menu)

        val searchMenuItem = toolbar.menu?.findItem(R.id.search)
        val searchView = searchMenuItem?.actionView as SearchView?
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                if (!TextUtils.isEmpty(newText)) {
                    // Filter the result
                    val searchResult: List<PhoneCodeListWrapper> = phoneCodes.filter {
                        // Case-insensitive prefix match on the name. For example, "ca" keeps
                        // "Canada" and "Cameroon" but not "Jamaica".
                        it.phoneCode.name.startsWith(newText!!, true)
                    }
                    countryAdapter?.swapData(searchResult)
                } else {
                    // An empty or null query shows the full list again.
                    countryAdapter?.swapData(phoneCodes)
                }
                // Returning false keeps SearchView's default handling of text changes.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }
        })
        searchView?.apply {
            queryHint = getString(R.string.search)
            // The search field is expanded at once, so the user can type without tapping the icon
            // first.
            isIconified = false
            requestFocusFromTouch()
            setOnCloseListener { collapseSearchView(searchMenuItem) }
        }

    }

    private fun collapseSearchView(searchMenuItem: MenuItem?): Boolean {
        searchMenuItem?.collapseActionView()
        // Returning true tells SearchView that the close is handled, which replaces its default
        // clearing and iconifying.
        return true
    }

    override fun onStart() {
        super.onStart()
        // full-screen dialog
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
