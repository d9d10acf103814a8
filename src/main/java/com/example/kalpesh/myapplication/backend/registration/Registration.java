package com.example.kalpesh.myapplication.backend.registration;

import com.example.kalpesh.myapplication.backend.registration.model.CollectionResponseRegistrationRecord;
import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;

import java.io.IOException;

/**
 * Service definition for Registration (v1).
 *
 * <p>
 * This service uses {@link RegistrationRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 */
@SuppressWarnings("javadoc")
public class Registration extends AbstractGoogleJsonClient {

	static {
		// Class loading fails with IllegalStateException unless google-api-client is 1.x with a
		// minor version of at least 15. Because the major version must be exactly 1, a 2.x client
		// is rejected too.
		Preconditions.checkState(
				GoogleUtils.MAJOR_VERSION == 1
						&& GoogleUtils.MINOR_VERSION >= 15,
				"You are currently running with version %s of google-api-client. "
						+ "You need at least version 1.15 of google-api-client to run version "
						+ "1.21.0 of the registration library.",
				GoogleUtils.VERSION);
	}

	/**
	 * The default encoded root URL of the service.
	 */
	public static final String DEFAULT_ROOT_URL = "https://app-backend.example/_ah/api/";

	/**
	 * The default encoded service path of the service.
	 */
	public static final String DEFAULT_SERVICE_PATH = "registration/v1/";

	/**
	 * The default encoded base URL of the service.
	 */
	public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + DEFAULT_SERVICE_PATH;

	/**
	 * Constructor.
	 *
	 * <p>
	 * Use {@link Builder} if you need to specify any of the optional parameters.
	 * </p>
	 *
	 * @param transport
	 *            HTTP transport
	 * @param jsonFactory
	 *            JSON factory
	 * @param httpRequestInitializer
	 *            HTTP request initializer or {@code null} for none
	 */
	public Registration(HttpTransport transport, JsonFactory jsonFactory,
			HttpRequestInitializer httpRequestInitializer) {
		this(new Builder(transport, jsonFactory, httpRequestInitializer));
	}

	/**
	 * @param builder
	 *            builder
	 */
	Registration(Builder builder) {
		super(builder);
	}

