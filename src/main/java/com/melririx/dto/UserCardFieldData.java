package com.melririx.dto;

public class UserCardFieldData {
  public long MasterCardFieldId;

  /**
   * ItemOrder is a short, so it ranges from -32768 to 32767.
   */
  public short ItemOrder;

  public long CardId;

  public String GroupKey;

  public long UserCardFieldId;

  /**
   * GroupKey is not assigned here and stays null.
   */
  public UserCardFieldData()
  {
    MasterCardFieldId = 0;
    ItemOrder = 0;
    CardId = 0;
    UserCardFieldId = 0;

  }

  public DTOInfo getDTOInfo() {
    // Because toJson returns "", the wrapped JSON is always empty.
    return new DTOInfo(toJson(), "UserCardFieldData");
  }

  public String toJson() {
    // Always returns an empty string, whatever the fields hold.
    return new String();
  }

  /**
   * The argument is ignored. The result always has 0 for every id and ItemOrder, and a null
   * GroupKey.
   */
  public static UserCardFieldData fromJson(String strJson) {
    UserCardFieldData dto = new UserCardFieldData();
    return dto;
  }

  /**
   * @return the CardId
   */
  public long getCardId() {
    return CardId;
  }

  /**
   * @param CardId
   *          the CardId to set
   */
  public void setCardId(long CardId) {
    this.CardId = CardId;
  }

  /**
   * @return the GroupKey
   */
  public String getGroupKey() {
    return GroupKey;
  }

  /**
   * @param GroupKey
   *          the GroupKey to set
   */
  public void setGroupKey(String GroupKey) {
    this.GroupKey = GroupKey;
  }

  /**
   * @return the ItemOrder
   */
  public short getItemOrder() {
    return ItemOrder;
  }

  /**
   * @param ItemOrder
   *          the ItemOrder to set
   */
  public void setItemOrder(short ItemOrder) {
    this.ItemOrder = ItemOrder;
  }

  /**
   * @return the MasterCardFieldId
   */
  public long getMasterCardFieldId() {
    return MasterCardFieldId;
  }

  /**
   * @param MasterCardFieldId
   *          the MasterCardFieldId to set
   */
  public void setMasterCardFieldId(long MasterCardFieldId) {
    this.MasterCardFieldId = MasterCardFieldId;
  }

  /**
   * @return the UserCardFieldId
   */
  public long getUserCardFieldId() {
    return UserCardFieldId;
  }

  /**
   * @param UserCardFieldId
   *          the UserCardFieldId to set
   */
  public void setUserCardFieldId(long UserCardFieldId) {
    this.UserCardFieldId = UserCardFieldId;
  }
}
