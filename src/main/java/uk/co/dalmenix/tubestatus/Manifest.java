/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package uk.co.dalmenix.tubestatus;

public final class Manifest {

	public final static class permission {

		public final static String C2D_MESSAGE = "example.app.tubestatus.gcm.permission.C2D_MESSAGE";
	}

}
