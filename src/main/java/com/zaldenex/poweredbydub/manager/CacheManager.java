/*
 * Caches service responses on disk, keyed by each request's hash code. FileManager holds the
 * response bytes in a file named by that hash, and the database keeps a CacheEntry row with the
 * module name and last update time. Writers store the file first and then upsert the row, readers
 * check presence and read the file, and isUpdated compares new data with what is stored. Requests
 * whose module is ROSTER_CONTACT_DETAIL bypass the cache: they are never reported present and are
 * fetched over HTTP instead.
 */
package com.zaldenex.poweredbydub.manager;

import android.graphics.Bitmap;

import com.zaldenex.poweredbydub.database.PoweredByDubDatabase;
import com.zaldenex.poweredbydub.model.CacheEntry;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.http.HttpParameters;
import com.melririx.logging.ILogger;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Date;

public class CacheManager implements com.zaldenex.poweredbydub.service.cache.CacheManager {

	private static ILogger logger = Factory.getLogger(CacheManager.class);
	private static String STRING_ROSTER_DETAIL = "ROSTER_CONTACT_DETAIL";
	/**
	 * Used only to supply the Basic authentication parameters for the live roster fetch.
	 */
	private LoginManager loginManager = new LoginManager();
	private PoweredByDubDatabase db = null;
	private FileManager fileManager = null;

	public CacheManager() {
		this.db = PoweredByDubDatabase.getInstance();
		this.fileManager = FileManager.getInstance();
	}

	public void forceUpdate(CachedRequest request, String newResponse) {
		forceUpdate(request, newResponse.getBytes());
	}

	/**
	 * An existing row is reused, so only its date changes. The date is set and saved only after
	 * the bytes are copied, so a failed write leaves the database row unchanged.
	 */
	public void forceUpdate(CachedRequest request, byte[] newData) {
		CacheEntry cacheEntry = db.getCacheEntry(request
				.getServiceRequestHashCode());

		if (cacheEntry == null) {
			cacheEntry = new CacheEntry(request.getServiceRequestHashCode(),
					request.getModuleName(), new Date());
		}

		FileOutputStream out = null;
		try {
			ByteBuffer in = ByteBuffer.wrap(newData);
			out = fileManager.getOutputStream(cacheEntry
					.getServiceRequestHashCode());
			FileManager.copy(in, out);
			cacheEntry.setLastUpdatedDate(new Date());
			db.addOrUpdateCacheEntry(cacheEntry);
		} catch (IOException ioe) {
			logger.log(ILogger.ERROR,
					"Problem with force cache update: " + ioe.getMessage());
		} finally {
			closeOut(out);
		}
	}

	public void forceUpdate(CachedRequest request, Bitmap bitmap) {
		CacheEntry cacheEntry = db.getCacheEntry(request
				.getServiceRequestHashCode());

		if (cacheEntry == null) {
			cacheEntry = new CacheEntry(request.getServiceRequestHashCode(),
					request.getModuleName(), new Date());
		}

		FileOutputStream out = null;
		try {
			out = fileManager.getOutputStream(cacheEntry
					.getServiceRequestHashCode());
			// PNG is lossless, so Android ignores the quality argument 0; unlike the byte form,
			// every exception here is printed rather than logged.
			bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
			cacheEntry.setLastUpdatedDate(new Date());
			db.addOrUpdateCacheEntry(cacheEntry);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeOut(out);
		}
	}

	/**
	 * Assumes a row exists for the request, as isCachePresent reports; getCacheEntry returning
	 * null would make this throw.
	 */
	public byte[] getCachedBinaryResponse(CachedRequest request) {
		CacheEntry cacheEntry = db.getCacheEntry(request
				.getServiceRequestHashCode());
		return Utils
				.convertStreamtoBytes(fileManager.getInputStream(cacheEntry
						.getServiceRequestHashCode()));
	}

	/**
	 * A null request yields null. The auth parameters are built on every call, though only the
	 * roster path sends them.
	 */
	public InputStream getCachedTextResponse(CachedRequest request) {

		InputStream inputStream = null;
		HttpParameters httpParameters = loginManager
				.getBasicAuthorizationHeader();
		if (request != null) {
			// roster contact details are always fetched live instead of from the cache
			if (STRING_ROSTER_DETAIL.equals(request.getModuleName())) {
				inputStream = Factory.getHttpClient().sendGetRequest(
						request.getUrl(), httpParameters);
			} else {
				inputStream = fileManager.getInputStream(request
						.getServiceRequestHashCode());
			}
		}
		return inputStream;
	}

	/**
	 * Roster requests report false before any database lookup, matching the live fetch in
	 * getCachedTextResponse.
	 */
	public boolean isCachePresent(CachedRequest request) {
		boolean isPresent = false;
		if (STRING_ROSTER_DETAIL.equals(request.getModuleName())) {
			return isPresent;
		}
		isPresent = db
				.isCacheEntryPresent(request.getServiceRequestHashCode());
		return isPresent;
	}

	public boolean isUpdated(CachedRequest request, String newResponse) {
		return isUpdated(request, newResponse.getBytes());
	}

	/**
	 * With no stored row the result is true; otherwise it is whatever fileManager.compare returns
	 * for the stored file against newData.
	 */
	public boolean isUpdated(CachedRequest request, byte[] newData) {
		boolean compare = true;
		CacheEntry cacheEntry = db.getCacheEntry(request
				.getServiceRequestHashCode());
		if (cacheEntry != null) {
			InputStream in = new ByteArrayInputStream(newData);
			compare = fileManager.compare(fileManager.getInputStream(cacheEntry
					.getServiceRequestHashCode()), in);
		}

		return compare;
	}

	/**
	 * Only the database row is deleted here; no FileManager call is made.
	 */
	public void clearCache(CachedRequest request) {
		db.deleteCacheEntry(request.getServiceRequestHashCode());
	}

	/**
	 * Falls back to the current time when nothing is cached, so an absent entry looks freshly
	 * updated.
	 */
	public Date getLastUpdatedDate(CachedRequest request) {
		Date lastupdateddate = null;

		CacheEntry cacheEntry = db.getCacheEntry(request
				.getServiceRequestHashCode());
		if (cacheEntry != null) {
			lastupdateddate = cacheEntry.getLastUpdatedDate();
		} else {
			lastupdateddate = new Date();
		}
		return lastupdateddate;
	}

	/**
	 * Requires an existing row, since the entry is used without a null check.
	 */
	public void updateTimestamp(CachedRequest request) {
		CacheEntry cacheEntry = db.getCacheEntry(request
				.getServiceRequestHashCode());
		cacheEntry.setLastUpdatedDate(new Date());
		db.addOrUpdateCacheEntry(cacheEntry);
	}

	/**
	 * Close failures are ignored, because by this point the data has either been written or the
	 * failure has already been reported.
	 */
	private static synchronized void closeOut(OutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
			}
		}
	}

}
