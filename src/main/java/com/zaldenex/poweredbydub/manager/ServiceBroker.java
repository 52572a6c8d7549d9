/*
 * Fetches text and image responses for CachedRequest objects, serving them from a CacheManager
 * when it can and from the network through the factory's HTTP client otherwise. Each public fetch
 * does its cache check and sends its HTTP request on a newly started thread. Every listener call
 * is posted to the Handler created with this object, so processEvent runs on that Handler's Looper
 * thread. Text is turned into objects by the supplied IParser; images are decoded, scaled, stored
 * in the cache and handed on as an ImageResponse read back from it. Failures reach the listener as
 * processEvent(false, message, -1).
 */
package com.zaldenex.poweredbydub.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.zaldenex.poweredbydub.model.ImageResponse;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.http.IHttpClient;
import com.melririx.http.IHttpResponseCallback;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;
import com.melririx.service.parser.IParser;

import java.io.InputStream;
import java.util.Date;

/**
 * The interface is written fully qualified because it shares this class's simple name, so
 * importing it would clash. The Handler field uses the no-argument constructor, so an instance
 * must be created on a thread that has a Looper.
 */
public class ServiceBroker implements com.zaldenex.poweredbydub.service.cache.ServiceBroker {

	/** The logger */
	private final ILogger logger = Factory.getLogger(ServiceBroker.class);
	
	/** The cacheManager */
	private final CacheManager cacheManager = new CacheManager();
	
	/** The refreshRateManager */
	private final RefreshRateManager refreshRateManager = new RefreshRateManager();

	/** Handler for event notification */
	private final Handler handler = new Handler();

	/**
	 * Fetches the responseText using WebService for the given request via cache
	 */
	@Override
	public void fetchViaCache(final CachedRequest request,
			final IParser parser, final boolean forceUpdate,
			final IDubEventListener listener) {
		// Everything from the cache check to sending the request runs on the thread started at the
		// end of this method, so the caller returns at once.
		Runnable runInBackgroundThread = new Runnable() {
			public void run() {
				logger.log(ILogger.DEBUG, "[fetchViaCache] Inside BK Thread Service Broker for request :" + request);

				// Step 1: check if request is cached
				boolean isFetchNeeded = false;

				// If force update is true fetch directly from Web without checking for Cache
				if (!forceUpdate && cacheManager.isCachePresent(request)) {

					// A cached entry is always reported first. When the module's refresh rate
					// marks it stale, the event is STALE_CACHED_RESPONSE and a network fetch
					// follows, so one call can produce two listener events.
					Date lastUpdatedDate = cacheManager
							.getLastUpdatedDate(request);
					// Step 2: check if the delta from lastUpdateDate Vs current
					// date > refresh rate
					isFetchNeeded = refreshRateManager.isStale(
							request.getModuleName(), lastUpdatedDate);
					logger.log(ILogger.DEBUG, "[fetchViaCache] Fetching request from cache and "
							+ "isFetchNeeded =" + isFetchNeeded);
					// Fire success event for this request
					fireSuccessEvent(request, parser, listener,
							isFetchNeeded ? CachedRequestEvents.STALE_CACHED_RESPONSE : CachedRequestEvents.VALID_CACHED_RESPONSE);

				} else {
					// if no entry in cache fetch the data
					isFetchNeeded = true;
					// With no cache entry, or with forceUpdate set, a NON_CACHED_RESPONSE event is
					// still posted before the request. Its runnable parses whatever
					// getCachedTextResponse returns at the time it runs.
					logger.log(ILogger.DEBUG, "[fetchViaCache] No Cache Entry found. isFetchNeeded =" + isFetchNeeded);
					// Fire success event for this request
					fireSuccessEvent(request, parser, listener, CachedRequestEvents.NON_CACHED_RESPONSE);
				}

				if (isFetchNeeded) {

					IHttpClient httpClient = Factory.getHttpClient();
					IHttpResponseCallback callback = new IHttpResponseCallback() {
						public void onSuccess(InputStream responseInputStream) {
							// The whole body is read into one String so it can be compared with
							// the cached copy and then parsed.
							String response = Utils.convertStreamToString(responseInputStream);
							logger.log(ILogger.DEBUG, "[fetchViaCache] Got response for request . "
									+ "response = " + response);
							// Update Cache and set the appropriate status
							boolean isResponseUpdated = false;
							// SAME_CACHED_RESPONSE is the default; forceUpdate skips the
							// comparison and treats the response as changed.
							int event = CachedRequestEvents.SAME_CACHED_RESPONSE;
							if(forceUpdate){
								isResponseUpdated = true;
							}else{
								isResponseUpdated = cacheManager.isUpdated(
										request, response);
							}
							if (isResponseUpdated) {
								logger.log(ILogger.DEBUG, "[fetchViaCache] Response was different "
										+ "than cached response, updating the cache");
								// This cache write happens on the HTTP callback's thread before
								// parsing. The five-argument fireSuccessEvent writes the same text
								// again through updateCache when the parse result is non-null.
								cacheManager.forceUpdate(request, response);
								// The event chosen here reaches the listener only when parsing
								// returns null. A non-null result is always reported as
								// NEW_CACHED_RESPONSE.
								event = CachedRequestEvents.NEW_CACHED_RESPONSE;
							} else {
								logger.log(ILogger.DEBUG, "[fetchViaCache] Response was same than "
										+ "cached response, no update required to the cache");
							}
							// Fire the response event
							fireSuccessEvent(request, response, parser,
									listener, event);
						}

						public void onFailure(int httpResponseCode, String httpResponseMessage) {
							// On HTTP failure any cached copy, stale or not, is reported as
							// VALID_CACHED_RESPONSE. Only with nothing cached does the listener
							// get the failure event; the response code and message are not passed
							// on.
							if (cacheManager.isCachePresent(request)) {
								logger.log(ILogger.DEBUG, " Displaying data from Cache.");
								fireSuccessEvent(request, parser, listener, CachedRequestEvents.VALID_CACHED_RESPONSE);
							} else {
								fireFailureEvent(request, listener);
							}
						}
					};
					logger.log(ILogger.DEBUG, "################SEND HTTPREQUEST############");

					// POST sends the body plus parameters; every other request goes as GET with
					// parameters only.
					if (request.isPost()) {
						httpClient.sendPostRequest(request.getUrl(), request
								.getPostBody(), request.getParams(), callback);
					} else {
						httpClient.sendGetRequest(request.getUrl(), request
								.getParams(), callback);
					}

				}
			}
		};
		// A fresh Thread is started per call; nothing here limits how many run at once.
		Thread thread = new Thread(runInBackgroundThread);
		logger.log(ILogger.DEBUG, "[fetchViaCache] Starting request thread in " +
				"Service Broker for request :" + request);
		thread.start();
	}

