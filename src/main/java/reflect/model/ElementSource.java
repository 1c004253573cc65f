package reflect.model;

/**
 * Two origins. JavaClass.getSource() reports which one applies to a class.
 */
public enum ElementSource {
   SOURCE,
   BINARY;

   private static final ch.a_2 $ENTRIES = ch.b_2.a(values());
}
