/*
 * Chains transformations in the given order, feeding each one's output to the next, and acts as
 * one Transformation whose equality, hash and disk-cache key come from the whole ordered list.
 * Intermediate resources made inside the chain are recycled once the next step has replaced them,
 * while the caller's input resource is never recycled here.
 */
package imageoptions;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class MultiTransformation implements Transformation {
   private final Collection transformations;

   public MultiTransformation(Transformation... transformationArray) {
      // Rejecting an empty array guarantees transform runs at least one step.
      if(transformationArray.length == 0) {
         throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
      } else {
         this.transformations = Arrays.asList(transformationArray);
      }
   }

   public boolean equals(Object obj) {
      if(obj instanceof MultiTransformation) {
         MultiTransformation multiTransformation = (MultiTransformation)obj;
         return this.transformations.equals(multiTransformation.transformations);
      } else {
         return false;
      }
   }

   public int hashCode() {
      // List hash depends on element order, consistent with equals, which compares the lists
      // element by element.
      return this.transformations.hashCode();
   }

   public com.bumptech.glide.load.engine.Resource transform(Context context, com.bumptech.glide.load.engine.Resource resource, int outWidth, int outHeight) {
      com.bumptech.glide.load.engine.Resource decodedResource = resource;
      Iterator it = this.transformations.iterator();

      while(it.hasNext()) {
         com.bumptech.glide.load.engine.Resource transformedResource = ((Transformation)it.next()).transform(context, decodedResource, outWidth, outHeight);
         // Recycles the previous result only if it is neither the caller's input nor what this
         // step returned. For a chain A then B: after A the previous value is the input, so
         // nothing is recycled; after B, A's output is recycled unless B returned it unchanged.
         if(decodedResource != null && !decodedResource.equals(resource) && !decodedResource.equals(transformedResource)) {
            decodedResource.recycle();
         }

         decodedResource = transformedResource;
      }

      return decodedResource;
   }

   /**
    * Each transformation writes its key in list order, so the same transformations in a different
    * order can give a different cache key.
    */
   public void updateDiskCacheKey(MessageDigest messageDigest) {
      Iterator it = this.transformations.iterator();

      while(it.hasNext()) {
         ((Transformation)it.next()).updateDiskCacheKey(messageDigest);
      }

   }
}
