/*
 * Contract for writing a resource into a file under Options, reporting success as a boolean.
 */
package imageoptions;

import java.io.File;

public interface FileEncoder {
  boolean encode(Object resource, File file, Options options);
}
