package lookup;

import events.MessageEvent;

/** Turns the "key" extra of a broadcast back into its event. */
public final class MessageEvents {
    private MessageEvents() {
    }

    /**
     * A key outside 0..23 throws ArrayIndexOutOfBoundsException. values() copies the array on
     * every call.
     */
    public static MessageEvent fromKey(int key) {
        return MessageEvent.values()[key];
    }
}
