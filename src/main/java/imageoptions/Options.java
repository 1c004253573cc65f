/*
 * Maps Option keys to values and serves as a Key2 for caching. get falls back to an option's
 * default when no value is stored, put and remove return this for chaining, and updateDiskCacheKey
 * feeds every entry through its Option's updater. Because Option equality is by key name, a put
 * with a same-named option replaces the earlier value.
 */
package imageoptions;

import androidx.collection.ArrayMap;

import java.security.MessageDigest;

public final class Options implements Key2 {
   /**
    * Glide's ArrayMap subclass; equals and hashCode of Options delegate straight to it.
    */
   private final ArrayMap values = new com.bumptech.glide.util.CachedHashCodeArrayMap();

   private static void updateDigest(Option key, Object value, MessageDigest messages) {
      key.update2(value, messages);
   }

   public Object get(Option key) {
      // containsKey tells a stored null from a missing entry: after put(opt, null), get(opt)
      // returns null, not opt's default.
      return this.values.containsKey(key)?this.values.get(key):key.getValue();
   }

   public void putAll(Options other) {
      // Copies every entry of other, overwriting values for keys already present here.
      this.values.putAll((androidx.collection.SimpleArrayMap) other.values);
   }

   public Options remove(Option key) {
      this.values.remove(key);
      return this;
   }

   public Options put(Option key, Object value) {
      this.values.put(key, value);
      return this;
   }

   public boolean equals(Object o) {
      if (o instanceof Options) {
         Options other = (Options) o;
         return this.values.equals(other.values);
      } else {
         return false;
      }
   }

   public int hashCode() {
      return this.values.hashCode();
   }

   public String toString() {
      return "Options{values=" + this.values + '}';
   }

   public void updateDiskCacheKey(MessageDigest messageDigest) {
      // Visits entries by index in the map's own order, passing each key and value to
      // updateDigest.
      for(int i = 0; i < this.values.size(); ++i) {
         updateDigest((Option)this.values.keyAt(i), this.values.valueAt(i), messageDigest);
      }
   }
}
