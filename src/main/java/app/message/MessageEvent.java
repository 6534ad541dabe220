/*
 * Message event kinds, each with a fixed number returned by getNumber; 0 is UNKNOWN_EVENT.
 */
package app.message;

import encoding.NumberedEnum;

public enum MessageEvent implements NumberedEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    /**
     * Set once per constant; the three constants have distinct numbers.
     */
    public final int value;

    MessageEvent(int number) {
        this.value = number;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
