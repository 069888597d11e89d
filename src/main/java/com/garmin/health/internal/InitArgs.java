/*
 * Holds the immutable set of start-up options for the SDK: logging levels, license text, service
 * and notification choices, OAuth client data, the SDK type and three licensed feature sets.
 * Instances come only from InitArgsBuilder.build(), which passes the builder to a private
 * constructor that copies every field, or from the Parcel constructor. toBuilder() goes the other
 * way, so a caller can change a few options and build a new object. writeToParcel and the Parcel
 * constructor must keep exactly the same field order, because Parcel data carries no names. Static
 * helpers use reflection to read constants from a BuildConfig class and report the build type,
 * flavor and version.
 */
package com.garmin.health.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.health.CompanionMode;
import com.garmin.health.LicenseGrants;
import com.garmin.health.LoggingLevel;
import com.garmin.health.ParcelHelper;
import com.garmin.health.licensing.LicenseProto;

import java.io.File;
import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Class that provides a structured way to specify SDK configuration properties.
 */
public final class InitArgs implements Parcelable
{
    /**
     * Packages searched for a BuildConfig class.
     */
    private static final String[] buildConfigPackages = {
            "com.garmin.health",
            "com.garmin.health.api"
    };

    /**
     * isInternalBuild compares the FLAVOR_partner constant with this value exactly, case included.
     */
    private static final String INTERNAL_FLAVOR_VALUE = "INTERNAL";

    /**
     * Level passed on for GLogger output. The builder starts it at the integer form of
     * LoggingLevel.NORMAL.
     */
    private final int       mGloggerLoggingLevel;
    /**
     * Separate level for Health SDK messages. Unlike the GLogger level it has no builder
     * initializer, so it stays 0 unless it is set.
     */
    private final int       mHealthSdkLoggingLevel;
    /**
     * Null unless setBase64License is called.
     */
    private final String    mBase64License;
    /**
     * Kept as a String so it can be written to a Parcel. getFilesDir wraps it in a new File on
     * every call.
     */
    private final String    mFilesDirPath;
    /**
     * Set through setService and carried through parceling, toString and toBuilder.
     */
    private final boolean   mIsService;
    private final boolean   mUsingSdkService;
    private final boolean   mForceFileLogging;
    private final boolean   mUsingForegroundService;
    private final boolean   mUsingNotificationService;
    private final boolean   mSuppressSyncOnReconnect;
    private final boolean   mKeepDataOnUnpair;
    private final String    mNotificationChannelName;
    private final String    mNotificationChannelDescription;
    private final String    mForegroundNotificationTitle;
    /**
     * Drawable resource id, or -1 when none was set; see getForegroundNotificationIconOrDefault.
     */
    private final int       mForegroundNotificationIcon;
    /**
     * May be null. It is written with writeParcelable, which can carry a null.
     */
    private final OAuthClient mOAuthClient;
    /**
     * isCompanionSdk and isStandardSdk compare this against CompanionMode.COMPANION and STANDARD.
     * The builder leaves it null until setSdkType is called.
     */
    private final CompanionMode mSdkType;
    /**
     * Never null when built from a builder. The sets start as empty EnumSets, and setFeatureSets
     * turns null or empty input into an empty set.
     */
    private final Set<LicenseProto.EnabledFeature> mStandardFeatures;
    private final Set<LicenseProto.RealTimeFeature> mRealTimeFeatures;
    private final Set<LicenseProto.LoggingFeature> mLoggingFeatures;
    /**
     * 0 unless setAppId is called.
     */
    private final long      mAppId;
    private final boolean   mIsGcmInstalled;
    private final boolean   mShouldProbe;
    private final boolean   mCancelOnOutOfMemory;
    private final boolean   mShouldOverrideSleepChecks;
    private final boolean   mSyncFileLogger;
    private final String    mForegroundNotificationMessage;
    private final boolean   mDefaultPersistentConnection;
    private final boolean   mPartnerAppHandlePermissions;
    /**
     * Plain int with no builder initializer, so it is 0 unless set.
     */
    private final int       mNotificationConfigurationLevel;
    /**
     * Boxed so that null can mean "not set". It is parceled with ParcelHelper's nullable-integer
     * helpers.
     */
    private final Integer   mDumpOnTrimLevel;
    private final boolean   mInitFileLogger;

    /**
     * Checks if this build is a debug build or not.
     * @return  <b>true</b> if the build is a debug build, <b>false</b> otherwise.
     */
    public static boolean isDebugBuild()
    {
        // Throws RuntimeException, rather than returning false, when no listed BuildConfig has
        // BUILD_TYPE. The comparison is exact, so a value such as "Debug" gives false.
        return InitArgs.findBuildConfigProperty("BUILD_TYPE").equals("debug");
    }

    /**
     * Checks if this build is an internal build or not.
     * @return <b>true</b> if the build is an internal build, <b>false</b> otherwise.
     */
    public static boolean isInternalBuild()
    {
        // Uses the same lookup as isDebugBuild but on FLAVOR_partner. A missing FLAVOR_partner
        // field makes this throw rather than return false.
        return InitArgs.findBuildConfigProperty("FLAVOR_partner").equals(INTERNAL_FLAVOR_VALUE);
    }

