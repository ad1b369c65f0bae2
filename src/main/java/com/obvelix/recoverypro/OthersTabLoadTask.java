/*
 * Loads the recovered-files list in two steps. A background thread runs the helper's recovered
 * query and stores the cursor on the activity. The UI thread then wraps that cursor in a
 * RecoveredAdapter and sets it as the list adapter. The activity's cursor field is the only state
 * the two steps share.
 */
package com.obvelix.recoverypro;

import android.database.SQLException;
import android.os.AsyncTask;

final class OthersTabLoadTask extends AsyncTask {
    final OthersTabRecoveredActivity activity;

    OthersTabLoadTask(OthersTabRecoveredActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadItems();
    }

    /**
     * An SQL or runtime failure is swallowed and leaves the activity's previous cursor in place.
     * The result is null in every case, so onPostExecute learns nothing from it.
     */
    private String loadItems() {
        try {
            this.activity.cursor = this.activity.dbHelper.queryRecovered();
            return null;
        } catch (SQLException e) {
            return null;
        } catch (RuntimeException e2) {
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        // from has three columns but to has two views, so only path and size reach the two views
        // by position.
        int[] to = new int[]{R.id.path, R.id.size};
        String[] from = new String[]{"path", "size", "pathtarget"};
        this.activity.recoveredAdapter = new RecoveredAdapter(this.activity, R.layout.single_item_recovered, this.activity.cursor, from, to, this.activity.dbHelper);
        this.activity.setListAdapter(this.activity.recoveredAdapter);
        // Asks the newly set adapter to refresh its rows.
        this.activity.recoveredAdapter.notifyDataSetChanged();
    }
}
