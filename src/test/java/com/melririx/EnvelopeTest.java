/*
 * Builds a reply envelope as a literal string and checks what DTOCollection and ErrorCollection
 * each read from it. It then builds a request through ServiceHelper and compares its JSON text
 * character for character with the expected envelope. Each DTO travels as a JSON string inside the
 * envelope, so the helper escapes it the way it is nested on the wire. The same reply feeds both
 * readers, and each takes only its own array and passes over Paging.
 */
package com.melririx;

import static org.junit.Assert.assertEquals;

import com.melririx.dto.CardContextData;
import com.melririx.dto.CardData;
import com.melririx.dto.DTOCollection;
import com.melririx.dto.DTOInfo;
import com.melririx.dto.ErrorCollection;
import com.melririx.dto.IdentifierData;
import com.melririx.dto.SecurityToken;
import com.melririx.dto.SecurityTokenData;
import com.melririx.dto.ServiceError;
import com.melririx.service.ServiceHelper;

import java.util.Vector;

import org.apache.commons.lang.StringEscapeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The DTO wire model: a reply envelope read both ways, a request envelope written. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

	/** One DTOCollection entry carrying json (written with ' for ") as a JSON string. */
	private static String dto(String type, String json) {
		// Order matters: backslashes are doubled before quotes are escaped, or the new escaping
		// backslashes would be doubled too. For k\'ey the steps give k\"ey, then k\\"ey, then
		// k\\\"ey, which the outer string decodes to k\"ey and the inner JSON to k"ey.
		String text = json.replace('\'', '"').replace("\\", "\\\\").replace("\"", "\\\"");
		return "{\"DTOType\":\"" + type + "\",\"DTOJson\":\"" + text + "\"}";
	}

	@Test
	public void replyGivesTypedDtosAndErrors() {
		// The second error has no CreatedOn and an empty friendly message, and the card's Extra
		// value hides a closing brace inside a string, so it is passed over correctly only if
		// strings and nesting are followed.
		String reply = "{\"ErrorCollection\":[{\"ErrorCode\":3,\"CreatedOn\":\"\\/Date(1700000000000)\\/\","
				+ "\"ErrorMessage\":\"Card locked\",\"FriendlyErrorMessage\":\"Try again later\"},"
				+ "{\"ErrorCode\":4,\"ErrorMessage\":\"Stale\",\"FriendlyErrorMessage\":\"\"}],"
				+ "\"Paging\":{\"Page\":1,\"Pages\":[1,2]},\"DTOCollection\":["
				+ dto("SecurityTokenData", "{'ServiceAccessId':'A1','PersonId':7,'SharedHashKey':'k\\'ey'}") + ","
				+ dto("CardData", "{'CardId':42,'FirstName':'Avery','Extra':{'a':[1,{'b':'}'}]},"
						+ "'CreatedDate':'\\/Date(1765879200000)\\/','Email':'ariley@dubois.example',"
						+ "'CardContextDataList':[{'CardContextId':5,'ContextName':'Twitter','Url':'http://t.example/ar'},"
						+ "{'CardContextId':6,'ContextName':'Blog'}]}") + ","
				+ dto("IdentifierData", "{'Id':'99','Skip':[true],'DTOType':'ContactData'}") + ","
				+ dto("ContentItemData", "{'Body':'hi'}") + "]}";

		Vector dtos = DTOCollection.fromJson(reply).getDtoInfoObjects();
		assertEquals(4, dtos.size());
		SecurityTokenData token = (SecurityTokenData) dtos.get(0);
		assertEquals("A1 7 k\"ey", token.getServiceAccessId() + " " + token.getPersonId() + " " + token.getSharedHashKey());
		CardData card = (CardData) dtos.get(1);
		assertEquals("Avery ariley@dubois.example", card.getStrFirstName() + " " + card.getStrEmail());
		// The date travels as \/Date(ms)\/ and comes back as the millisecond count alone.
		assertEquals(1765879200000L, card.getDtCreatedDate());
		Vector contexts = card.getCardContextDataVector();
		assertEquals(2, contexts.size());
		assertEquals("Twitter http://t.example/ar", ((CardContextData) contexts.get(0)).getContextName() + " "
				+ ((CardContextData) contexts.get(0)).getUrl());
		assertEquals(6, ((CardContextData) contexts.get(1)).getCardContextId());
		IdentifierData id = (IdentifierData) dtos.get(2);
		// The DTOType key inside IdentifierData's own JSON sets its field, apart from the DTOType
		// of the envelope entry.
		assertEquals("99 ContactData", id.get_Id() + " " + id.get_DTOType());
		// A type with no DTO class of its own is kept as a bare DTOInfo with its type and the
		// decoded JSON text.
		assertEquals("ContentItemData {\"Body\":\"hi\"}", ((DTOInfo) dtos.get(3)).getDTOType() + " "
				+ ((DTOInfo) dtos.get(3)).getDTOJson());

		Vector<Object> errors = ErrorCollection.fromJson(reply).getServiceErrorObjects();
		assertEquals(2, errors.size());
		ServiceError first = (ServiceError) errors.get(0);
		assertEquals("3 Card locked Try again later",
				first.getErrorCode() + " " + first.getErrorMessage() + " " + first.getFriendlyErrorMessage());
		assertEquals(4, ((ServiceError) errors.get(1)).getErrorCode());
	}

	@Test
	public void requestCarriesTokenAndDtos() {
		IdentifierData id = new IdentifierData();
		id.set_Id("42");
		DTOCollection dtos = new DTOCollection();
		dtos.addDTOInfo(id.getDTOInfo());
		SecurityToken token = new SecurityToken();
		token.setAccessId("A1");
		token.setSharedHashKey("k");
		token.setExpiresOn(1000);
		String url = "http://www.test-server.example:8000/contact/get";
		String json = ServiceHelper.getServiceRequest(dtos, url, token).toJson();
		// as the cards server reads it: DTOJson escaped once more than JSON needs (DTOInfo.toJson)
		String dto = StringEscapeUtils.escapeJava(StringEscapeUtils.escapeJava(id.toJson()));
		// Compared as exact text, so key order matters. The ExpiresOn of 1000 appears as
		// Date(1000) with its backslashes escaped once more, and HashedAccessData is the HMAC-SHA1
		// of the URL under the shared key.
		assertEquals(("{'ActionVerb':'POST','SecurityToken':{'Uri':'%U','HashedAccessData':'" + ServiceHelper.hmacSha1(url, "k")
				+ "','AccessId':'A1','Version':'1.0','ExpiresOn':'\\\\/Date(1000)\\\\/'},'ServiceLocation':'%U',"
				+ "'Source':'Android','APIVersion':'3.0','DTOCollection':[{'DTOJson':'%D','DTOType':'IdentifierData'}]}")
				.replace('\'', '"').replace("%U", url).replace("%D", dto), json);
	}
}
