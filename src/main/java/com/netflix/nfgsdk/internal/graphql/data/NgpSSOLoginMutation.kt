/*
 * Defines an Apollo GraphQL mutation that sends an SSO token, an avatar dimension and an optional
 * locale, and models the reply as either a success holding the account with its profiles or a
 * failure holding a cause and an optional localized message. Apollo reads the operation through
 * id, document and name, writes the variables through EventAddedAdapter and parses the reply with
 * NgpSsoLoginAdapter. rootField gets its field name from the companion's decode routine. decode
 * runs under Codec.LOCK and keeps its loop counters in Codec.intA and Codec.index, so every call
 * is serialized with any other code that takes that lock and uses those fields. The companion's
 * init block sets table, key and both flags before decode can run.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.text.TextUtils
import com.netflix.nfgsdk.internal.graphql.data.e.MutationType

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.d.e.SendState as Codec
import com.netflix.nfgsdk.internal.graphql.data.c.EventAddedAdapter
import com.netflix.nfgsdk.internal.graphql.data.c.logEvent
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.e.SSOLoginFailureCause
import java.nio.charset.Charset

/**
 * The three constructor properties are the operation variables, and data class equality compares
 * all of them.
 */
data class NgpSSOLoginMutation(
  val ssoToken: String,
  val avatarDimension: ProfileAvatarDimension,
  val locale: String?,
) : Mutation<NgpSSOLoginMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * obj() wraps the generated adapter so that it reads and writes Data as a JSON object.
   */
  override fun adapter(): Adapter<Data> = logEvent.NgpSsoLoginAdapter.obj()

  /**
   * The root field is rebuilt on every call. Its name comes from decode at run time, and intern()
   * makes equal names share one String instance.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = decode("", null, null, TextUtils.indexOf("", "", 0) + 127).intern(),
          type = MutationType.type
      ).selections(
              selections = com.netflix.nfgsdk.internal.graphql.data.d.TimeoutError.AuthFailureError()
            ).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = EventAddedAdapter.toJson(writer, customScalarAdapters, this)

  override fun name(): String = OPERATION_NAME

  /**
   * The server's __typename decides which inline fragment a reply fills, so both branch fields are
   * nullable.
   */
  data class NgpSSOLogin(
    val __typename: String,
    val onNGPSSOLoginSuccess: OnNGPSSOLoginSuccess?,
    val onNGPSSOLoginFailure: OnNGPSSOLoginFailure?,
  )

  data class OnNGPSSOLoginSuccess(
    val account: Account,
  )

  data class Account(
    val __typename: String,
    val accountFields: com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields,
  )

  /**
   * localizedString and its value are both nullable; value is requested with the $locale variable.
   */
  data class OnNGPSSOLoginFailure(
    val cause: SSOLoginFailureCause,
    val localizedString: LocalizedString?,
  )

  data class LocalizedString(
    val value: String?,
  )

  data class Data(
    val ngpSSOLogin: NgpSSOLogin?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = ""

    /**
     * $avatarDimension is used only by the avatar field inside profileFields, which is reached
     * through accountFields. $locale is used only by localizedString.
     */
    val OPERATION_DOCUMENT: String =
        "mutation NgpSSOLogin(\$ssoToken: String!, \$avatarDimension: ProfileAvatarDimension!, \$locale: String) { ngpSSOLogin(ssoToken: \$ssoToken) { __typename ... on NGPSSOLoginSuccess { account { __typename ...accountFields } } ... on NGPSSOLoginFailure { cause localizedString { value(locale: \$locale) } } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

    val OPERATION_NAME: String = ""
    /**
     * Subtracted from every table entry that decode reads. It is set in init.
     */
    private var key: Int = 0

  // Decodes an encoded string by reading its input in reverse and mapping each entry through the lookup table.
  private fun decode(str1: String?, chars: String?, codes: IntArray?, index: Int): String { 
          val c =chars?.toCharArray()
          // Under ISO-8859-1 each char becomes exactly one byte, so the byte count equals the
          // string length.
          val bytes = str1?.toByteArray(Charset.forName("ISO-8859-1"))
          var decodedString = ""
          synchronized(Codec.LOCK) {
              val word = table

              // The flags come from init. The bytes branch is tested first, so it wins whenever
              // useBytes is true.
              if (useBytes) {
                  Codec.intA = bytes!!.size
                  val decodedBytes = CharArray(Codec.intA)
                  Codec.index = 0
                  while (Codec.index < Codec.intA) {
                      // Input is read from last to first, so the output is reversed. With three
                      // entries, output slot 0 reads input position 2. Kotlin bytes are signed, so
                      // index shifts values in the range -128..127 into a table position.
                      val charIndex = (bytes[Codec.intA - 1 - Codec.index] + index)
                      val decodedChar = word[charIndex] - key
                      decodedBytes[Codec.index] = decodedChar
                      // The string is rebuilt on each pass, so only the value from the final pass
                      // is kept.
                      decodedString = String(decodedBytes)
                      Codec.index = Codec.index + 1
                  }
              } else if (useChars) {
                  Codec.intA = c!!.size
                  val decodedChars = CharArray(Codec.intA)
                  Codec.index = 0
                  while (Codec.index < Codec.intA) {
                      // Unlike the bytes branch, this branch subtracts index from the code instead
                      // of adding it.
                      val charIndex =
                          c[Codec.intA - 1 - Codec.index].code - index
                      val decodedChar = word[charIndex] - key
                      decodedChars[Codec.index] = decodedChar
                      Codec.index = Codec.index + 1
                  }
                  decodedString = String(decodedChars)
              } else {
                  Codec.intA = codes!!.size
                  val decodedIds = CharArray(Codec.intA)
                  Codec.index = 0
                  while (Codec.index < Codec.intA) {
                      // The int-array branch offsets each entry the same way as the chars branch.
                      val charIndex = codes[Codec.intA - 1 - Codec.index] - index
                      val decodedChar = word[charIndex] - key
                      decodedIds[Codec.index] = decodedChar
                      decodedString = String(decodedIds)
                      Codec.index = Codec.index + 1
                  }
              }
          }
  return decodedString
      }


      private val useBytes: Boolean

      private val useChars: Boolean

      private var table: CharArray

      /**
       * Runs when the companion is first initialized, so table, key and the flags are set before
       * rootField can call decode.
       */
      init {
          table = charArrayOf()
          this.key = 38
          this.useChars = true
          this.useBytes = true
      }
    }
}
