/*
 * Text view that takes its font from XML. The constructor reads index 0 of its own CustomTextView
 * styleable, defaults to style 1, asks FontCache for the Typeface and sets it if found. The class
 * is not final, so subclasses inherit this lookup.
 */
package pk.valletia.gov.pitbemployee.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import mobile.app.core.main.R;
import app.font.FontCache;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);
        // Initialisers have run after super(), so an absent attribute yields 1.
        int style = typedArray.getInt(0, defaultFontStyle);
        // Preview rendering in the layout editor skips the font lookup.
        if (!isInEditMode()) {
            Typeface typeface = FontCache.INSTANCE.getTypeface(style, context);
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
        // Must follow the last read, because the array is reused once recycled.
        typedArray.recycle();
    }

    @NonNull
    private final Map _$_findViewCache = (Map) (new LinkedHashMap());

    public final int defaultFontStyle = 1;

}
