package com.example.kalpesh.myapplication.backend.registration.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * One registered device. Fields the server sends beyond regId stay reachable through get(name).
 */
public final class RegistrationRecord extends GenericJson {

  @Key
  private String regId;

  public String getRegId() {
    return regId;
  }

  public RegistrationRecord setRegId(String regId) {
    this.regId = regId;
    return this;
  }

}
