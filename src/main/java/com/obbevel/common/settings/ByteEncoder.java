/*
 * Turns a string into its UTF-8 bytes for Hashing's MD5 digest; a null value throws.
 */
package com.obbevel.common.settings;

import java.nio.charset.StandardCharsets;

public final class ByteEncoder
{
	public static byte[] encode(String value)
	{
		return value.getBytes(StandardCharsets.UTF_8);
	}
}
