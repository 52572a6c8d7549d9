/*
 * Groups news item details under a numeric id together with the NewsItem it belongs to, plus a
 * processed flag that starts false and is set only by callers.
 */
package com.zaldenex.poweredbydub.model;

import java.util.ArrayList;
import java.util.List;

public class NewsGroup {

    private int id;
    private boolean processed;
    private List<NewsItemDetails> items;
    private NewsItem newsModuleItem;

    public NewsGroup(int id, NewsItem newsModuleItem) {
        items = new ArrayList<NewsItemDetails>();
        this.id = id;
        this.newsModuleItem = newsModuleItem;
    }

    public int getId() {
        return id;
    }

    public NewsItem getNewsItem() {
        return newsModuleItem;
    }

    /**
     * Returns the live list created in the constructor, so callers fill the group by adding to it.
     */
    public List<NewsItemDetails> getItems() {
        return items;
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

}
