/*
 * Receives addConnectionCardNotes' outcome: success carries no data, and failure carries a fixed
 * message.
 */
package com.melririx.service.card;

public interface IAddCardNotesServiceCallback {
    void onFailure(String message);
    void onSuccess();    
}
