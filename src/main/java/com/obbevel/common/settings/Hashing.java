package com.obbevel.common.settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Hashing
{
	// Hex MD5 digest of the four parts; the scores server checks a record with it
	public static String hash(String first, String second, int value, String last) throws NoSuchAlgorithmException
	{
		MessageDigest digest = MessageDigest.getInstance("MD5");
		byte[] bytes = digest.digest(ByteEncoder.encode(first + ":" + second + ":" + value + ":" + last));
		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < bytes.length; i++)
		{
			hex.append(String.format("%02x", bytes[i] & 0xff));
		}
		return hex.toString();
	}
}
