/*
 * Makes messages by number. Each message class's static profile registers itself here when it is
 * built, and the first lookup builds every message class; createMesg gives a copy of the profile
 * for its number (with the profile's fields and no values), or an empty message named "unknown"
 * for a number that no message class has.
 */
package com.garmin.health;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All members are static and the private constructor blocks instances; the only state is PROFILES,
 * which register fills and getProfile and createMesg read through AllMessages.
 */
public final class MessageFactory {
   /**
    * Maps a message number to the static profile Mesg of its class. As a ConcurrentHashMap it
    * allows register and lookups from different threads without extra locking.
    */
   private static final Map<Integer, Mesg> PROFILES = new ConcurrentHashMap<>();

   private MessageFactory() {
   }

   /**
    * Called from the Mesg(name, num) constructor, so each static profile lands here as its class
    * initializes. putIfAbsent keeps the first profile per number: if a second new Mesg("x", 228)
    * were built, it would not be stored, and getProfile(228) would still return the first. This
    * writes PROFILES directly and never touches AllMessages, so profiles built during AllMessages'
    * static block do not re-enter that block.
    */
   static void register(Mesg profile) {
      PROFILES.putIfAbsent(profile.num, profile);
   }

   /**
    * The first call initializes AllMessages, whose static block loads every listed class before
    * profile runs. So a number is found even when no other code has touched its class yet. Java
    * runs that block once; a failure there surfaces as ExceptionInInitializerError on that call
    * and as NoClassDefFoundError on later ones.
    */
   public static Mesg getProfile(int num) {
      return AllMessages.profile(num);
   }

   public static Mesg createMesg(int num) {
      // Null here means no registered profile has this number.
      Mesg profile = getProfile(num);
      if (profile == null) {
         // For an unknown number, such as 9999 with no class, the protected constructor builds the
         // message without registering it. createMesg therefore adds no map entry, and a later
         // getProfile(9999) is still null.
         return new Mesg(num, "unknown", true);
      }
      // The copy constructor takes the profile's name, number, local number and field definitions.
      // Each field here is the profile's own field object, so profileField equals field and the
      // plain copy of each field is kept.
      Mesg mesg = new Mesg(profile);
      // Clearing every field's values leaves definitions without values: hasField returns false
      // and getSize counts 0 for a field until setFieldValue fills it.
      for (FieldDefinition field : mesg.fields) {
         field.values.clear();
      }
      // The local number is the profile's, 0 unless something set it on the profile, so encoders
      // that need another local number call setLocalNum on the result.
      return mesg;
   }

