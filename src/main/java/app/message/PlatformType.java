/*
 * Platform kinds numbered 0 to 3 through getNumber, with 0 as UNKNOWN_OS.
 */
package app.message;

import encoding.NumberedEnum;

public enum PlatformType implements NumberedEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    /**
     * Set once per constant; each number is distinct.
     */
    public final int value;

    PlatformType(int number) {
        this.value = number;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
