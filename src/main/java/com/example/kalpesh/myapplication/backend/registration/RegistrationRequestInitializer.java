package com.example.kalpesh.myapplication.backend.registration;

import com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer;

/**
 * Registration request initializer, set with
 * {@link Registration.Builder#setRegistrationRequestInitializer}: it adds the API key to every
 * request.
 */
public class RegistrationRequestInitializer extends CommonGoogleJsonClientRequestInitializer {

  /**
   * @param key API key or {@code null} to leave it unchanged
   */
  @SuppressWarnings("deprecation")
  public RegistrationRequestInitializer(String key) {
    // Only the key is passed to the base class, so no other common parameter is set by this
    // initializer.
    super(key);
  }

}
