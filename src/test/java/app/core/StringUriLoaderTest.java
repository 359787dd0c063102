/*
 * Checks how StringUriLoader2 turns string models into Uris before it hands them to a wrapped Uri
 * loader, by recording each Uri that loader is asked for.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUriLoaderTest {

    @Test
    public void pathsBecomeFileUrisAndOtherModelsKeepTheirScheme() {
        List<Uri> asked = new ArrayList<>();
        // The wrapped loader only records its Uri and returns null, so the list order follows the
        // order of the calls below.
        ModelLoader<Uri, InputStream> uriLoader = (uri, width, height) -> {
            asked.add(uri);
            return null;
        };
        StringUriLoader2 loader = new StringUriLoader2(uriLoader);
        // An empty string yields no fetcher and never reaches the wrapped loader, which is why
        // four calls leave three recorded Uris.
        DataFetcher<InputStream> none = loader.getResourceFetcher("", 10, 10);
        assertNull(none);
        loader.getResourceFetcher("/sdcard/receipt.jpg", 10, 10);
        loader.getResourceFetcher("receipt.jpg", 10, 10);
        loader.getResourceFetcher("https://example.invalid/card.png", 10, 10);
        assertEquals(3, asked.size());
        assertEquals("file:///sdcard/receipt.jpg", asked.get(0).toString());
        // For the relative name only the scheme is asserted, not the resulting path.
        assertEquals("file", asked.get(1).getScheme());
        assertEquals("https://example.invalid/card.png", asked.get(2).toString());
    }
}
