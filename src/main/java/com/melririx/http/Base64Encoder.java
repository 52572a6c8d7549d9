package com.melririx.http;

/**
 * Converts between bytes and standard Base64 text, using '=' padding and no line breaks.
 */
public class Base64Encoder {
	
	private static final String BASE64_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"; //$NON-NLS-1$
	private static final char[] BASE64_CHARS = BASE64_STRING.toCharArray();

	/**
	 * Translates the specified Base64 string into a byte array.
	 * 
	 * @param base64 the Base64 string (not null)
	 * 
	 * @return the byte array (not null)
	 */
	public static byte[] decode(String base64) {
		String s = base64.trim();
		// Each '=' at the end stands for one byte that the last group does not carry. For example,
		// "TWE=" decodes to 4 / 4 * 3 - 1 = 2 bytes.
		int delta = s.endsWith("==") ? 2 : s.endsWith("=") ? 1 : 0; //$NON-NLS-1$ //$NON-NLS-2$
        int l = (s.length() / 4) * 3 - delta;
	   // Turns '=' into 'A' (index 0) so that indexOf never returns -1 for padding. The bytes this
	   // produces are dropped by the length checks below.
	   s = s.replace((char)61, (char)65);
        byte[] bytes = new byte[l];

        int posInBytes = 0; 
        int l1 = s.length(); 
        // The trimmed input length must be a multiple of four, because each pass reads four
        // characters.
        for (int i = 0; i < l1; i += 4) {
            int j = BASE64_STRING.indexOf(s.charAt(i));
            int k = BASE64_STRING.indexOf(s.charAt(i + 1));
            int m = BASE64_STRING.indexOf(s.charAt(i + 2));
            int n = BASE64_STRING.indexOf(s.charAt(i + 3));
            byte b = (byte)((j << 2) | (k >> 4));
            byte b1 = (byte)(((k & 0xf) << 4) | (m >> 2));
            byte b2 = (byte)(((m & 0x3) << 6) | n);
            // Stops once l bytes are written, so padding never reaches the output.
            if (posInBytes < l) {
            	bytes[posInBytes++] = b;
            	if (posInBytes < l) {
            		bytes[posInBytes++] = b1;
            		if (posInBytes < l) {
            			bytes[posInBytes++] = b2;
            		}
            	}
            }
        }
        return bytes;
	}

	/**
	 * Translates the specified byte array into Base64 string.
	 * 
	 * @param bytes the byte array (not null)

	 * @return the translated Base64 string (not null)
	 */
	public static String encode(byte[] bytes) {
		// Every started group of three bytes gives four characters. For example, 4 bytes need (4 +
		// 2) / 3 * 4 = 8.
		StringBuffer out = new StringBuffer((bytes.length + 2) / 3 * 4);

		for (int words = 0; words < bytes.length; words += 3) {
			byte w1 = bytes[words];
			// Bytes past the end count as zero, so a final group of one or two bytes still fills
			// six-bit indexes.
			byte w2 = words < bytes.length - 1 ? bytes[words + 1] : 0;
			byte w3 = words < bytes.length - 2 ? bytes[words + 2] : 0;
			out.append(BASE64_CHARS[(w1 & 0xff) >> 2]);
			out.append(BASE64_CHARS[((w1 & 0x3) << 4) | ((w2 & 0xf0) >> 4)]);
			if (words < bytes.length - 1) {
				out.append(BASE64_CHARS[((w2 & 0xf) << 2) | ((w3 & 0xc0) >> 6)]);
			}
			else {
				out.append("="); //$NON-NLS-1$
			}
			if (words < bytes.length - 2) {
				out.append(BASE64_CHARS[w3 & 0x3f]);
			}
			else {
				out.append("="); //$NON-NLS-1$
			}
		}

		return out.toString();
	}
}
