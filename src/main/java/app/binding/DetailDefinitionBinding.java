/*
 * Finds the definition sheet's views by id once, right after inflation, and exposes them as fields
 * for the code that fills the sheet.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import ch.welvalia.IdResources;
import ch.welvalia.LayoutResources;

/**
 * Views of the definition sheet (layout detail_definition): a header with the term and a close
 * icon, a divider, and the definition's blocks in a scrolling container.
 */
public final class DetailDefinitionBinding {
    /**
     * The view the inflater returned; all the lookups in the constructor run against it.
     */
    private final View root;
    public final LinearLayout mainContainer;
    public final TextView title;
    public final ImageView closeIcon;
    public final View divider;
    public final NestedScrollView scrollView;
    /**
     * Holds the definition's blocks. Like every field here, it is null if its id is missing from
     * the inflated views, because findViewById returns null then.
     */
    public final LinearLayout contentContainer;

    private DetailDefinitionBinding(View root) {
        this.root = root;
        this.mainContainer = root.findViewById(IdResources.main_container);
        this.title = root.findViewById(IdResources.title);
        this.closeIcon = root.findViewById(IdResources.close_icon);
        this.divider = root.findViewById(IdResources.divider);
        this.scrollView = root.findViewById(IdResources.scroll_view);
        this.contentContainer = root.findViewById(IdResources.definition_content_container);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Passes parent and attachToParent straight to LayoutInflater.inflate, and the constructor
     * then resolves every view from the view it returns.
     */
    public static DetailDefinitionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DetailDefinitionBinding(inflater.inflate(LayoutResources.detail_definition, parent, attachToParent));
    }
}
