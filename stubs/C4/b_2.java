// Stand-in for grpc-okhttp's OkHttpChannelBuilder under its R8 name (C4.b_2), handing on to the
// real builder. The system property "backend.address" (host:port) sends every *.backend.example
// authority to that address instead, e.g. the backend stand-in on loopback.
package C4;

import B4.T_2;
import D4.c0_2;
import E4.g_2;

import io.grpc.okhttp.OkHttpChannelBuilder;

public final class b_2 {
    public static final String BACKEND_ADDRESS_PROPERTY = "backend.address";
    public static final T_2 e = new T_2();

    public final g_2 d;

    public b_2(String authority) {
        String target = authority;
        String override = System.getProperty(BACKEND_ADDRESS_PROPERTY);
        int colon = authority.lastIndexOf(':');
        String host = colon >= 0 ? authority.substring(0, colon) : authority;
        if (override != null && !override.isEmpty() && host.endsWith(".backend.example")) {
            target = override;
        }
        c0_2.a.fine("channel for " + authority + " -> " + target);
        this.d = new g_2(OkHttpChannelBuilder.forTarget(target).transportExecutor(e.a()));
    }

    // build
    public final a g() {
        return new a(d.builder.build());
    }
}
