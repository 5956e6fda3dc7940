/*
 * Streams a file through a MessageDigest of the named algorithm and returns the digest as
 * lowercase hex; getHash closes the file even when the algorithm name is rejected.
 */
package com.bramerix.itravel.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * <p>
 * Title: HashFile.java
 * </p>
 * 
 * <p>
 * Description:计算文件的摘要（如 MD5），返回小写十六进制字符串
 * </p>
 *
 */
public class HashFile {

	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String getHash(String fileName, String hashType) throws Exception {
		InputStream fis = new FileInputStream(fileName);
		try {
			MessageDigest md = MessageDigest.getInstance(hashType);
			byte[] buffer = new byte[1024];
			int numRead;
			while ((numRead = fis.read(buffer)) > 0) {
				md.update(buffer, 0, numRead);
			}
			return toHexString(md.digest());
		} finally {
			fis.close();
		}
	}

	private static String toHexString(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			// Each byte gives two digits, high nibble first; the masks drop sign extension, so
			// byte -1 (0xff) yields "ff" and not a negative index.
			sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
			sb.append(HEX_DIGITS[b[i] & 0x0f]);
		}
		return sb.toString();
	}
}
