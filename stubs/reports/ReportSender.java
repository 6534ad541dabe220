// Stand-in for Crashlytics' DataTransportCrashlyticsReportSender: the transport its reports go through.
package reports;

import tracking.ValueBox;

public final class ReportSender {
    public final ValueBox transport;

    public ReportSender(ValueBox transport) {
        this.transport = transport;
    }
}
