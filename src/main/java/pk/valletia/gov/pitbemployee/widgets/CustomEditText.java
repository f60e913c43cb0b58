/*
 * Editable text field that takes its font from XML. The constructor reads index 0 of the
 * CustomTextView styleable, falls back to style 1, looks the Typeface up in FontCache and applies
 * it only when the lookup returns one.
 */
package pk.valletia.gov.pitbemployee.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.LinkedHashMap;
import java.util.Map;

import mobile.app.core.main.R;
import app.font.FontCache;

public final class CustomEditText extends AppCompatEditText {

    public CustomEditText(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);
        // defaultFontStyle is already 1 here, because initialisers run right after super().
        int fontStyle = typedArray.getInt(0, defaultFontStyle);
        if (!isInEditMode()) {
            Typeface typeface = FontCache.INSTANCE.getTypeface(fontStyle, context);
            // A null Typeface leaves the field with the font inherited from its theme.
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
        // Released after the single read; the array must not be used again.
        typedArray.recycle();
    }

    @NonNull
    private final Map _$_findViewCache = (Map) (new LinkedHashMap());

    public final int defaultFontStyle = 1;
}
