/*
 * A Key2 that turns a Glide resource into one fitted to the given output width and height.
 */
package imageoptions;

import android.content.Context;

public interface Transformation extends Key2 {
    com.bumptech.glide.load.engine.Resource transform(Context context, com.bumptech.glide.load.engine.Resource resource, int outWidth, int outHeight);
}
