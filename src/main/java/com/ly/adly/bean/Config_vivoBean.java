/*
 * Holds the one-pic ad list as a plain Serializable bean. Each ListBean carries texts, image
 * addresses and two int counters, show and click. Only market, pkgName, img1280, show and click
 * have getters here; title, slogan, icon and fimage are only set.
 */
package com.ly.adly.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 单图广告配置：广告列表，每条带剩余的展示次数和点击次数，整个对象序列化缓存到文件。
 */
public class Config_vivoBean implements Serializable {

    /**
     * A fixed serialVersionUID lets a cached file still be read after the class is recompiled, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until setList is called; getList returns this same list, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条广告：应用名、市场包名、标语、应用包名、图标、图片地址，剩余展示/点击次数。
     */
    public static class ListBean implements Serializable {

        /**
         * The nested class needs its own id because it is serialized as part of the list.
         */
        private static final long serialVersionUID = 1L;

        private String title;
        private String market;
        private String slogan;
        private String pkgName;
        private String icon;
        private String fimage;
        private String img1280;
        /**
         * Unset counters stay at the int default of 0.
         */
        private int show;
        private int click;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMarket() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getPkgName() {
            return pkgName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setFimage(String fimage) {
            this.fimage = fimage;
        }

        public String getImg1280() {
            return img1280;
        }

        public void setImg1280(String img1280) {
            this.img1280 = img1280;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }
    }
}
