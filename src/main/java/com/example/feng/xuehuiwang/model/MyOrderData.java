/*
 * One page of a student's orders. sumAmount sits at the top level beside data, while DataBean
 * carries the page count and the order rows. Each row is Serializable, so the whole order can
 * travel in an Intent extra to the payment screen. The status and payment codes are listed on
 * their fields.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a student's orders (我的订单), and the sum of their amounts.
 */
public class MyOrderData {

    /**
     * Sent at the top level rather than inside DataBean, so every page's reply carries it; a
     * primitive double that reads as 0 when absent.
     */
    private double sumAmount;   //订单总金额
    private DataBean data;

    public double getSumAmount() {
        return sumAmount;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total pages of orders; 0 when the reply omits it.
         */
        private int pageCount;
        private List<CurrentDataListBean> currentDataList;

        public int getPageCount() {
            return pageCount;
        }

        public List<CurrentDataListBean> getCurrentDataList() {
            return currentDataList;
        }

        /**
         * One order; passed to ActCourseBuy (buyType 2) to pay an unpaid order.
         */
        public static class CurrentDataListBean implements Serializable {
            /**
             * A fixed serialVersionUID lets a row written into an extra be read back even after
             * fields are added to this class.
             */
            private static final long serialVersionUID = 1L;
            private String orderId;
            private String orderName;
            /**
             * A double, so format it to two decimals before showing it as a price.
             */
            private double orderAmount;
            private int orderStatus;        //1待付款 2付款完成 3订单异常 4退款中 5退款完成 6已关闭
            private int orderPayment;       //1支付宝 2微信 3银联 4免费
            /**
             * orderTime and orderPayTime are primitive longs, so a time the reply does not send
             * reads as 0, for example the pay time of an order still awaiting payment if the
             * server omits it.
             */
            private long orderTime;
            private long orderPayTime;
            private String courseLogoUrl;
            /**
             * The buyer's name, mobile, sex, address and exam area travel with the order, so they
             * go along with it into the extra.
             */
            private String orderUserName;
            private String orderUserMobile;
            private String orderUserSex;
            private String orderUserAddress;
            private String orderExamArea;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderName() {
                return orderName;
            }

            public double getOrderAmount() {
                return orderAmount;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public int getOrderPayment() {
                return orderPayment;
            }

            public long getOrderTime() {
                return orderTime;
            }

            public long getOrderPayTime() {
                return orderPayTime;
            }

            public String getCourseLogoUrl() {
                return courseLogoUrl;
            }

            public String getOrderUserName() {
                return orderUserName;
            }

            public String getOrderUserMobile() {
                return orderUserMobile;
            }

            public String getOrderUserSex() {
                return orderUserSex;
            }

            public String getOrderUserAddress() {
                return orderUserAddress;
            }

            public String getOrderExamArea() {
                return orderExamArea;
            }
        }
    }
}
