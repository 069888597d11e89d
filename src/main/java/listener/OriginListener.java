/*
 * Crash reporting's listener for analytics events: each event is logged as a breadcrumb and handed
 * to the event receiver.
 */
package listener;

import android.os.Bundle;

import eventlog.BreadcrumbReceiver;
import firebase.BlockingEventLogger;

public final class OriginListener {
    public BreadcrumbReceiver breadcrumbReceiver;
    public BlockingEventLogger eventReceiver;

    public void onEvent(String name, Bundle params) {
        BreadcrumbReceiver breadcrumbs = breadcrumbReceiver;
        if (breadcrumbs != null) breadcrumbs.handleBreadcrumb("$A$:" + name);
        BlockingEventLogger events = eventReceiver;
        if (events != null) events.onEvent(name, params);
    }
}
