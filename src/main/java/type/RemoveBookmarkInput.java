/*
 * Holds the ids for a removeBookmark mutation and writes them as GraphQL input fields. Callers
 * obtain it through builder(), and build() refuses a null contentId. collectionId is optional, and
 * when it is null the field is omitted from the written input instead of being sent as null.
 */
package type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;

/**
 * Input of the content schema's removeBookmark mutation, in the form Apollo 2's code generator writes it.
 */
public final class RemoveBookmarkInput implements InputType {
  private final String collectionId;

  private final String contentId;

  /**
   * Package-private, so each instance comes from Builder.build() after its contentId check.
   */
  RemoveBookmarkInput(String collectionId, String contentId) {
    this.collectionId = collectionId;
    this.contentId = contentId;
  }

  public String collectionId() {
    return this.collectionId;
  }

  public String contentId() {
    return this.contentId;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // A null collectionId leaves the key out, which GraphQL treats differently from passing
        // null.
        if (collectionId != null) {
          writer.writeCustom("collectionId", CustomType.ID, collectionId);
        }
        // Written unconditionally, because build() has already ensured contentId is not null.
        writer.writeCustom("contentId", CustomType.ID, contentId);
      }
    };
  }

  public static final class Builder {
    private String collectionId;

    private String contentId;

    Builder() {
    }

    public Builder collectionId(String collectionId) {
      this.collectionId = collectionId;
      return this;
    }

    public Builder contentId(String contentId) {
      this.contentId = contentId;
      return this;
    }

    public RemoveBookmarkInput build() {
      // A missing contentId fails here with a NullPointerException carrying this message, so no
      // instance is created.
      Utils.checkNotNull(contentId, "contentId == null");
      return new RemoveBookmarkInput(collectionId, contentId);
    }
  }
}
