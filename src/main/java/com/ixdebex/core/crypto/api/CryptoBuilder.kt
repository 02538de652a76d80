/*
 * Factory functions that map a SpecType to its cryptor and always build a P-256 key generator.
 */
package com.ixdebex.core.crypto.api

import com.ixdebex.core.crypto.AesCryptor
import com.ixdebex.core.crypto.AesGcmCustomCryptor
import com.ixdebex.core.crypto.ECKeyGenerator

class CryptoBuilder private constructor() {
    companion object {
        fun newCryptoInstance(specType: SpecType): ICryptor {
            // The when has no else branch, so adding a SpecType value fails to compile until it is
            // mapped here.
            return when(specType) {
                SpecType.AES_CBC_256 -> AesCryptor(CryptoKeySpec.AES256CBC)
                SpecType.AES_GCM_256 -> AesGcmCustomCryptor(CryptoKeySpec.AES256CGM)
            }
        }

        fun newGeneratorInstance(reinit: Boolean = false) : IKeyGenerator {
            return ECKeyGenerator(GeneratorKeySpec.P256, reinit)
        }
    }
}
