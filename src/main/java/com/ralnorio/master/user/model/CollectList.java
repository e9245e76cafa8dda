/*
 * Collected-article row built on Coin's fields, adding a string collect count that the row adjusts
 * locally; StringUtils2.toInt turns the string into a number for each step.
 */
package com.ralnorio.master.user.model;

import com.ralnorio.base.entity.Entity;
import com.ralnorio.base.util.StringUtils2;
import com.ralnorio.master.coin.model.Coin;

/**
 * A collected article of the user: the article fields of {@link Coin} (the rows read them) and its
 * collect count; the source id the view and collect events carry is the article id.
 */
public class CollectList extends Coin implements Entity {
    private String collectCount;

    public String getSourceId() {
        return getArticleId();
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void collectCountIncrement() {
        collectCount = String.valueOf(StringUtils2.toInt(collectCount) + 1);
    }

    public void collectCountDecrement() {
        // Clamped at zero: a count of "0" stays "0".
        collectCount = String.valueOf(Math.max(0, StringUtils2.toInt(collectCount) - 1));
    }
}