	/**
	 * Every request passes through here, right after construction, via the factory methods. This
	 * is where the initializer set on the Builder is applied. Requests built any other way skip
	 * it.
	 */
	@Override
	protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
		super.initialize(httpClientRequest);
	}

	/**
	 * Create a request for the method "listDevices".
	 *
	 * This request holds the parameters needed by the registration server. After
	 * setting any optional parameters, call the {@link ListDevices#execute()} method to invoke the
	 * remote operation.
	 *
	 * @param count
	 *            count
	 * @return the request
	 */
	public ListDevices listDevices(Integer count) throws IOException {
		// The constructor rejects a null count before initialize runs, so a missing count fails
		// here with NullPointerException and no request object escapes.
		ListDevices result = new ListDevices(count);
		initialize(result);
		return result;
	}

	/**
	 * Setter overrides only narrow the return type, so chained calls keep the ListDevices type.
	 */
	public class ListDevices extends RegistrationRequest<CollectionResponseRegistrationRecord> {

		private static final String REST_PATH = "registrationrecord/{count}";

		/**
		 * Create a request for the method "listDevices".
		 *
		 * This request holds the parameters needed by the registration server. After
		 * setting any optional parameters, call the {@link ListDevices#execute()} method to invoke
		 * the remote operation.
		 * <p>
		 * {@link Registration#initialize(AbstractGoogleClientRequest)}
		 * must be called to initialize this instance immediately after invoking the constructor.
		 * </p>
		 *
		 * @param count
		 *            count
		 */
		protected ListDevices(Integer count) {
			super(Registration.this, "GET", REST_PATH, null, CollectionResponseRegistrationRecord.class);
			// This check covers only construction. The setters can still store null afterwards.
			this.count = Preconditions.checkNotNull(count,
					"Required parameter count must be specified.");
		}

		@Override
		public HttpResponse executeUsingHead() throws IOException {
			return super.executeUsingHead();
		}

		@Override
		public HttpRequest buildHttpRequestUsingHead()
				throws IOException {
			return super.buildHttpRequestUsingHead();
		}

		@Override
		public ListDevices setAlt(String alt) {
			return (ListDevices) super.setAlt(alt);
		}

		@Override
		public ListDevices setFields(String fields) {
			return (ListDevices) super.setFields(fields);
		}

		@Override
		public ListDevices setKey(String key) {
			return (ListDevices) super.setKey(key);
		}

		@Override
		public ListDevices setOauthToken(String oauthToken) {
			return (ListDevices) super.setOauthToken(oauthToken);
		}

		@Override
		public ListDevices setPrettyPrint(Boolean prettyPrint) {
			return (ListDevices) super.setPrettyPrint(prettyPrint);
		}

		@Override
		public ListDevices setQuotaUser(String quotaUser) {
			return (ListDevices) super.setQuotaUser(quotaUser);
		}

		@Override
		public ListDevices setUserIp(String userIp) {
			return (ListDevices) super.setUserIp(userIp);
		}

		/**
		 * The field name must stay "count" so it matches the {count} placeholder in REST_PATH.
		 */
		@Key
		private Integer count;

		public Integer getCount() {
			return count;
		}

		public ListDevices setCount(Integer count) {
			this.count = count;
			return this;
		}

		@Override
		public ListDevices set(String parameterName, Object value) {
			return (ListDevices) super.set(parameterName, value);
		}
	}

	/**
	 * Create a request for the method "register".
	 *
	 * This request holds the parameters needed by the registration server. After
	 * setting any optional parameters, call the {@link Register#execute()} method to invoke the
	 * remote operation.
	 *
	 * @param regId
	 *            regId
	 * @return the request
	 */
	public Register register(String regId) throws IOException {
		Register result = new Register(regId);
		initialize(result);
		return result;
	}

	public class Register extends RegistrationRequest<Void> {

		private static final String REST_PATH = "registerDevice/{regId}";

		/**
		 * Create a request for the method "register".
		 *
		 * This request holds the parameters needed by the registration server. After
		 * setting any optional parameters, call the {@link Register#execute()} method to invoke the
		 * remote operation.
		 * <p>
		 * {@link Registration#initialize(AbstractGoogleClientRequest)}
		 * must be called to initialize this instance immediately after invoking the constructor.
		 * </p>
		 *
		 * @param regId
		 *            regId
		 */
		protected Register(String regId) {
			// The POST has no body. regId reaches the server only through the {regId} path
			// segment.
			super(Registration.this, "POST", REST_PATH, null, Void.class);
			this.regId = Preconditions.checkNotNull(regId,
					"Required parameter regId must be specified.");
		}

		@Override
		public Register setAlt(String alt) {
			return (Register) super.setAlt(alt);
		}

		@Override
		public Register setFields(String fields) {
			return (Register) super.setFields(fields);
		}

		@Override
		public Register setKey(String key) {
			return (Register) super.setKey(key);
		}

		@Override
		public Register setOauthToken(String oauthToken) {
			return (Register) super.setOauthToken(oauthToken);
		}

		@Override
		public Register setPrettyPrint(Boolean prettyPrint) {
			return (Register) super.setPrettyPrint(prettyPrint);
		}

		@Override
		public Register setQuotaUser(String quotaUser) {
			return (Register) super.setQuotaUser(quotaUser);
		}

		@Override
		public Register setUserIp(String userIp) {
			return (Register) super.setUserIp(userIp);
		}

		/**
		 * The field name must stay "regId" to match the {regId} placeholder in REST_PATH.
		 */
		@Key
		private String regId;

		public String getRegId() {
			return regId;
		}

		public Register setRegId(String regId) {
			this.regId = regId;
			return this;
		}

		@Override
		public Register set(String parameterName, Object value) {
			return (Register) super.set(parameterName, value);
		}
	}

	/**
	 * Create a request for the method "unregister".
	 *
	 * This request holds the parameters needed by the registration server. After
	 * setting any optional parameters, call the {@link Unregister#execute()} method to invoke the
	 * remote operation.
	 *
	 * @param regId
	 *            regId
	 * @return the request
	 */
	public Unregister unregister(String regId) throws IOException {
		Unregister result = new Unregister(regId);
		initialize(result);
		return result;
	}

	public class Unregister extends RegistrationRequest<Void> {

		private static final String REST_PATH = "unregisterDevice/{regId}";

		/**
		 * Create a request for the method "unregister".
		 *
		 * This request holds the parameters needed by the registration server. After
		 * setting any optional parameters, call the {@link Unregister#execute()} method to invoke
		 * the remote operation.
		 * <p>
		 * {@link Registration#initialize(AbstractGoogleClientRequest)}
		 * must be called to initialize this instance immediately after invoking the constructor.
		 * </p>
		 *
		 * @param regId
		 *            regId
		 */
		protected Unregister(String regId) {
			// The shape matches Register and only the path differs, so the server tells the two
			// apart by path alone.
			super(Registration.this, "POST", REST_PATH, null, Void.class);
			this.regId = Preconditions.checkNotNull(regId,
					"Required parameter regId must be specified.");
		}

		@Override
		public Unregister setAlt(String alt) {
			return (Unregister) super.setAlt(alt);
		}

		@Override
		public Unregister setFields(String fields) {
			return (Unregister) super.setFields(fields);
		}

		@Override
		public Unregister setKey(String key) {
			return (Unregister) super.setKey(key);
		}

		@Override
		public Unregister setOauthToken(String oauthToken) {
			return (Unregister) super.setOauthToken(oauthToken);
		}

		@Override
		public Unregister setPrettyPrint(Boolean prettyPrint) {
			return (Unregister) super.setPrettyPrint(prettyPrint);
		}

		@Override
		public Unregister setQuotaUser(String quotaUser) {
			return (Unregister) super.setQuotaUser(quotaUser);
		}

		@Override
		public Unregister setUserIp(String userIp) {
			return (Unregister) super.setUserIp(userIp);
		}

		@Key
		private String regId;

		public String getRegId() {
			return regId;
		}

		public Unregister setRegId(String regId) {
			this.regId = regId;
			return this;
		}

		@Override
		public Unregister set(String parameterName, Object value) {
			return (Unregister) super.set(parameterName, value);
		}
	}

	/**
	 * Builder for {@link Registration}.
	 */
	public static final class Builder extends
			AbstractGoogleJsonClient.Builder {

		/**
		 * Returns an instance of a new builder.
		 *
		 * @param transport
		 *            HTTP transport
		 * @param jsonFactory
		 *            JSON factory
		 * @param httpRequestInitializer
		 *            HTTP request initializer or {@code null} for none
		 */
		public Builder(HttpTransport transport, JsonFactory jsonFactory,
				HttpRequestInitializer httpRequestInitializer) {
			// Root URL and service path start at the defaults and can be replaced with setRootUrl
			// and setServicePath before build(). The final false turns off the legacy data wrapper
			// around JSON payloads.
			super(transport, jsonFactory, DEFAULT_ROOT_URL, DEFAULT_SERVICE_PATH,
					httpRequestInitializer, false);
		}

		/** Builds a new instance of {@link Registration}. */
		@Override
		public Registration build() {
			return new Registration(this);
		}

		@Override
		public Builder setRootUrl(String rootUrl) {
			return (Builder) super.setRootUrl(rootUrl);
		}

		@Override
		public Builder setServicePath(String servicePath) {
			return (Builder) super.setServicePath(servicePath);
		}

		@Override
		public Builder setHttpRequestInitializer(HttpRequestInitializer httpRequestInitializer) {
			return (Builder) super.setHttpRequestInitializer(httpRequestInitializer);
		}

		@Override
		public Builder setApplicationName(String applicationName) {
			return (Builder) super.setApplicationName(applicationName);
		}

		@Override
		public Builder setSuppressPatternChecks(boolean suppressPatternChecks) {
			return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
		}

		@Override
		public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
			return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
		}

		@Override
		public Builder setSuppressAllChecks(boolean suppressAllChecks) {
			return (Builder) super.setSuppressAllChecks(suppressAllChecks);
		}

		/**
		 * Set the {@link RegistrationRequestInitializer}.
		 */
		public Builder setRegistrationRequestInitializer(
				RegistrationRequestInitializer registrationRequestInitializer) {
			// This stores into the same slot as setGoogleClientRequestInitializer, so whichever of
			// the two is called last wins.
			return (Builder) super.setGoogleClientRequestInitializer(registrationRequestInitializer);
		}

		@Override
		public Builder setGoogleClientRequestInitializer(
				GoogleClientRequestInitializer googleClientRequestInitializer) {
			return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
		}
	}
}
