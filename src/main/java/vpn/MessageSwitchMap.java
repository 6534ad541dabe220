package vpn;

import events.MessageEvent;

/** The VPN service's receiver cases for each command: 1 state query, 2 stop, 3 disconnect, 4 reconnect. */
public final class MessageSwitchMap {
    /**
     * The array is sized from values(), so it fits every constant. Ordinals not listed stay 0 and
     * fall to a switch's default case.
     */
    public static final int[] $SwitchMap$events$MessageEvent = new int[MessageEvent.values().length];

    static {
        $SwitchMap$events$MessageEvent[MessageEvent.MSG_REGISTER_CLIENT.ordinal()] = 1;
        $SwitchMap$events$MessageEvent[MessageEvent.MSG_STATE_STOP.ordinal()] = 2;
        $SwitchMap$events$MessageEvent[MessageEvent.MSG_STATE_DISCONNECT.ordinal()] = 3;
        $SwitchMap$events$MessageEvent[MessageEvent.MSG_STATE_RESTART.ordinal()] = 4;
    }

    private MessageSwitchMap() {
    }
}
