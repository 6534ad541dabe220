// Stand-in for Kotlin's println under a short name: the message goes to standard output.
package core;

public final class Logger {
    private Logger() {
    }

    public static void log(Object message) {
        System.out.println(message);
    }
}
