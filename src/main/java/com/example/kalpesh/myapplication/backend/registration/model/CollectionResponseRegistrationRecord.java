package com.example.kalpesh.myapplication.backend.registration.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * One page of registration records, as returned by listDevices.
 */
public final class CollectionResponseRegistrationRecord extends GenericJson {

  /**
   * Null when the server leaves the field out.
   */
  @Key
  private List<RegistrationRecord> items;

  /**
   * Token the server sends for the following page; null when the response carries none.
   */
  @Key
  private String nextPageToken;

  /**
   * Returns the parsed list as it is: null, not an empty list, when the field was absent, so
   * callers that loop over it must check.
   */
  public List<RegistrationRecord> getItems() {
    return items;
  }

  public CollectionResponseRegistrationRecord setItems(List<RegistrationRecord> items) {
    this.items = items;
    return this;
  }

  public String getNextPageToken() {
    return nextPageToken;
  }

  public CollectionResponseRegistrationRecord setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
    return this;
  }

}
