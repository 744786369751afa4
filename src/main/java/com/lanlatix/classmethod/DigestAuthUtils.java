/*
 * Builds the digest-auth response string from a DigestData challenge and the request method.
 * md5Hex produces each of the three hashes. The cnonce must already be set on the data, for
 * example from KeyUtil.
 */
package com.lanlatix.classmethod;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要认证 response 的计算 (RFC 2617, algorithm MD5):
 * HA1 = MD5(username:realm:password), HA2 = MD5(method:uri),
 * qop 为 auth 时 response = MD5(HA1:nonce:nc:cnonce:qop:HA2), 没有 qop 时 MD5(HA1:nonce:HA2)。
 * nc 与请求头一致, 固定为 00000001。
 */
public class DigestAuthUtils {

	public static final String NC = "00000001";

	public static String generateResponse(DigestData data, String method) {
		String ha1 = md5Hex(data.getUsername() + ":" + data.getRealm() + ":" + data.getPassword());
		String ha2 = md5Hex(method + ":" + data.getUri());
		String qop = data.getQop();
		// A null or empty qop both take the form that has no nc, cnonce or qop.
		if (qop == null || qop.length() == 0) {
			return md5Hex(ha1 + ":" + data.getNonce() + ":" + ha2);
		}
		return md5Hex(ha1 + ":" + data.getNonce() + ":" + NC + ":" + data.getCnonce() + ":" + qop + ":" + ha2);
	}

	/** 小写十六进制 MD5 (UTF-8) */
	public static String md5Hex(String s) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(s.getBytes("UTF-8"));
			// MD5 gives 16 bytes, so the result is always 32 lowercase hex characters.
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// Masking after the shift drops sign extension. The byte -1 (0xff) gives 'f' then
				// 'f', not a negative digit.
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5 and UTF-8, so these checked exceptions are
			// rethrown unchecked.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
