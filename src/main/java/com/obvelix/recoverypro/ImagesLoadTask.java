package com.obvelix.recoverypro;

import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

/**
 * Loads the recoverable image rows off the UI thread, then sets a new adapter on the UI thread.
 */
final class ImagesLoadTask extends AsyncTask {
    final ImagesTabActivity activity;

    ImagesLoadTask(ImagesTabActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... params) {
        try {
            // On a SQLite error the previous cursor stays in place.
            this.activity.cursor = this.activity.sqlHelper.queryRecoverables();
        } catch (SQLiteException e) {
        }
        return null;
    }

    protected final void onPostExecute(Object result) {
        // Only path and size have a view id; pathtarget is passed in "from" without one.
        int[] to = {R.id.path, R.id.size};
        String[] from = {"path", "size", "pathtarget"};
        // The adapter is static, so each finished load replaces it for every user of the field.
        ImagesTabActivity.adapter = new FoundAdapter(this.activity, R.layout.single_item, this.activity.cursor, from, to, this.activity.sqlHelper);
        this.activity.setListAdapter(ImagesTabActivity.adapter);
    }
}
