package androidx.databinding;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.binding.ActivityListBindingImpl;
import app.binding.ArticleDetailBindingImpl;
import app.binding.AuthorPageBindingImpl;
import app.binding.FragmentListBindingImpl;
import app.binding.AuthorInfoBindingImpl;
import app.binding.MainActivityBinding;
import app.binding.AdItemBindingImpl;
import app.binding.ArticleItemBinding;
import app.binding.ArticleTeaserBinding;
import app.binding.ContentListBindingImpl;
import app.binding.ContentSeparatorItemBindingImpl;
import app.binding.ListItemHeaderNormalBindingImpl;
import app.binding.ListItemHeaderMediaDarkBindingImpl;
import app.binding.ListItemActionsBindingImpl;
import app.binding.ListItemSubcategorySmallBindingImpl;
import app.binding.ListItemTypeTextIconBindingImpl;
import app.binding.DetailActivityBindingImpl;
import app.binding.ArticleWebViewBindingImpl;
import app.binding.ConnectMenuItemBindingImpl;
import app.binding.ItemMenuDeleteAccountBindingImpl;
import app.binding.ImageTitleBindingImpl;
import app.binding.ItemMenuDividerBindingImpl;
import app.binding.ItemMenuLinkBindingImpl;
import app.binding.MenuLoginBindingImpl;
import app.binding.SubscriberMenuItemBindingImpl;
import app.binding.RelatedItemBindingImpl3;
import app.binding.RelatedItemBinding;
import ch.welvalia.LayoutResources;
import ch.welvalia.databinding.ItemMenuCategoryBinding;
import databinding.ListItemSearchBinding;

/**
 * The per-app mapper that the data binding build generates: from a layout id (and the root's
 * "layout/name_0" tag) to the binding class of that layout. One line per data-bound layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private final Map<Integer, Factory> factories = new HashMap<>();
    private final Map<String, Integer> layoutIds = new HashMap<>();

    public DataBinderMapperImpl() {
        add("fragment_detail", LayoutResources.fragment_detail, ArticleDetailBindingImpl::new);
        add("item_detail_author", LayoutResources.item_detail_author, AuthorInfoBindingImpl::new);
        add("activity_main", LayoutResources.activity_main, MainActivityBinding::new);
        add("fragment_list", LayoutResources.fragment_list, ContentListBindingImpl::new);
        add("list_item_normal", LayoutResources.list_item_normal, ArticleTeaserBinding::new);
        add("list_item_header_normal", LayoutResources.list_item_header_normal, ListItemHeaderNormalBindingImpl::new);
        add("list_item_new_content_separator", LayoutResources.list_item_new_content_separator, ContentSeparatorItemBindingImpl::new);
        add("list_item_ad", LayoutResources.list_item_ad, AdItemBindingImpl::new);
        add("list_item_lifestyle_bookmark", LayoutResources.list_item_lifestyle_bookmark, ArticleItemBinding::new);
        add("list_item_search", LayoutResources.list_item_search, ListItemSearchBinding::new);
        add("item_menu_category", LayoutResources.item_menu_category, ItemMenuCategoryBinding::new);
        add("activity_subcategory", LayoutResources.activity_subcategory, ActivityListBindingImpl::new);
        add("activity_detail", LayoutResources.activity_detail, DetailActivityBindingImpl::new);
        add("activity_author", LayoutResources.activity_author, AuthorPageBindingImpl::new);
        add("fragment_bookmarks", LayoutResources.fragment_bookmarks, FragmentListBindingImpl::new);
        add("activity_webview", LayoutResources.activity_webview, ArticleWebViewBindingImpl::new);
        add("item_menu_abonne", LayoutResources.item_menu_abonne, SubscriberMenuItemBindingImpl::new);
        add("item_menu_connect", LayoutResources.item_menu_connect, ConnectMenuItemBindingImpl::new);
        add("item_menu_delete_account", LayoutResources.item_menu_delete_account, ItemMenuDeleteAccountBindingImpl::new);
        add("item_menu_divider", LayoutResources.item_menu_divider, ItemMenuDividerBindingImpl::new);
        add("item_menu_link", LayoutResources.item_menu_link, ItemMenuLinkBindingImpl::new);
        add("item_menu_icon_and_text", LayoutResources.item_menu_icon_and_text, ImageTitleBindingImpl::new);
        add("item_menu_login", LayoutResources.item_menu_login, MenuLoginBindingImpl::new);
        add("author_related_item_big", LayoutResources.author_related_item_big, RelatedItemBindingImpl3::new);
        add("author_related_item_small", LayoutResources.author_related_item_small, RelatedItemBinding::new);
        add("list_item_header_media_dark", LayoutResources.list_item_header_media_dark, ListItemHeaderMediaDarkBindingImpl::new);
        add("list_item_dark_one_column", LayoutResources.list_item_dark_one_column, ListItemActionsBindingImpl::new);
        add("list_item_lifestyle_en_continu", LayoutResources.list_item_lifestyle_en_continu, ListItemTypeTextIconBindingImpl::new);
        add("list_item_subcategory_small", LayoutResources.list_item_subcategory_small, ListItemSubcategorySmallBindingImpl::new);
    }

    private void add(String name, int layoutId, Factory factory) {
        factories.put(layoutId, factory);
        layoutIds.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Factory factory = factories.get(layoutId);
        return factory == null ? null : factory.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : layoutIds.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
