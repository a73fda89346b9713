/* Written for this project from how its own code uses it: reads the RSA private key that signs a payment request. */
package com.melrimex.chat.melrimex.utils;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

public final class RSAUtils {
    private RSAUtils() {
    }

    /**
     * The key from its Base64 PKCS#8 text (PEM header and footer lines allowed). Throws
     * IllegalArgumentException when the text is not such a key.
     */
    public static PrivateKey loadPrivateKey(String privateKeyText) {
        String body = privateKeyText.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        try {
            byte[] der = Base64Utils.decode(body);
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            throw new IllegalArgumentException("not an RSA private key", e);
        }
    }
}
