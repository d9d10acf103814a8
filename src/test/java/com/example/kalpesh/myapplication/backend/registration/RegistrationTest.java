/*
 * Each test gets a fresh RegistrationStandIn and a Registration client aimed at it, so registered
 * devices never carry over between tests. Requests go over real HTTP on localhost through
 * NetHttpTransport.
 */
package com.example.kalpesh.myapplication.backend.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.example.kalpesh.myapplication.backend.registration.model.RegistrationRecord;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import standin.RegistrationStandIn;

/** Runs the Registration client against the in-memory stand-in of the backend. */
public class RegistrationTest {

  private RegistrationStandIn standIn;
  private Registration registration;

  @Before
  public void setUp() throws IOException {
    // Started with 0 and then asked for its port, so the client uses whichever port it actually
    // took.
    standIn = RegistrationStandIn.start(0);
    // setRootUrl replaces the builder's default root URL with the local server; the null
    // initializer adds nothing to requests.
    registration = new Registration.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
        .setRootUrl("http://localhost:" + standIn.port() + "/_ah/api/")
        .build();
  }

  @After
  public void tearDown() {
    standIn.stop();
  }

  private List<String> listed() throws IOException {
    List<String> ids = new ArrayList<>();
    // A page size of 10 covers the two devices these tests register.
    for (RegistrationRecord record : registration.listDevices(10).execute().getItems()) {
      ids.add(record.getRegId());
    }
    return ids;
  }

  @Test
  public void registersListsAndUnregistersDevices() throws IOException {
    registration.register("device-1").execute();
    registration.register("device-2").execute();
    // The assertion also fixes order: the listing must return devices in the order they were
    // registered.
    assertEquals(Arrays.asList("device-1", "device-2"), listed());

    registration.unregister("device-1").execute();
    assertEquals(Arrays.asList("device-2"), listed());
  }

  @Test
  public void refusesMissingParametersBeforeAnyRequest() {
    // The factory methods throw; execute(), which would send the request, is never reached.
    assertThrows(NullPointerException.class, () -> registration.register(null));
    assertThrows(NullPointerException.class, () -> registration.unregister(null));
    assertThrows(NullPointerException.class, () -> registration.listDevices(null));
  }
}
