package placeholder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Not part of any SDK: the placeholder that every ad view stand-in shows, a solid box with the
 * word "Ad". The caller sizes it.
 */
public final class AdBox {
    private AdBox() {
    }

    public static TextView create(Context context) {
        TextView box = new TextView(context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.BLACK);
        box.setBackgroundColor(0xFFFFE082);
        return box;
    }
}
