/*
 * Message kinds numbered 0 to 3 through getNumber, with 0 as UNKNOWN.
 */
package app.message;

import encoding.NumberedEnum;

public enum MessageType implements NumberedEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    /**
     * Set once per constant; each number is distinct.
     */
    public final int value;

    MessageType(int number) {
        this.value = number;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
