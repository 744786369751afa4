/*
 * Makes the client nonce for digest auth from 8 random bytes of one shared SecureRandom, each byte
 * written as two lowercase hex digits.
 */
package com.lanlatix.classmethod;

import java.security.SecureRandom;

/**
 * 客户端随机数 (摘要认证的 cnonce)。
 */
public class KeyUtil {

	/**
	 * A single instance for all calls, since SecureRandom is thread-safe.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/** 16个十六进制字符, 每次调用都重新生成 */
	public static String generateCnonce() {
		byte[] bytes = new byte[8];
		RANDOM.nextBytes(bytes);
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16));
			sb.append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
