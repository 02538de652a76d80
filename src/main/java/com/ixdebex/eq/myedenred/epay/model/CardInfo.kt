/*
 * Holds a payment card's display details as a Parcelable value and converts it to and from the
 * FlutterChannelModel.CardInfo protobuf message. fromProtoModel copies every field across.
 * toProtoModel maps nulls as its doc comment says, so after a round trip a null cardReference or
 * cardColor comes back as an empty string.
 */
package com.ixdebex.eq.myedenred.epay.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardInfo(
    val cardReference: String? = null,
    val cardHolderName: String? = null,
    val productName: String? = null,
    val employerName: String? = null,
    val isVirtual: Boolean = false,
    val cardColor: String? = null
) : Parcelable {

    companion object {
        /**
         * Copies each field one to one, with no defaults or checks applied.
         */
        fun fromProtoModel(model: FlutterChannelModel.CardInfo): CardInfo {
            return CardInfo(
                cardReference = model.cardReference,
                cardHolderName = model.cardHolderName,
                productName = model.productName,
                employerName = model.employerName,
                isVirtual = model.isVirtual,
                cardColor = model.cardColor
            )
        }
    }

    /**
     * Protobuf setters reject null: a null cardReference or cardColor is sent as "", and a null
     * optional field is left unset.
     */
    fun toProtoModel(): FlutterChannelModel.CardInfo {
        val builder = FlutterChannelModel.CardInfo.newBuilder().setCardReference(cardReference ?: "")
            .setIsVirtual(isVirtual)
            .setCardColor(cardColor ?: "")
        cardHolderName?.let { builder.setCardHolderName(it) }
        productName?.let { builder.setProductName(it) }
        employerName?.let { builder.setEmployerName(it) }
        return builder.build()
    }
}
