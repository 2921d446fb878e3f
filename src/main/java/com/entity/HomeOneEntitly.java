/*
 * Data model for the home feed: a root list holding carousel slides, top and regular news, two
 * category lists and two company lists. Its item beans feed the home adapters and MarqueeView,
 * which read the public fields directly; the getters return the same values.
 */
package com.entity;

import java.util.List;

public class HomeOneEntitly {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public List<CarouselBean> carousel;
        public List<NewsBean> top, news;
        /**
         * category and artcategory share CategoryBean: HomeOneCategoryAdapter shows the name and
         * logo, and HomeOneZixuAdapter shows only the name.
         */
        public List<CategoryBean> category, artcategory;
        public List<CompanyBean> company, near;

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public List<NewsBean> getTop() {
            return top;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<CategoryBean> getArtcategory() {
            return artcategory;
        }

        public List<CompanyBean> getCompany() {
            return company;
        }

        public List<CompanyBean> getNear() {
            return near;
        }

        public static class CarouselBean {
            public String url, thumbnail;

            public String getUrl() {
                return url;
            }

            public String getThumbnail() {
                return thumbnail;
            }
        }

        public static class NewsBean {
            public String news_id, title;

            /**
             * MarqueeView passes this id to its click listener for the news item on show.
             */
            public String getNews_id() {
                return news_id;
            }
        }

        public static class CategoryBean {
            public String category_id, name, logo;

            public String getCategory_id() {
                return category_id;
            }
        }

        public static class CompanyBean {
            public String company_id, name, logo;

            public String getCompany_id() {
                return company_id;
            }
        }
    }
}
