package com.melririx.dto;

/**
 * ServiceCommunication
 * 
 */
public class ServiceCommunication {

  /**
   * Both collections start null here. ServiceResponse installs an empty ErrorCollection, while
   * ServiceRequest.toJson needs a DTOCollection set first.
   */
  private DTOCollection dtoCollection;

  private ErrorCollection errorCollection;

  /**
   * @return the dtoCollection
   */
  public DTOCollection getDtoCollection() {
    return dtoCollection;
  }

  /**
   * @param dtoCollection
   *          the dtoCollection to set
   */
  public void setDtoCollection(DTOCollection dtoCollection) {
    this.dtoCollection = dtoCollection;
  }

  /**
   * @return the errorCollection
   */
  public ErrorCollection getErrorCollection() {
    return errorCollection;
  }

  /**
   * @param errorCollection
   *          the errorCollection to set
   */
  public void setErrorCollection(ErrorCollection errorCollection) {
    this.errorCollection = errorCollection;
  }
}
