/*
 * Radio button that takes its font from XML. The constructor reads index 0 of the CustomTextView
 * styleable, falls back to style 1, fetches the Typeface from FontCache and sets it when one comes
 * back.
 */
package pk.valletia.gov.pitbemployee.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.LinkedHashMap;
import java.util.Map;

import mobile.app.core.main.R;
import app.font.FontCache;

public final class CustomRadioButton extends AppCompatRadioButton {

    public CustomRadioButton(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);
        // The fallback is already 1 at this point, because field initialisers run after super()
        // and before this line.
        int fontStyle = typedArray.getInt(0, defaultFontStyle);
        // In the layout editor preview no font lookup happens.
        if (!isInEditMode()) {
            Typeface typeface = FontCache.INSTANCE.getTypeface(fontStyle, context);
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
        // Recycled last, after the value has been read.
        typedArray.recycle();
    }

    @NonNull
    private final Map _$_findViewCache = (Map) (new LinkedHashMap());

    public final int defaultFontStyle = 1;
}
