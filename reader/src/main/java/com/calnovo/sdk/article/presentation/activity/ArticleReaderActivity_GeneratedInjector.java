package com.calnovo.sdk.article.presentation.activity;

/** The component of an ArticleReaderActivity injects it through this. */
public interface ArticleReaderActivity_GeneratedInjector {
  void injectArticleReaderActivity(ArticleReaderActivity articleReaderActivity);
}
