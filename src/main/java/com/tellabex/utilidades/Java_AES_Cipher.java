package com.tellabex.utilidades;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding con la clave y el IV tal como se reciben (sus bytes UTF-8; la clave debe
 * tener 16, 24 o 32 bytes y el IV 16, si no Cipher lanza la excepcion).
 * encrypt devuelve "cifrado:iv", ambos en Base64, para que decrypt recupere el IV del texto.
 */
public class Java_AES_Cipher {

    private static final String CIPHER = "AES/CBC/PKCS5Padding";

    public static String encrypt(String key, String iv, String data) throws GeneralSecurityException {
        byte[] ivBytes = iv.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, clave(key), new IvParameterSpec(ivBytes));
        byte[] cifrado = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(cifrado, Base64.NO_WRAP) + ":" + Base64.encodeToString(ivBytes, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String data) throws GeneralSecurityException {
        String[] partes = data.split(":");
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, clave(key), new IvParameterSpec(Base64.decode(partes[1], Base64.DEFAULT)));
        byte[] descifrado = cipher.doFinal(Base64.decode(partes[0], Base64.DEFAULT));
        return new String(descifrado, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec clave(String key) {
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
