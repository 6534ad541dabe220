// Stands in for kotlinx.coroutines.JobImpl: a parent job with no parent, handing on to the real one.
package async;

import kotlinx.coroutines.JobImpl;

public final class ParentJob extends JobImpl {
    public ParentJob() {
        super(null);
    }
}
