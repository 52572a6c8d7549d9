/*
 * Reads an RSS or Atom feed with AtomRSSParser and replaces the items of a caller-supplied
 * NewsGroup with NewsItemDetails built from it. The same group is returned whether or not parsing
 * produced anything. RSS items supply title, link, enclosure URL as image, publication date and
 * description. Atom entries supply title, first link, HTML content and a fallback date, and no
 * image.
 */
package com.zaldenex.poweredbydub.parsers;

import com.zaldenex.poweredbydub.model.NewsGroup;
import com.zaldenex.poweredbydub.model.NewsItemDetails;
import com.melririx.common.Utils;
import com.melririx.model.atom.Entry;
import com.melririx.model.atom.Feed;
import com.melririx.model.atom.Link;
import com.melririx.model.rss.ItemEnclosure;
import com.melririx.model.rss.RSS;
import com.melririx.model.rss.RSSItem;
import com.melririx.service.parser.IParser;
import com.melririx.service.parser.atomrss.AtomRSSParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class NewsGroupParser implements IParser {

    private NewsGroup newsGroup;

    /**
     * The group is required because parse writes into it and returns it.
     */
    public NewsGroupParser(NewsGroup newsGroup) {

        if  (newsGroup == null) {
            throw new IllegalArgumentException("argument to " +
                    "NewsGroupParser can not be null");
        }

        this.newsGroup = newsGroup;
    }

    @Override
    public Object parse(InputStream is) {
        return parse(Utils.convertStreamToString(is));
    }

    @Override
    public Object parse(String text) {

        AtomRSSParser atomRSSParser = new AtomRSSParser();

        // A new AtomRSSParser is made per call, so no parser state carries over between feeds.
        Object object = atomRSSParser.parse(text);

        if (object != null) {
            // Each parse replaces the group's items; a null result leaves the group unchanged.
            this.newsGroup.getItems().clear();
            // A result of any other type still clears the items and adds nothing.
            if (object instanceof RSS) {
                this.newsGroup.getItems().addAll(getNewsGroupItem ((RSS)object));
            }
            else if (object instanceof  Feed) {
                this.newsGroup.getItems().addAll(getNewsGroupItem ((Feed) object));
            }
        }

        return newsGroup;
    }

    protected List<NewsItemDetails> getNewsGroupItem(RSS rss) {

        List<NewsItemDetails> items = new ArrayList<NewsItemDetails> ();

        for (RSSItem rssItem : rss.getAllRSSItem()) {

            String imageUrl = null;

            // An item without an enclosure gets a null image URL.
            ItemEnclosure enclosure = rssItem.getEnclosure();

            if (enclosure != null) {
                imageUrl = enclosure.getUrl();
            }

            items.add(new NewsItemDetails (rssItem.getTitle(), rssItem.getLink(),
                    imageUrl, rssItem.getPubDate(),
                    rssItem.getDescription()));
        }

        return items;
    }

    protected List<NewsItemDetails> getNewsGroupItem(Feed atom) {

        List<NewsItemDetails> items = new ArrayList<NewsItemDetails> ();

        Vector<Entry> entries = atom.getEntries();

        for (Object obj : entries) {

            Entry entry = (Entry)obj;

            String newsUrl = null;
            String imageUrl = null;
            String description = null;

            // get the news url
            Vector links = entry.getLinks();

            if (links != null && links.size() > 0) {
                // Any exception from the cast or getHref is swallowed, leaving the news URL null.
                try {
                    // Only the first link is used.
                    newsUrl = ((Link)links.get(0)).getHref();
                }
                catch (Exception ex) {

                }
            }

            //get description
            if (entry.getContent () != null && "html".equalsIgnoreCase(entry.getContent ().getType())) {
                description = entry.getContent().getValue();
            }

            // The date falls back from updated time to published time, and to the current time
            // when both are missing, so every item gets a date.
            Date d = entry.getUpdatedTime();

            if (d == null) {
                d = entry.getPubTime();

                if (d == null) {
                    d = new Date();
                }
            }

            // The title is read without a null check, so each entry needs a title element.
            items.add(new NewsItemDetails (entry.getTitle().getContent(),
                        newsUrl, imageUrl, d, description));
        }

        return items;
    }
}
