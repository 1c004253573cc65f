package imageoptions;

import android.content.Context;

public interface Transformation extends Key2 {
    /**
     * Takes the target width and height; MultiTransformation passes the same size to every step.
     */
    j4.c_2 transform(Context context, j4.c_2 resource, int outWidth, int outHeight);
}
