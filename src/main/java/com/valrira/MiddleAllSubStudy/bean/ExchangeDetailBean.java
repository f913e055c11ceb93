/*
 * Describes one redemption: a RedeemEntity with its remark, time, express tracking and state, plus
 * the redeemed product's image, price and title. Data nests three levels deep, from redeem to
 * express to a list of detail entries, each a context and time pair.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class ExchangeDetailBean {
    private RedeemEntity redeem;
    private Redeem_productBean redeem_product;

    public RedeemEntity getRedeem() {
        return redeem;
    }

    public Redeem_productBean getRedeem_product() {
        return redeem_product;
    }

    public static class RedeemEntity {
        private String adminremark;
        private String create_time;
        private ExpressEntity express;
        /**
         * express_no sits on RedeemEntity, not inside ExpressEntity, so it can be read even when
         * express is null.
         */
        private String express_no;
        /**
         * state here is a StateEntity with an id and name, unlike the plain String state inside
         * ExpressEntity; the two are separate values.
         */
        private StateEntity state;

        public String getAdminremark() {
            return adminremark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public ExpressEntity getExpress() {
            return express;
        }

        public String getExpress_no() {
            return express_no;
        }

        public StateEntity getState() {
            return state;
        }

        public static class ExpressEntity {
            /**
             * detail can be null or empty when unset, so callers listing these entries should
             * check it before iterating.
             */
            private List<DetailEntity> detail;
            private String name;
            private String state;

            public List<DetailEntity> getDetail() {
                return detail;
            }

            public String getName() {
                return name;
            }

            public String getState() {
                return state;
            }

            public static class DetailEntity {
                private String context;
                private String time;

                public String getContext() {
                    return context;
                }

                public String getTime() {
                    return time;
                }
            }
        }

        public static class StateEntity {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * Declared beside RedeemEntity rather than inside it, so product data is read through
     * getRedeem_product and not from the redeem record.
     */
    public static class Redeem_productBean {
        private String image_small;
        private String price;
        private String title;

        public String getImage_small() {
            return image_small;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }
    }
}