    /**
     * Returns the SDK version.
     * @return The SDK version.
     */
    public static String getSdkVersion() {
        // The constant comes back through toString, so a non-String SDK_VERSION is still returned
        // as text. A missing constant throws RuntimeException.
        return findBuildConfigProperty("SDK_VERSION");
    }


    /**
     * Gets the `GLoggerLevel` used for logging Health SDK messages.
     * @return `GLoggerLevel`.
     */
    public int getGloggerLoggingLevel()
    {
        // Returned as the raw int the builder held. Neither this getter nor the setter checks the
        // range.
        return this.mGloggerLoggingLevel;
    }

    /**
     * Gets the `LoggingLevel` used for logging Health SDK messages.
     * @return `LoggingLevel`.
     */
    public int getHealthSdkLoggingLevel()
    {
        // 0 when never set, because the builder gives this field no initializer.
        return this.mHealthSdkLoggingLevel;
    }


    /**
     * Gets the Base64 encoded license.
     * @return License string
     */
    public String getBase64License()
    {
        // Null when setBase64License was never called.
        return this.mBase64License;
    }

    /**
     * Returns the set of grants.
     * @return Feature set for the license
     */
    public LicenseGrants toFeatureSet() {
        // Builds a new LicenseGrants on each call from the three sets, passed as they are held
        // here.
        return new LicenseGrants(mStandardFeatures, mRealTimeFeatures, mLoggingFeatures);
    }

    /**
     * Converts this object to a builder object.
     * @return Builder
     */
    public InitArgsBuilder toBuilder()
    {
        // The builder starts from every field of this object, including the same feature set
        // instances. Because the builder only replaces those sets and never adds to them, changing
        // options there and calling build leaves this object as it was.
        return new InitArgsBuilder(this);
    }

    /**
     * Gets the {@link File} instance that represents the app files directory.
     * @return The associated {@link File} instance.
     */
    public File getFilesDir() {
        // A files path must have been set. new File with a null String throws
        // NullPointerException.
        return new File(mFilesDirPath);
    }

    /**
     * Checks if the Health SDK should be initialized with the SDK service enabled.
     * @return <b>true</b> if the SDK service is enabled, <b>false</b> otherwise.
     */
    public boolean isSdkServiceEnabled() {
        // Reads the same field as isUsingSdkService, so the two always agree.
        return mUsingSdkService;
    }

    /**
     * Gets the application's unique identifier.
     * @return The application's unique identifier.
     */
    public long getAppId() {
        // 0 when setAppId was never called.
        return mAppId;
    }

    /**
     * @return <b>true</b> if the SDK should be initialized with the SDK service enabled.
     */
    public boolean isUsingSdkService() {
        return mUsingSdkService;
    }

    /*
     * Getters.
     */
    public boolean isForceFileLogging() {
        // The getters below return stored values unchanged. Each flag without an initializer in
        // the builder is false unless its setter was called.
        return mForceFileLogging;
    }
    public boolean isInitFileLogger() {
        return mInitFileLogger;
    }
    public boolean isUsingForegroundService() {
        return mUsingForegroundService;
    }
    public boolean isUsingNotificationService() {
        return mUsingNotificationService;
    }
    public boolean isSuppressSyncOnReconnect() {
        return mSuppressSyncOnReconnect;
    }
    /**
     * Non-null by default because the builder starts with a default name.
     * setNotificationChannelName(null) still passes null through.
     */
    public String getNotificationChannelName() {
        return mNotificationChannelName;
    }
    public String getNotificationChannelDescription() {
        return mNotificationChannelDescription;
    }
    public String getForegroundNotificationTitle() {
        return mForegroundNotificationTitle;
    }
    /**
     * Calls name() on the SDK type, so setSdkType must have been called before build.
     */
    public String getSdkTypeName() { return mSdkType.name(); }
    /**
     * Identity comparison is enough because enum constants are singletons. A null SDK type makes
     * both this method and isStandardSdk return false.
     */
    public boolean isCompanionSdk() {return mSdkType == CompanionMode.COMPANION; }
    public boolean isStandardSdk() {return mSdkType == CompanionMode.STANDARD; }
    public OAuthClient getOAuthClient() {
        return mOAuthClient;
    }
    /**
     * Returns the held set itself, the same instance that toFeatureSet and the has...Feature
     * checks read.
     */
    public Set<LicenseProto.EnabledFeature> getStandardFeatures() {
        return mStandardFeatures;
    }
    public Set<LicenseProto.RealTimeFeature> getRealTimeFeatures() {
        return mRealTimeFeatures;
    }
    public Set<LicenseProto.LoggingFeature> getLoggingFeatures() {
        return mLoggingFeatures;
    }
    /**
     * EnumSet membership test. For instances built from a builder the set is never null, so these
     * checks do not throw.
     */
    public boolean hasStandardFeature(LicenseProto.EnabledFeature feature) {
        return mStandardFeatures.contains(feature);
    }
    public boolean hasRealTimeFeature(LicenseProto.RealTimeFeature feature) {
        return mRealTimeFeatures.contains(feature);
    }
    public boolean hasLoggingFeature(LicenseProto.LoggingFeature feature) {
        return mLoggingFeatures.contains(feature);
    }
    /**
     * Any negative value counts as unset. The builder default -1 returns defaultIcon, while 0 or a
     * positive id is returned as stored.
     */
    public int getForegroundNotificationIconOrDefault(final int defaultIcon) {
        return mForegroundNotificationIcon < 0 ? defaultIcon : mForegroundNotificationIcon;
    }
    /**
     * @return <b>true</b> if GCM is installed.
     */
    public boolean isGcmInstalled() {
        // Reflects only what was passed to setGcmInstalled; nothing here inspects the device.
        return mIsGcmInstalled;
    }
    public boolean isKeepDataOnUnpair() { return mKeepDataOnUnpair; }
    /**
     * @return <b>true</b> if the SDK should probe
     */
    public boolean isShouldProbe() { return mShouldProbe; }
    /**
     * @return <b>true</b> if the SDK should cancel on out of memory
     */
    public boolean isCancelOnOutOfMemory() { return mCancelOnOutOfMemory; }
    /**
     * @return <b>true</b> if the SDK should override sleep checks.
     */
    public boolean isShouldOverrideSleepChecks() {return mShouldOverrideSleepChecks; }
    /**
     * @return <b>true</b> if the SDK should use synchronous file logging, false if it should use async
     */
    public boolean isSyncFileLogger() { return mSyncFileLogger; }
    /**
     * Get the message attached to the persistent notification
     * @return Notification message
     */
    public String getForegroundNotificationMessage() { return mForegroundNotificationMessage; }

