/*
 * Named option with a default value and an updater that writes the key's UTF-8 bytes and a
 * supplied value into a MessageDigest. Equality and hashing use only the key string, so two
 * options with the same key but different defaults or updaters count as one map key. Options looks
 * values up by these keys and calls update2 for each entry when building a disk-cache key.
 */
package imageoptions;

import java.security.MessageDigest;

public final class Option {
   /**
    * No-op updater used by ofKey and ofValue, so those options add nothing to a disk-cache digest.
    */
   private static final Option.Updater2 EMPTY_UPDATER = new Option.Updater2() {
      public void update(byte[] bytes, Object obj, MessageDigest messageDigest) {
      }
   };
   private final String key;
   /**
    * UTF-8 key bytes encoded lazily on first use; a race may encode twice, but both results hold
    * the same bytes.
    */
   private volatile byte[] keyBytes;
   private final Option.Updater2 updater;
   private final Object value;

   private Option(String key, Object value, Option.Updater2 updater) {
      // Glide's Preconditions throw if the key is null or empty or the updater is null.
      this.key = com.bumptech.glide.util.Preconditions.checkNotEmpty(key);
      this.value = value;
      this.updater = com.bumptech.glide.util.Preconditions.checkNotNull(updater);
   }

   public static Option of(String key, Object value, Option.Updater2 updater) {
      return new Option(key, value, updater);
   }

   private static Option.Updater2 defaultUpdater() {
      return EMPTY_UPDATER;
   }

   private byte[] getKeyBytes() {
      if(this.keyBytes == null) {
         this.keyBytes = this.key.getBytes(Key2.CHARSET);
      }

      return this.keyBytes;
   }

   public static Option ofKey(String key) {
      return new Option(key, null, defaultUpdater());
   }

   public static Option ofValue(String key, Object value) {
      return new Option(key, value, defaultUpdater());
   }

   public Object getValue() {
      return this.value;
   }

   public boolean equals(Object obj) {
      if(obj instanceof Option) {
         Option option = (Option)obj;
         // Only the key is compared; value and updater are ignored.
         return this.key.equals(option.key);
      } else {
         return false;
      }
   }

   public void update2(Object obj, MessageDigest messageDigest) {
      // Hands the cached key bytes to the updater along with the value, so a digest can include
      // the option's name as well as its value.
      this.updater.update(this.getKeyBytes(), obj, messageDigest);
   }

   public int hashCode() {
      return this.key.hashCode();
   }

   public String toString() {
      return "Option{key=\'" + this.key + '\'' + '}';
   }

   public interface Updater2 {
      void update(byte[] bytes, Object obj, MessageDigest messageDigest);
   }
}
