/*
 * Uses the provider's onCreate, which Android runs when the app process starts, to register
 * activity lifecycle callbacks and then run AppBootstrap.init with the provider's context. Query,
 * insert, update, delete and getType all return null or zero, so the provider serves no data.
 */
package app.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class AppContentProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        ActivityLifecycleRegistrar.registerCallbacks(getContext());
        AppBootstrap.init(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
