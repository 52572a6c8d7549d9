/*
 * Callback pair through which PhotoService.downloadPhoto reports a fetched image stream or an
 * error message.
 */
package com.zaldenex.poweredbydub.service.photo;

import java.io.InputStream;

public interface IPhotoDownloadCallback {

	void onSuccess(InputStream responseInputStream);

	void onFailure(String errorMessage);
}
