/*
 * Receives updateCard's result: all the DTO objects from the reply, or a failure message.
 */
package com.melririx.service.card;

import java.util.Vector;

public interface IEditCardServiceCallback {
    void onFailure(String message);
    void onSuccess(Vector cardData);
}
