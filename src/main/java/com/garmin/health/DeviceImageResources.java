/*
 * Maps device models to Android drawable resource IDs for their product images. When the class
 * loads, the static block reflects over the first R$drawable class found among RESOURCE_PACKAGES.
 * It fills DRAWABLE_IDS with the name and int value of every static field. getDeviceDrawableId
 * then picks a drawable name from the model's enum constant name and looks it up in that map.
 * Several models share one name, and any model that is not listed falls back to defaultdevice.
 */
package com.garmin.health;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public final class DeviceImageResources {
    /**
     * The packages are tried in order, and the first one that has an R$drawable class wins, so the
     * second is read only when the first is absent.
     */
    private static final String[] RESOURCE_PACKAGES = new String[]{"com.garmin.health", "com.garmin.health.api"};
    /**
     * The static initializer fills this map once. Keys are drawable field names and values are
     * their resource IDs.
     */
    public static Map<String, Integer> DRAWABLE_IDS = new HashMap();

    // Returns -1 when the matching drawable is not present.
    public static int getDeviceDrawableId(DeviceModel deviceModel) {
        // The switch is on the constant's name string, not on the enum itself, so renaming a
        // DeviceModel constant silently sends it to the default branch. A null deviceModel throws
        // NullPointerException here.
        switch (deviceModel.name()) {
            case "VENU_SQ_2":
            case "VENU_SQ_2_MUSIC":
                return DRAWABLE_IDS.getOrDefault("venusq2", -1);
            case "VENU_2_PLUS":
            // D2_AIR_X10 shares the venu2plus image, as coded.
            case "D2_AIR_X10":
                return DRAWABLE_IDS.getOrDefault("venu2plus", -1);
            case "MARQ_2":
                return DRAWABLE_IDS.getOrDefault("marq2", -1);
            case "MARQ_ADVENTURER":
            case "MARQ_AVIATOR":
            case "MARQ_COMMANDER":
            case "MARQ_EXPEDITION":
                // All four of these MARQ models resolve to the single marqexpedition drawable.
                return DRAWABLE_IDS.getOrDefault("marqexpedition", -1);
            case "FORERUNNER_255_MUSIC":
            case "FORERUNNER_255":
            case "FORERUNNER_255S":
            case "FORERUNNER_255S_MUSIC":
                return DRAWABLE_IDS.getOrDefault("forerunner255", -1);
            case "VENU_2":
                return DRAWABLE_IDS.getOrDefault("venu2", -1);
            case "VENU_3":
                return DRAWABLE_IDS.getOrDefault("venu3", -1);
            case "ENDURO_2":
                return DRAWABLE_IDS.getOrDefault("enduro2", -1);
            case "ENDURO_3":
                return DRAWABLE_IDS.getOrDefault("enduro3", -1);
            case "INSTINCT_2X_SOLAR":
            case "INSTINCT_2S":
            case "INSTINCT_2":
                return DRAWABLE_IDS.getOrDefault("instinct2", -1);
            case "VIVOMOVE_LUXE":
                return DRAWABLE_IDS.getOrDefault("vivomoveluxe", -1);
            case "VIVOACTIVEHR":
                return DRAWABLE_IDS.getOrDefault("vivoactivehr", -1);
            case "VIVOACTIVE_3":
            case "VIVOACTIVE_3_MUSIC":
                return DRAWABLE_IDS.getOrDefault("vivoactive3", -1);
            case "VIVOACTIVE_4":
            case "VIVOACTIVE_4_LEGACY":
                return DRAWABLE_IDS.getOrDefault("vivoactive4", -1);
            case "VIVOACTIVE_5":
                return DRAWABLE_IDS.getOrDefault("vivoactive5", -1);
            case "FENIX_5_PLUS":
                return DRAWABLE_IDS.getOrDefault("fenix5plus", -1);
            case "FENIX_6S_PRO":
            case "FENIX_6S_PRO_SOLAR":
                return DRAWABLE_IDS.getOrDefault("fenix6spro", -1);
            case "FENIX_6X_PRO":
                return DRAWABLE_IDS.getOrDefault("fenix6xpro", -1);
            case "FORERUNNER_165":
            // FORERUNNER_165 resolves to the forerunner965 image, alongside FORERUNNER_965.
            case "FORERUNNER_965":
                return DRAWABLE_IDS.getOrDefault("forerunner965", -1);
            case "FORERUNNER_245":
                return DRAWABLE_IDS.getOrDefault("forerunner245", -1);
            case "FORERUNNER_265":
                return DRAWABLE_IDS.getOrDefault("forerunner265", -1);
            case "FORERUNNER_645":
            case "FORERUNNER_645_MUSIC":
                return DRAWABLE_IDS.getOrDefault("forerunner645", -1);
            case "FORERUNNER_745":
                return DRAWABLE_IDS.getOrDefault("forerunner745", -1);
            case "FORERUNNER_945":
            case "FORERUNNER_945_LTE":
                return DRAWABLE_IDS.getOrDefault("forerunner945", -1);
            case "FORERUNNER_955":
                return DRAWABLE_IDS.getOrDefault("forerunner955", -1);
            case "VIVOFIT_1":
                return DRAWABLE_IDS.getOrDefault("vivofit1", -1);
            case "VIVOFIT_2":
                return DRAWABLE_IDS.getOrDefault("vivofit2", -1);
            case "VIVOFIT_3":
                return DRAWABLE_IDS.getOrDefault("vivofit3", -1);
            case "VIVOFIT_4":
                return DRAWABLE_IDS.getOrDefault("vivofit4", -1);
            case "VIVOSPORT":
                return DRAWABLE_IDS.getOrDefault("vivosport", -1);
            case "FORERUNNER_35":
                // These keys contain an underscore, unlike most others. Each key must equal the
                // drawable field name exactly, and a mismatch yields -1 rather than falling back
                // to defaultdevice.
                return DRAWABLE_IDS.getOrDefault("forerunner_35", -1);
            case "FORERUNNER_45":
                return DRAWABLE_IDS.getOrDefault("forerunner_45", -1);
            case "FORERUNNER_55":
                return DRAWABLE_IDS.getOrDefault("forerunner_55", -1);
            case "MARQ_GUIDE":
                // MARQ_GUIDE uses the marqaviator image, while MARQ_AVIATOR itself uses
                // marqexpedition above.
                return DRAWABLE_IDS.getOrDefault("marqaviator", -1);
            case "INSTINCT_CROSSOVER":
                return DRAWABLE_IDS.getOrDefault("instinctcrossover", -1);
            case "MARQ_ATHLETE":
                return DRAWABLE_IDS.getOrDefault("marqathlete", -1);
            case "QUATIX_5":
                return DRAWABLE_IDS.getOrDefault("quatix5", -1);
            case "FENIX_5":
                return DRAWABLE_IDS.getOrDefault("fenix5", -1);
            case "FENIX_6":
                return DRAWABLE_IDS.getOrDefault("fenix6", -1);
            case "FENIX_7":
            case "FENIX_7S":
            case "FENIX_7X":
                return DRAWABLE_IDS.getOrDefault("fenix7", -1);
            case "FENIX_8":
                return DRAWABLE_IDS.getOrDefault("fenix8", -1);
            case "FENIX_E":
                return DRAWABLE_IDS.getOrDefault("fenixe", -1);
            case "TACTIX_7":
                return DRAWABLE_IDS.getOrDefault("tactix7", -1);
            case "EPIX":
            case "EPIX_PRO":
                return DRAWABLE_IDS.getOrDefault("epix", -1);
            case "LILY":
                return DRAWABLE_IDS.getOrDefault("lily", -1);
            case "VENU":
                return DRAWABLE_IDS.getOrDefault("venu", -1);
            case "VIVOMOVE_3S":
                return DRAWABLE_IDS.getOrDefault("vivomove3s", -1);
            case "VIVOMOVE_HR":
                return DRAWABLE_IDS.getOrDefault("vivomovehr", -1);
            case "FENIX_INSTINCT_SOLAR":
            case "FENIX_INSTINCT":
                return DRAWABLE_IDS.getOrDefault("instinct", -1);
            case "TACTIX_CHARLIE":
                return DRAWABLE_IDS.getOrDefault("tactixcharlie", -1);
            case "FENIX_8_SOLAR":
                return DRAWABLE_IDS.getOrDefault("fenix8solar", -1);
            case "VIVOMOVE_3":
                return DRAWABLE_IDS.getOrDefault("vivomove3", -1);
            case "MARQ_CAPTAIN":
                return DRAWABLE_IDS.getOrDefault("marqcaptain", -1);
            case "FENIX_6_PRO_SOLAR":
            case "FENIX_6_PRO":
                return DRAWABLE_IDS.getOrDefault("fenix6pro", -1);
            case "FORERUNNER_245_MUSIC":
                return DRAWABLE_IDS.getOrDefault("forerunner245m", -1);
            case "FENIX_7_PRO":
                return DRAWABLE_IDS.getOrDefault("fenix7pro", -1);
            case "FENIX_5S":
                return DRAWABLE_IDS.getOrDefault("fenix5s", -1);
            case "FENIX_5X":
                return DRAWABLE_IDS.getOrDefault("fenix5x", -1);
            case "FENIX_6S":
                return DRAWABLE_IDS.getOrDefault("fenix6s", -1);
            case "VIVOSMARTHR":
                return DRAWABLE_IDS.getOrDefault("vivosmarthr", -1);
            case "VIVOSMART_3":
                return DRAWABLE_IDS.getOrDefault("vivosmart3", -1);
            case "VIVOSMART_4":
                return DRAWABLE_IDS.getOrDefault("vivosmart4", -1);
            case "VIVOSMART_5":
                return DRAWABLE_IDS.getOrDefault("vivosmart5", -1);
            case "VENU_2S":
                return DRAWABLE_IDS.getOrDefault("venu2s", -1);
            case "VENU_SQ":
                return DRAWABLE_IDS.getOrDefault("venusq", -1);
            case "MARQ_DRIVER":
                return DRAWABLE_IDS.getOrDefault("marqdriver", -1);
            case "TACTIX_DELTA_SOLAR":
            case "TACTIX_DELTA":
                return DRAWABLE_IDS.getOrDefault("tactixdelta", -1);
            case "TACTIX_7_OLED":
                return DRAWABLE_IDS.getOrDefault("tactix7oled", -1);
            case "FENIX_5S_PLUS":
                return DRAWABLE_IDS.getOrDefault("fenix5splus", -1);
            case "FENIX_5X_PLUS":
                return DRAWABLE_IDS.getOrDefault("fenix5xplus", -1);
            case "VIVOACTIVE_4S":
                return DRAWABLE_IDS.getOrDefault("vivoactive4s", -1);
            case "VIVOMOVE_SPORT":
                return DRAWABLE_IDS.getOrDefault("vivomovesport", -1);
            case "VIVOMOVE_STYLE":
                return DRAWABLE_IDS.getOrDefault("vivomovestyle", -1);
            case "VIVOMOVE_TREND":
                return DRAWABLE_IDS.getOrDefault("vivomovetrend", -1);
            case "ENDURO":
                // ENDURO maps to the fenix6xprosolar drawable, not to an enduro one.
                return DRAWABLE_IDS.getOrDefault("fenix6xprosolar", -1);
            default:
                // Unlisted models get defaultdevice. If that drawable is also absent, the result
                // is -1, so callers must check for -1 even on this path.
                return DRAWABLE_IDS.getOrDefault("defaultdevice", -1);
        }
    }

    static {
        Class<?> drawableClass = null;
        for (String packageName : RESOURCE_PACKAGES) {
            try {
                // The binary name R$drawable loads the nested drawable class, and break stops the
                // search at the first package that has one.
                drawableClass = Class.forName(packageName + ".R$drawable");
                break;
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }

        if (drawableClass == null) {
            // An exception thrown from a static initializer reaches the first caller as
            // ExceptionInInitializerError. After that, any use of the class throws
            // NoClassDefFoundError.
            throw new RuntimeException("Could not find resource class in any of the expected locations.");
        } else {
            try {
                Field[] fields = drawableClass.getFields();

                for (Field field : fields) {
                    // getFields already limits the search to public fields. The static test keeps
                    // getInt(null) valid, because null is only accepted as the target of a static
                    // field.
                    if (Modifier.isStatic(field.getModifiers())) {
                        // Field names become the keys; for example, a drawable field named venu3
                        // is stored under "venu3", which is the string VENU_3 looks up.
                        DRAWABLE_IDS.put(field.getName(), field.getInt(null));
                    }
                }
            } catch (Exception e) {
                // A reflection failure is only printed. Entries added before it stay in the map,
                // and lookups for the remaining names return -1.
                e.printStackTrace();
            }

        }
    }
}
