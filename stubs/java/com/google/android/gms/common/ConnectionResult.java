// Stand-in for Google Maps / Play services (a host program these machines lack; not served by any
// registry): only the members this app calls.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
