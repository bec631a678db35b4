package com.belrarix.gpsconnect.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP GET whose body is returned as text. Also holds the connection code shared by the
 * parser classes.
 */
public class Request {

	private final String url;

	public Request(String url) {
		this.url = url;
	}

	/** The body, or null when the request fails. */
	public String sendRequest() {
		try {
			return fetch(url, null);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The URL a request really goes to: with the system property gpsconnect.server set (e.g.
	 * "http://127.0.0.1:8080") its scheme, host and port replace the URL's, keeping path and query.
	 */
	static URL target(String url) throws IOException {
		URL u = new URL(url);
		String server = System.getProperty("gpsconnect.server");
		if (server == null || server.isEmpty())
			return u;
		return new URL(server.replaceAll("/+$", "") + u.getFile());
	}

	/**
	 * GET when form is null, else POST of the url-encoded form. Returns the body exactly as sent;
	 * throws on a network error or a status other than 200.
	 */
	static String fetch(String url, String form) throws IOException {
		HttpURLConnection con = (HttpURLConnection) target(url).openConnection();
		con.setConnectTimeout(15000);
		con.setReadTimeout(30000);
		try {
			if (form != null) {
				con.setRequestMethod("POST");
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = con.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + con.getResponseCode() + " from " + con.getURL());
			InputStream in = con.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1; )
				body.write(buf, 0, n);
			in.close();
			return body.toString("UTF-8");
		} finally {
			con.disconnect();
		}
	}
}
