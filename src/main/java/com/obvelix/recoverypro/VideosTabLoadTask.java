/*
 * Reloads the videos tab. The background step queries recoverable rows into the activity's cursor.
 * The UI step then builds a FoundAdapter over that cursor and sets it as the list adapter.
 */
package com.obvelix.recoverypro;

import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

final class VideosTabLoadTask extends AsyncTask {
    final VideosTabActivity activity;

    VideosTabLoadTask(VideosTabActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadVideos();
    }

    private String loadVideos() {
        try {
            // An SQLite error keeps the previous cursor, so the list is rebuilt from the old rows.
            this.activity.cursor = this.activity.sqlHelper.queryRecoverables();
        } catch (SQLiteException e) {
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        int[] to = new int[]{R.id.path, R.id.size};
        // Three columns but two views, so only path and size reach the row views by position.
        String[] from = new String[]{"path", "size", "pathtarget"};
        VideosTabActivity.foundAdapter = new FoundAdapter(this.activity, R.layout.single_item, this.activity.cursor, from, to, this.activity.sqlHelper);
        this.activity.setListAdapter(VideosTabActivity.foundAdapter);
    }
}
