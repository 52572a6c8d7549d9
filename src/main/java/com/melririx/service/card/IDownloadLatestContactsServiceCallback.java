/*
 * Receives getLatestConatctCards' result: every deserialized DTO in the reply, unfiltered, or a
 * message.
 */
package com.melririx.service.card;

import java.util.Vector;

public interface IDownloadLatestContactsServiceCallback {
    void onFailure(String message);
    void onSuccess(Vector cardData);
}
