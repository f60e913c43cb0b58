/*
 * Autocomplete text field that applies a font chosen in XML. The constructor reads the first
 * attribute of the CustomTextView styleable, falls back to style 1, asks FontCache for a matching
 * Typeface and applies it only when one is returned.
 */
package pk.valletia.gov.pitbemployee.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import mobile.app.core.main.R;
import app.font.FontCache;

public final class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public CustomAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);
        // defaultFontStyle already holds 1 here, because field initialisers run after super() and
        // before this body.
        int fontStyle = typedArray.getInt(0, defaultFontStyle);
        // In the layout editor preview no font is looked up, so the preview keeps the inherited
        // typeface.
        if (!isInEditMode()) {
            Typeface typeface = FontCache.INSTANCE.getTypeface(fontStyle, context);
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
        // TypedArray must be recycled once read, and it must not be read afterwards.
        typedArray.recycle();
    }

    @NonNull
    private final Map _$_findViewCache = (Map) (new LinkedHashMap());

    public final int defaultFontStyle = 1;
}
