package com.belrarix.gpsconnect.parser;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** JSON replies of the backend and form posts. */
public class JSONParser {

	public JSONParser() {
	}

	/**
	 * GET with params in the query, or POST ("POST") with them as a form body. Never null: a
	 * failed request or a reply that is not a JSON object gives an empty object.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair p : params)
				append(form, p.getName(), p.getValue());
			String body = "POST".equals(method) ? Request.fetch(url, form.toString())
					: Request.fetch(form.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + form, null);
			return new JSONObject(body);
		} catch (Exception e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}

	/** Form POST; the body, or null when the request fails. */
	public String sendPostRequest(String url, HashMap<String, String> postParams) {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> p : postParams.entrySet())
				append(form, p.getKey(), p.getValue());
			return Request.fetch(url, form.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void append(StringBuilder form, String name, String value) throws UnsupportedEncodingException {
		if (form.length() > 0)
			form.append('&');
		form.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
	}
}
