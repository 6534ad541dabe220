// Stand-in for Firebase messaging's intent handler: handles one received intent.
package messaging;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
