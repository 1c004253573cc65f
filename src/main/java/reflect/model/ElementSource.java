/*
 * Two-valued origin tag, SOURCE or BINARY, returned by JavaClass.getSource().
 */
package reflect.model;

public enum ElementSource {
   SOURCE,
   BINARY;

   private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
