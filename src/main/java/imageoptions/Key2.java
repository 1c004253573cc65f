/*
 * Key contract: equality, hashing and feeding key bytes into a disk-cache digest, with UTF-8 as
 * the shared charset.
 */
package imageoptions;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key2 {

   boolean equals(Object o);

   int hashCode();

   void updateDiskCacheKey(MessageDigest messageDigest);

   Charset CHARSET = Charset.forName("UTF-8");

}
