/*
 * Keeps a found article's raw JSON so a search answer can be parsed before each article's kind is
 * known; toArticle later picks the model class from bitArticleType and parses the same JSON again.
 */
package com.ralnorio.master.search.type;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.ralnorio.master.coin.model.Coin;
import com.ralnorio.master.master.model.MasterArticle;

/**
 * One found article as the server sent it. A coin article ("bitArticleType" 1) becomes a Coin row,
 * any other a MasterArticle row.
 */
@JsonAdapter(ArticleItem.Reader.class)
public class ArticleItem {
    private final JsonElement json;

    ArticleItem(JsonElement json) {
        this.json = json;
    }

    public Object toArticle() {
        JsonElement type = json.getAsJsonObject().get("bitArticleType");
        // A missing or JSON-null bitArticleType counts as not a coin; only a value whose string
        // form is "1", either the string "1" or the number 1, selects Coin.
        boolean coin = type != null && !type.isJsonNull() && "1".equals(type.getAsString());
        // A fresh plain Gson parses the row, so adapters of the outer deserialization context are
        // not used here.
        return new Gson().fromJson(json, coin ? Coin.class : MasterArticle.class);
    }

    static class Reader implements JsonDeserializer<ArticleItem> {
        @Override
        public ArticleItem deserialize(JsonElement json, java.lang.reflect.Type type,
                                       com.google.gson.JsonDeserializationContext context) {
            // The element is stored as given; nothing is parsed until toArticle is called.
            return new ArticleItem(json);
        }
    }
}
