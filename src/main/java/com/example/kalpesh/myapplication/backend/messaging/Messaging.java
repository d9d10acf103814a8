package com.example.kalpesh.myapplication.backend.messaging;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

/**
 * Service definition for Messaging (v1). It only carries the client settings for
 * {@link MessagingRequest}.
 */
public class Messaging extends AbstractGoogleJsonClient {

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://app-backend.example/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "messaging/v1/";

  /**
   * Package-private, so clients come only from Builder.build(), which passes on the root URL,
   * service path and initializer the builder holds.
   */
  Messaging(Builder builder) {
    super(builder);
  }

  /**
   * Builder for {@link Messaging}.
   */
  public static final class Builder extends AbstractGoogleJsonClient.Builder {

    /**
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // The final false turns off the legacy data wrapper around JSON payloads, as in Registration.
      super(transport, jsonFactory, DEFAULT_ROOT_URL, DEFAULT_SERVICE_PATH,
          httpRequestInitializer, false);
    }

    /** Builds a new instance of {@link Messaging}. */
    @Override
    public Messaging build() {
      // Each call makes a new client from the builder's settings at that moment; later builder
      // changes do not reach clients already built.
      return new Messaging(this);
    }
  }

}
