/*
 * Lists search-result rows built in code. submit puts every summary row ahead of the article rows
 * and redraws the whole list. Each row is a vertical layout with a 16sp title line above a text
 * line. Taps go to the two callbacks given at construction: a summary row passes its tab, and an
 * article row passes its article.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import com.evsanor.pressreader.android.publications.R
import javax.inject.Inject

/**
 * The rows of the articles (and all-results) page: in the all-results page one row per other kind
 * of result found (count and "see all"), then one row per article (title, source and date, preview).
 */
class SearchResultsArticlesAdapter(
    private val onArticleClicked: (Article) -> Unit,
    private val onSeeAllClicked: (SearchPagerAdapter.Tab) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both row kinds share one view type and one view layout; only the binding differs.
     */
    sealed class Row {
        class Summary(val tab: SearchPagerAdapter.Tab, val title: String) : Row()
        class ArticleRow(val article: Article) : Row()
    }

    @Inject
    lateinit var openBookHelper: OpenBookHelper

    @Inject
    lateinit var booksRepository: BooksRepository

    private var rows: List<Row> = emptyList()

    /**
     * Injection runs in the constructor, so the component must exist before any adapter is
     * created.
     */
    init {
        PublicationsControllerComponent.component.inject(this)
    }

    fun submit(summaries: List<Row.Summary>, articles: List<Article>) {
        // Summaries always come first: for example, two summaries and three articles give five
        // rows, with the articles at positions 2 to 4.
        rows = summaries + articles.map { Row.ArticleRow(it) }
        // A full refresh without diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Converts 12dp to pixels, e.g. 36px at density 3.0.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            addView(TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) })
            addView(TextView(context))
        }
        // A plain holder. onBindViewHolder finds the views by child index, so the title-then-text
        // order added above must be kept.
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        val title = row.getChildAt(0) as TextView
        val text = row.getChildAt(1) as TextView
        when (val item = rows[position]) {
            is Row.Summary -> {
                title.text = item.title
                text.setText(R.string.publications_see_all)
                // The listener is reset on every bind because holders are recycled between summary
                // rows and article rows.
                row.setOnClickListener { onSeeAllClicked(item.tab) }
            }
            is Row.ArticleRow -> {
                val article = item.article
                title.text = article.title?.text.orEmpty()
                // Null or empty parts are dropped, so the text holds source-date and preview on
                // two lines, one of them alone, or nothing.
                text.text = listOfNotNull(article.sourceDateString, article.previewText)
                    .filter { it.isNotEmpty() }
                    .joinToString("\n")
                row.setOnClickListener { onArticleClicked(article) }
            }
        }
    }
}
