package com.calnovo.services.model.response

/** An article of an issue, as the newsstand API lists it. */
data class IssueArticleDto(val id: Int, val title: String, val page: Int)
