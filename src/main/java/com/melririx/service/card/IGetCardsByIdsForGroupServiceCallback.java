/*
 * Receives getCardsByIdsForgroup's result through onSucccess: the reply's full DTO vector, or a
 * message.
 */
package com.melririx.service.card;

import java.util.Vector;

public interface IGetCardsByIdsForGroupServiceCallback {
    void onFailure(String message);
    void onSucccess(Vector cardData);
}
