/*
 * Turns rotation-vector sensor events into a 3x3 rotation matrix adjusted for the display's
 * current rotation, and makes the latest matrix available to readers on other threads. Each event
 * is converted into rotationTemp, remapped into remappedMatrix and transposed. The result is then
 * copied into rotationMatrix under lock, after which the callback, if set, is notified.
 * getRotationMatrix copies the latest matrix out under the same lock. stop unregisters the
 * listener and posts a task to the handler.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.zzcid;
import com.google.android.gms.internal.ads.zzgbp;
import com.google.android.gms.internal.ads.zzgbs;

public final class RotationVectorListener extends zzgbs {
    /**
     * Guards rotationMatrix only; the scratch arrays are touched only on the event path.
     */
    public final Object lock;
    public final Display display;
    public final float[] remappedMatrix;
    public final float[] rotationTemp;
    public final SensorManager sensorManager;
    public float[] rotationMatrix;
    public zzcid callback;
    public zzgbp handler;

    public RotationVectorListener(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService("sensor");
        this.display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        this.rotationTemp = new float[9];
        this.remappedMatrix = new float[9];
        this.lock = new Object();
    }

    @Override
    public final void a(SensorEvent sensorEvent) {
        float[] sensorValues = sensorEvent.values;
        // A reading whose first three components are all zero is dropped, which leaves the
        // previous matrix in place and does not notify the callback.
        if (sensorValues[0] == 0.0f && sensorValues[1] == 0.0f && sensorValues[2] == 0.0f) {
            return;
        }
        synchronized (this.lock) {
            // Allocated on the first usable event, so getRotationMatrix returns false until then.
            if (this.rotationMatrix == null) {
                this.rotationMatrix = new float[9];
            }
        }
        SensorManager.getRotationMatrixFromVector(this.rotationTemp, sensorValues);
        // Display rotation is counted in quarter turns. For 1, 2 and 3 the axes are remapped so
        // the matrix follows the screen, and for 0 the matrix is copied unchanged.
        int rotation = this.display.getRotation();
        if (rotation == 1) {
            SensorManager.remapCoordinateSystem(this.rotationTemp, 2, 129, this.remappedMatrix);
        } else if (rotation == 2) {
            SensorManager.remapCoordinateSystem(this.rotationTemp, 129, 130, this.remappedMatrix);
        } else if (rotation != 3) {
            System.arraycopy(this.rotationTemp, 0, this.remappedMatrix, 0, 9);
        } else {
            SensorManager.remapCoordinateSystem(this.rotationTemp, 130, 1, this.remappedMatrix);
        }
        // Transpose the remapped 3x3 matrix in place.
        float[] matrix = this.remappedMatrix;
        // With row-major index r*3+c, swapping 1 with 3, 2 with 6 and 5 with 7 mirrors the entries
        // across the diagonal, while 0, 4 and 8 stay in place.
        float f = matrix[1];
        matrix[1] = matrix[3];
        matrix[3] = f;
        float f2 = matrix[2];
        matrix[2] = matrix[6];
        matrix[6] = f2;
        float f3 = matrix[5];
        matrix[5] = matrix[7];
        matrix[7] = f3;
        synchronized (this.lock) {
            // Copying under the lock means a reader gets either the previous whole matrix or this
            // whole one, never a mix of the two.
            System.arraycopy(this.remappedMatrix, 0, this.rotationMatrix, 0, 9);
        }
        zzcid listener = this.callback;
        if (listener != null) {
            listener.a();
        }
    }

    public final void stop() {
        // With no handler, stop does nothing; clearing handler afterwards makes repeated calls do
        // nothing.
        if (this.handler != null) {
            this.sensorManager.unregisterListener(this);
            this.handler.post(new HandlerTask(3));
            this.handler = null;
            return;
        }
    }

    public final boolean getRotationMatrix(float[] out) {
        synchronized (this.lock) {
            float[] current = this.rotationMatrix;
            if (current == null) {
                return false;
            }
            // out must hold at least nine floats, or arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(current, 0, out, 0, 9);
            return true;
        }
    }
}
