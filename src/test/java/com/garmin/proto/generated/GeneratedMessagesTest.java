/*
 * Checks that the generated protobuf messages build, encode and decode. Service messages such as
 * calendar and core travel as extensions inside a Smart envelope. They are wrapped by each util's
 * createSmart and read back by getService after parsing with an ExtensionRegistry that the same
 * utils fill. Plain service messages are round-tripped through toByteArray and parseFrom, field by
 * field. The last two tests cover a scale number the enum lacks and capabilities carried as nested
 * extensions.
 */
package com.garmin.proto.generated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garmin.health.AnalyticEventsProto;
import com.garmin.health.ScaledValueProto;
import com.garmin.proto.calendar.GDICalendarUtil;
import com.garmin.proto.core.GDICoreUtil;
import com.garmin.proto.gncs.GDIGncsUtil;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistry;
import java.util.Arrays;
import org.junit.Test;

/** The protocol messages build, encode and decode through protobuf-java. */
public class GeneratedMessagesTest {

    @Test
    public void calendarServiceTravelsInsideSmart() throws Exception {
        // Builds an events response with one event and two reminders, so the test can check that
        // repeated values keep their order.
        GDICalendarProto.CalendarEventsResponse.Builder response = GDICalendarProto.CalendarEventsResponse.newBuilder()
                .addEvents(GDICalendarProto.CalendarEvent.newBuilder()
                        .setTitle("Dentist")
                        .setStartDate(1_700_000_000L)
                        .setAllDay(false)
                        .addReminderTimeInSecs(600)
                        .addReminderTimeInSecs(3600));
        // Wraps the calendar service in a Smart message as an extension, so reading it back
        // requires the registry below.
        GDISmartProto.Smart smart = GDICalendarUtil.createSmart(
                GDICalendarProto.CalendarService.newBuilder().setCalendarEventsResponse(response));

        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        // Registers the calendar extensions. Without this, parseFrom keeps the service as unknown
        // bytes, as the last assertion of the test shows.
        GDICalendarUtil.registerExtensions(registry);
        GDISmartProto.Smart parsed = GDISmartProto.Smart.parseFrom(smart.toByteArray(), registry);

        GDICalendarProto.CalendarService service = GDICalendarUtil.getService(parsed);
        assertNotNull(service);
        GDICalendarProto.CalendarEvent event = service.getCalendarEventsResponse().getEvents(0);
        assertEquals("Dentist", event.getTitle());
        assertEquals(1_700_000_000L, event.getStartDate());
        // All-day was set to false, yet hasAllDay is true, because setting a field, even to its
        // default, records its presence on the wire.
        assertTrue(event.hasAllDay());
        assertEquals(Arrays.asList(600, 3600), event.getReminderTimeInSecsList());
        // Only the response was set, so the request field of the parsed service stays absent.
        assertFalse(service.hasCalendarEventsRequest());
        // Without the registry the service stays an unknown field.
        assertNull(GDICalendarUtil.getService(GDISmartProto.Smart.parseFrom(smart.toByteArray())));
    }

