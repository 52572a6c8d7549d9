/*
 * Receives GetCardsForPerson's result: the last MasterCardPayloadData in the reply, or a failure
 * message.
 */
package com.melririx.service.card;

import com.melririx.dto.MasterCardPayloadData;

public interface IGetCardsForPersonCallback {
    void onSucccess(MasterCardPayloadData mcardPayloadInfo);
    void onFailure(String message);    
}
