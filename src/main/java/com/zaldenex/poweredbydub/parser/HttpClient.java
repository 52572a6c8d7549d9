/*
 * Issues HTTP GET requests and returns the response body as a stream, optionally with Basic
 * authentication encoded by a local Base64 routine. Failures are printed and turned into a null
 * stream, so callers must check for null before reading.
 */
package com.zaldenex.poweredbydub.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {

	/**
	 * The standard Base64 alphabet. Each character's index here is its six-bit value, which both
	 * the encoder and the decoder rely on.
	 */
	private static final String BASE64_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	private static final char[] BASE64_CHARS = BASE64_STRING.toCharArray();

	public static InputStream get(String uriStr) {
		InputStream response = null;
		URL url = null;
		try {
			url = new URL(uriStr);
			final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Content-Type", "application/json");
			// getInputStream sends the request. A malformed URL, a connection failure or an error
			// status throws IOException, which the catch below turns into null.
			response = conn.getInputStream();
		} catch (final IOException e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	public static InputStream get(String uriStr, String login, String password) {
		InputStream response = null;
		URL url = null;
		try {
			url = new URL(uriStr);
			final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			final String userPassword = login + ":" + password;
			// The credentials are joined as login:password and encoded with the platform default
			// charset for the Basic scheme header.
			final String encoding = base64encode(userPassword.getBytes());
			conn.setRequestProperty("Authorization", "Basic " + encoding);
			conn.setDoOutput(true);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Content-Type", "application/json");
			response = conn.getInputStream();
		} catch (final IOException e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	private static String base64encode(byte[] bytes) {
		// Every three input bytes become four characters, so two bytes give a capacity of
		// (2+2)/3*4 = 4. For example, Ma (0x4D, 0x61) gives the six-bit groups 19, 22 and 4, which
		// map to T, W and E. Since there is no third byte, = follows, giving TWE=.
		StringBuffer builder = new StringBuffer((bytes.length + 2) / 3 * 4);
		byte b0, b1, b2;
		for (int i = 0; i < bytes.length; i += 3) {
			b0 = bytes[i];
			b1 = i + 1 < bytes.length ? bytes[i + 1] : 0;
			b2 = i + 2 < bytes.length ? bytes[i + 2] : 0;
			builder.append(BASE64_CHARS[(b0 & 0xFF) >> 2]);
			builder.append(BASE64_CHARS[(b0 & 0x03) << 4 | (b1 & 0xF0) >> 4]);
			if (i + 1 < bytes.length) {
				builder.append(BASE64_CHARS[(b1 & 0x0F) << 2 | (b2 & 0xC0) >> 6]);
			} else {
				builder.append("=");
			}
			if (i + 2 < bytes.length) {
				builder.append(BASE64_CHARS[b2 & 0x3F]);
			} else {
				builder.append("=");
			}
		}
		return builder.toString();
	}

	/**
	 * A null stream yields an empty string. Otherwise every line, including the last, gets a
	 * trailing newline, and the stream is closed even if reading fails.
	 */
	public static String convertStreamToString(InputStream is) throws IOException {
		String string = "";
		if (is != null) {
			final StringBuffer sb = new StringBuffer();
			final BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line = null;
			try {
				while ((line = reader.readLine()) != null) {
					sb.append(line).append("\n");
				}
			} finally {
				is.close();
			}
			string = sb.toString();
		}
		return string;
	}

	private static byte[] base64decode(String base64) {
		base64 = base64.trim();
		final boolean twoEq = base64.endsWith("==");
		final boolean oneEq = base64.endsWith("=");
		// The output length is three bytes per four characters, less one per padding sign, so TWE=
		// gives 3-1 = 2 bytes. The input length is assumed to be a multiple of four.
		final int bytesLength = (base64.length() / 4) * 3 - (twoEq ? 2 : (oneEq ? 1 : 0));
		// Replacing = with A, which has index zero, means padding adds only zero bits. The j
		// checks below stop writing at the computed length.
		base64 = base64.replace('=', 'A');

		final byte[] bytes = new byte[bytesLength];

		byte b1, b2, b3, b4;

		int j = 0;

		for (int i = 0, l = base64.length(); i < l; i += 4) {
			b1 = (byte) BASE64_STRING.indexOf(base64.charAt(i));
			b2 = (byte) BASE64_STRING.indexOf(base64.charAt(i + 1));
			b3 = (byte) BASE64_STRING.indexOf(base64.charAt(i + 2));
			b4 = (byte) BASE64_STRING.indexOf(base64.charAt(i + 3));

			bytes[j++] = (byte) ((b1 << 2) | (b2 >> 4));

			if (j < bytesLength) {
				bytes[j++] = (byte) ((b2 << 4) | (b3 >> 2));
			}

			if (j < bytesLength) {
				bytes[j++] = (byte) ((b3 << 6) | b4);
			}
		}
		return bytes;
	}

}
