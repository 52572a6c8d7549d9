/*
 * Holds the parts of an HTTP request (module name, URL, an optional string or byte body, and
 * HttpParameters) and derives a cache key from them. No constructor sets isPost, so it stays false
 * until setPost(true) is called, and until then getServiceRequestHashCode ignores any body.
 */
package com.zaldenex.poweredbydub.service.cache;

import com.melririx.http.HttpParameters;

import java.util.Arrays;

/**
 * Utility class to hold all the details of a request.
 */
public class CachedRequest {

	private String moduleName;
	/**
	 * Defaults to false and is changed only by setPost, so a body passed to a constructor has no
	 * effect on the key on its own.
	 */
	private boolean isPost;
	private String url;
	private String postBody;
	private byte[] postBytes;
	private HttpParameters params;

	public CachedRequest(String moduleName, String url,
			HttpParameters httpParams) {
		this.moduleName = moduleName;
		this.url = url;
		this.params = httpParams;
	}

	public CachedRequest(String moduleName, String url,
			String postBody, HttpParameters httpParams) {
		this.moduleName = moduleName;
		this.url = url;
		this.postBody = postBody;
		this.params = httpParams;
	}

	public CachedRequest(String moduleName, String url,
			byte[] postBytes, HttpParameters httpParams) {
		this.moduleName = moduleName;
		this.url = url;
		this.postBytes = postBytes;
		this.params = httpParams;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public boolean isPost() {
		return isPost;
	}

	public void setPost(boolean isPost) {
		this.isPost = isPost;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPostBody() {
		return postBody;
	}

	public void setPostBody(String postBody) {
		this.postBody = postBody;
	}

	public byte[] getPostBytes() {
		return postBytes;
	}

	public void setPostBytes(byte[] postBytes) {
		this.postBytes = postBytes;
	}

	public HttpParameters getParams() {
		return params;
	}

	public void setParams(HttpParameters params) {
		this.params = params;
	}

	/**
	 * Builds a key of the form moduleName-hash. The hash is String.hashCode of a text holding the
	 * URL, the credentials when params is non-null, and, for POSTs, the string body or else the
	 * bytes. A null moduleName gives "null-..." through String.valueOf. The hash is a 32-bit int,
	 * so different requests can still share a key.
	 */
	public String getServiceRequestHashCode() {
		StringBuffer toHashCode = new StringBuffer();
		toHashCode.append(" Url=").append(url);

		// Include Authentication data, if any
		if (this.params != null) {
			toHashCode.append(" BasicAuthentication="
					+ this.params.isBasicAuthentication());
			toHashCode.append(" UserName=").append(this.params.getUserName());
			toHashCode.append(" Password=").append(this.params.getPassword());
		}

		if (this.isPost) {
			if (this.postBody != null) {
				toHashCode.append(" PostBody=").append(this.postBody);
			} else if (this.postBytes != null) {
				// Reached only when postBody is null, so a string body takes precedence over
				// bytes. The bytes are decoded with the platform default charset.
				toHashCode.append(" PostBytes=").append(
						new String(this.postBytes));
			}
		}

		return new StringBuilder(String.valueOf(moduleName)).append("-")
				.append(toHashCode.toString().hashCode()).toString();
	}

	@Override
	public String toString() {
		return "CachedRequest [isPost=" + isPost + ", moduleName="
				+ moduleName + ", params=" + params + ", postBody=" + postBody
				+ ", postBytes=" + Arrays.toString(postBytes) + ", url=" + url
				+ "]";
	}

}
