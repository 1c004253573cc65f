/*
 * Carries a surtitle label between the stored entity, the domain Surtitle and the fetched note
 * fragment.
 */
package ch.welvalia.data.datasource.mapper;

import ch.welvalia.data.datasource.entity.SurtitleEntity;

import app.article.NoteFragment;
import app.model.Surtitle;

import javax.inject.Inject;

public final class SurtitleMapper {
    @Inject
    public SurtitleMapper() {
        super();
    }

    /**
     * A null input still yields an object, only with a null label, and the fragment conversion
     * below behaves the same way.
     */
    public final Surtitle toDomainSurtitle(SurtitleEntity entity) {
        return new Surtitle(entity != null ? entity.getLabel() : null);
    }

    public final SurtitleEntity toSurtitleEntity(NoteFragment.Surtitle fragment) {
        return new SurtitleEntity(fragment != null ? fragment.getLabel() : null);
    }
}