	/**
	 * Stores the text as the new cache entry and always returns NEW_CACHED_RESPONSE.
	 */
	protected int updateCache(CachedRequest request, String response) {
		cacheManager.forceUpdate(request, response);
		return CachedRequestEvents.NEW_CACHED_RESPONSE;
	}

	/**
	 * Posts processEvent(false, "Failed", -1); the request is not consulted, and a null listener
	 * means nothing is posted.
	 */
	protected void fireFailureEvent(final CachedRequest request,
			final IDubEventListener listener) {
		if (listener != null) {
			Runnable runnable = new Runnable() {
				public void run() {
					logger.log(ILogger.DEBUG, "[fetchViaCache] Firing Failed Event");
					listener.processEvent(false, "Failed", -1);
				}
			};
			handler.post(runnable);
		}
	}

	// Fire the success event by fetching the response from Cache
	protected void fireSuccessEvent(final CachedRequest request,
			final IParser parser, final IDubEventListener listener, final int event) {
		// The cache is read inside the posted runnable, so what gets parsed is the entry as it
		// stands when the handler thread runs it. A write made between posting and running is
		// included.
		if (listener != null) {
			Runnable runnable = new Runnable() {
				public void run() {
					InputStream responseStream = cacheManager
							.getCachedTextResponse(request);
					logger.log(ILogger.DEBUG, "[fetchViaCache] Got respone from cache ="
							+ responseStream);
					// processEvent sits inside the try, so an exception thrown by the listener
					// itself lands in the catch and the listener is called again with false.
					try {
						Object parsedObject = parser.parse(responseStream);
						listener.processEvent(true, parsedObject, event);
						logger.log(ILogger.DEBUG, "[fetchViaCache] Successfully parsed responseText");
						// The stream is closed after a successful parse and dispatch, or in the
						// catch block when either throws.
						if(responseStream != null) 
							responseStream.close();
					} catch (Exception e) {
						try {
							if (responseStream != null)
								responseStream.close();
						} catch (Exception closeError) {
						}
						logger.log(ILogger.DEBUG, "[fetchViaCache] Failed to parse "
								+ "responseText. Exception is " + e.getMessage());
						listener.processEvent(false, e.getMessage(), -1);
					}
				}
			};
			handler.post(runnable);
		}
	}

