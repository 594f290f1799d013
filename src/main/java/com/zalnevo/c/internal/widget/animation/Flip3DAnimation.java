/*
 * Rotates a view about its vertical axis with a 3D camera, moving it from a start angle to an end
 * angle while shifting it along the camera's z axis. initialize creates the Camera, so
 * applyTransformation needs initialize to have run first. On each frame applyTransformation
 * interpolates the angle and depth, writes the camera's matrix into the frame's transformation,
 * and then moves that matrix so the turn pivots on the given center.
 */
package com.zalnevo.c.internal.widget.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3DAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;

    private final float centerX;
    private final float centerY;

    private final float depth;
    private final boolean reverse;

    private Camera camera;

    public Flip3DAnimation(final float fromDegrees,
            final float toDegrees, final float centerX, final float centerY, final float depth
            , boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
    }

    @Override
    public void initialize(final int width, final int height, final int parentWidth,
            final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(final float interpolatedTime,
           final Transformation t) {

        final float fromDegrees = this.fromDegrees;
        // Linear interpolation between the two angles: from 0 to 90 at interpolatedTime 0.5 gives
        // 45 degrees.
        float degrees = fromDegrees + ((this.toDegrees - fromDegrees) * interpolatedTime);
        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();
          Log.i("interpolatedTime",interpolatedTime+"");
          camera.save();
          // With reverse set, the z offset grows from 0 to depth over the animation; otherwise it
          // starts at depth and shrinks back to 0.
          if(reverse){
              camera.translate(0.0f, 0.0f, depth * interpolatedTime);
          }else{
              camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
          }
          camera.rotateY(degrees);
          // Copies the camera's combined translate and rotate into the frame's matrix; the restore
          // that follows undoes both, so offsets do not build up from one frame to the next.
          camera.getMatrix(matrix);
          camera.restore();

        // Moving the center to the origin before the rotation and back after it makes the view
        // turn about (centerX, centerY) instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

}
