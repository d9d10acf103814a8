/*
 * Abstract base class for every call made through the Messaging client. It holds the standard
 * query parameters shared by all such calls. Each one is an @Key field, so the Google client
 * library writes it into the request as a named parameter. The inherited setters are declared
 * again with a narrower return type, so chained calls keep the MessagingRequest type instead of
 * the library's base type.
 */
package com.example.kalpesh.myapplication.backend.messaging;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.util.Key;

/**
 * Messaging request.
 */
public abstract class MessagingRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  @Key
  private String alt;  
  
  @Key
  private String fields;  
  
  @Key
  private String key;  
  
  /**
   * The annotation value sets the parameter name sent on the wire to oauth_token, not the Java
   * field name.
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
   * The client must be a Messaging instance, because getAbstractGoogleClient casts it back to that
   * type.
   */
  public MessagingRequest(Messaging client, String method, String uriTemplate, Object content, Class<T> responseClass) {
    super(client, method, uriTemplate, content, responseClass);
  }

  public String getAlt() {
    return alt;
  }

  /**
   * Returns this so setters can be chained; passing null leaves the parameter unset.
   */
  public MessagingRequest<T> setAlt(String alt) {
    this.alt = alt;
    return this;
  }

  public String getFields() {
    return fields;
  }

  public MessagingRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  public String getKey() {
    return key;
  }

  public MessagingRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  public String getOauthToken() {
    return oauthToken;
  }

  public MessagingRequest<T> setOauthToken(String oauthToken) {
    this.oauthToken = oauthToken;
    return this;
  }

  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  public MessagingRequest<T> setPrettyPrint(Boolean prettyPrint) {
    this.prettyPrint = prettyPrint;
    return this;
  }

  public String getQuotaUser() {
    return quotaUser;
  }

  public MessagingRequest<T> setQuotaUser(String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  public String getUserIp() {
    return userIp;
  }

  public MessagingRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  /**
   * Declared final so every subclass returns the same Messaging client. The cast holds because the
   * constructor accepts only a Messaging.
   */
  @Override
  public final Messaging getAbstractGoogleClient() {
    return (Messaging) super.getAbstractGoogleClient();
  }

  @Override
  public MessagingRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    // Narrows the return type so a chained call can go on to the setters declared here.
    return (MessagingRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public MessagingRequest<T> setRequestHeaders(HttpHeaders headers) {
    return (MessagingRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public MessagingRequest<T> set(String parameterName, Object value) {
    return (MessagingRequest<T>) super.set(parameterName, value);
  }

}
