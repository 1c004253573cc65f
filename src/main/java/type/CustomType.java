package type;

import com.apollographql.apollo.api.ScalarType;

/**
 * The content schema's custom scalars, in the form Apollo 2's code generator writes them.
 * ISO8601DateTime is mapped to java.util.Date (NetworkModule registers data.dates.DateAdapter for it).
 */
public enum CustomType implements ScalarType {
  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  },

  ISO8601DATETIME {
    @Override
    public String typeName() {
      return "ISO8601DateTime";
    }

    @Override
    public String className() {
      return "java.util.Date";
    }
  }
}
