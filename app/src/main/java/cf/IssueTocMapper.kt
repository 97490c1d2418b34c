/*
 * Turns issue article DTOs into a table of contents, keeping their order, id, title and page.
 */
package cf

import bf.IssueTocItem
import bf.IssueTocList
import com.calnovo.services.model.response.IssueArticleDto

object IssueTocMapper {
    fun transformToIssueTocList(articles: List<IssueArticleDto>) =
        IssueTocList(articles.map { IssueTocItem(it.id, it.title, it.page) })
}
