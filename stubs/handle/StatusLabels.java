// Stand-in for java.util.HashMap under the name the VPN service keeps its notification texts in.
package handle;

import java.util.HashMap;

public final class StatusLabels extends HashMap<String, String> {
}
