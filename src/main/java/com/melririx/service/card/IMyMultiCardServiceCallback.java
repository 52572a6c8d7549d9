/*
 * Receives updateMultiCardViaPayload's result: only the MasterCardPayloadData objects, or the
 * first service error's message.
 */
package com.melririx.service.card;

import java.util.Vector;

public interface IMyMultiCardServiceCallback {

    void onFailure(String message);
    void onSuccess(Vector masterCardPayLoadData);
}
