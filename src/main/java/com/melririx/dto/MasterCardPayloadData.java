/*
 * Holds a contact's card payload and converts it to and from JSON: person, default card and invite
 * ids, notes, contact type, tags, photos, several flags, card settings and wrapper groups.
 * fromJson runs fromJsonParser, which matches keys case-insensitively and builds Vectors for the
 * array keys. It also indexes every parsed wrapper group by the card ids it lists, through
 * managerGroupData. getWrapperGroups(cardId, lookup) then reads that index to pick the groups for
 * one card and one group type. toJson writes the fields back, and getDTOInfo pairs the text with
 * "MasterCardPayloadData".
 */
package com.melririx.dto;

import com.melririx.dto.lookups.LookupData;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MasterCardPayloadData extends ModelEntityBase {

    private long PersonId;
    private long DefaultCardId;

    private String notes;
    private String contactType;
    private Vector tags = new Vector();
    private boolean isDirty;
    private boolean isRedraw;
    /**
     * Stays null until setPhotos or a parsed PersonPhotos key sets it, whereas tags,
     * CardSettingsList and WrapperGroups start as empty Vectors.
     */
    private Vector photos;
    private long InviteId;
    private boolean isDeleted;
    private boolean isBlocked;
    /**
     * Read from the key invitationSentDate but not written by toJson, so it does not survive a
     * toJson then fromJson round trip.
     */
    private long invitationSendDate;


    public Vector getCardSettingsList() {
        return CardSettingsList;
    }

    public void setCardSettingsList(Vector v) {

        this.CardSettingsList = v;
    }

    /**
     * Starts empty; fromJsonParser replaces it with a Vector of CardSettingsData when the JSON has
     * a CardSettingsList key.
     */
    private Vector CardSettingsList = new Vector();

    // wrapper groups keyed by the card ids they are marked for
    private Dictionary dictionaryWrapperGroup = new Hashtable();
    /**
     * The index beside this list maps boxed Long card ids to Vectors of
     * MasterCardWrapperGroupData. Only managerGroupData adds to it, and only during parsing, so
     * this list and the index agree only for parsed instances.
     */
    private Vector WrapperGroups = new Vector();

    public long getDefaultCardId() {
        return this.DefaultCardId;
    }

    public void setDefaultCardId(long n) {
        this.DefaultCardId = n;
    }

    public long getInviteId() {
        return this.InviteId;
    }

    public void setInviteId(long n) {
        this.InviteId = n;
    }

    public long getPersonId() {
        return this.PersonId;
    }

    public void setPersonId(long n) {
        this.PersonId = n;
    }

    public Vector getWrapperGroups() {
        return this.WrapperGroups;
    }

    /**
     * Returns a new Vector of the groups indexed under cardId whose getGroupType equals
     * lookup.getValue(), kept in index order. The long cardId is boxed to Long, which matches the
     * keys managerGroupData stores. A card with no entry gives an empty Vector. Example: if card
     * 42 is indexed with groups of types "A", "B" and "A" and the lookup value is "A", the result
     * holds the first and third groups.
     */
    public Vector getWrapperGroups(long cardId, LookupData lookup) {

        Vector enmGroups;
        Vector vctSelectedGroups = new Vector();

        enmGroups = (Vector) dictionaryWrapperGroup.get(cardId);
        MasterCardWrapperGroupData groupData;
        if (enmGroups != null) {
            for (Object obj : enmGroups) {
                groupData = (MasterCardWrapperGroupData) obj;
                if (lookup.getValue().equals(groupData.getGroupType())) {
                    vctSelectedGroups.add(groupData);
                }
            }
            return vctSelectedGroups;
        } else {
            return vctSelectedGroups;
        }
    }

    /**
     * Stores the given Vector as is; the card-id index used by getWrapperGroups(cardId, lookup)
     * keeps whatever parsing put there.
     */
    public void setWrapperGroups(Vector wrapperGroups) {
        WrapperGroups = wrapperGroups;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Vector getTags() {
        return tags;
    }

    public void setTags(Vector tags) {
        this.tags = tags;
    }


    public boolean isDirty() {
        return isDirty;
    }

    public void setIsDirty(boolean dirty) {
        this.isDirty = dirty;
    }

    public boolean isRedraw() {
        return isRedraw;
    }

    public void setIsRedraw(boolean isRedraw) {
        this.isRedraw = isRedraw;
    }

    public long getInvitationSendDate() {
        return invitationSendDate;
    }

    public void setInvitationSendDate(long sendDate) {
        invitationSendDate = sendDate;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }


    public Vector getPhotos() {
        return photos;
    }

    public void setPhotos(Vector photos) {
        this.photos = photos;
    }

    public DTOInfo getDTOInfo() {
        return new DTOInfo(toJson(), "MasterCardPayloadData");
    }

    public static MasterCardPayloadData fromJson(String jsonContainer) {
        Json parser = new Json(jsonContainer);
        return fromJsonParser(parser);
    }

    /**
     * Fills a new instance key by key; other keys set nothing. Any Throwable, such as a failed
     * cast, is caught, its stack trace printed and the partly filled instance returned. Callers
     * therefore get no exception and may get only the fields read before the failure.
     */
    private static MasterCardPayloadData fromJsonParser(Json parser) {

        String key;
        MasterCardPayloadData masterCardPayloadData = new MasterCardPayloadData();
        try {

            for (Enumeration p = parser.objectElements(); p.hasMoreElements(); ) {
                key = parser.getKey();
                if (key.equalsIgnoreCase("WrapperGroups")) {
                    MasterCardWrapperGroupData masterCardWrapperGroupData;
                    Vector v = new Vector();
                    for (final Enumeration enumeration = parser.arrayElements(); enumeration.hasMoreElements(); ) {
                        // Each group is added to the list and indexed by card id in the same pass,
                        // so the list and the index share the same group objects.
                        masterCardWrapperGroupData = MasterCardWrapperGroupData.fromJsonParser(parser);
                        v.addElement(masterCardWrapperGroupData);
                        masterCardPayloadData.managerGroupData(masterCardWrapperGroupData);
                    }
                    masterCardPayloadData.setWrapperGroups(v);
                } else if (key.equalsIgnoreCase("CardSettingsList")) {

                    CardSettingsData cardSettingsData;
                    Vector v = new Vector();
                    for (final Enumeration enumeration = parser.arrayElements(); enumeration.hasMoreElements(); ) {
                        cardSettingsData = CardSettingsData.fromJsonParser(parser);
                        v.addElement(cardSettingsData);
                    }
                    masterCardPayloadData.setCardSettingsList(v);

                } else if (key.equalsIgnoreCase("PersonId")) {
                    masterCardPayloadData.setPersonId(parser.getLongValue());
                } else if (key.equalsIgnoreCase("DefaultCardId")) {
                    masterCardPayloadData.setDefaultCardId(parser.getLongValue());
                } else if (key.equalsIgnoreCase("InviteId")) {
                    masterCardPayloadData.setInviteId(parser.getLongValue());
                } else if (key.equalsIgnoreCase("invitationSentDate")) {
                    masterCardPayloadData.setInvitationSendDate(parser.getLongValue());
                } else if (key.equalsIgnoreCase("IsDeleted")) {
                    masterCardPayloadData.setDeleted(parser.getBooleanValue());
                } else if (key.equalsIgnoreCase("IsBlocked")) {
                    masterCardPayloadData.setBlocked(parser.getBooleanValue());
                } else if (key.equalsIgnoreCase("notes")) {
                    masterCardPayloadData.setNotes(parser.getStringValue());
                } else if (key.equalsIgnoreCase("contactType")) {
                    masterCardPayloadData.setContactType(parser.getStringValue());
                } else if (key.equalsIgnoreCase("dirty")) {
                    masterCardPayloadData.setIsDirty(parser.getBooleanValue());
                } else if (key.equalsIgnoreCase("redraw")) {
                    masterCardPayloadData.setIsRedraw(parser.getBooleanValue());
                } else if (key.equalsIgnoreCase("tags")) {
                    // Each tags element is read as a string, so the resulting Vector holds
                    // Strings, and a repeated tags key replaces the earlier Vector.
                    Vector v = new Vector();
                    for (final Enumeration enumeration = parser.arrayElements(); enumeration.hasMoreElements(); ) {
                        v.addElement(parser.getStringValue());
                    }
                    masterCardPayloadData.setTags(v);
                } else if (key.equalsIgnoreCase("PersonPhotos")) {
                    // PersonPhotoMapData.fromJsonParser parses the PersonPhotos value and returns
                    // the Vector stored as photos.
                    masterCardPayloadData.setPhotos(PersonPhotoMapData.fromJsonParser(parser));
                }
            }

            return masterCardPayloadData;

        } catch (Throwable e) {
            e.printStackTrace();
            return masterCardPayloadData;
        }
    }

    /**
     * Writes every field except invitationSendDate. The keys isDeleted, isBlocked and personPhotos
     * differ in case from what fromJsonParser checks, but its matching ignores case, so they still
     * read back.
     */
    public String toJson() {
        JsonWriter jsonWriter = new JsonWriter();
        jsonWriter.put("WrapperGroups", this.getWrapperGroups());
        jsonWriter.put("PersonId", this.getPersonId());
        jsonWriter.put("CardSettingsList", this.getCardSettingsList());
        jsonWriter.put("DefaultCardId", this.getDefaultCardId());
        jsonWriter.put("InviteId", this.getInviteId());
        jsonWriter.put("notes", this.getNotes());
        jsonWriter.put("contactType", this.getContactType());
        jsonWriter.put("tags", this.getTags());
        jsonWriter.put("dirty", this.isDirty());
        jsonWriter.put("redraw", this.isRedraw());
        jsonWriter.put("isDeleted", this.isDeleted);
        jsonWriter.put("isBlocked", this.isBlocked);
        jsonWriter.put("personPhotos", this.getPhotos());
        return jsonWriter.getJson().toString();
    }

    /**
     * Adds wrapperGroup to the index under each card id in its getCardIdMarkerList, and a null
     * list leaves the group unindexed. Each element is cast to Long before unboxing, and a card id
     * listed twice adds the group twice for that card. Example: markers [7, 9] add the group to
     * the Vectors for cards 7 and 9, creating either Vector on first use.
     */
    private void managerGroupData(MasterCardWrapperGroupData wrapperGroup) {

        Vector vctCardTemplateMark = wrapperGroup.getCardIdMarkerList();
        if (vctCardTemplateMark == null) {
            return;
        }
        long cardId;
        Vector masterCardVector;
        for (int i = 0; i < vctCardTemplateMark.size(); i++) {

            cardId = (Long) vctCardTemplateMark.elementAt(i);
            masterCardVector = (Vector) dictionaryWrapperGroup.get(cardId);
            if (masterCardVector == null) {
                masterCardVector = new Vector();
                dictionaryWrapperGroup.put(cardId, masterCardVector);
            }
            masterCardVector.add(wrapperGroup);
        }
    }
}
