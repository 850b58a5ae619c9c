/*
 * A rotation that can be frozen: while paused is true, each frame moves the start time forward so
 * that the elapsed time stays fixed.
 */
package app.storage;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

public class PausableRotateAnimation extends RotateAnimation {
    public long pauseOffset = 0;
    public boolean paused = false;

    public PausableRotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        // The first paused frame records the elapsed time. For example, start 1000 and a frame at
        // 1500 give an offset of 500; a frame at 2000 then moves the start to 1500.
        if (paused && pauseOffset == 0) pauseOffset = currentTime - getStartTime();
        if (paused) setStartTime(currentTime - pauseOffset);
        return super.getTransformation(currentTime, outTransformation);
    }
}
