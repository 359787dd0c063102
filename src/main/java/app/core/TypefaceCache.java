/*
 * Builds Typeface objects from font-provider results or font resources, picking the closest weight
 * and italic match within a family. Each font is written to a temporary file, loaded from it, and
 * then the file is deleted. Families created from resources are stored in a map keyed by the
 * typeface's native handle, which is read by reflection, so getCachedFamily can return a
 * typeface's family later.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

class TypefaceCache {
  /**
   * Lets selectBestMatch read the weight and italic flag from any candidate type.
   */
  interface Selector<T> {
    int getWeight(T item);
    
    boolean isItalic(T item);
  }
  
  /**
   * Concurrent map, so entries can be added and read from different threads without extra locking.
   */
  private ConcurrentHashMap<Long, FontResourcesParserCompat.FontFamilyFilesResourceEntry> typefaceCache = new ConcurrentHashMap<Long, FontResourcesParserCompat.FontFamilyFilesResourceEntry>();
  
  // Picks the candidate closest to the requested style: the weight distance counts double, an italic mismatch adds one.
  private static <T> T selectBestMatch(T[] candidates, int style, Selector<T> selector) {
    // Bit 0 of style asks for bold weight 700 and bit 1 for italic; without them the target is
    // weight 400, upright.
    int targetWeight;
    if ((style & 0x1) == 0) {
      targetWeight = 400;
    } else {
      targetWeight = 700;
    } 
    boolean italic = false;
    if ((style & 0x2) != 0)
      italic = true; 
    int bestScore = Integer.MAX_VALUE;
    int count = candidates.length;
    T best = null;
    int index = 0;
    while (index < count) {
      int italicPenalty;
      T candidate = candidates[index];
      int weightDistance = Math.abs(selector.getWeight(candidate) - targetWeight);
      if (selector.isItalic(candidate) == italic) {
        italicPenalty = 0;
      } else {
        italicPenalty = 1;
      } 
      // For example, style 3 targets 700 italic. A 400 italic candidate scores 600 and a 700
      // upright candidate scores 1, so the upright bold wins.
      int score = weightDistance * 2 + italicPenalty;
      // The strict comparison keeps the earliest candidate on ties, and an empty array returns
      // null.
      if (best == null || bestScore > score) {
        best = candidate;
        bestScore = score;
      } 
      index++;
    } 
    return best;
  }
  
  // Reads the hidden native handle of a typeface; 0 when it cannot be read.
  private static long getNativeInstance(Typeface typeface) {
    long handle = 0L;
    if (typeface == null)
      return 0L; 
    try {
      Field field = Typeface.class.getDeclaredField("native_instance");
      field.setAccessible(true);
      handle = ((Number)field.get(typeface)).longValue();
      return handle;
    } catch (NoSuchFieldException noSuchFieldException) {
      return 0L;
    } catch (IllegalAccessException illegalAccessException) {
      return 0L;
    } 
  }
  
  protected FontsContractCompat.FontInfo findBestFont(FontsContractCompat.FontInfo[] fonts, int style) {
    return selectBestMatch(fonts, style, new Selector<FontsContractCompat.FontInfo>() {
          @Override
          public int getWeight(FontsContractCompat.FontInfo fontInfo) {
            return fontInfo.getWeight();
          }
          
          @Override
          public boolean isItalic(FontsContractCompat.FontInfo fontInfo) {
            return fontInfo.isItalic();
          }
        });
  }
  
  protected Typeface createFromStream(Context context, InputStream inputStream) {
    File file = TypefaceCompatUtil.getTempFile(context);
    if (file == null)
      return null; 
    try {
      boolean copied = TypefaceCompatUtil.copyToFile(file, inputStream);
      if (!copied)
        return null; 
      // The typeface is created while the file still exists; the finally block deletes the file on
      // every path, including success.
      Typeface typeface = Typeface.createFromFile(file.getPath());
      return typeface;
    } catch (RuntimeException runtimeException) {
      return null;
    } finally {
      file.delete();
    } 
  }
  
  public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontsContractCompat.FontInfo[] fonts, int style) {
    // An empty font array returns null before any stream is opened.
    if (fonts.length <= 0)
      return null; 
    FontsContractCompat.FontInfo fontInfo = findBestFont(fonts, style);
    InputStream inputStream = null;
    try {
      // Opens the chosen font's content URI. An IOException inside the try yields null, and the
      // finally block closes the stream however the try exits.
      inputStream = context.getContentResolver().openInputStream(fontInfo.getUri());
      return createFromStream(context, inputStream);
    } catch (IOException iOException) {
      return null;
    } finally {
      TypefaceCompatUtil.closeQuietly(inputStream);
    } 
  }
  
  private FontResourcesParserCompat.FontFileResourceEntry selectFontInfo(FontResourcesParserCompat.FontFamilyFilesResourceEntry fontFamily, int style) {
    return selectBestMatch(fontFamily.getEntries(), style, new Selector<FontResourcesParserCompat.FontFileResourceEntry>() {
          @Override
          public int getWeight(FontResourcesParserCompat.FontFileResourceEntry fontEntry) {
            return fontEntry.getWeight();
          }
          
          @Override
          public boolean isItalic(FontResourcesParserCompat.FontFileResourceEntry fontEntry) {
            return fontEntry.isItalic();
          }
        });
  }
  
  public Typeface createFromResourcesFamily(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry fontFamily, Resources resources, int style) {
    FontResourcesParserCompat.FontFileResourceEntry fontEntry = selectFontInfo(fontFamily, style);
    // Null only when the family has no entries.
    if (fontEntry == null)
      return null; 
    Typeface typeface = TypefaceCompat.createFromResourcesFontFile(context, resources, fontEntry.getResourceId(), fontEntry.getFileName(), style);
    // Stores the family under the new typeface's handle so that getCachedFamily can find it later.
    putCachedFamily(typeface, fontFamily);
    return typeface;
  }
  
  /**
   * Same temp-file round trip as createFromStream, except that the font is copied from a resource
   * id.
   */
  public Typeface createFromResources(Context context, Resources resources, int resourceId, String path, int style) {
    File file = TypefaceCompatUtil.getTempFile(context);
    if (file == null)
      return null; 
    try {
      boolean copied = TypefaceCompatUtil.copyToFile(file, resources, resourceId);
      if (!copied)
        return null; 
      Typeface typeface = Typeface.createFromFile(file.getPath());
      return typeface;
    } catch (RuntimeException runtimeException) {
      return null;
    } finally {
      file.delete();
    } 
  }
  
  FontResourcesParserCompat.FontFamilyFilesResourceEntry getCachedFamily(Typeface typeface) {
    long handle = getNativeInstance(typeface);
    // A handle of 0 means it could not be read, so there is nothing to look up.
    if (handle == 0L)
      return null; 
    return this.typefaceCache.get(Long.valueOf(handle));
  }
  
  private void putCachedFamily(Typeface typeface, FontResourcesParserCompat.FontFamilyFilesResourceEntry fontFamily) {
    long handle = getNativeInstance(typeface);
    // Typefaces whose handle cannot be read are never cached.
    if (handle == 0L)
      return; 
    this.typefaceCache.put(Long.valueOf(handle), fontFamily);
  }
}
