/*
 * Crash reporting's view of analytics: the breadcrumb handlers collected before analytics was
 * available, then the breadcrumb source and event logger once it is.
 */
package crash;

import eventlog.BreadcrumbReceiver;
import firebase.BlockingEventLogger;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsProxy {
    public final List<BreadcrumbReceiver.Handler> breadcrumbHandlers = new ArrayList<>();
    public BreadcrumbReceiver breadcrumbSource;
    public BlockingEventLogger eventLogger;
}
