/*
 * The messages the core plug-in sends to the front end: one AppResponse per Firebase app.
 */
package firebasecore;

import java.util.Map;

public final class CoreMessages {
    public static final class AppResponse {
        public String name;
        public Map<String, Object> options;
        public Boolean dataCollectionEnabled;
        public Map<String, Object> pluginConstants;
    }
}