   /** Builds every message class with a number (not FIT's invalid 65535) when first asked. */
   private static final class AllMessages {
      static {
         // A class literal alone does not initialize its class, so each class is named here and
         // loaded through Class.forName below. A new message class must be added to this array, or
         // its profile is registered only once some other code initializes that class.
         for (Class<?> message : new Class<?>[] {
               AccelCalMessage.class, IndexedAccelCalMessage.class, AccelTempCal.class,
               AccelTempCalConvergence.class, AccelTempCalData.class, AccelTempCalStartMesg.class,
               ActivityDataMesg.class, AcuteLoadResultsMessage.class,
               AdaptiveCoachingTrainingPeriodMessage.class, AdaptiveCoachingTrainingPlanMessage.class,
               AdaptiveCoachingWorkoutMessage.class, AfeSampleExtData.class, AfeSampleMessage.class,
               AfeSelfCalData.class, AlarmSettingsMessage.class, AntMeasurementMesg.class,
               AntTimeoutLogMessage.class, AvtnSettingsMessage.class, BatSwingPathMessage.class,
               BatterProfile.class, BatteryStatusMessage.class, BbiConfidenceMessage.class,
               BbpConfigSettings.class, BeatIntervalsMesg.class, BikeLightAutoSettings.class,
               BikeLightButtonSettings.class, BikeLightControllerSettings.class, BikeLightMesg.class,
               BikeRadarMessage.class, BikeRadarSettings.class, BleDataExtMessage.class,
               BodyBatteryDynamicFeedbackMesg.class, BridgeInterCalMesg.class, BridgeInterCalMessage.class,
               BridgeTempCalMessage.class, BridgeTempCalProfile.class, CallbackDelayMessage.class,
               CameraExposureMessage.class, CapabilitiesMesg.class, ChallengeMessage.class,
               ChallengeParticipantMessage.class, ClubTotalStats.class, CommonActivityMessage.class,
               ConfigMessage.class, ConnectIqDataFieldsMesg.class, CourseHoleInfoMesg.class,
               CsvDataMessage.class, CsvInfoMessage.class, CycleRecord.class, DebugAntFsHostMessage.class,
               DebugEventMessage.class, DebugStateMessage.class, HsaAccelerometerDataMesg.class, DeltaZoneMessage.class,
               DeviceContext.class, DeviceEvent.class, DeviceFieldMesg.class, DeviceInfoMessage.class,
               DecodedRecordMesg.class, DeviceSettings.class, DeviceStatus.class, DisplaySettings.class,
               DogBarkMessage.class, DogCorrectionMessage.class, EbikeAssistModeInfoMesg.class,
               EbikeRangeEstimateMesg.class, EbikeRangeModelInfoMessage.class, EcgRawSampleMessage.class,
               EcgSessionRecord.class, EndOfFileMessage.class, EnduranceScoreContributorMesg.class,
               EnduranceScoreMesg.class, EveningReportSettingsRecord.class, DeveloperDataIdMesg.class,
               ExerciseMuscleGroupMap.class, FbtLhaMonthlyDataMesg.class, FileCorrelationMessage.class,
               FileCreatorData.class, FileDescriptionMessage.class, FileIdMessage.class,
               FirstbeatMetadataMessage.class, FirstbeatProfileMessage.class, GcQueueInfo.class,
               GhPartnerDataMetadataMesg.class, GlucoseMessage.class, GlucoseSummaryMesg.class,
               GlucoseTodAlertMesg.class, GnssConfig.class, GnssSatDataMessage.class, GoalMessage.class,
               GolfSwingDataProfile.class, GpsUserBehaviorMesg.class, GraphDataPointMessage.class,
               GraphSeriesSettings.class, GroupRideCompetitionSection.class, GuestRoundInfoMessage.class,
               GunProfile.class, GyroscopeMessage.class, HeartRateMessage.class, HillScoreMessage.class,
               HistoricalHrvMesg.class, HotKeySettings.class, HrMessage.class, HrmData.class,
               HrvMessage.class, HrvValueMessage.class, HsaEventMesg.class, HsaPpgDataMesg.class,
               ImuSampleConfigMesg.class, ImuSampleData.class, IncidentAccelerometerData.class,
               IncidentRecordMessage.class, InertialEventMessage.class, InterCalSample.class,
               InternalStatusMessage.class, IopExtMessage.class, JetLagSettings.class,
               LevProfileMessage.class, LhaMinHrData.class, LhaSleepMedianMessage.class,
               LhaWeeklyDataMessage.class, LivingAltitudeMessage.class, MapProfileMesg.class,
               MapUserBehaviorMesg.class, MaxHeartRateData.class, MaxMetData.class, MemoGlobMesg.class,
               MemoryTransferMesg.class, MenuGroupMessage.class, MesgEvent.class, MetricsInfo.class,
               MetronomeSettingsMesg.class, MonitoringEnvironmentMessage.class, AccelFeaturesMessage.class,
               MorningReportSettingsMessage.class, MtbSettingsMesg.class, MultisportTransitionMesg.class,
               MuscleMapMeta.class, MusicPlayerEventMessage.class, NavAlertSettingsMessage.class,
               NeuralNetworkDataMesg.class, NeuralNetworkInfoMesg.class, NewSongEventMessage.class,
               OhrSettingsMesg.class, PaceBandMesg.class, PagesMapMessage.class,
               PerformanceCapacityResults.class, PowerCurveData.class, PowerGuidanceMesg.class,
               PowerGuidanceSplitMessage.class, PowerModeProfile.class, PrrEventData.class,
               RacePredictionsMessage.class, RallyAccelTempCalMessage.class, RallyGyroCal.class,
               RallyMlrStrainCalMesg.class, RallyPedalInstallMessage.class, RallyVerificationData.class,
               RallyX10CalInfoMessage.class, RallyX10GyroTempCal.class, RallyX10TemperatureData.class,
               RallyZeroCalMessage.class, RawTrackMesg.class, RecoveryTimeMessage.class,
               RespirationMesg.class, RespirationRateWakeAverageMessage.class, RosterHeaderMessage.class,
               RoundInfoMessage.class, GolfRoundInfoMessage.class, RoutingProfileMesg.class,
               RunningDynamicsProfile.class, RunningTrack.class, SaveOffsetsSettings.class,
               ScheduleResultMessage.class, SchoolModeSettings.class, SdmData.class, SeaStateMessage.class,
               SensorDiagnosticsMessage.class, SensorResampleMessage.class, SessionConfig.class,
               SetSummaryMesg.class, SettingsChangeProfile.class, ShotDataMessage.class, ShotInfoMesg.class,
               SkinTempMessage.class, SkinTemperatureMesg.class, SleepLevelMessage.class,
               SleepNeedMessage.class, SleepRestlessMomentsMessage.class, SleepScheduleMessage.class,
               SoftwareImageMessage.class, SoftwareMessage.class, SonarMessageEvent.class,
               SpinCalDataMessage.class, SpindleCalCmd.class, SpindleCalStatusMesg.class,
               SpindleEnterCalMode.class, SpindleFinishSpinCalMesg.class, SpindleForceSelfCheck.class,
               SpindleTemperatureCalModeMessage.class, SpindleTemperatureMesg.class, SplitScoreCardMesg.class,
               Spo2DataMesg.class, SportMesg.class, SportSettingsMesg.class, SportingEvent.class,
               SportingEventLegMesg.class, SsCalDataMessage.class, StaminaPotentialTrueUpMessage.class,
               Status.class, StepMessage.class, StrainCalibrationMesg.class, StrainTempCalConvergence.class,
               StressLevelMesg.class, ManualStressLevelMessage.class, StressRecord.class, StrideMessage.class,
               SubSecondRecord.class, SubwaveDiverMessage.class, SwimDebugEventMesg.class,
               SystemUserBehaviorMesg.class, TempCalQualityMessage.class, TempCalRegisters.class,
               TimeZoneMessage.class, TimingGateMesg.class, TimingGateInfoMessage.class,
               TrainingIntervalAlertMesg.class, TrainingPageFieldDisplayMetadataMesg.class,
               TrainingPlanMesg.class, TrainingReadinessMessage.class, TrainingSettings.class,
               TrueUpReconstructionMessage.class, TsbSonarMessageEventMesg.class, UiQuestionMessage.class,
               UnderwaterWaypointMesg.class, UserProfile.class, Vector3CalMessage.class, VectorSettings.class,
               VideoGamingGameInfoMesg.class, VideoSettingsMessage.class, VoiceUserBehaviorMessage.class,
               WhrDiagMessage.class, WhrmAntDeviceDataMessage.class, ZonesTarget.class}) {
            try {
               // Class.forName with one argument initializes the class. That runs its static
               // block, which builds the profile with new Mesg(name, num) and so calls register.
               Class.forName(message.getName());
            } catch (ClassNotFoundException e) {
               // A listed class that cannot be found fails the whole static block rather than
               // leaving a partly filled map behind silently.
               throw new IllegalStateException(e);
            }
         }
      }

      /**
       * Calling this is what first initializes AllMessages, so the loop above has finished before
       * this lookup runs on any other thread.
       */
      static Mesg profile(int num) {
         return PROFILES.get(num);
      }
   }
}
