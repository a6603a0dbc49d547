/*
 * Runs a no-argument AsyncTask, which parallelExecute starts on the shared thread pool rather than
 * the serial executor.
 */
package dolphin.tools.common.os;

import android.os.AsyncTask;

public class VoidAsyncTask extends AsyncTask<Void, Void, Void> {

    public void parallelExecute() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}
