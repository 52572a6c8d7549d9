/*
 * Receives deleteCard's outcome: success carries no data, and failure carries a fixed message.
 */
package com.melririx.service.card;

public interface IDeleteContactServiceCallback {
    void onSuccess();
    void onFailure(String message);      
}
