/*
 * Fetches a URL with an HTTP GET on its own thread and hands the whole response body, as text, to
 * a listener. run calls OpenHttpConnection, reads the stream byte by byte into a growing buffer
 * and converts the bytes with the platform default charset. The listener callback sits in finally,
 * so one run ends with one callback: the body text on success, or null when connecting or reading
 * threw.
 */
package com.dravevia.http.operation;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public class HttpPostGetOperation extends Thread{

	HttpPostGetListener httpPostGetListener;
	String url;

	public HttpPostGetOperation(HttpPostGetListener httpPostGetListener, String url) {
		this.httpPostGetListener = httpPostGetListener;
		this.url = url;
	}

	@Override
	public void run() {
		String result = null;
		InputStream in = null;

		try {
			in = OpenHttpConnection(url);
			BufferedInputStream bis = new BufferedInputStream(in, 8190);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;

			// Reads one byte at a time until end of stream; the buffer starts at 50 bytes and
			// grows as needed.
			while((current = bis.read()) != -1){
				baf.append((byte)current);
			}

			result = new String(baf.toByteArray());

			in.close();



		}
		catch (IOException e1) {
			e1.printStackTrace();
		}finally{
			httpPostGetListener.httpPostGetReceived(result);
		}







	}
	private static InputStream OpenHttpConnection(String urlString) 
			throws IOException
			{
		InputStream in = null;
		int response = -1;

		URL url = new URL(urlString); 
		URLConnection conn = url.openConnection();

		if (!(conn instanceof HttpURLConnection)) {
			throw new IOException("Not an HTTP connection");
		}
		try
		{
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setAllowUserInteraction(false);
			httpConn.setInstanceFollowRedirects(true);
			httpConn.setRequestMethod("GET");
			httpConn.connect();
			response = httpConn.getResponseCode();
			// Only a 200 status yields a stream; any other status leaves in null and returns it.
			if (response == HttpURLConnection.HTTP_OK) {
				in = httpConn.getInputStream();
			}
		}
		catch (Exception ex)
		{
			// Any failure while configuring or connecting is rethrown as a plain IOException, and
			// the original cause is not attached.
			throw new IOException("Error connecting");
		}
		return in;
			}
	
	public interface HttpPostGetListener
	{

		void  httpPostGetReceived(String response);

	}

}
