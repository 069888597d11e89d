package com.garmin.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;

/** The server's device message queue as DownloadQueueAgent reads and orders it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceMessagesTest {

    @Test
    public void queuedMessagesParseAndSortByTheirOrderThenId() throws Exception {
        ServiceMessages queue = new ServiceMessages();
        queue.parseJson(new JSONObject("{\"numOfMessages\":4,\"serviceHost\":\"h\",\"messages\":["
                + "{\"messageId\":9,\"messageType\":\"SLEEP\",\"messageStatus\":\"received_sync\"},"
                + "{\"messageId\":7,\"messageType\":\"\",\"messageStatus\":\"NEW\",\"metaData\":{\"sortOrder\":5}},"
                + "{\"messageId\":3,\"messageType\":\"sleep\",\"metaData\":{\"sortOrder\":5,\"primaryText\":\"p\"}},"
                + "{\"messageId\":1,\"metaData\":{}}]}"));

        List<DeviceMessage> messages = new ArrayList<>(queue.getMessages());
        assertEquals(4, queue.getNumOfMessages());
        DeviceMessage first = messages.get(0);
        assertEquals(WorkoutSyncType.SLEEP, first.getMessageType());
        assertEquals(DeviceMessage.MessageStatus.RECEIVED_SYNC, first.getMessageStatus());
        // Empty type text and a status in another case are unknown.
        assertEquals(WorkoutSyncType.UNKNOWN_TYPE, messages.get(1).getMessageType());
        assertEquals(DeviceMessage.MessageStatus.UNKNOWN_STATUS, messages.get(1).getMessageStatus());
        assertEquals("p", messages.get(2).getPrimaryText());

        // Sorted order first, equal orders by id; then the rest by id, with or without metadata.
        Collections.sort(messages);
        long[] ids = new long[messages.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = messages.get(i).getMessageIdOrDefault();
        }
        assertEquals("[3, 7, 1, 9]", java.util.Arrays.toString(ids));
    }

    /** A queue read that timed out stays failed when the server's answer comes in after all. */
    @Test
    public void aCallThatTimedOutStaysFailedWhenItsAnswerComesLate() {
        SyncCall late = new SyncCall("DownloadResult", 0) {
        };
        late.await();

        late.onEvent(new HttpResult(Response.success(ResponseBody.create("{}", null)), "{}", null));

        assertTrue(late.hasException());
    }
}
