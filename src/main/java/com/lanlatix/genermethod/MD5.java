/*
 * Hashes the string's default-charset bytes with MD5 and writes each of the 16 digest bytes as two
 * lower-case hex digits. It then returns that hex text Base64-encoded, without line breaks.
 */
package com.lanlatix.genermethod;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 
 * @Desctriprion 密码的加密方法
 */

public class MD5 {
	public static  String encryption(String s)
	{
		byte[] result = new byte[0];
		String btStr=new String();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
		    md.update(s.getBytes());
			result = md.digest();	
			StringBuffer sb=new StringBuffer("");
			for (int i = 0; i < result.length; i++) {
				// A byte of -1 becomes 255 and gives "ff"; a byte of 10 gets a leading zero and
				// gives "0a".
				int number=result[i];
				if(number<0)
					number+=256;
				if(number<16)
				{
				sb.append("0");
				}
			
				sb.append(Integer.toHexString(number));
			
			}
			btStr=sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return   new String(Base64.encode(btStr.getBytes(),android.util.Base64.NO_WRAP));
	}
}
