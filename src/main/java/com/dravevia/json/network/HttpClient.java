/*
 * Sends a JSON string as a UTF-8 POST body and returns the whole response body as bytes. Every
 * failure becomes a NetworkException. A status of 400 or more makes getInputStream throw, which
 * also ends up there. A SecurityException also clears allowed, and this method never sets it back
 * to true. Once a connection is open, it is disconnected on every path.
 */
package com.dravevia.json.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {

	/**
	 * False once the platform refuses a connection for want of the INTERNET permission.
	 */
	public static boolean allowed = true;

	public static byte[] post(final String url, final String json) throws NetworkException {
		HttpURLConnection connection = null;

		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");

			OutputStream out = connection.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();

			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;

			// Reads in 4096-byte chunks until read returns -1, so a body of any length is
			// collected.
			while ((read = in.read(buffer)) != -1)
				body.write(buffer, 0, read);
			in.close();
			return body.toByteArray();
		} catch (SecurityException e) {
			allowed = false;
			throw new NetworkException(e.getMessage());
		} catch (Exception e) {
			throw new NetworkException(e.toString());
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
