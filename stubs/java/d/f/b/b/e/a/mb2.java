/*
 * Stand-in, under the compiled name the app calls, for the ad SDK (ad services are not rebuilt
 * here; no registry serves this SDK). See README.
 */
package d.f.b.b.e.a;

import android.os.RemoteException;

/** The interstitial's inner object; e is the loaded ad, null until one has loaded. */
public class mb2 {
    public mb2 e;

    /** Whether this is a loaded ad. */
    public boolean q() throws RemoteException {
        // Always true in this stub.
        return true;
    }
}
