/*
 * Wraps a TapAndPay client in suspend functions for a Flutter method channel: each client task
 * becomes a coroutine result through suspendCoroutine, and the public methods answer the Dart side
 * through MethodChannel.Result. Status queries first check Play services and an active wallet.
 * They then walk candidate dPanIds, made from DigitizationDetails plus the wallet token whose
 * fpanLastFour matches the given suffix, and report the first one that is not NOT_DIGITIZED.
 * Provisioning either resumes a token found by isIdentityVerificationNeeded or starts a push
 * tokenization. All calls share the one client made at construction, and the Activity-based calls
 * pass requestCode so their outcome arrives as an activity result.
 */
package com.ixdebex.eq.payment_provision

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.ixdebex.eq.payment_provision.models.DataModel
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tapandpay.issuer.UserAddress
import io.flutter.plugin.common.MethodChannel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tapandpay.issuer.TokenStatus
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient

/**
 * Holds the context it was built with; the client is created from it once, so the facade is tied
 * to that context.
 */
class GooglePayFacade(
    private var context: Context
) {
    private val client: TapAndPayClient = TapAndPay.getClient(context)

    /**
     * Compares with 0, which GoogleApiAvailability returns when Play services are usable.
     */
    private fun isGoogleApiConnected(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0

    /**
     * Never throws: a failed task, a null id and an empty id all resolve to false, so a wallet
     * counts only when a non-empty id comes back.
     */
    private suspend fun hasActiveWallet(): Boolean =
        suspendCoroutine { continuation ->
            client.getActiveWalletId().addOnCompleteListener { task ->
                val walletId = if (task.exception == null) task.result else null
                continuation.resume(!walletId.isNullOrEmpty())
            }
        }

    /**
     * Unlike hasActiveWallet, a failed task is rethrown into the coroutine, so callers must catch
     * it.
     */
    suspend fun listTokens(): List<TokenInfo> =
        suspendCoroutine { continuation ->
            client.listTokens().addOnCompleteListener { task ->
                if (task.exception != null)
                    continuation.resumeWithException(task.exception!!)
                else
                    continuation.resume(task.result)
            }
        }

    /**
     * Any task failure, including a token the wallet does not know, is rethrown; getTokenStatus
     * catches it per item.
     */
    private suspend fun getTokenStatusFor(dPanId: String): TokenStatus =
        suspendCoroutine { continuation ->
            client.getTokenStatus(3, dPanId)
                .addOnCompleteListener { task ->
                    if (task.exception != null)
                        continuation.resumeWithException(task.exception!!)
                    else
                        continuation.resume(task.result)
                }
        }

    private suspend fun getDigitalizeStatus(dPanId: String?): DataModel.DigitalCardStatus =
        suspendCoroutine { continuation ->
            client.getTokenStatus(3, dPanId)
                .addOnCompleteListener { task ->
                    if (task.exception != null) {
                        val ex = task.exception!!
                        // Status code 15003 is reported as NOT_DIGITIZED rather than as an error,
                        // so one unknown dPanId does not abort the callers' loops; any other
                        // failure is rethrown.
                        if ((ex as ApiException).statusCode == 15003) {
                            continuation.resume(DataModel.DigitalCardStatus.NOT_DIGITIZED)
                        } else {
                            continuation.resumeWithException(ex)
                        }
                    } else {
                        // Maps the token state onto DataModel.DigitalCardStatus, for example state
                        // 5 gives ACTIVATED, and a state such as 2 falls to PENDING.
                        val status = when (task.result.tokenState) {
                            5 -> DataModel.DigitalCardStatus.ACTIVATED
                            4 -> DataModel.DigitalCardStatus.SUSPENDED
                            1 -> DataModel.DigitalCardStatus.NOT_DIGITIZED
                            else -> DataModel.DigitalCardStatus.PENDING
                        }
                        continuation.resume(status)
                    }
                }
        }

    // The card's dPanIds followed by the issuer token id of the wallet token matching the pan suffix
    private suspend fun getDPanIdList(
        digitizationDetails: DataModel.DigitizationDetails,
        panSuffix: String?
    ): List<String?> {
        // A failure to list the wallet tokens propagates to the caller.
        val tokens = listTokens()
        // Only the first token whose last four digits match is used; with a null panSuffix, only a
        // token whose fpanLastFour is also null matches.
        val token = tokens.firstOrNull { it.fpanLastFour == panSuffix }

        val walletDpaIds = listOfNotNull(token?.issuerTokenId)
        val passDa = digitizationDetails.itemsList.map { it.dPanId }

        // The detail dPanIds come first, so they are checked before the wallet token; for example,
        // two items plus a matching token give three entries, with the issuerTokenId last.
        return passDa + walletDpaIds
    }

    /**
     * Walks the items in order and stops at the first one whose tokenState is not 1, returning
     * that status with its dPanId; it returns null when every item is in state 1 or fails.
     */
    private suspend fun getTokenStatus(digitizationDetails: DataModel.DigitizationDetails): Pair<TokenStatus, String>? {
        digitizationDetails.itemsList.forEach { pair ->
            try {
                val status = getTokenStatusFor(pair.dPanId)
                if (status.tokenState != 1) {
                    return Pair(status, pair.dPanId)
                }
            } catch (e: Exception) {
                // an item whose status can't be read is skipped
            }
        }
        return null
    }

    /**
     * Returns the issuerTokenId of the first wallet token whose last four digits match the card's
     * panSuffix and whose state is 3, else null. An empty panSuffix never matches, and failures
     * from listTokens propagate.
     */
    suspend fun isIdentityVerificationNeeded(cardInfo: DataModel.GooglePayCardInfo): String? {
        val tokens = listTokens()
        for (token in tokens) {
            val panSuffix = token.fpanLastFour
            val state = token.tokenState
            if (cardInfo.cardInfo.panSuffix == panSuffix && cardInfo.cardInfo.panSuffix.isNotEmpty()) {
                // A matching token in another state does not end the search; later tokens with the
                // same suffix are still checked.
                if (state == 3) return token.issuerTokenId
            }
        }
        return null
    }

    fun isCompatible(): Boolean {
        // NFC hardware is required before the client and Play services are checked at all.
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) {
            return false
        }
        return TapAndPay.getClient(context) != null && isGoogleApiConnected()
    }

    /**
     * Replies 0 when Play services or an active wallet is missing, 4 when any candidate has a
     * status other than NOT_DIGITIZED, and 1 otherwise.
     */
    suspend fun buttonType(
        digitizationDetails: DataModel.DigitizationDetails,
        panSuffix: String?,
        result: MethodChannel.Result
    ) {
        if (!isGoogleApiConnected()) {
            return result.success(0)
        }

        if (!hasActiveWallet()) {
            return result.success(0)
        }

        try {
            val dPanIdList = getDPanIdList(digitizationDetails, panSuffix)
            dPanIdList.forEach { dPanId ->
                try {
                    val status = getDigitalizeStatus(dPanId)
                    if (status != DataModel.DigitalCardStatus.NOT_DIGITIZED) {
                        // Returning from inside forEach leaves the whole function, so the first
                        // digitized candidate ends the walk.
                        return result.success(4)
                    }
                } catch (e: Exception) {
                    // a dPanId whose status can't be read is skipped
                }
            }
            return result.success(1)
        } catch (throwable: ApiException) {
            // Only an ApiException from building the list reaches here, since per-dPanId failures
            // are swallowed inside the loop.
            val errorCode = throwable.statusCode
            return result.error(
                "GOOGLE_PAY",
                "${Consts.getErrorMessage(errorCode)}, ${throwable.message}",
                null
            )
        }
    }

    /**
     * Runs the same checks and candidate walk as buttonType, but replies with a DigitalCardStatus
     * number: the first status that is not NOT_DIGITIZED, else the number of NOT_DIGITIZED.
     */
    suspend fun digitizationStatus(
        digitizationDetails: DataModel.DigitizationDetails,
        panSuffix: String?,
        result: MethodChannel.Result
    ) {
        if (!isGoogleApiConnected()) {
            // A missing Play services or wallet is answered as NOT_DIGITIZED, not as an error.
            return result.success(DataModel.DigitalCardStatus.NOT_DIGITIZED.number)
        }

        if (!hasActiveWallet()) {
            return result.success(DataModel.DigitalCardStatus.NOT_DIGITIZED.number)
        }

        try {
            val dPanIdList = getDPanIdList(digitizationDetails, panSuffix)

            dPanIdList.forEach { dPanId ->
                try {
                    val status = getDigitalizeStatus(dPanId)
                    if (status != DataModel.DigitalCardStatus.NOT_DIGITIZED) {
                        return result.success(status.number)
                    }
                } catch (e: Exception) {
                    // a dPanId whose status can't be read is skipped
                }
            }

            return result.success(DataModel.DigitalCardStatus.NOT_DIGITIZED.number)
        } catch (throwable: ApiException) {
            val errorCode = throwable.statusCode
            return result.error(
                "GOOGLE_PAY",
                "${Consts.getErrorMessage(errorCode)}, ${throwable.message}",
                null
            )
        }
    }

    suspend fun isDefault(digitizationDetails: DataModel.DigitizationDetails, result: MethodChannel.Result) {
        try {
            val tokenStatus = getTokenStatus(digitizationDetails)
            // Replies true only when the first item found by getTokenStatus has isSelected set;
            // when no item qualifies, the reply is false.
            val isDefault = tokenStatus?.first?.isSelected ?: false
            return result.success(isDefault)
        } catch (throwable: ApiException) {
            val errorCode = throwable.statusCode
            return result.error(
                "GOOGLE_PAY",
                "${Consts.getErrorMessage(errorCode)}, ${throwable.message}",
                null
            )
        }
    }

    suspend fun provisioningCard(
        cardInfo: DataModel.GooglePayCardInfo,
        activity: Activity,
        requestCode: Int
    ) {
        // Only userProfile fields that are both present and non-empty are copied, so blank fields
        // stay unset on the address.
        val profile = UserAddress.newBuilder()
        if (cardInfo.userProfile.hasFullName() && cardInfo.userProfile.fullName.isNotEmpty()) {
            profile.setName(cardInfo.userProfile.fullName)
        }
        if (cardInfo.userProfile.hasAddress1() && cardInfo.userProfile.address1.isNotEmpty()) {
            profile.setAddress1(cardInfo.userProfile.address1)
        }
        if (cardInfo.userProfile.hasAddress2() && cardInfo.userProfile.address2.isNotEmpty()) {
            profile.setAddress2(cardInfo.userProfile.address2)
        }
        if (cardInfo.userProfile.hasLocalityName() && cardInfo.userProfile.localityName.isNotEmpty()) {
            profile.setLocality(cardInfo.userProfile.localityName)
        }
        if (cardInfo.userProfile.hasCountryCode() && cardInfo.userProfile.countryCode.isNotEmpty()) {
            profile.setCountryCode(cardInfo.userProfile.countryCode)
        }
        if (cardInfo.userProfile.hasAdministrativeArea() && cardInfo.userProfile.administrativeArea.isNotEmpty()) {
            profile.setAdministrativeArea(cardInfo.userProfile.administrativeArea)
        }
        if (cardInfo.userProfile.hasPhoneNumber() && cardInfo.userProfile.phoneNumber.isNotEmpty()) {
            profile.setPhoneNumber(cardInfo.userProfile.phoneNumber)
        }
        if (cardInfo.userProfile.hasPostalCode() && cardInfo.userProfile.postalCode.isNotEmpty()) {
            profile.setPostalCode(cardInfo.userProfile.postalCode)
        }

        // The opaque payment card is the encryptedPassData bytes, sent together with the card's
        // pan suffix and holder name.
        val request = PushTokenizeRequest.Builder()
            .setDisplayName(cardInfo.cardInfo.cardHolderName)
            .setNetwork(3)
            .setTokenServiceProvider(3)
            .setUserAddress(profile.build())
            .setLastDigits(cardInfo.cardInfo.panSuffix)
            .setOpaquePaymentCard(cardInfo.cardDigitizationResponse.encryptedPassData.toByteArray())
            .build()

        // A failed token lookup falls back to null, so provisioning still goes ahead with
        // pushTokenize.
        val tokenIdTmt = try {
            isIdentityVerificationNeeded(cardInfo)
        } catch (e: Exception) {
            null
        }
        when {
            // A wallet token that matches the card's suffix and is in state 3 is resumed through
            // tokenize with its issuer token id, instead of the card being pushed again.
            tokenIdTmt != null -> {
                client.tokenize(
                    activity,
                    tokenIdTmt,
                    3,
                    cardInfo.cardInfo.cardHolderName,
                    3,
                    requestCode
                )
            }

            else -> {
                client.pushTokenize(
                    activity,
                    request,
                    requestCode
                )
            }
        }

    }

    suspend fun setDefault(
        digitizationDetails: DataModel.DigitizationDetails,
        activity: Activity,
        requestCode: Int,
        result: MethodChannel.Result
    ) {
        try {
            // When no item has a token in a state other than 1, the reply is NOT_FOUND and no
            // selection is requested.
            val tokenStatus = getTokenStatus(digitizationDetails)
                ?: return result.error("NOT_FOUND", "Card not found", null)
            // tokenStatus.second is the dPanId that getTokenStatus matched; the selection result
            // comes back as an activity result with requestCode.
            client.requestSelectToken(
                activity,
                tokenStatus.second,
                3,
                requestCode
            )
        } catch (throwable: ApiException) {
            val errorCode = throwable.statusCode
            return result.error(
                "GOOGLE_PAY",
                "${Consts.getErrorMessage(errorCode)}, ${throwable.message}",
                null
            )
        }
    }

    suspend fun deleteToken(
        digitizationDetails: DataModel.DigitizationDetails,
        activity: Activity,
        requestCode: Int,
        result: MethodChannel.Result
    ) {
        try {
            // Uses the same first-found item as setDefault, so both act on the same token.
            val tokenStatus = getTokenStatus(digitizationDetails)
                ?: return result.error("NOT_FOUND", "Card not found", null)
            // The deletion outcome arrives as an activity result with requestCode, not through the
            // channel result.
            client.requestDeleteToken(
                activity,
                tokenStatus.second,
                3,
                requestCode
            )
        } catch (throwable: ApiException) {
            val errorCode = throwable.statusCode
            return result.error(
                "GOOGLE_PAY",
                "${Consts.getErrorMessage(errorCode)}, ${throwable.message}",
                null
            )
        }
    }

    /**
     * Exposes the shared client, so other code uses the same instance as this facade.
     */
    fun getClient(): TapAndPayClient = client
}
