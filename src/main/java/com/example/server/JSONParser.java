/*
 * Downloads a URL with HttpURLConnection, reads the whole body line by line into a string, and
 * parses it with org.json. Every failure, whether I/O, HTTP error or malformed JSON, is logged and
 * becomes a null return. The connection is disconnected in finally on both paths.
 */
package com.example.server;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches a feed over HTTP and parses its body as one JSON object.
 */
public class JSONParser {

	/**
	 * GETs url and returns the body as a JSON object, or null when the request or the parsing
	 * fails.
	 */
	public JSONObject getJSONData(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips line endings, so a newline is added back; JSON treats it as
				// whitespace.
				body.append(line).append('\n');
			}
			reader.close();
			// The body must be a single JSON object. A top-level array fails here and yields null.
			return new JSONObject(body.toString());
		} catch (Exception e) {
			Log.e("JSONParser", "Error loading " + url + ": " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
