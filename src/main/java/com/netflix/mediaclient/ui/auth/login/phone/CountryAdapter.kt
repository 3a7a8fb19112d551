/*
 * Lists countries with their dialing codes in a RecyclerView, highlights the current-location
 * entry and forwards row taps to the selector listener. Data is sorted both at construction and in
 * swapData, so the order stays the same after updates. A null list shows no rows.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.CurrentLocationBinding

class CountryAdapter(
    private val listener: CountrySelectorTakeoverDialogFragment.OnCountrySelectedListener?,
    listData: List<PhoneCodeListWrapper>?
) :
    RecyclerView.Adapter<CountryAdapter.ViewHolder>() {
    private var values: List<PhoneCodeListWrapper>? = null

    init {
        values = listData
        values = sortData(listData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_country_selector_takeover,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val wrapper = values?.get(position) ?: return
        // Rows whose phoneCode is null are not bound here.
        wrapper.phoneCode?.let { country ->
            with(country) {
                // The format resource receives the country name and its code, in that order.
                viewHolder.textView.text =
                    viewHolder.itemView.context?.getString(
                        R.string.country_name_and_phone_code,
                        name,
                        code
                    )
            }

            // The tap handler passes the same phoneCode that was used to fill this row's text.
            viewHolder.itemView.setOnClickListener {
                listener?.onCountrySelected(wrapper.phoneCode)
            }

            // Both branches set visibility and background because rows are recycled; without the
            // else branch, a reused row would keep the highlight.
            if (wrapper.currentLocation) {
                viewHolder.currentLocationLabel.visibility = View.VISIBLE
                viewHolder.itemView.setBackgroundResource(R.drawable.selected_country_background)
            } else {
                viewHolder.currentLocationLabel.visibility = View.GONE
                viewHolder.itemView.background = null
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        val count = values?.let {
            it.size
        } ?: 0
        return count
    }

    /**
     * Because false sorts before true, entries with currentLocation come first, then the rest
     * follow by name. For example, [France, Canada(current), Brazil] becomes Canada, Brazil,
     * France.
     */
    fun sortData(list: List<PhoneCodeListWrapper>?): List<PhoneCodeListWrapper>? {
        return list?.sortedWith(
            compareBy(
                { !it.currentLocation },
                { it.phoneCode?.name })
        )
    }

    fun swapData(newData: List<PhoneCodeListWrapper>?) {
        values = sortData(newData)
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = CurrentLocationBinding.bind(itemView)
        val textView = binding.text
        val currentLocationLabel = binding.currentLocationLabel
    }
}
