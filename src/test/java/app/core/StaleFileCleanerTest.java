/*
 * Builds three stored entries in a temporary folder, each a directory holding one version
 * subdirectory. It then runs the cleaner with a result that names only "a", against a store whose
 * current version is 3, and checks which entries remain.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A stored entry survives the clean-up when the result names it or it is of the current version. */
public class StaleFileCleanerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void deletesOnlyEntriesNeitherNamedNorOfTheCurrentVersion() throws Exception {
        File named = new File(folder.getRoot(), "a");
        File current = new File(folder.getRoot(), "b");
        File stale = new File(folder.getRoot(), "c");
        assertTrue(new File(named, "2").mkdirs());
        assertTrue(new File(current, "3").mkdirs());
        assertTrue(new File(stale, "2").mkdirs());

        // The supplier returns 3, so "b" with its "3" subdirectory counts as current, while "c"
        // holds only "2" and is not named.
        FileStore store = new FileStore(folder.getRoot(), () -> 3L);
        new SpendingAccountTabActivity.StaleFileCleaner(store).onResult(Arrays.asList("a"));

        assertTrue(named.exists());
        assertTrue(current.exists());
        assertFalse(stale.exists());
    }
}
