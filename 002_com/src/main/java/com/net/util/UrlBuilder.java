/*
 * Builds a URL by appending percent-encoded query parameters to a base URL: make starts a builder,
 * chained param calls collect pairs, and get joins them. Pairs come out in HashMap order, not
 * insertion order.
 */
package com.net.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UrlBuilder {

	private Map<String, Object> params;

	private String baseUrl;

	public static UrlBuilder make(String url) {
		return new UrlBuilder(url);
	}

	private UrlBuilder(String url) {
		params = new HashMap<String, Object>();
		this.baseUrl = url;
	}

	public UrlBuilder param(String key, Object value) {
		// A repeated key replaces the earlier value.
		params.put(key, value);
		return this;
	}

	public String get() {
		StringBuffer result = new StringBuffer();
		result.append(baseUrl);
		boolean hasAsk = false;
		// A base that already holds ? gets its first pair joined with & instead.
		if (baseUrl.indexOf("?") > -1) {
			hasAsk = true;
		}
		if (params.size() == 0) {
			return baseUrl;
		} else {
			for (String key : params.keySet()) {
				if (!hasAsk) {
					result.append("?");
					hasAsk = true;
				} else {
					result.append("&");
				}
				result.append(Uri.encode(key));
				result.append("=");
				result.append(Uri.encode(String.valueOf(params.get(key))));
			}

		}

		return result.toString();
	}

}
