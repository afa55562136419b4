package com.tellabex.utilidades;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding con estado: setKey deriva la clave (primeros 16 bytes del SHA-256 del
 * texto), decrypt descifra un texto Base64 y guarda el resultado, que se lee con
 * getDecryptedString. No lanza excepciones: los errores van a Logcat y dejan el resultado en null.
 */
public class AES {

    private static final String TAG = AES.class.getSimpleName();

    private static SecretKeySpec secretKey;
    private static String decryptedString;

    public static void setKey(String myKey) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(myKey.getBytes(StandardCharsets.UTF_8));
            secretKey = new SecretKeySpec(Arrays.copyOf(key, 16), "AES");
        } catch (Exception e) {
            Log.e(TAG, "Error al generar la clave. " + e.toString());
            secretKey = null;
        }
    }

    public static String decrypt(String strToDecrypt) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            decryptedString = new String(cipher.doFinal(Base64.decode(strToDecrypt, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "Error al desencriptar. " + e.toString());
            decryptedString = null;
        }
        return decryptedString;
    }

    public static String getDecryptedString() {
        return decryptedString;
    }
}
