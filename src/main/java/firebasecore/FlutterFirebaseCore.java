/*
 * The core plug-in's state (whether it has initialized the apps once) and its conversion of an
 * app's options into the map the front end reads.
 */
package firebasecore;

import java.util.HashMap;
import java.util.Map;

public final class FlutterFirebaseCore {
    public boolean initialized;

    public static Map<String, Object> convertOptions(Map<String, String> options) {
        return new HashMap<>(options);
    }
}
