package com.tellabex.utilidades;

import java.security.GeneralSecurityException;

/**
 * Pasa las llamadas a la libreria AESCrypt-Android (com.scottyab:aescrypt):
 * SHA-256 de la clave, AES/CBC/PKCS7Padding, IV en ceros, salida en Base64.
 */
public class AESCrypt {

    public static String encrypt(String password, String message) throws GeneralSecurityException {
        return com.scottyab.aescrypt.AESCrypt.encrypt(password, message);
    }

    public static String decrypt(String password, String base64EncodedCipherText) throws GeneralSecurityException {
        return com.scottyab.aescrypt.AESCrypt.decrypt(password, base64EncodedCipherText);
    }
}
