// Stand-in for the fragment library's back-stack record (BackStackRecord under a short name); hands on to a
// served FragmentTransaction.
package fragmentkit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentTransactionRecord {
    private static final int OP_ADD = 1;

    private final FragmentTransaction transaction;

    public FragmentTransactionRecord(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    /** Container 0 adds the fragment without a view, as the headless dialog hosts are added. */
    public void add(int containerViewId, Fragment fragment, String tag, int command) {
        // Other commands throw here, whereas the library's add op takes other op commands.
        if (command != OP_ADD) {
            throw new IllegalArgumentException("Unsupported fragment command " + command);
        }
        transaction.add(containerViewId, fragment, tag);
    }

    public void remove(Fragment fragment) {
        transaction.remove(fragment);
    }

    public int commit(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