    @Test
    public void groupLiveTrackServiceRoundTrips() throws Exception {
        // The track point carries a negative heading and a fractional speed, so signed and
        // floating-point encodings are both exercised. The same built point is reused in two
        // separate responses.
        GDIGroupLiveTrack.LiveConnectionTrackPoint point = GDIGroupLiveTrack.LiveConnectionTrackPoint.newBuilder()
                .setSessionId("s-1")
                .setReportedTimestamp(42L)
                .setSpeedMps(3.5)
                .setHeadingSc(-90)
                .setActivityType(FitnessPointData.ActivityType.CYCLING)
                .build();
        // Fills two requests and two responses in one service message, so one round trip covers
        // nested messages, repeated strings, repeated enums and booleans together.
        GDIGroupLiveTrack.GroupLiveTrackService service = GDIGroupLiveTrack.GroupLiveTrackService.newBuilder()
                .setGetLiveTrackConnectionsResponse(GDIGroupLiveTrack.GetLiveTrackConnectionsResponse.newBuilder()
                        .setGroupTrackResponse(GDIGroupLiveTrack.GroupTrackResponse.newBuilder().setSuccess(true))
                        .setCallInterval(30)
                        .addTrackPoints(GDIGroupLiveTrack.LiveConnectionUserTrackPoint.newBuilder()
                                .setUserDisplayName("Ann")
                                .setTrackPoint(point)
                                .setIsLivetrackMessagingAvailable(true)))
                .setGetLastKnownLocationResponse(GDIGroupLiveTrack.GetLastKnownLocationResponse.newBuilder()
                        .setGroupTrackResponse(GDIGroupLiveTrack.GroupTrackResponse.newBuilder().setSuccess(true).build())
                        .addTrackPoints(point)
                        .setDirty(true))
                .setGetLastKnownLocationRequest(GDIGroupLiveTrack.GetLastKnownLocationRequest.newBuilder()
                        .addSessionId("a").addSessionId("b"))
                .setGetLiveTrackConnectionsRequest(GDIGroupLiveTrack.GetLiveTrackConnectionsRequest.newBuilder()
                        .setRadius(500)
                        .addActivityType(FitnessPointData.ActivityType.CYCLING))
                .build();

        GDIGroupLiveTrack.GroupLiveTrackService parsed =
                GDIGroupLiveTrack.GroupLiveTrackService.parseFrom(service.toByteArray());

        GDIGroupLiveTrack.LiveConnectionUserTrackPoint user =
                parsed.getGetLiveTrackConnectionsResponse().getTrackPoints(0);
        assertEquals(30, parsed.getGetLiveTrackConnectionsResponse().getCallInterval());
        assertEquals("Ann", user.getUserDisplayName());
        assertTrue(user.getIsLivetrackMessagingAvailable());
        assertEquals("s-1", user.getTrackPoint().getSessionId());
        assertEquals(42L, user.getTrackPoint().getReportedTimestamp());
        assertEquals(3.5, user.getTrackPoint().getSpeedMps(), 0.0);
        assertEquals(-90, user.getTrackPoint().getHeadingSc());
        // The last-known-location response holds its own copy of the point, so its count is 1
        // regardless of the connections response.
        assertEquals(1, parsed.getGetLastKnownLocationResponse().getTrackPointsCount());
        assertTrue(parsed.getGetLastKnownLocationResponse().getDirty());
        assertEquals(Arrays.asList("a", "b"), parsed.getGetLastKnownLocationRequest().getSessionIdList());
        assertEquals(500, parsed.getGetLiveTrackConnectionsRequest().getRadius());
        assertEquals(Arrays.asList(FitnessPointData.ActivityType.CYCLING),
                parsed.getGetLiveTrackConnectionsRequest().getActivityTypeList());
        // Equal sizes mean that re-encoding the parsed copy gives as many bytes as the original.
        // Nothing was dropped or added on the way through.
        assertEquals(service.getSerializedSize(), parsed.toByteArray().length);
    }

    @Test
    public void theOtherGivenMessagesRoundTrip() throws Exception {
        // Each block below builds a message, encodes it and parses the bytes straight back, then
        // checks one or two representative fields.
        GDIDog.DogService dog = GDIDog.DogService.parseFrom(GDIDog.DogService.newBuilder()
                .setSetCompanionRequest(GDIDog.SetCompanionRequest.newBuilder().setNewEsn(77)).build().toByteArray());
        assertEquals(77, dog.getSetCompanionRequest().getNewEsn());

        // Raw bytes in a bytes field must come back as an equal ByteString.
        GDIExpresspayCommand.ExpresspayCommandService pay = GDIExpresspayCommand.ExpresspayCommandService.parseFrom(
                GDIExpresspayCommand.ExpresspayCommandService.newBuilder()
                        .setRequest(GDIExpresspayCommand.ExpresspayRequest.newBuilder()
                                .setAPDUCommandData(ByteString.copyFrom(new byte[] {0, 1, 2})))
                        .build().toByteArray());
        assertEquals(ByteString.copyFrom(new byte[] {0, 1, 2}), pay.getRequest().getAPDUCommandData());

        GDIInReachConfiguration.Service inReach = GDIInReachConfiguration.Service.parseFrom(
                GDIInReachConfiguration.Service.newBuilder()
                        .setConfigureRequest(GDIInReachConfiguration.ConfigureRequest.newBuilder()
                                .setConfigurationFile(GDIDataTypes.DataTransferItem.newBuilder().setId(5).setSize(900))
                                .setUuid(GDIDataTypes.UUID.newBuilder().setMostSignificant(1).setLeastSignificant(2)))
                        .build().toByteArray());
        assertEquals(900, inReach.getConfigureRequest().getConfigurationFile().getSize());
        assertEquals(2, inReach.getConfigureRequest().getUuid().getLeastSignificant());

        // Two clubs built by the club helper check that repeated messages keep their order,
        // alongside a 64-bit id and an enum status.
        GDISwingSensorClubs.GetClubListResponse clubs = GDISwingSensorClubs.GetClubListResponse.parseFrom(
                GDISwingSensorClubs.GetClubListResponse.newBuilder()
                        .addClubs(club(9L, "7 iron", 34.5f))
                        .addClubs(club(10L, "driver", 10.5f))
                        .setActiveClubId(9L)
                        .setStatus(GDISwingSensorClubs.GetClubListResponse.ResponseStatus.OK)
                        .build().toByteArray());
        assertEquals(2, clubs.getClubsCount());
        assertEquals("7 iron", clubs.getClubs(0).getClubNickname());
        // A delta of 0 is fine here, because a float encodes and decodes bit-exactly.
        assertEquals(34.5f, clubs.getClubs(0).getClubLoft(), 0f);
        assertEquals(9L, clubs.getActiveClubId());
        assertEquals(GDISwingSensorClubs.GetClubListResponse.ResponseStatus.OK, clubs.getStatus());

        GDISwingSensorMetrics.SwingMetricsNotification metrics = GDISwingSensorMetrics.SwingMetricsNotification.parseFrom(
                GDISwingSensorMetrics.SwingMetricsNotification.newBuilder()
                        .setSwingMetrics(GDISwingSensorMetrics.SwingMetrics.newBuilder().setSwingSpeed(41.2f).setImpactWasMade(true))
                        .build().toByteArray());
        assertEquals(41.2f, metrics.getSwingMetrics().getSwingSpeed(), 0f);
        assertTrue(metrics.getSwingMetrics().getImpactWasMade());

        GDISwingSensorUserSettings.SetUserSettingsRequest settings = GDISwingSensorUserSettings.SetUserSettingsRequest.parseFrom(
                GDISwingSensorUserSettings.SetUserSettingsRequest.newBuilder()
                        .setUserSettings(GDISwingSensorUserSettings.UserSettings.newBuilder()
                                .setHandedness(GDISwingSensorUserSettings.UserSettings.Handedness.values()[1]))
                        .build().toByteArray());
        assertEquals(GDISwingSensorUserSettings.UserSettings.Handedness.values()[1],
                settings.getUserSettings().getHandedness());

        // The identifier is a bytes field filled from UTF-8 text, and it must decode back to the
        // same text.
        GDIBluetoothClassic.StateChange change = GDIBluetoothClassic.StateChange.parseFrom(
                GDIBluetoothClassic.StateChange.newBuilder()
                        .setConnectionIdentifier(ByteString.copyFromUtf8("AA:BB"))
                        .build().toByteArray());
        assertEquals("AA:BB", change.getConnectionIdentifier().toStringUtf8());

        AnalyticEventsProto.GenericAnalyticEvents events = AnalyticEventsProto.GenericAnalyticEvents.parseFrom(
                AnalyticEventsProto.GenericAnalyticEvents.newBuilder()
                        .addEvents(AnalyticEventsProto.AnalyticEvent.newBuilder()
                                .setTimeStamp(ScaledValueProto.ScaledValue.newBuilder().setValue(-12L))
                                .setZippedPayload(ByteString.copyFromUtf8("z")))
                        .build().toByteArray());
        assertEquals(-12L, events.getEvents(0).getTimeStamp().getValue());
        assertEquals("z", events.getEvents(0).getZippedPayload().toStringUtf8());
    }

