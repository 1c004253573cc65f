/*
 * Converts between stored link entities, domain Link values and fetched LinkFragment values, and
 * Dagger can build it through its injectable no-argument constructor.
 */
package ch.welvalia.data.datasource.mapper;

import ch.welvalia.data.datasource.entity.LinkEntity;

import app.article.LinkFragment;
import kotlin.text.StringsKt;
import model.Link;

import javax.inject.Inject;

public final class LinkMapper {
    @Inject
    public LinkMapper() {
        super();
    }

    /**
     * Returns null unless both link and label are non-null and not blank, so a label of "  " with
     * a valid link still yields null.
     */
    public Link toDomainObject(LinkEntity entity) {
        return (entity != null && entity.getLink() != null && !StringsKt.isBlank(entity.getLink()) && entity.getLabel() != null && !StringsKt.isBlank(entity.getLabel()) ? (new Link(entity.getLink(), entity.getLabel())) : (null));
    }

    public LinkEntity toEntityObject(LinkFragment fragment) {
        if (fragment == null) return null;
        return new LinkEntity(
                fragment.label(),
                fragment.link()
        );
    }

    // Untyped entry points delegating to the typed conversions.
    public Object toDomain(Object o) {
        // A null argument passes the cast and gives null, while an argument of any other type
        // throws ClassCastException; toEntity behaves the same way.
        return toDomainObject((LinkEntity) o);
    }

    public Object toEntity(Object o) {
        return toEntityObject((LinkFragment) o);
    }
}
