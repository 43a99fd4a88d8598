/*
 * Android activity that adds nothing of its own, inheriting every behavior from Capacitor's
 * BridgeActivity unchanged.
 */
package win.muop.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
