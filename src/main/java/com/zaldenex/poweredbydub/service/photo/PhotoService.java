/*
 * Fetches and uploads contact images over HTTPS against a media host, signing each request path
 * with an HMAC-SHA1 keyed by the security token's shared hash key. The two download methods build
 * a signed URL and hand a GET to the factory's HTTP client, relaying its callbacks; uploadPhoto
 * builds a signed upload URL and posts a multipart body through sendPostRequest, which runs on the
 * caller's thread. Every method is static; the only shared state is the logger created in the
 * static initializer.
 */
package com.zaldenex.poweredbydub.service.photo;

import com.zaldenex.poweredbydub.factory.AndroidFactoryImpl;
import com.melririx.Settings;
import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.dto.SecurityToken;
import com.melririx.http.IHttpClient;
import com.melririx.http.IHttpParameters;
import com.melririx.http.IHttpResponseCallback;
import com.melririx.logging.ILogger;
import com.melririx.service.MockServiceHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PhotoService {

	private final static ILogger logger;
	
	static {
		// The factory implementation is installed before the logger is requested, so that
		// Factory.getLogger, and later Factory.getHttpClient, are served by the Android
		// implementation.
		Factory.setFactoryImpl(new AndroidFactoryImpl());
		
		logger = Factory.getLogger(PhotoService.class);
	}
	
	/**
	 * The image is reported through IPhotoDownloadCallback rather than the HTTP callback, so
	 * callers see only a stream or a message.
	 */
	public static void downloadPhoto(SecurityToken securityToken, String contactid, 
			final IPhotoDownloadCallback callback) {
		
		String imagetype = "photo";
		String profilename = "web";
		String accessid = securityToken.getAccessId();
		
		String apiversion = "3";
		
		//raw/getcontactimage/{imagetype}/{profilename}/{contactId}/{apiversion}/{accessid}/{verification_hash}
		String uriThatWeAreComparing = "/raw/getcontactimage/" + imagetype + "/" +  profilename + "/" + 
				contactid + "/" + apiversion + "/" + accessid;
		
		// the request is signed with the access id followed by the path
		String dosign = accessid + uriThatWeAreComparing;
		// The signed string is the access id prepended to the path; e.g. access id "A1" and
		// contact "42" sign "A1/raw/getcontactimage/photo/web/42/3/A1", and the digest becomes the
		// last URL segment.
		String hashCode = MockServiceHelper.hmacSha1(dosign, securityToken.getSharedHashKey());
		
		String imageUrl = "https://media.example:8000" + uriThatWeAreComparing + "/" + hashCode;
		
		
		
		logger.log(ILogger.DEBUG, "download url :: " + imageUrl);
		
		IHttpClient client = Factory.getHttpClient();
		client.sendGetRequest(imageUrl, null, new IHttpResponseCallback() {
			@Override
			public void onSuccess(InputStream responseInputStream) {
				logger.log(ILogger.DEBUG, "received image :: ");
				callback.onSuccess(responseInputStream);
			}

			@Override
			public void onFailure(int httpResponseCode, String httpResponseMessage) {
				logger.log(ILogger.DEBUG, "download image failed :: ");
				// The HTTP status code is dropped here because IPhotoDownloadCallback.onFailure
				// takes only the message.
				callback.onFailure(httpResponseMessage);
			}
		});
	}
	
	/**
	 * Same signing scheme as downloadPhoto but on the person-image path with a fixed photo name,
	 * and both status code and message reach the caller's IHttpResponseCallback.
	 */
	public static void downloadCardImage(SecurityToken securityToken, 
			final IHttpResponseCallback callback) {
		
		String imagetype = "photo";
		String profilename = "web";
		String photoguid = "1658_photo_web_11ce4ac0-256d-4504-b657-aad269383b9f_ispersonupload.jpg";
		String accessid = securityToken.getAccessId();
		
		String apiversion = "3";
		
		String uriThatWeAreComparing = "/raw/getpersonimage/" + imagetype + "/" +  profilename + "/" + 
				photoguid + "/" + apiversion + "/" +accessid ;
		
		String dosign = accessid + uriThatWeAreComparing;
		String hashCode = MockServiceHelper.hmacSha1(dosign, securityToken.getSharedHashKey());
		
		String imageUrl = "https://media.example:8000" + uriThatWeAreComparing + "/" + hashCode;
		logger.log(ILogger.DEBUG, "card download url :: " + imageUrl);
		
		IHttpClient client = Factory.getHttpClient();
		client.sendGetRequest(imageUrl, null, new IHttpResponseCallback() {
			@Override
			public void onSuccess(InputStream responseInputStream) {
				logger.log(ILogger.DEBUG, "received image :: ");
				callback.onSuccess(responseInputStream);
			}

			@Override
			public void onFailure(int httpResponseCode, String httpResponseMessage) {
				logger.log(ILogger.DEBUG, "download image failed :: ");
				callback.onFailure(httpResponseCode, httpResponseMessage);
			}
		});
	}
	 
	/**
	 * Returns true only when the server answered 200 and its response text contains "<TITLE>"; a
	 * non-200 status or an I/O error leaves the result null and yields false.
	 */
	public static boolean uploadPhoto(byte[] photo, String contactID, boolean isContact, String appVersion, SecurityToken securityToken){
		
		logger.log(ILogger.DEBUG, "uploading photo......... ");
		boolean uploadingfile=false;
		logger.log(ILogger.DEBUG, "size of photo " + photo.length);
		
		securityToken.getSharedHashKey();
		
		String accessId = securityToken.getAccessId();
		String imageType = "photo";
		String contextId = "40";
		// The current time in milliseconds serves as a per-request job id segment, so two uploads
		// in the same millisecond share it.
		String tempjobid = String.valueOf(System.currentTimeMillis());
		
		String rURL = "/"+Settings.UPLOAD_FILE + imageType + "/" + contactID + "/" + isContact + "/" + appVersion + "/" + accessId + "/" + contextId + "/" + tempjobid;
		
		String dosign = accessId + rURL;
		String hashCode = MockServiceHelper.hmacSha1(dosign, securityToken.getSharedHashKey());
		
		String imageUrl = "https://media.example:8000" + rURL + "/" + hashCode;
		
		logger.log(ILogger.DEBUG, "formatted url :: " + imageUrl);
		
		// A one-element array lets the anonymous callback store the response for the enclosing
		// method, since captured locals must be final.
		final byte [][] result = new byte[1][];
		
		try{
			
			// sendPostRequest invokes the callback before returning, so result[0] is already set
			// or still null by the time the finally block reads it.
			sendPostRequest(imageUrl, photo, null, "image/jpeg", new IHttpResponseCallback() {
				@Override
				public void onSuccess(InputStream responseInputStream) {
					String response = Utils.convertStreamToString(responseInputStream);
					result[0] = response.getBytes();
					logger.log(ILogger.DEBUG, "picture uploaded");
					logger.log(ILogger.DEBUG, "response :: " + response);
				}

				@Override
				public void onFailure(int httpResponseCode, String httpResponseMessage) {
					logger.log(ILogger.DEBUG, "picture upload failed");
					logger.log(ILogger.DEBUG, "response :: " + httpResponseMessage);
				}
			});
			
		}catch(Exception e){
				System.out.println("Exception: " + e.toString()+ " " + e.getMessage());
			
		} finally {
			if (result[0] != null && (new String(result[0])).indexOf("<TITLE>") >= 0) {
				uploadingfile = true;
			}
		}
		
		return uploadingfile;
	}
	
	
	/**
	 * Writes imgData as a single multipart/form-data part and delivers the whole response body to
	 * the callback as an in-memory stream; on a malformed URL or IOException neither callback
	 * method is called.
	 */
	private static void sendPostRequest(String uri, byte[] imgData, IHttpParameters httpParams,
			String contentType, final IHttpResponseCallback callback){
		
		final String CrLf = "\r\n"; 
		HttpURLConnection conn = null;
		
		try {
			
			URL url = new URL(uri);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			
			
			
			logger.log(ILogger.DEBUG, "Connection " + url);
			
			conn.setRequestMethod("POST");
			
			// multipart header preceding the image bytes
			String formData1 = "";
			// Every delimiter line in the body must match the boundary declared in the
			// Content-Type header, and the closing one ends with two extra hyphens.
			formData1 += "-----------------------------4664151417711" + CrLf; 				
			formData1 += "Content-Disposition: form-data; name=\"photo\"; filename=\"photo.jpg\"" + CrLf;  
			formData1 += "Content-Type: image/jpeg" + CrLf; 				
			formData1 += CrLf; 				

			// closing boundary after the image bytes
			String formData2 = CrLf + "-----------------------------4664151417711--" + CrLf; 				

			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=---------------------------4664151417711");
			// Content-Length is the sum of both text parts and the image bytes, so any change to
			// formData1 or formData2 is reflected here automatically.
			conn.setRequestProperty("Content-Length", String.valueOf(formData1.length() + formData2.length() + imgData.length));
			OutputStream out = conn.getOutputStream();
			
			out.write(formData1.getBytes());
			int offset = 0;
			int blen = 1024;
			// Writes in 1024-byte chunks, shortening the last one; 2500 bytes go out as 1024, 1024
			// and 452. An empty array passes once with a length of zero.
			do {
				if (offset + blen > imgData.length) blen = imgData.length - offset;
				out.write(imgData, offset, blen);
				offset += blen;
			} while (offset < imgData.length);
			out.write(formData2.getBytes());

			out.flush();
			out.close();
			
			// getResponseCode blocks until the server replies, which keeps this method and
			// uploadPhoto synchronous.
			int responceCode = conn.getResponseCode();
			
			if(responceCode == HttpURLConnection.HTTP_OK){
				
				InputStream is0 = conn.getInputStream();
				
				byte[] byteChunk = new byte[1024];
				int n;

				ByteArrayOutputStream baos=new ByteArrayOutputStream();
				// Reading stops at end of stream, when read returns -1.
				while ((n = is0.read(byteChunk)) > 0) {
					baos.write(byteChunk, 0, n);
				}
				is0.close();
				byte [] result = baos.toByteArray();
				
				logger.log(ILogger.DEBUG, "data received and received successful response " + result.toString());
				
				callback.onSuccess(new ByteArrayInputStream(result));
			}else{
				logger.log(ILogger.DEBUG, "error while processing request " + conn.getResponseMessage());
				callback.onFailure(conn.getResponseCode(), conn.getResponseMessage());
			}
			
		} catch (MalformedURLException e) {		
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Disconnecting in finally releases the connection on success, on error status and on
			// exception alike.
			if (conn != null) conn.disconnect();
		}
	}
	
}
