package com.belrarix.gpsconnect.parser;

import java.io.IOException;

/** Plain-text replies of the backend (the name is historical: the replies are not XML). */
public class XMLParser {

	public XMLParser() {
	}

	/** GET; the body exactly as the server sent it. Throws on failure. */
	public String getXmlFromUrl(String url) throws IOException {
		return Request.fetch(url, null);
	}
}
