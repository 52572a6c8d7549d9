/*
 * Receives getCard's result: every DTO object deserialized from the reply, or a failure message.
 */
package com.melririx.service.card;

import java.util.Vector;

public interface IMyCardServiceCallback {
    void onSuccess(Vector cardData);
    void onFailure(String message);
   
}
