/*
 * Button that takes its font from XML. The constructor reads index 0 of the CustomTextView
 * styleable, defaulting to style 1, then asks FontCache for the Typeface and sets it unless the
 * lookup returns null.
 */
package pk.valletia.gov.pitbemployee.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import java.util.LinkedHashMap;
import java.util.Map;

import mobile.app.core.main.R;
import app.font.FontCache;

public final class CustomButton extends AppCompatButton {

    public CustomButton(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);
        // Field initialisers have run by now, so the fallback is 1 rather than 0.
        int fontStyle = typedArray.getInt(0, defaultFontStyle);
        // Skipped in the layout editor preview, where the inherited typeface stays.
        if (!isInEditMode()) {
            Typeface typeface = FontCache.INSTANCE.getTypeface(fontStyle, context);
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
        // Must come after the last read from typedArray.
        typedArray.recycle();
    }

    @NonNull
    private final Map _$_findViewCache = (Map) (new LinkedHashMap());

    public final int defaultFontStyle = 1;
}
