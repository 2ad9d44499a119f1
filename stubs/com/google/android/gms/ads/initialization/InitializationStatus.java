// Stand-in for the ad SDK (not served here): what its start reports to the listeners.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
