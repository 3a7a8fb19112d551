package com.netflix.mediaclient.service.user

/** What a password sign-in sends: credentials, the reCAPTCHA result and the avatar size wanted. */
class LoginParams(
    private val loginId: String,
    private val password: String,
    private val formattedCountryCode: String?,
    private val countryIsoCode: String?,
    private val isPhoneLogin: Boolean,
    private val recaptchaResponseTime: Number,
    private val recaptchaToken: String?,
    private val recaptchaError: String?,
    private val avatarSize: NetworkError?
) {
    /** Email address or phone number. */
    fun values(): String = loginId

    fun JSONException(): String = password

    /** Country of a phone number. */
    fun NetworkError(): String? = countryIsoCode

    fun valueOf(): String? = recaptchaToken

    fun ServerError(): String? = recaptchaError

    fun AuthFailureError(): Number = recaptchaResponseTime

    fun Request(): NetworkError? = avatarSize

    override fun toString() =
        "LoginParams{loginId=$loginId, countryCode=$formattedCountryCode, countryIsoCode=$countryIsoCode, phone=$isPhoneLogin}"
}
