/*
 * Model for the site-message response, which ActivityMyMessage parses with fastjson. Each message
 * is Serializable, so a whole message can travel in a Bundle to the detail screen.
 */
package com.entity;

import java.io.Serializable;
import java.util.List;

public class SiteMessageEntity {
    public ListBean list;

    public static class ListBean {
        public List<SiteMessageBean> site_message;

        public static class SiteMessageBean implements Serializable {
            public String title, addtime, message;

            public String getTitle() {
                return title;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
