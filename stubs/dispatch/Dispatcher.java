// Stands in for kotlinx.coroutines.Dispatchers.Main under a readable name.
package dispatch;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class Dispatcher {
    public static final MainCoroutineDispatcher MAIN = Dispatchers.getMain();
}
