/*
 * Loads the recovered rows off the UI thread, then binds them to the activity's list.
 */
package com.obvelix.recoverypro;

import android.database.SQLException;
import android.os.AsyncTask;

final class ImagesTabRecoveredLoadTask extends AsyncTask {
    final ImagesTabRecoveredActivity activity;

    ImagesTabRecoveredLoadTask(ImagesTabRecoveredActivity activity) {
        this.activity = activity;
    }

    /**
     * A failing query is swallowed and activity.cursor keeps its old value; the null return is
     * never used.
     */
    private String loadRecoveredItems() {
        try {
            this.activity.cursor = this.activity.sqlHelper.queryRecovered();
        } catch (SQLException e) {
        } catch (RuntimeException e2) {
        }
        return null;
    }

    protected final Object doInBackground(Object... params) {
        return this.loadRecoveredItems();
    }

    /**
     * Runs on the UI thread after the query and builds a new RecoveredAdapter on every run. path
     * and size map to R.id.path and R.id.size, and pathtarget is passed with no id beside it.
     */
    protected final void onPostExecute(Object result) {
        int[] textViewIds = {R.id.path, R.id.size};
        String[] fromColumns = {"path", "size", "pathtarget"};
        this.activity.adapter = new RecoveredAdapter(this.activity, R.layout.single_item_recovered, this.activity.cursor, fromColumns, textViewIds, this.activity.sqlHelper);
        this.activity.setListAdapter(this.activity.adapter);
        this.activity.adapter.notifyDataSetChanged();
    }

    protected final void onPreExecute() {
    }
}
