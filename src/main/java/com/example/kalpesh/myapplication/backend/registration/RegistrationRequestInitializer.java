package com.example.kalpesh.myapplication.backend.registration;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer;

import java.io.IOException;

/**
 * Registration request initializer, set with
 * {@link Registration.Builder#setRegistrationRequestInitializer}. Besides the common key and
 * userIp parameters, subclasses can override {@link #initializeRegistrationRequest} to touch every
 * request before it is sent.
 *
 * <p>The base class has only these constructors; google-api-client 1.35 marks them deprecated but
 * they still work, hence the suppression.
 */
@SuppressWarnings("deprecation")
public class RegistrationRequestInitializer extends CommonGoogleJsonClientRequestInitializer {

  public RegistrationRequestInitializer() {
    super();
  }

  /**
   * @param key API key or {@code null} to leave it unchanged
   */
  public RegistrationRequestInitializer(String key) {
    super(key);
  }

  /**
   * @param key API key or {@code null} to leave it unchanged
   * @param userIp user IP or {@code null} to leave it unchanged
   */
  public RegistrationRequestInitializer(String key, String userIp) {
    super(key, userIp);
  }

  /**
   * Final so that subclasses hook in through {@link #initializeRegistrationRequest} instead. The
   * cast holds for every request a Registration client builds.
   */
  @Override
  public final void initializeJsonRequest(AbstractGoogleJsonClientRequest<?> request) throws IOException {
    super.initializeJsonRequest(request);
    initializeRegistrationRequest((RegistrationRequest<?>) request);
  }

  /**
   * Does nothing by default.
   */
  protected void initializeRegistrationRequest(RegistrationRequest<?> request) throws IOException {
  }

}
