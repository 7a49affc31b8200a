/*
 * Downloads a JSON array over HTTP and turns each element object into a String-to-String map. The
 * body is read fully into memory, decoded as UTF-8, parsed and copied. Every failure ends in the
 * single catch, so callers only see null.
 */
package com.LandeTo.API;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpClient {
	// GET the address and read its JSON array of objects as a List of Map; null on any failure.
	public static Object doRequest2Object(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout((int) CCHomeAds.ConnectTime);
			conn.setReadTimeout((int) CCHomeAds.ConnectTime);
			// Any status but 200, such as 204 or 404, gives null before the body is read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buff = new byte[1024];
			int readed;
			// Reads up to 1024 bytes per pass until read returns -1 at the end of the stream.
			while ((readed = is.read(buff)) != -1) {
				bos.write(buff, 0, readed);
			}
			is.close();
			// An empty body or a top-level JSON object makes this throw, which gives null.
			JSONArray array = new JSONArray(bos.toString("UTF-8"));
			List<Map> list = new ArrayList<Map>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				// A non-object element makes getJSONObject throw and voids the whole list; keys go
				// into a HashMap, so their order is not kept.
				for (Iterator<String> keys = obj.keys(); keys.hasNext();) {
					String key = keys.next();
					map.put(key, obj.getString(key));
				}
				list.add(map);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