	// Fire the success event by directly parsing the response passed to it.
	protected void fireSuccessEvent(final String responseText,
			final IParser parser, final IDubEventListener listener,
			final int event) {
		// Parses the given text with no cache access. fetchDirect passes null here, so what the
		// listener then receives depends on how the parser treats null.
		if (listener != null) {
			Runnable runnable = new Runnable() {
				public void run() {
					try {
						logger.log(ILogger.DEBUG, "[fetchViaCache] Parsing response =" + responseText);
						Object parsedObject = parser.parse(responseText);
						listener.processEvent(true, parsedObject, event);
						logger.log(ILogger.DEBUG, "[fetchViaCache] Successfully parsed the response ");
					} catch (Exception e) {
						logger.log(ILogger.DEBUG, "[fetchViaCache] Failed to Parse " + "the response. Exception is "
										+ e.getMessage());
						listener.processEvent(false, e.getMessage(), -1);
					}
				}
			};
			handler.post(runnable);
		}
	}

	// Fire the success event by directly parsing the response passed to it.
	protected void fireSuccessEvent(final CachedRequest request,
			final String responseText, final IParser parser,
			final IDubEventListener listener, final int event) {
		// A non-null parse result is written to the cache and reported as NEW_CACHED_RESPONSE
		// whatever event was passed in. A null result leaves the cache unchanged and keeps the
		// given event.
		if (listener != null) {
			Runnable runnable = new Runnable() {
				public void run() {
					try {
						logger.log(ILogger.DEBUG, "[fetchViaCache] Parsing response =" + responseText);
						Object parsedObject = parser.parse(responseText);
						if (parsedObject != null) {
							updateCache(request, responseText);
							listener.processEvent(true, parsedObject, CachedRequestEvents.NEW_CACHED_RESPONSE);
						} else {
							listener.processEvent(true, parsedObject, event);
						}
						logger.log(ILogger.DEBUG, "[fetchViaCache] Successfully parsed the response ");
					} catch (Exception e) {
						logger.log(ILogger.DEBUG, "[fetchViaCache] Failed to Parse "
								+ "the response. Exception is " + e.getMessage());
						listener.processEvent(false, e.getMessage(), -1);
					}
				}
			};
			handler.post(runnable);
		}
	}

	@Override
	public void fetchDirect(final CachedRequest request, 
			final IParser parser, final IDubEventListener listener) {
		
		// The cast selects the String overload; a bare null would match both four-argument
		// versions taking a parser and fail to compile. This event is posted before the background
		// thread starts.
		fireSuccessEvent((String) null, parser, listener, CachedRequestEvents.NON_CACHED_RESPONSE);

		// No cache lookup comes before the request, although a successful non-null parse still
		// writes the cache.
		Runnable runInBackgroundThread = new Runnable() {
			public void run() {
				IHttpClient httpClient = Factory.getHttpClient();
				IHttpResponseCallback callback = new IHttpResponseCallback() {

					public void onSuccess(InputStream responseInputStream) {
						String response = Utils.convertStreamToString(responseInputStream);
						fireSuccessEvent(request, response, parser, listener, CachedRequestEvents.NEW_CACHED_RESPONSE);
					}

					// Failure never falls back to the cache in this path.
					public void onFailure(int httpResponseCode, String httpResponseMessage) {
						fireFailureEvent(request, listener);
					}
				};

				if (request.isPost()) {
					httpClient.sendPostRequest(request.getUrl(), request
							.getPostBody(), request.getParams(), callback);
				} else {
					httpClient.sendGetRequest(request.getUrl(), request.getParams(),
							callback);
				}
			}
		};
		
		Thread thread = new Thread(runInBackgroundThread);
		thread.start();
	}

	// Fire the success event by fetching the response from Cache
	protected void fireSuccessEvent(final CachedRequest request,
			final IDubEventListener listener, final int event) {
		// Gives the listener an ImageResponse pairing the request URL with the cached stream,
		// rather than a parsed object.
		if (listener != null) {
			Runnable runnable = new Runnable() {
				public void run() {
					InputStream responseStream = cacheManager
							.getCachedTextResponse(request);
					logger.log(ILogger.DEBUG, "[fetchViaCache] Got respone from cache ="
							+ responseStream);
					try {
						listener.processEvent(true, 
								new ImageResponse(request.getUrl(), 
								  responseStream), event);
						logger.log(ILogger.DEBUG, "[fetchViaCache] Successfully parsed responseText");
						// The stream is closed right after processEvent returns, so a listener
						// must finish reading the ImageResponse inside that call. On an exception
						// it is closed in the catch block.
						if(responseStream != null) 
							responseStream.close();
					} catch (Exception e) {
						try {
							if (responseStream != null)
								responseStream.close();
						} catch (Exception closeError) {
						}
						logger.log(ILogger.DEBUG, "[fetchViaCache] Failed to parse "
								+ "responseText. Exception is " + e.getMessage());
						listener.processEvent(false, e.getMessage(), -1);
					}
				}
			};
			handler.post(runnable);
		}
	}


