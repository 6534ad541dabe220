// Stand-in for Firebase transport's TransportRuntime (Firebase's servers can't be had): its uploader keeps the
// uploads it was asked for.
package transport;

import java.util.ArrayList;
import java.util.List;

public final class TransportHub {
    public static final class Uploader {
        public final List<DeliveryContext> uploads = new ArrayList<>();

        public synchronized void upload(DeliveryContext context, int attemptNumber) {
            uploads.add(context);
        }
    }

    private static final TransportHub INSTANCE = new TransportHub();

    public final Uploader uploader = new Uploader();

    public static TransportHub getInstance() {
        return INSTANCE;
    }
}
