package com.ralnorio.master.master.model;

import com.ralnorio.master.home.model.Article;

/** An article of a master's feed (the same JSON as home's Article). */
public class MasterArticle extends Article {
}
