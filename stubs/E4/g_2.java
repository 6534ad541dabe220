// Stand-in for the transport options of grpc-okhttp's channel builder (R8 name E4.g_2): field j is
// the negotiation type (0 TLS, 1 plaintext), r() applies it to the real builder.
package E4;

import io.grpc.okhttp.OkHttpChannelBuilder;

public final class g_2 {
    public final OkHttpChannelBuilder builder;
    public int j;

    public g_2(OkHttpChannelBuilder builder) {
        this.builder = builder;
    }

    public final void r() {
        if (j == 1) {
            builder.usePlaintext();
        } else {
            builder.useTransportSecurity();
        }
    }
}
