/*
 * Holds an int credits total, an address count as a String and a product list. Each product
 * carries image, id, price, sales count and title Strings, and nothing here assigns any of them.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class CreditsGiftBean {
    private String address_counts;
    /**
     * credits is an int while each product price is a String, so comparing credits against a price
     * needs the price parsed first.
     */
    private int credits;
    private List<ProductsBean> products;

    public String getAddress_counts() {
        return address_counts;
    }

    public int getCredits() {
        return credits;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public static class ProductsBean {
        private String image_small;
        private String pid;
        private String price;
        private String sell_number;
        private String title;

        public String getImage_small() {
            return image_small;
        }

        public String getPid() {
            return pid;
        }

        public String getPrice() {
            return price;
        }

        public String getSell_number() {
            return sell_number;
        }

        public String getTitle() {
            return title;
        }
    }
}
