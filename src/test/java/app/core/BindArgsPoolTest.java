/*
 * Each test queries an in-memory SQLite table through BindArgsPool. An instance is obtained with a
 * SQL string and an argument count, bound by 1-based index, and released back to the pool after
 * its cursor is closed. The first test checks that bound values land in the right placeholders.
 * The second checks that a released instance comes back from obtain for a smaller query and
 * reports only the new count.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A DAO query binds its arguments into a pooled BindArgsPool and hands it to the database as a
 * SupportSQLiteQuery, as the survey SDK's DAOs do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindArgsPoolTest {
    private SupportSQLiteOpenHelper helper;
    private SupportSQLiteDatabase db;

    @Before
    public void openDatabase() {
        // A null name makes the framework helper open an in-memory database, so each test starts
        // from a fresh table that is gone once the helper closes.
        helper = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration
                .builder(RuntimeEnvironment.getApplication())
                .name(null)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase database) {
                        database.execSQL("CREATE TABLE prefs (`key` TEXT, value TEXT, version INTEGER)");
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase database, int oldVersion, int newVersion) {
                    }
                })
                .build());
        db = helper.getWritableDatabase();
        // Two rows share the key lang, at versions 1 and 2, so the version argument decides which
        // value is returned.
        db.execSQL("INSERT INTO prefs VALUES ('lang', 'fr', 1), ('lang', 'en', 2), ('theme', 'dark', 1)");
    }

    @After
    public void closeDatabase() {
        helper.close();
    }

    /**
     * Binds the key into slot 1 and the version into slot 2, using bindNull for a null key.
     * Returns the first row's value, or null when no row matches. The statement is released in the
     * finally block only after the cursor is closed, so the pool gets it back even when the query
     * throws.
     */
    private String queryValue(String key, long version) {
        BindArgsPool statement = BindArgsPool.obtain("SELECT value FROM prefs WHERE `key` = ? AND version = ?", 2);
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        statement.bindLong(2, version);
        Cursor cursor = db.query(statement);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Test
    public void queryBindsItsArgumentsInOrder() {
        assertEquals("en", queryValue("lang", 2));
        assertEquals("dark", queryValue("theme", 1));
        // A null key binds NULL, which `=` never matches.
        assertEquals(null, queryValue(null, 1));
    }

    @Test
    public void releasedStatementIsReusedForTheNextQueryOfNoGreaterSize() {
        BindArgsPool first = BindArgsPool.obtain("SELECT 1", 3);
        first.release();
        BindArgsPool second = BindArgsPool.obtain("SELECT value FROM prefs WHERE `key` = ?", 1);
        assertSame(first, second);
        // Only the first slot is bound again; the stale slots beyond size are not sent.
        second.bindString(1, "theme");
        assertEquals(1, second.getArgCount());
        Cursor cursor = db.query(second);
        try {
            assertEquals(1, cursor.getCount());
            assertFalse(!cursor.moveToFirst());
            assertEquals("dark", cursor.getString(0));
        } finally {
            cursor.close();
            second.release();
        }
    }
}
