/*
 * Receives getCardsByEmails' result: the reply's full DTO vector, or a fixed failure message.
 */
package com.melririx.service.card;

import java.util.Vector;

public interface IGetCardsByEmailsServiceCallback {
    void onFailure(String message);			
    void onSuccess(Vector cardData);
}