	protected void fireSuccessEvent(final CachedRequest request,
			final InputStream inputStream,
			final IDubEventListener listener, final int event) {
		// The ImageResponse is built from a fresh cached stream, so the listener gets whatever the
		// cache holds after fetchImageViaCache stored the scaled bitmap, not the network bytes.
		if (listener != null) {
			Runnable runnable = new Runnable() {
				public void run() {
					try {
						logger.log(ILogger.DEBUG, "[fetchViaCache] Parsing response ");
						listener.processEvent(true, new ImageResponse(
								request.getUrl(), cacheManager
										.getCachedTextResponse(request)), event);  
						logger.log(ILogger.DEBUG, "[fetchViaCache] Successfully parsed the response ");
					} catch (Exception e) {
						e.printStackTrace();
						logger.log(ILogger.DEBUG, "[fetchViaCache] Failed to Parse "
								+ "the response. Exception is " + e.getMessage());
						listener.processEvent(false, e.getMessage(), -1);
					}
				}
			};
			handler.post(runnable);
		}
	}


	@Override
	public void fetchImageViaCache(final int width,final int height, final CachedRequest request, 
			final IDubEventListener listener) {

		Runnable runInBackgroundThread = new Runnable() {
			public void run() {
				logger.log(ILogger.DEBUG, "[fetchImageViaCache] Inside BK Thread Service Broker for request :" + request);

				// Step 1: check if request is cached
				boolean isFetchNeeded = false;

				// There is no refresh-rate check for images: any cached entry is reported as
				// VALID_CACHED_IMAGE_RESPONSE and no request is sent.
				if (cacheManager.isCachePresent(request)) {
					isFetchNeeded = false;
					logger.log(ILogger.DEBUG, "[fetchImageViaCache] Fetching request from cache and "
							+ "isFetchNeeded =" + isFetchNeeded);
					// Fire success event for this request
					fireSuccessEvent(request, listener, CachedRequestEvents.VALID_CACHED_IMAGE_RESPONSE);

				} else {
					// if no entry in cache fetch the data
					isFetchNeeded = true;
					logger.log(ILogger.DEBUG, "[fetchImageViaCache] No Cache Entry found. isFetchNeeded =" + isFetchNeeded);
				}

				if (isFetchNeeded) {

					IHttpClient httpClient = Factory.getHttpClient();
					IHttpResponseCallback callback = new IHttpResponseCallback() {
						public void onSuccess(InputStream responseInputStream) {
							logger.log(ILogger.DEBUG, "[fetchImageViaCache] Got response for request ");

							// Decoding consumes the network stream. Scaling goes to exactly width
							// by height with filtering, without keeping the aspect ratio; for
							// example, a 400x300 image requested at 100x100 is squashed to a
							// square before it is cached.
							Bitmap bMap = BitmapFactory.decodeStream(responseInputStream);
							Bitmap bMapScaled = Bitmap.createScaledBitmap(bMap, width, height, true);
							cacheManager.forceUpdate(request, bMapScaled);

							// Fire the response event
							fireSuccessEvent(request, responseInputStream, listener, CachedRequestEvents.NEW_CACHED_IMAGE_RESPONSE);
						}

						// As for text, any cached image is reported as valid when the request
						// fails.
						public void onFailure(int httpResponseCode, String httpResponseMessage) {
							if (cacheManager.isCachePresent(request)) {
								logger.log(ILogger.DEBUG, " Displaying data from Cache.");
								fireSuccessEvent(request, listener, CachedRequestEvents.VALID_CACHED_IMAGE_RESPONSE);
							} else {
								fireFailureEvent(request, listener);
							}
						}
					};
					logger.log(ILogger.DEBUG, "################SEND HTTPREQUEST############");

					if (request.isPost()) {
						httpClient.sendPostRequest(request.getUrl(), request
								.getPostBody(), request.getParams(), callback);
					} else {
						httpClient.sendGetRequest(request.getUrl(), request
								.getParams(), callback);
					}

				}
			}
		};
		// Returns immediately; results arrive later through the handler.
		Thread thread = new Thread(runInBackgroundThread);
		logger.log(ILogger.DEBUG, "[fetchImageViaCache] Starting request thread in " +
				"Service Broker for image request :" + request);
		thread.start();
	}
}