    /** A scale this version doesn't know (7) is kept, not refused, when the value is copied into a builder. */
    @Test
    public void anUnknownScaleSurvivesToBuilder() throws Exception {
        // The assertions expect this encoding to parse to value 5 and scale number 7.
        ScaledValueProto.ScaledValue parsed = ScaledValueProto.ScaledValue.parseFrom(new byte[] {8, 5, 16, 7});

        ScaledValueProto.ScaledValue copy = parsed.toBuilder().build();

        // getScaleNumber returns the raw number, so the unknown scale stays readable after copying
        // even though no named constant matches it.
        assertEquals(7, copy.getScaleNumber());
        assertEquals(5L, copy.getValue());
    }

    @Test
    public void capabilitiesTravelAsExtensionsOfTheCoreCapabilities() throws Exception {
        GDICore.FeatureCapabilitiesRequest.Builder request = GDICore.FeatureCapabilitiesRequest.newBuilder();
        // Stores the notification capabilities as an extension of the core request builder, inside
        // the core service, inside Smart: three levels in all.
        GDIGncsUtil.setGncsFeatureCapabilities(request, GDIGNCS.CapabilitiesRequest.newBuilder()
                .setDefaultMessagingAppId("sms.app"));
        GDISmartProto.Smart smart = GDICoreUtil.createSmart(
                GDICore.CoreService.newBuilder().setFeatureCapabilitiesRequest(request));

        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        GDICoreUtil.registerExtensions(registry);
        // Both registrations are needed. The core one lets Smart carry the core service, and the
        // notification one lets the core request carry the capabilities extension.
        GDIGncsUtil.registerExtensions(registry);
        GDICore.CoreService core = GDICoreUtil.getService(GDISmartProto.Smart.parseFrom(smart.toByteArray(), registry));

        assertEquals("sms.app", core.getFeatureCapabilitiesRequest()
                .getExtension(GDIGNCS.gncsCapabilitiesRequest).getDefaultMessagingAppId());
        // A message with no capabilities extension set gives null rather than a default instance.
        assertNull(GDIGncsUtil.getGncsFeatureCapabilities(GDICore.FeatureCapabilitiesResponse.getDefaultInstance()));
    }

    /**
     * Fills every club field so that encoding covers the whole message, though the assertions read
     * only the nickname and loft.
     */
    private static GDISwingSensorClubs.Club.Builder club(long id, String nickname, float loft) {
        return GDISwingSensorClubs.Club.newBuilder().setTimestamp(1L).setClubId(id).setClubType(4)
                .setClubNickname(nickname).setShaftFlex(2).setLengthOffset(0f).setClubLoft(loft).setClubLie(62f);
    }
}
