/*
 * Carries an SDK error as an optional tag, code and message. The secondary constructor wraps a
 * Throwable, using its hash code as the code ("0" when the Throwable is null) and its localized
 * message. toString prints only the fields that are not null, for example "{ Exception in Auth,
 * Message = x }".
 */
package com.ixdebex.cardmanager.utils.exception

import com.ixdebex.cardmanager.utils.Utility

class CardManagerException(
    val tag: String? = null,
    val code: String? = null,
    override val message: String? = null
) : Exception() {
    constructor(tag: String? = null, exception: Throwable?) : this(
        tag = tag,
        code = (exception?.hashCode() ?: 0).toString(),
        message = exception?.localizedMessage
    )

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("{ ")
        with(Utility) {
            builder.appendIfNotNull("Exception in ", tag)
            builder.appendIfNotNull(", Code = ", code)
            builder.appendIfNotNull(", Message = ", message)
        }
        builder.append(" }")
        return builder.toString()
    }
}
