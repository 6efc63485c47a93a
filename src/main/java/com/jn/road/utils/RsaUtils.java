/*
 * Provides RSA decryption of Base64 ciphertext with a Base64 PKCS#8 private key, and RSA
 * encryption of text to Base64 with a Base64 X.509 public key, both using PKCS#1 padding. Key
 * strings go through Base64Utils and then KeyFactory before a Cipher is set up.
 */
package com.jn.road.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
	/**
	 * Each 128-byte block of the decoded input is decrypted with its own doFinal, and the outputs
	 * are joined and decoded with the given charset.
	 */
	public static String decrypt(String data, String privateKey, String charset) throws Exception {
		PrivateKey pk = RsaUtils.getPrivateKey(privateKey);
	    //得到Cipher对象来实现对源数据的RSA解密
	    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
	    cipher.init(Cipher.DECRYPT_MODE, pk);
	    InputStream ins = new ByteArrayInputStream( Base64Utils.decode(data) );
	    ByteArrayOutputStream writer = new  ByteArrayOutputStream();
        //rsa解密的字节大小最多是128，将需要解密的内容，按128位拆开解密
        byte[] buf = new byte[128];
        int bufl;
        while ((bufl = ins.read(buf)) != -1) {
            byte[] block = null;
            // A full read reuses buf. A short last read is copied to an exact-length array so
            // doFinal sees only the bytes read; for example, 200 bytes are read as 128 then 72.
            if (buf.length == bufl) {
                block = buf;
            } else {
                block = new byte[bufl];
                for (int i = 0; i < bufl; i++) {
                    block[i] = buf[i];
                }
            }
            // doFinal resets the cipher, so the same instance serves the next block.
            writer.write(cipher.doFinal(block));
        }
        return new String(writer.toByteArray(), charset);
	}
	
	public static PrivateKey getPrivateKey(String privateKey) throws Exception {
		byte[] keyBytes = Base64Utils.decode(privateKey);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(keySpec);
	}
	
	private static PublicKey getPublicKeyFromX509(String publicKey)
				throws NoSuchAlgorithmException, Exception {
		byte[] keyBytes = Base64Utils.decode(publicKey);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		return keyFactory.generatePublic(keySpec);
	}

	/**
	 * The UTF-8 bytes are encrypted in one doFinal call. Any exception, including a key parse
	 * failure, returns null instead of propagating.
	 */
	public static String encryptByPublic(String content, String SignUserPublicKey) {
		try {
		    PublicKey pubkey = getPublicKeyFromX509(SignUserPublicKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubkey);
            byte[] encode = cipher.doFinal(content.getBytes("UTF-8"));
            String str = new String(Base64Utils.encode(encode));
            
            return str;
		} catch (Exception e) {
		   return null;
		}
	}

}
