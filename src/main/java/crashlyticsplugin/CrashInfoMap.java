/*
 * The crash information the crash-reporting plug-in answers with, by name.
 */
package crashlyticsplugin;

import java.util.HashMap;

public final class CrashInfoMap extends HashMap<String, Object> {
}
