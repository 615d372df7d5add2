package unnamed;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.talbenix.spycamera.atea.SpyColorView;

/**
 * The picker's listener inside SpyColorView: passes each new colour on to the view's own listener,
 * if that listener can take it.
 */
public class ColorChangeHandler implements ColorPicker.OnColorChangedListener {
    public final SpyColorView view;

    public ColorChangeHandler(SpyColorView view) {
        this.view = view;
    }

    @Override
    public void onColorChanged(int color) {
        SpyColorView.OnColorChangedListener listener = SpyColorView.getColorChangedListener(view);
        // No listener, or one that is not a picker listener, gets nothing.
        if (listener instanceof ColorPicker.OnColorChangedListener) {
            ((ColorPicker.OnColorChangedListener) listener).onColorChanged(color);
        }
    }
}