    /**
     * False unless set, like the other flags without an initializer.
     */
    public boolean isAutoReconnectEnabled() { return mDefaultPersistentConnection; }

    public boolean isPartnerAppHandlePermissions() { return mPartnerAppHandlePermissions; }

    /**
     * 0 unless setNotificationConfigurationLevel is called. The value is not range-checked.
     */
    public int getNotificationConfigurationLevel() { return mNotificationConfigurationLevel; }

    /**
     * May return null, meaning no trim level was given.
     */
    public Integer getDumpOnTrimLevel() { return mDumpOnTrimLevel; }

    /**
     * Creates a new {@link InitArgsBuilder}.
     * @return The associated {@link InitArgsBuilder} instance.
     */
    public static InitArgsBuilder newBuilder() {
        // Starts from the field defaults declared in InitArgsBuilder.
        return new InitArgsBuilder();
    }

    /**
     * Copies each builder field one by one. A new field added to the builder must also be added
     * here, to the Parcel constructor, writeToParcel, toString and the builder's copy constructor,
     * or it is silently dropped on that path.
     */
    private InitArgs(InitArgsBuilder builder)
    {
        this.mGloggerLoggingLevel = builder.gloggerLoggingLevel;
        this.mBase64License       = builder.base64License;
        this.mIsService           = builder.isService;
        this.mForceFileLogging    = builder.forceFileLogging;
        this.mUsingForegroundService = builder.usingForegroundService;
        this.mUsingSdkService = builder.usingSdkService;
        this.mUsingNotificationService           = builder.usingNotificationService;
        this.mSuppressSyncOnReconnect            = builder.suppressSyncOnReconnect;
        this.mKeepDataOnUnpair                   = builder.keepDataOnUnpair;
        this.mNotificationChannelName            = builder.notificationChannelName;
        this.mNotificationChannelDescription     = builder.notificationChannelDescription;
        this.mForegroundNotificationTitle        = builder.foregroundNotificationTitle;
        this.mForegroundNotificationIcon         = builder.foregroundNotificationIcon;

        // Reference copies. The built object shares the builder's current feature set instances,
        // but a later setFeatureSets on the same builder only reassigns the builder's fields and
        // does not touch this object.
        this.mOAuthClient = builder.mOAuthClient;
        this.mSdkType = builder.mSdkType;
        this.mStandardFeatures = builder.mStandardFeatures;
        this.mRealTimeFeatures = builder.mRealTimeFeatures;
        this.mLoggingFeatures = builder.mLoggingFeatures;
        this.mAppId = builder.mAppId;
        this.mFilesDirPath = builder.mFilesDirPath;
        this.mIsGcmInstalled = builder.isGcmInstalled;
        this.mShouldProbe = builder.shouldProbe;
        this.mHealthSdkLoggingLevel = builder.mHealthSdkLoggingLevel;
        this.mCancelOnOutOfMemory = builder.mCancelOnOutOfMemory;
        this.mForegroundNotificationMessage = builder.foregroundNotificationMessage;
        this.mShouldOverrideSleepChecks = builder.shouldOverrideSleepChecks;
        this.mSyncFileLogger = builder.syncFileLogger;
        this.mDefaultPersistentConnection = builder.defaultPersistentConnection;
        this.mPartnerAppHandlePermissions = builder.mPartnerAppHandlePermissions;
        this.mNotificationConfigurationLevel = builder.mNotificationConfigurationLevel;
        this.mDumpOnTrimLevel = builder.dumpOnTrimLevel;
        this.mInitFileLogger = builder.initFileLogger;

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A read that is moved or added
     * out of step shifts every later field onto the wrong data.
     */
    public InitArgs(Parcel parcel)
    {
        this.mAppId = parcel.readLong();
        // Each read takes the next value in sequence, so the types must match too. Reading an int
        // where a String was written misreads everything after it.
        this.mGloggerLoggingLevel   = parcel.readInt();
        this.mBase64License         = parcel.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false. Any non-zero byte reads
        // back as true.
        this.mIsService             = parcel.readByte() != 0;
        this.mUsingSdkService       = parcel.readByte() != 0;
        this.mForceFileLogging      = parcel.readByte() != 0;
        this.mUsingForegroundService  = parcel.readByte() != 0;
        this.mUsingNotificationService           = parcel.readByte() != 0;
        this.mSuppressSyncOnReconnect            = parcel.readByte() != 0;
        this.mKeepDataOnUnpair                   = parcel.readByte() != 0;
        this.mNotificationChannelName            = parcel.readString();
        this.mNotificationChannelDescription     = parcel.readString();
        this.mForegroundNotificationTitle        = parcel.readString();
        this.mForegroundNotificationIcon         = parcel.readInt();
        // Uses OAuthClient's class loader so the Parcel can locate OAuthClient.CREATOR when
        // rebuilding the client.
        this.mOAuthClient = parcel.readParcelable(OAuthClient.class.getClassLoader());
        // Restores the enum from the name written by writeToParcel. An unknown or null name makes
        // valueOf throw.
        this.mSdkType = CompanionMode.valueOf(parcel.readString());
        // The three sets are read in the order they were written: standard, real-time, then
        // logging.
        this.mStandardFeatures = ParcelHelper.readEnumSet(parcel, LicenseProto.EnabledFeature.class);
        this.mRealTimeFeatures = ParcelHelper.readEnumSet(parcel, LicenseProto.RealTimeFeature.class);
        this.mLoggingFeatures = ParcelHelper.readEnumSet(parcel, LicenseProto.LoggingFeature.class);
        // The files path comes after the three sets, mirroring writeToParcel.
        this.mFilesDirPath = parcel.readString();
        this.mIsGcmInstalled = parcel.readByte() != 0;
        this.mShouldProbe = parcel.readByte() != 0;
        // The Health SDK level sits after two flags, not next to the GLogger level, because that
        // is where writeToParcel puts it.
        this.mHealthSdkLoggingLevel = parcel.readInt();
        this.mCancelOnOutOfMemory = parcel.readByte() != 0;
        this.mForegroundNotificationMessage = parcel.readString();
        this.mShouldOverrideSleepChecks = parcel.readByte() != 0;
        this.mSyncFileLogger = parcel.readByte() != 0;
        this.mDefaultPersistentConnection = parcel.readByte() != 0;
        this.mPartnerAppHandlePermissions = parcel.readByte() != 0;
        this.mNotificationConfigurationLevel = parcel.readInt();
        // Must pair with ParcelHelper.writeInteger so that a null level survives the round
        // trip.
        this.mDumpOnTrimLevel = ParcelHelper.readInteger(parcel);
        this.mInitFileLogger = parcel.readByte() != 0;
    }

    /**
     * Find the property defined by the BuildConfig class within a set
     * of allowable packages.
     *
     * @param propertyName - The property to locate
     * @return The BuildConfig property
     * @throws RuntimeException Thrown if the property could not be located
     */
    public static String findBuildConfigProperty(final String propertyName) {
        // Tries each package in array order and returns the first hit. A constant present in both
        // packages is taken from the first one listed.
        for (final String buildConfigPackage : buildConfigPackages) {
            final String value = InitArgs.readBuildConfigField(buildConfigPackage, "BuildConfig", propertyName);
            if (value != null) {
                return value;
            }
        }

        // Reached only when no listed package has a readable, non-null field with this name.
        throw new RuntimeException("Could not locate required property [" + propertyName + "] in any listed valid packages.");
    }

    /**
     * Read the build configuration field from a class with the specified package and class name
     * @param packageName       Package of the class
     * @param buildConfigClass  Class name
     * @param propertyName      Field name
     * @return Field value, or null if it could not be read
     */
    public static String readBuildConfigField(final String packageName, final String buildConfigClass, final String propertyName) {

        // A missing class, a missing field, a non-static field read with a null target, an access
        // failure or a null value all land in the catch and yield null.
        try {
            final Field field = Class.forName(packageName + "." + buildConfigClass).getDeclaredField(propertyName);
            // Lets private constants be read as well.
            field.setAccessible(true);
            // get(null) reads a static field. requireNonNull turns a null constant into the
            // not-found path, and toString turns, for example, a boolean constant true into
            // "true".
            return Objects.requireNonNull(field.get(null)).toString();
        } catch (NullPointerException | ClassNotFoundException | NoSuchFieldException | IllegalAccessException ignore) {

        }

        return null;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        // Calls isDebugBuild and isInternalBuild, so printing this object throws RuntimeException
        // when those BuildConfig constants cannot be found.
        return "InitArgs{" +
                "mGloggerLoggingLevel=" + mGloggerLoggingLevel +
                ", mHealthSdkLoggingLevel=\'" + mHealthSdkLoggingLevel + '\'' +
                ", mBase64License=\'" + mBase64License + '\'' +
                ", mIsDebug=" + isDebugBuild() +
                ", mIsInternal=" + isInternalBuild() +
                ", mIsService=" + mIsService +
                ", mUsingSdkService=" + mUsingSdkService +
                ", mForceFileLogging=" + mForceFileLogging +
                ", mUsingForegroundService=" + mUsingForegroundService +
                ", mUsingNotificationService=" + mUsingNotificationService +
                ", mSuppressSyncOnReconnect=" + mSuppressSyncOnReconnect +
                ", mKeepDataOnUnpair=" + mKeepDataOnUnpair +
                ", mNotificationChannelName=\'" + mNotificationChannelName + '\'' +
                ", mNotificationChannelDescription=\'" + mNotificationChannelDescription + '\'' +
                ", mForegroundNotificationTitle=\'" + mForegroundNotificationTitle + '\'' +
                ", mForegroundNotificationIcon=" + mForegroundNotificationIcon +
                ", mOAuthClient=" + mOAuthClient +
                ", mSdkType=" + mSdkType +
                ", mStandardFeatures=" + mStandardFeatures +
                ", mRealTimeFeatures=" + mRealTimeFeatures +
                ", mLoggingFeatures=" + mLoggingFeatures +
                ", mAppId=" + mAppId +
                ", mFilesDirPath=" + mFilesDirPath +
                ", mIsGcmInstalled=" + mIsGcmInstalled +
                ", mShouldProbe=" + mShouldProbe +
                ", mCancelOnOutOfMemory=" + mCancelOnOutOfMemory +
                ", mShouldOverrideSleepChecks=" + mShouldOverrideSleepChecks +
                ", mSyncFileLogger=" + mSyncFileLogger +
                ", mForegroundNotificationMessage=" + mForegroundNotificationMessage +
                ", mDefaultPersistentConnection=" + mDefaultPersistentConnection +
                ", mPartnerAppHandlePermissions=" + mPartnerAppHandlePermissions +
                ", mNotificationConfigurationLevel=" + mNotificationConfigurationLevel +
                ", mDumpOnTrimLevel=" + mDumpOnTrimLevel +
                ", mInitFileLogger=" + mInitFileLogger +
                '}';
    }

    /**
     * The field order here is the wire format that the Parcel constructor reads back, so the two
     * methods must stay in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The app id goes first, ahead of the logging level, to match the first read in the Parcel
        // constructor.
        dest.writeLong(this.mAppId);
        dest.writeInt(mGloggerLoggingLevel);
        dest.writeString(mBase64License);
        dest.writeByte((byte) (mIsService ? 1 : 0));
        dest.writeByte((byte) (mUsingSdkService ? 1 : 0));
        dest.writeByte((byte) (mForceFileLogging ? 1 : 0));
        dest.writeByte((byte) (mUsingForegroundService ? 1 : 0));
        dest.writeByte((byte) (mUsingNotificationService ? 1 : 0));
        dest.writeByte((byte) (mSuppressSyncOnReconnect ? 1 : 0));
        dest.writeByte((byte) (mKeepDataOnUnpair ? 1 : 0));
        dest.writeString(mNotificationChannelName);
        dest.writeString(mNotificationChannelDescription);
        dest.writeString(mForegroundNotificationTitle);
        dest.writeInt(mForegroundNotificationIcon);
        // flags are passed on so the OAuthClient is written in the same context.
        dest.writeParcelable(mOAuthClient, flags);
        // Stored by name and restored with CompanionMode.valueOf. Renaming an enum constant stops
        // parcels written with the old name from being read.
        dest.writeString(mSdkType.name());
        // Written with the ParcelHelper enum-set helper in the same order the Parcel constructor
        // reads the sets.
        ParcelHelper.writeEnumSet(dest, mStandardFeatures);
        ParcelHelper.writeEnumSet(dest, mRealTimeFeatures);
        ParcelHelper.writeEnumSet(dest, mLoggingFeatures);
        dest.writeString(mFilesDirPath);
        dest.writeByte((byte) (mIsGcmInstalled ? 1 : 0));
        dest.writeByte((byte) (mShouldProbe ? 1 : 0));
        dest.writeInt (mHealthSdkLoggingLevel);
        dest.writeByte((byte) (mCancelOnOutOfMemory ? 1 : 0));
        dest.writeString(mForegroundNotificationMessage);
        dest.writeByte((byte) (mShouldOverrideSleepChecks ? 1 : 0));
        dest.writeByte((byte) (mSyncFileLogger ? 1 : 0));
        dest.writeByte((byte) (mDefaultPersistentConnection ? 1 : 0));
        dest.writeByte((byte) (mPartnerAppHandlePermissions ? 1 : 0));
        dest.writeInt(mNotificationConfigurationLevel);
        // The nullable helper keeps the difference between null and a stored level.
        ParcelHelper.writeInteger(dest, mDumpOnTrimLevel);
        // Last field written. A new field belongs after it, on both the write side and the read
        // side.
        dest.writeByte((byte) (mInitFileLogger ? 1 : 0));
    }

    /**
     * Required by Parcelable: the platform finds this static field by name to rebuild InitArgs
     * from a Parcel.
     */
    public static final Parcelable.Creator<InitArgs> CREATOR = new Parcelable.Creator<InitArgs>() {
        @Override
        public InitArgs createFromParcel(Parcel parcel) {
            return new InitArgs(parcel);
        }

        @Override
        public InitArgs[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new InitArgs[size];
        }
    };

    /**
     * Class providing a way to build a {@link InitArgs} object.
     */
    public static class InitArgsBuilder
    {
        /**
         * Only some fields get explicit initializers. The Health SDK level and the later fields
         * without one take Java's 0, false or null defaults.
         */
        private int     gloggerLoggingLevel = LoggingLevel.NORMAL.getGloggerLevelInt();
        private String  base64License       = null;
        private boolean isService           = false;
        /**
         * Some fields are public and can be assigned directly without the setter. build copies
         * whatever value they hold.
         */
        public boolean usingSdkService      = false;
        public boolean usingForegroundService  = false;
        private boolean forceFileLogging      = false;
        private boolean usingNotificationService           = false;
        private boolean suppressSyncOnReconnect            = false;
        private boolean keepDataOnUnpair                   = false;
        /**
         * These defaults are kept unless the matching setters are called, and build copies them as
         * they are.
         */
        private String  notificationChannelName            = "Acme Wellness Service";
        private String  notificationChannelDescription     = "Channel for notification related to the Acme Wellness SDK on Behalf of Partner Applications";
        private String  foregroundNotificationTitle        = "Acme Wellness Service";
        /**
         * -1 marks "no icon"; see getForegroundNotificationIconOrDefault.
         */
        private int     foregroundNotificationIcon         = -1;
        private OAuthClient mOAuthClient                   = null;
        /**
         * Null until setSdkType is called.
         */
        private CompanionMode   mSdkType                      = null;
        /**
         * Start as empty EnumSets, so a built object always has non-null sets even if
         * setFeatureSets is never called.
         */
        private Set<LicenseProto.EnabledFeature> mStandardFeatures    = EnumSet.noneOf(LicenseProto.EnabledFeature.class);
        private Set<LicenseProto.RealTimeFeature> mRealTimeFeatures   = EnumSet.noneOf(LicenseProto.RealTimeFeature.class);
        private Set<LicenseProto.LoggingFeature> mLoggingFeatures     = EnumSet.noneOf(LicenseProto.LoggingFeature.class);
        private long             mAppId                    = 0;
        /**
         * No default. getFilesDir on the built object needs this to be set.
         */
        private String     mFilesDirPath;
        public boolean     isGcmInstalled;
        public boolean     shouldProbe;
        /**
         * 0 by default because no initializer is given.
         */
        private int        mHealthSdkLoggingLevel;
        private boolean    mCancelOnOutOfMemory;
        public boolean     shouldOverrideSleepChecks;
        public boolean     syncFileLogger;
        public String     foregroundNotificationMessage;
        public boolean     defaultPersistentConnection;
        private boolean    mPartnerAppHandlePermissions;
        private int         mNotificationConfigurationLevel;
        /**
         * Null by default, meaning no trim level.
         */
        public Integer     dumpOnTrimLevel;
        public boolean     initFileLogger;
        
        /**
         * Sets the `GLoggerLevel` (standard).
         * @param gloggerLoggingLevel `GLoggerLevel`.
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setGloggerLoggingLevel(int gloggerLoggingLevel)
        {
            // Every setter returns this, so calls can be chained before build.
            this.gloggerLoggingLevel = gloggerLoggingLevel;
            return this;
        }

        /**
         * Sets the `LoggingLevel` (for use by Health SDK).
         * @param healthSdkLoggingLevel `LoggingLevel`.
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setHealthSdkLoggingLevel(int healthSdkLoggingLevel)
        {
            this.mHealthSdkLoggingLevel = healthSdkLoggingLevel;
            return this;
        }
        
        /**
         * Sets the Base64 encoded license.
         * @param base64License The Base64 encoded license
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setBase64License(String base64License)
        {
            // Stored as given. The builder neither decodes nor checks it.
            this.base64License = base64License;
            return this;
        }

        /**
         * Sets the files directory path.
         * @param filesDirPath The files directory path.
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setFilesDirPath(String filesDirPath)
        {
            // Kept as a path String rather than a File so the built object can parcel it.
            this.mFilesDirPath = filesDirPath;
            return this;
        }

        /**
         * Sets the flag indicating that the SDK should be initialized with the service mode enabled.
         * @param isService <b>true</b> to indicate that it should be initialized with the service mode enabled, <b>false</b> otherwise.
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setService(boolean isService) {
            this.isService = isService;
            return this;
        }

        /**
         * Sets the flag indicating that the SDK should be initialized with sdk service enabled.
         * @param usingSdkService    <b>true</b> to indicate that it should be initialized with sdk service enabled, <b>false</b> otherwise.
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setUsingSdkService(boolean usingSdkService) {
            // Can also be set by assigning the public field directly.
            this.usingSdkService = usingSdkService;
            return this;
        }

        public InitArgsBuilder setForceFileLogging(boolean forceFileLogging) {
            this.forceFileLogging = forceFileLogging;
            return this;
        }

        public InitArgsBuilder setInitFileLogger(boolean initFileLogger) {
            this.initFileLogger = initFileLogger;
            return this;
        }

        /**
         * Sets the flag indicating that the GCM is installed or not.
         * @param gcmInstalled <b>true</b> to indicate that the GCM is installed, <b>false</b> otherwise.
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setGcmInstalled(boolean gcmInstalled)
        {
            this.isGcmInstalled = gcmInstalled;
            return this;
        }

        /**
         * Sets the flag indicating that the SDK should be initialized with the foreground service enabled.
         * @param usingForegroundService <b>true</b> to indicate that it should be initialized with the foreground service enabled, <b>false</b> otherwise.
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setUsingForegroundService(boolean usingForegroundService)
        {
            this.usingForegroundService = usingForegroundService;
            return this;
        }

        /**
         * Sets the flag indicating that the SDK should be initialized with the notification service enabled.
         * @param usingNotificationService <b>true</b> to indicate that it should be initialized with the notification service enabled, <b>false</b> otherwise.
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setUsingNotificationService(boolean usingNotificationService)
        {
            this.usingNotificationService = usingNotificationService;
            return this;
        }

        /**
         * Sets the flag indicating that the SDK should suppress the sync on device reconnect.
         * @param suppressSyncOnReconnect <b>true</b> to indicate that the sync on reconnect should be suppressed, <b>false</b> otherwise.
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setSuppressSyncOnReconnect(boolean suppressSyncOnReconnect)
        {
            this.suppressSyncOnReconnect = suppressSyncOnReconnect;
            return this;
        }

        public InitArgsBuilder setKeepDataOnUnpair(boolean keepDataOnUnpair)
        {
            this.keepDataOnUnpair = keepDataOnUnpair;
            return this;
        }

        /**
         * Sets the name of the notification channel.
         * @param notificationChannelName Name of the notification channel.
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setNotificationChannelName(String notificationChannelName)
        {
            // Passing null replaces the default rather than keeping it.
            this.notificationChannelName = notificationChannelName;
            return this;
        }

        /**
         * Sets the description of the notification channel.
         * @param notificationChannelDescription String describing the notification channel.
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setNotificationChannelDescription(String notificationChannelDescription)
        {
            this.notificationChannelDescription = notificationChannelDescription;
            return this;
        }

        /**
         * Sets the title of the foreground notification.
         * @param foregroundNotificationTitle - String for foreground notification
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setForegroundNotificationTitle(String foregroundNotificationTitle)
        {
            this.foregroundNotificationTitle = foregroundNotificationTitle;
            return this;
        }

        /**
         * Allows you to set the icon displayed for the persistent notification
         * @param iconResource The drawable resource to use for the notification icon.
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setForegroundNotificationIcon(int iconResource)
        {
            // A negative id behaves like the default: getForegroundNotificationIconOrDefault falls
            // back to its argument.
            this.foregroundNotificationIcon = iconResource;
            return this;
        }

        /**
         * Sets the OAuthClient instance.
         * @param oAuthClient The OAuthClient instance.
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setOAuthClient(OAuthClient oAuthClient)
        {
            // The same OAuthClient instance is kept and later parceled; the builder does not copy
            // it.
            this.mOAuthClient = oAuthClient;
            return this;
        }

        /**
         * Sets the sdk being initialized type.
         * @param sdkType The SDK type value.
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setSdkType(CompanionMode sdkType)
        {
            // Must be called before the built object can report its SDK type name or be parceled.
            this.mSdkType = sdkType;
            return this;
        }

        /**
         * Sets the sets of feature flags for the different modules granted to this client.
         * @param standardFeatures standard feature identifiers
         * @param realtimeFeatures real-time feature identifiers
         * @param loggingFeatures logging feature identifiers
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setFeatureSets(final List<LicenseProto.EnabledFeature> standardFeatures,
                                              final List<LicenseProto.RealTimeFeature> realtimeFeatures,
                                              final List<LicenseProto.LoggingFeature> loggingFeatures) {

            // EnumSet.copyOf throws IllegalArgumentException for an empty collection that is not
            // an EnumSet, so null and empty lists become noneOf instead. Duplicates collapse: a
            // list [A, A, B] gives the set {A, B}.
            this.mStandardFeatures = standardFeatures != null && !standardFeatures.isEmpty() ?
                EnumSet.copyOf(standardFeatures) :
                EnumSet.noneOf(LicenseProto.EnabledFeature.class);
            this.mRealTimeFeatures = realtimeFeatures != null && !realtimeFeatures.isEmpty() ?
                EnumSet.copyOf(realtimeFeatures) :
                EnumSet.noneOf(LicenseProto.RealTimeFeature.class);
            this.mLoggingFeatures = loggingFeatures != null && !loggingFeatures.isEmpty() ?
                EnumSet.copyOf(loggingFeatures) :
                EnumSet.noneOf(LicenseProto.LoggingFeature.class);

            return this;
        }

        /**
         * Set the application's unique identifier.
         * @param appId The application's unique identifier.
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setAppId(long appId) {
            this.mAppId = appId;
            return this;
        }

        public InitArgsBuilder setShouldProbe(final boolean shouldProbe) {
            this.shouldProbe = shouldProbe;
            return this;
        }

        public InitArgsBuilder setCancelOnOutOfMemory(final boolean cancelOnOutOfMemory) {
            mCancelOnOutOfMemory = cancelOnOutOfMemory;
            return this;
        }

        public InitArgsBuilder setShouldOverrideSleepChecks(final boolean shouldOverrideSleepChecks) {
            this.shouldOverrideSleepChecks = shouldOverrideSleepChecks;
            return this;
        }

        public InitArgsBuilder setSyncFileLogger(final boolean syncFileLogger) {
            this.syncFileLogger = syncFileLogger;
            return this;
        }

        public InitArgsBuilder setForegroundNotificationMessage(final String foregroundNotificationMessage) {
            this.foregroundNotificationMessage = foregroundNotificationMessage;
            return this;
        }

        public InitArgsBuilder setDefaultPersistentConnection(final boolean defaultPersistentConnection) {
            this.defaultPersistentConnection = defaultPersistentConnection;
            return this;
        }

        /**
         * Sets the flag indicating whether the partner app handles permissions.
         * @param handlePermissionGrants <b>true</b> to indicate that the partner app handles permissions, <b>false</b> otherwise.
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setPartnerAppHandlePermissions(final boolean handlePermissionGrants) {
            this.mPartnerAppHandlePermissions = handlePermissionGrants;
            return this;
        }

        /**
         * Sets the notification configuration level.
         * @param level - Notification configuration level
         * @return This {@link InitArgsBuilder} instance.
         */
        public InitArgsBuilder setNotificationConfigurationLevel(final int level) {
            this.mNotificationConfigurationLevel = level;
            return this;
        }

        /**
         * Null clears a level set earlier, and the getter then returns null.
         */
        public InitArgsBuilder setDumpOnTrimLevel(final Integer level) {
            this.dumpOnTrimLevel = level;
            return this;
        }

        /**
         * Builds the final built {@link InitArgs} object.
         * @return The built {@link InitArgs} instance.
         */
        public InitArgs build()
        {
            // No validation is done. Whatever the fields hold, including a null SDK type or files
            // path, is copied into the new object.
            return new InitArgs(this);
        }

        /**
         * Private, so builders come only from newBuilder or toBuilder.
         */
        private InitArgsBuilder() { }

        /**
         * Copy constructor used by toBuilder. It assigns the feature sets by reference, which does
         * no harm here because the builder only ever replaces them and never adds to them.
         */
        private InitArgsBuilder(InitArgs initArgs)
        {
            this.gloggerLoggingLevel = initArgs.mGloggerLoggingLevel;
            this.base64License       = initArgs.mBase64License;
            this.isService           = initArgs.mIsService;
            this.forceFileLogging    = initArgs.mForceFileLogging;
            this.usingForegroundService = initArgs.mUsingForegroundService;
            this.usingNotificationService           = initArgs.mUsingNotificationService;
            this.suppressSyncOnReconnect            = initArgs.mSuppressSyncOnReconnect;
            this.keepDataOnUnpair                   = initArgs.mKeepDataOnUnpair;
            this.notificationChannelName            = initArgs.mNotificationChannelName;
            this.notificationChannelDescription     = initArgs.mNotificationChannelDescription;
            this.foregroundNotificationTitle        = initArgs.mForegroundNotificationTitle;
            this.foregroundNotificationIcon         = initArgs.mForegroundNotificationIcon;
            this.usingSdkService                    = initArgs.mUsingSdkService;
            this.mOAuthClient                       = initArgs.mOAuthClient;
            this.mSdkType                           = initArgs.mSdkType;
            this.mStandardFeatures                  = initArgs.mStandardFeatures;
            this.mRealTimeFeatures                  = initArgs.mRealTimeFeatures;
            this.mLoggingFeatures                   = initArgs.mLoggingFeatures;
            this.mAppId                             = initArgs.mAppId;
            this.mFilesDirPath                      = initArgs.mFilesDirPath;
            this.isGcmInstalled                     = initArgs.mIsGcmInstalled;
            this.shouldProbe                        = initArgs.mShouldProbe;
            this.mHealthSdkLoggingLevel             = initArgs.mHealthSdkLoggingLevel;
            this.mCancelOnOutOfMemory               = initArgs.mCancelOnOutOfMemory;
            this.foregroundNotificationMessage      = initArgs.mForegroundNotificationMessage;
            this.shouldOverrideSleepChecks          = initArgs.mShouldOverrideSleepChecks;
            this.syncFileLogger                     = initArgs.mSyncFileLogger;
            this.defaultPersistentConnection        = initArgs.mDefaultPersistentConnection;
            this.mPartnerAppHandlePermissions       = initArgs.mPartnerAppHandlePermissions;
            this.mNotificationConfigurationLevel    = initArgs.mNotificationConfigurationLevel;
            this.dumpOnTrimLevel                    = initArgs.mDumpOnTrimLevel;
            this.initFileLogger                     = initArgs.mInitFileLogger;

        }
    }
}
