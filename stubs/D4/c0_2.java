// Stand-in for gRPC's channel logger under its R8 name (D4.c0_2).
package D4;

import java.util.logging.Logger;

public final class c0_2 {
    public static final Logger a = Logger.getLogger("io.grpc.ManagedChannel");
}
