// Stand-in for okhttp's Http2Connection (R8 name G5.r_2): its frame writer's ping and its failure.
package G5;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class r_2 {
    public final Writer G;
    public IOException failure;

    public r_2(OutputStream output) {
        this.G = new Writer(output);
    }

    // failConnection: keeps the cause and closes the connection.
    public final void b(IOException exception) {
        // Unlike okhttp, sends no GOAWAY and resets no streams; only the output closes.
        failure = exception;
        try {
            G.output.close();
        } catch (IOException ignored) {
            // the connection is already failed
        }
    }

    public static final class Writer {
        final DataOutputStream output;

        Writer(OutputStream output) {
            this.output = new DataOutputStream(output);
        }

        // ping: a PING frame (type 6) on stream 0 with the two payload words.
        public final synchronized void h(int payload1, int payload2, boolean ack) throws IOException {
            output.writeShort(0);
            output.writeByte(8);
            output.writeByte(6);
            output.writeByte(ack ? 1 : 0);
            output.writeInt(0);
            output.writeInt(payload1);
            output.writeInt(payload2);
            output.flush();
        }
    }
}
