/*
 * Chooses and builds Typeface objects. selectBest scores candidate fonts against a requested style
 * through a FontAttributeSource, and findMatch applies it to FontInfo arrays through FontInfoSrc.
 * The stream and resource builders copy font bytes into a temporary file from TypefaceCompatUtil,
 * load the Typeface from that file, and delete the file before returning.
 */
package font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class TypefaceHelper {

    public TypefaceHelper() {
        new ConcurrentHashMap<>();
    }

    /**
     * Lets selectBest read weight and italic from any kind of font description.
     */
    public interface FontAttributeSource<T> {
        int getWeight(T item);

        boolean isItalic(T item);
    }

    // Lower score is a closer match; the weight difference counts twice as much as an italic mismatch.
    public static <T> T selectBest(T[] items, int weight, FontAttributeSource<T> source) {
        // Bit 0 of the style asks for bold (700 instead of 400) and bit 1 asks for italic. With
        // style 3, a 700 upright font scores 1 while a 600 italic font scores 200, so the upright
        // font wins.
        int wantBoldness = 400 + ((weight & 1) == 0 ? 0 : 300);
        boolean wantItalic = (weight & 2) != 0;
        T bestMatch = null;
        int bestScore = Integer.MAX_VALUE;
        for (T item : items) {
            int boldnessDiff = Math.abs(source.getWeight(item) - wantBoldness);
            int italicDiff = source.isItalic(item) == wantItalic ? 0 : 1;
            int score = 2 * boldnessDiff + italicDiff;
            // The strict comparison keeps the earliest of several equally scored items. An empty
            // array returns null.
            if (bestMatch == null || bestScore > score) {
                bestMatch = item;
                bestScore = score;
            }
        }
        return bestMatch;
    }

    /** Reads weight and italic straight from a FontInfo. */
    public static final class FontInfoSrc implements FontAttributeSource<FontInfo> {
        @Override
        public int getWeight(FontInfo item) {
            return item.getWeight();
        }

        @Override
        public boolean isItalic(FontInfo item) {
            return item.isItalic();
        }
    }

    public FontInfo findMatch(int style, FontInfo[] fonts) {
        return TypefaceHelper.selectBest(fonts, style, new FontInfoSrc());
    }

    public Typeface createFromFontFamily(Context context, FontResourcesParserCompat.FamilyResourceEntry entry, Resources resources, int style) {
        throw null;
    }

    public Typeface createFromFonts(Context context, FontInfo[] fonts, int style) {
        throw null;
    }

    public Typeface createFromStream(Context context, InputStream inputStream) {
        File file = TypefaceCompatUtil.getTempFile(context);
        // Without a temp file no typeface can be built, so null is returned.
        if (file == null) {
            return null;
        }
        Typeface typeface = null;
        try {
            // A failed copy leaves the result null, and a RuntimeException while copying or
            // loading also returns null. The finally block removes the temp file in every case.
            if (TypefaceCompatUtil.copyToFile(file, inputStream)) {
                typeface = Typeface.createFromFile((String)file.getPath());
            }
        }
        catch (RuntimeException runtimeException) {
            return null;
        }
        finally {
            file.delete();
        }
        return typeface;
    }

    public Typeface createFromResource(Context context, Resources resources, int resId, String path, int style) {
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }
        Typeface typeface = null;
        try {
            // The same copy-then-load steps as createFromStream, reading from a resource id. The
            // result is returned from inside try, and finally still deletes the file.
            if (TypefaceCompatUtil.copyToFile(file, resources, resId)) {
                typeface = Typeface.createFromFile((String)file.getPath());
            }
            return typeface;
        }
        catch (RuntimeException runtimeException) {
            file.delete();
            return null;
        }
        finally {
            file.delete();
        }
    }
}
