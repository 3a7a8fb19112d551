package com.netflix.mediaclient.d

/** Turns a country of the login configuration into the parts of a phone code. */
object PhoneCodeFactory {
    /**
     * Calls [create] with the country's id, dialing code and name, only when all three are present
     * and not blank.
     */
    fun createPhoneCode(id: String?, code: String?, name: String?, create: (id: String, code: String, name: String) -> Unit) {
        if (!id.isNullOrBlank() && !code.isNullOrBlank() && !name.isNullOrBlank()) {
            create(id, code, name)
        }
    }
}
