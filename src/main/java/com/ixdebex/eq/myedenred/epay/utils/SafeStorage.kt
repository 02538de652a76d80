package com.ixdebex.eq.myedenred.epay.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.ixdebex.eq.myedenred.epay.model.CardInfo

/**
 * What the app shows of each digitized card (holder, product, colour...), kept encrypted by card id.
 */
class SafeStorage(context: Context) {
    private val preferences: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        FILE_NAME,
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    fun setCardInfo(cardId: String, cardInfo: CardInfo) {
        preferences.edit().putString(cardId, Gson().toJson(cardInfo)).apply()
    }

    fun getCardInfo(cardId: String): CardInfo? =
        preferences.getString(cardId, null)?.let { Gson().fromJson(it, CardInfo::class.java) }

    fun removeCardInfo(cardId: String) {
        preferences.edit().remove(cardId).apply()
    }

    companion object {
        private const val FILE_NAME = "epay_card_info"
    }
}
