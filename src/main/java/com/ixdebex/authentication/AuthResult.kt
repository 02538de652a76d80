/*
 * Holds a response packaged by AuthRequest and turns it back into objects. map with a class reads
 * the stored body bytes as UTF-8 JSON of that class, while map alone returns the AuthResult
 * itself.
 */
package com.ixdebex.authentication

import com.ixdebex.authentication.models.ServerSignature
import com.google.gson.JsonSyntaxException
import org.json.JSONObject
import com.google.gson.Gson
import java.nio.charset.Charset

data class AuthResult(
    val networkStatus: Int,
    val authorizedCode: String = "",
    val token: String = "",
    val data: ByteArray = "".toByteArray(),
    val message: String = "",
    val serverSignature: ServerSignature? = null,
) {
    companion object {
        /**
         * Both parsing steps share one try, so a malformed wrapper, or a body that isn't valid
         * JSON for ofClass, gives null instead of an exception.
         */
        fun <T> map(resp: JSONObject, ofClass: Class<T>): T? = try {
            val authResponse = Gson().fromJson(resp.toString(), AuthResult::class.java)
            Gson().fromJson(
                String(authResponse.data, Charset.forName("UTF-8")),
                ofClass
            )
        } catch (error: JsonSyntaxException) {
            null
        } catch (error: IllegalStateException) {
            null
        }

        fun map(resp: JSONObject) = try {
            Gson().fromJson(resp.toString(), AuthResult::class.java)
        } catch (error: JsonSyntaxException) {
            null
        } catch (error: IllegalStateException) {
            null
        }
    }
}
