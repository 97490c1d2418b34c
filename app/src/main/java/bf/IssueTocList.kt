package bf

/** An issue's table of contents. */
data class IssueTocList(val items: List<IssueTocItem>)

data class IssueTocItem(val articleId: Int, val title: String, val page: Int)
