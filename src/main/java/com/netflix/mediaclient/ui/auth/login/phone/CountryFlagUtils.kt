package com.netflix.mediaclient.ui.auth.login.phone

import java.util.Locale

/** Where the country flag images lie in the app's assets. */
object CountryFlagUtils {
    private const val FLAG_ASSET_PATH = "file:///android_asset/country_flags/"

    /** The flag image of the country with ISO id [countryCode], e.g. ".../country_flags/us.png". */
    fun getCountryFlagAssetUrl(countryCode: String): String =
        FLAG_ASSET_PATH + countryCode.lowercase(Locale.ROOT) + ".png"
}
