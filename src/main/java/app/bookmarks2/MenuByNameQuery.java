/*
 * Defines a GraphQL query that fetches a menu by its name and turns the JSON reply into value
 * objects. A caller creates the query from a non-null name, either directly or through Builder.
 * Variables holds that name and writes it into the request body that composeRequestBody builds,
 * together with QUERY_DOCUMENT. On reply, parse hands the source to SimpleOperationResponseParser,
 * which uses responseFieldMapper: DataMapper reads the menuByName object through MenuByNameMapper,
 * which reads each list entry through ItemMapper. Data, MenuByName and Item each compute their
 * hash code and string form on first use and then reuse them.
 */
package app.bookmarks2;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.Buffer;
import okio.BufferedSource;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import okio.ByteString;
import type.CustomType;




import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MenuByNameQuery implements Query {
  /**
   * Minified once when the class loads. The mappers read only the fields listed in the FIELDS
   * arrays below, so a field added to this text also needs a matching FIELDS entry and mapper
   * line.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query menuByName($name: String!) {\n"
          + "  menuByName(name: $name) {\n"
          + "    __typename\n"
          + "    items {\n"
          + "      __typename\n"
          + "      id\n"
          + "      link\n"
          + "      title\n"
          + "      bgColor\n"
          + "      image\n"
          + "      darkModeImage\n"
          + "    }\n"
          + "  }\n"
          + "}"
  );

  /**
   * A single shared instance; name() returns it for every query object, whatever name variable
   * that object holds.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "menuByName";
    }
  };

  /**
   * Set once in the constructor, so every request built from this object sends the same name.
   */
  private final MenuByNameQuery.Variables variables;

  /**
   * A null name throws here, before any request can be built without the required $name variable.
   */
  public MenuByNameQuery(String name) {
    Utils.checkNotNull(name, "name == null");
    variables = new MenuByNameQuery.Variables(name);
  }

  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The other three parse overloads all funnel here; the parser builds Data through this query's
    // responseFieldMapper.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters, which are also what Item's custom ID field is converted
    // through.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The flags false and true mean: no automatic persisted query, and the full query document
    // goes into the body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String operationId() {
    // A fixed identifier for this operation; it is the same for every name passed in.
    return "ae1035775488ee2c4159f455896ad470638cbcccaa7f956ba748a7553c83a899";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Response data is passed through unchanged.
  public MenuByNameQuery.Data castData(MenuByNameQuery.Data data) {
    return data;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // The cast only succeeds for Data built by this query's DataMapper; any other Data type throws
    // ClassCastException.
    return castData((MenuByNameQuery.Data) data);
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // Each call makes a fresh mapper with its own nested mappers, so separate parses share no
    // mapper objects.
    return new MenuByNameQuery.Data.DataMapper();
  }

  @Override
  public MenuByNameQuery.Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * An alternative to the constructor for callers that set the name in steps.
   */
  public static MenuByNameQuery.Builder builder() {
    return new MenuByNameQuery.Builder();
  }



  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries,
                                boolean withQueryDocument,
      ScalarTypeAdapters customScalarTypeAdapters) {
    // Lets the caller pick both flags; the shorter overloads fix them to false and true.
    return OperationRequestBodyComposer
        .compose(this, autoPersistQueries, withQueryDocument, customScalarTypeAdapters);
  }

  /**
   * A mutable holder for the name; unlike the constructor, it accepts null until build is called.
   */
  public static final class Builder {
    private String name;

    Builder() {
    }

    public MenuByNameQuery.Builder name(String name) {
      this.name = name;
      return this;
    }

    public MenuByNameQuery build() {
      // Checks before constructing so the error is raised at build time; the constructor repeats
      // the same check.
      Utils.checkNotNull(name, "name == null");
      return new MenuByNameQuery(name);
    }
  }

  /**
   * Keeps the variable in two forms: the field for the marshaller that writes the request body,
   * and valueMap for keyed lookup.
   */
  public static final class Variables extends Operation.Variables {
    private final String name;

    /**
     * LinkedHashMap keeps insertion order; transient leaves it out of Java serialization.
     */
    private final transient Map valueMap = new LinkedHashMap<>();

    Variables(String name) {
      this.name = name;
      // This key must match the $name variable declared in QUERY_DOCUMENT.
      this.valueMap.put("name", name);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the stored name as a JSON string under the key name.
          writer.writeString("name", MenuByNameQuery.Variables.this.name);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view, so callers can't change the stored variable through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * The root of the reply. Because FIELDS declares menuByName nullable, it holds null when the
   * server returns no menu.
   */
  public static class Data implements Operation.Data {
    /**
     * The app keeps no normalized cache (NetworkModule sets none), so no response is written back
     * and Data has no marshalling.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      throw new UnsupportedOperationException("Data is not written back: no normalized cache");
    }

    /**
     * Its single entry is the nullable (true) menuByName object, whose name argument is bound to
     * the $name variable rather than to a literal value.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forObject("menuByName", "menuByName", new UnmodifiableMapBuilder(1)
            .put("name", new UnmodifiableMapBuilder(2)
                .put("kind", "Variable")
                .put("variableName", "name")
            .build())
        .build(), true, Collections.emptyList())
    };

    final MenuByName menuByName;

    /**
     * The cache fields are volatile so a value written by one thread is seen by others; two
     * threads racing simply compute the same result.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(MenuByName menuByName) {
      this.menuByName = menuByName;
    }

    public MenuByName getMenuByName() {
      return this.menuByName;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MenuByNameQuery.Data) {
        MenuByNameQuery.Data that = (MenuByNameQuery.Data) o;
        // Null-safe: two Data objects that both hold a null menuByName are equal.
        return ((this.menuByName == null) ? (that.menuByName == null) : this.menuByName.equals(that.menuByName));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The boolean flag, rather than a zero check, marks the hash as computed, since 0 could be a
      // real hash. With menuByName null, h = 1 * 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= ((menuByName == null) ? 0 : menuByName.hashCode());
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Built on the first call and reused on later calls.
      if (cachedToString == null) {
        cachedToString = "Data{"
            + "menuByName=" + menuByName
            + "}";
      }
      return cachedToString;
    }

    public static final class DataMapper implements ResponseFieldMapper {
      /**
       * Created once per DataMapper and reused for every map call.
       */
      final MenuByName.MenuByNameMapper menuByNameFieldMapper = new MenuByName.MenuByNameMapper();

      @Override
      public MenuByNameQuery.Data map(ResponseReader reader) {
        // FIELDS[0] names the menuByName field; the inner ObjectReader hands the nested object's
        // reader to MenuByNameMapper.
        final MenuByName menuByName = (MenuByName) reader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {
          @Override
          public MenuByName read(ResponseReader reader) {
            return menuByNameFieldMapper.map(reader);
          }
        });
        return new MenuByNameQuery.Data(menuByName);
      }
    }
  }

  /**
   * The menu object: __typename is required, while items may be null.
   */
  public static class MenuByName {
    /**
     * MenuByNameMapper reads these by index: 0 is the non-null (false) __typename, and 1 is the
     * nullable (true) items list.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forList("items", "items", null, true, Collections.emptyList())
    };

    final String typename;

    final List items;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public MenuByName(String typename, List items) {
      // Throws on a null typename, matching the non-null flag in FIELDS.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.items = items;
    }


    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Item> getItems() {
      return this.items;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MenuByNameQuery.MenuByName) {
        MenuByNameQuery.MenuByName that = (MenuByNameQuery.MenuByName) o;
        // typename is compared without a null check because the constructor rejects null.
        return this.typename.equals(that.typename)
         && ((this.items == null) ? (that.items == null) : this.items.equals(that.items));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // Each step multiplies by 1000003, then XORs in the next field's hash; a null items list
        // contributes 0.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= ((items == null) ? 0 : items.hashCode());
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "MenuByName{"
          + "__typename=" + typename + ", "
          + "items=" + items
          + "}";
      }
      return cachedToString;
    }

    public static final class MenuByNameMapper implements ResponseFieldMapper {
      final Item.ItemMapper itemFieldMapper = new Item.ItemMapper();

      @Override
      public MenuByName map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Each list element is read as an object and mapped by ItemMapper, so items holds Item
        // instances in reply order.
        final List items = reader.readList(FIELDS[1], new ResponseReader.ListReader() {
          @Override
          public Item read(ResponseReader.ListItemReader listItemReader) {
            return (Item) listItemReader.readObject(new ResponseReader.ObjectReader() {
              @Override
              public Item read(ResponseReader reader) {
                return itemFieldMapper.map(reader);
              }
            });
          }
        });
        return new MenuByNameQuery.MenuByName(typename, items);
      }
    }
  }

  /**
   * One menu entry. Only __typename and id are required, matching the false flags in FIELDS; the
   * other five fields may be null.
   */
  public static class Item {
    /**
     * Entry 1 reads id as the custom ID scalar through CustomType.ID, so its conversion depends on
     * the scalar adapters passed to parse.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
        ResponseField.forString("link", "link", null, true, Collections.emptyList()),
        ResponseField.forString("title", "title", null, true, Collections.emptyList()),
        ResponseField.forString("bgColor", "bgColor", null, true, Collections.emptyList()),
        ResponseField.forString("image", "image", null, true, Collections.emptyList()),
        ResponseField.forString("darkModeImage", "darkModeImage", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String link;

    final String title;

    final String bgColor;

    final String image;

    final String darkModeImage;


    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Item(String typename, String id, String link, String title, String bgColor,
        String image, String darkModeImage) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // A reply entry without an id throws here instead of yielding an Item with no identity.
      this.id = Utils.checkNotNull(id, "id == null");
      this.link = link;
      this.title = title;
      this.bgColor = bgColor;
      this.image = image;
      this.darkModeImage = darkModeImage;
    }

    public String getBgColor() {
      return this.bgColor;
    }

    public String getDarkModeImage() {
      return this.darkModeImage;
    }

    public String getId() {
      return this.id;
    }

    public String getImage() {
      return this.image;
    }

    public String getLink() {
      return this.link;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MenuByNameQuery.Item) {
        MenuByNameQuery.Item that = (MenuByNameQuery.Item) o;
        // typename and id are compared directly because the constructor forbids null for them; the
        // other five are compared null-safely.
        return this.typename.equals(that.typename)
          && this.id.equals(that.id)
          && ((this.link == null) ? (that.link == null) : this.link.equals(that.link))
          && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
          && ((this.bgColor == null) ? (that.bgColor == null) : this.bgColor.equals(that.bgColor))
          && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
          && ((this.darkModeImage == null) ? (that.darkModeImage == null) : this.darkModeImage.equals(that.darkModeImage));
      }
      return false;
    }

    public String getTitle() {
      return this.title;
    }

    @Override
    public int hashCode() {
      // Seven multiply-then-XOR steps, one per field in declaration order; each null optional
      // field XORs in 0, so field order affects the result.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= ((link == null) ? 0 : link.hashCode());
        h *= 1000003;
        h ^= ((title == null) ? 0 : title.hashCode());
        h *= 1000003;
        h ^= ((bgColor == null) ? 0 : bgColor.hashCode());
        h *= 1000003;
        h ^= ((image == null) ? 0 : image.hashCode());
        h *= 1000003;
        h ^= ((darkModeImage == null) ? 0 : darkModeImage.hashCode());
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Built once on the first call, listing all seven fields, with null shown as the text
        // null.
        cachedToString = "Item{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "link=" + link + ", "
          + "title=" + title + ", "
          + "bgColor=" + bgColor + ", "
          + "image=" + image + ", "
          + "darkModeImage=" + darkModeImage
          + "}";
      }
      return cachedToString;
    }

    public static final class ItemMapper implements ResponseFieldMapper {
      @Override
      public Item map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The cast assumes the adapter registered for CustomType.ID yields a String.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String link = reader.readString(FIELDS[2]);
        final String title = reader.readString(FIELDS[3]);
        final String bgColor = reader.readString(FIELDS[4]);
        final String image = reader.readString(FIELDS[5]);
        final String darkModeImage = reader.readString(FIELDS[6]);
        // The constructor rejects a null typename or id, so a reply missing either one fails here.
        return new Item(typename, id, link, title, bgColor, image, darkModeImage);
      }
    }
  }
}
