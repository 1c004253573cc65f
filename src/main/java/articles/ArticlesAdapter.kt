package articles

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.resources.TranslationLanguages
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode

/**
 * The pages of the articles pager: one article view per article, made by [builder]. In single
 * article mode, and in top news mode (the article is not in the flow's list), only
 * [selectedArticle] (at first [initialArticle]) is shown; [postTranslation] is applied to the
 * initial article only.
 */
class ArticlesAdapter(
    private val topNewsMode: Boolean,
    var service: Service?,
    private val initialArticle: Article,
    private val builder: ArticleViewBuilder,
    private val postTranslation: TranslationLanguages.Translation?,
    private val mode: FlowMode
) : RecyclerView.Adapter<ArticlesAdapter.ArticleViewHolder>() {

    val articles: MutableList<Article> = mutableListOf()
    var selectedArticle: Article = initialArticle
    var singleArticleMode = false

    private fun shown(): List<Article> =
        if (singleArticleMode || topNewsMode) listOf(selectedArticle) else articles

    override fun getItemCount(): Int = shown().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val view = builder.createView()
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
        return ArticleViewHolder(view)
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val article = shown()[position]
        // A page bound again to the article it shows (its key; the page may show it translated) from the same service
        // keeps it as shown: the list changed around it.
        val shown = holder.articleView.article?.longArticleId
        if (shown == null || shown != article.longArticleId || holder.articleView.service !== service) holder.articleView.showArticle(
            article, service, null, null, mode,
            if (article === initialArticle) postTranslation else null
        )
        builder.onViewBound(holder.articleView, position)
    }

    override fun onViewRecycled(holder: ArticleViewHolder) {
        holder.articleView.onDeselected()
    }

    class ArticleViewHolder(val articleView: ArticleDetailsView) : RecyclerView.ViewHolder(articleView)
}
