/*
 * Market-news item fixed at construction. The view count and publish date are kept as display
 * strings, not as numbers or dates.
 */
package cn.calsaza.uikit.model;

/**
 * 楼市资讯
 */
public class EstateMarketNews {
    private String title;
    private String type;
    private String viewNum;
    private String publishDate;
    private String newsShowUrl;
    private String link;

    /**
     * Six String parameters in a row, so a call with two of them swapped still compiles. The order
     * title, type, viewNum, publishDate, newsShowUrl, link matters.
     */
    public EstateMarketNews(String title, String type, String viewNum, String publishDate, String newsShowUrl, String link) {
        this.title = title;
        this.type = type;
        this.viewNum = viewNum;
        this.publishDate = publishDate;
        this.newsShowUrl = newsShowUrl;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getNewsShowUrl() {
        return newsShowUrl;
    }

    public String getLink() {
        return link;
    }
}
