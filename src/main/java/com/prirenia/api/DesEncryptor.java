/*
 * Encrypts strings with single DES in CBC mode, returns Base64 text and chains three passes for
 * layered encryption. Every failure is caught and turned into a null result.
 */
package com.prirenia.api;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesEncryptor {
	
	public static String encrypt(String value, String key) {
		try {
			// The key string's raw bytes become the DES key, so unless they come to 8 bytes, init
			// throws and null is returned.
			SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DES/CBC/PKCS7Padding");
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS7Padding");			
			byte[] iv = new byte[]{ 120, -112, -85, 18, 52,86, -51, -17};
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
			byte[] encrypted = cipher.doFinal(value.getBytes());

			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		}catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	//三层加密：依次使用内层、中层、外层密钥
	public static String encryptLayered(String contentToEncrypt, String layerKeyOuter, String layerKeyMiddle, String layerKeyInner) {
		// Each layer encrypts the previous layer's Base64 output. A null from any layer makes the
		// later calls return null too, so undoing the result takes the keys in reverse order.
		contentToEncrypt = encrypt(contentToEncrypt,layerKeyInner);		
		
		contentToEncrypt = encrypt(contentToEncrypt, layerKeyMiddle);
		
		contentToEncrypt = encrypt(contentToEncrypt,layerKeyOuter);
		
		return contentToEncrypt;
	}

	

	
}
