/*
 * Base class for the requests of the Registration client. Its @Key fields are the standard query
 * parameters, which the Google API client library adds to the request URL. Each setter returns
 * this, so parameters can be chained before execute(). Subclasses pass their HTTP method, URI
 * template, body and response class up through the constructor.
 */
package com.example.kalpesh.myapplication.backend.registration;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.Key;

/**
 * Registration request.
 */
public abstract class RegistrationRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  @Key
  private String alt;

  @Key
  private String fields;

  @Key
  private String key;

  /**
   * The wire name is oauth_token, given explicitly because it differs from the field name.
   */
  @Key("oauth_token")
  private String oauthToken;

  @Key
  private Boolean prettyPrint;

  @Key
  private String quotaUser;

  @Key
  private String userIp;

  /**
   * responseClass is the type the JSON reply is parsed into, which is also T.
   */
  public RegistrationRequest(Registration client, String method, String uriTemplate, Object content, Class<T> responseClass) {
    super(client, method, uriTemplate, content, responseClass);
  }

  public String getAlt() {
    return alt;
  }

  public RegistrationRequest<T> setAlt(String alt) {
    this.alt = alt;
    return this;
  }

  public String getFields() {
    return fields;
  }

  public RegistrationRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  public String getKey() {
    return key;
  }

  public RegistrationRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  public String getOauthToken() {
    return oauthToken;
  }

  public RegistrationRequest<T> setOauthToken(String oauthToken) {
    this.oauthToken = oauthToken;
    return this;
  }

  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  /**
   * Boxed so that null can stand for a parameter that was never set, which a primitive boolean
   * could not express.
   */
  public RegistrationRequest<T> setPrettyPrint(Boolean prettyPrint) {
    this.prettyPrint = prettyPrint;
    return this;
  }

  public String getQuotaUser() {
    return quotaUser;
  }

  public RegistrationRequest<T> setQuotaUser(String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  public String getUserIp() {
    return userIp;
  }

  public RegistrationRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  /**
   * Narrowing the return type gives subclasses the Registration client without a cast. The cast
   * holds because the constructor only accepts a Registration.
   */
  @Override
  public final Registration getAbstractGoogleClient() {
    return (Registration) super.getAbstractGoogleClient();
  }

}
